package com.fenlevik.client.presenter.myInterface;

/**
 * Reply of a server request; code is the request code the caller passed.
 */
public interface DataCallBack {
    /** Success: data is the reply's "data" member. */
    void dataBack(Object data, int code);

    /** The server refused the request. */
    void failBack(Object data, int code);

    /** Network error. */
    void errorBack(String msg);

    /** Login no longer valid. */
    void exitLogin();

    /** Called last, after every request. */
    void finishBack();
}
