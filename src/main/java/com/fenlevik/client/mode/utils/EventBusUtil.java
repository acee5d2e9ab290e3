package com.fenlevik.client.mode.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Posts a typed Message on the default EventBus; receivers match on the type number.
 */
public class EventBusUtil<T> {

    public void post(int type, T data) {
        // Every post uses the one Message class, so subscribers receive them all and must filter
        // on getType.
        EventBus.getDefault().post(new Message<>(type, data));
    }

    public static class Message<T> {
        private final int type;
        private final T data;

        public Message(int type, T data) {
            this.type = type;
            this.data = data;
        }

        public int getType() {
            return type;
        }

        public T getData() {
            return data;
        }
    }
}
