/*
 * Hosts four bottom tabs (home, order, complaints, mine) as fragments in one container and
 * switches between them by showing and hiding, never by replacing. Every tab except home needs a
 * login. At startup it begins location updates, saving each fix to preferences, and registers with
 * EventBus. It also sends two requests whose replies reach dataBack by request code: 1 for the
 * version, which may show an update dialog whose confirm calls startUpDate, and 2 for the config
 * list. outTimeClaim and backHome change tabs in code by checking a radio button and passing it to
 * onViewClicked. A second back press within two seconds exits the app.
 */
package com.fenlevik.client.view.activity;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.ConfigBean;
import com.fenlevik.client.mode.bean.MyLocationInfo;
import com.fenlevik.client.mode.bean.OrderBean;
import com.fenlevik.client.mode.bean.Version;
import com.fenlevik.client.mode.downapk.InstallUtils;
import com.fenlevik.client.mode.utils.EventBusUtil;
import com.fenlevik.client.mode.utils.ImmersionBarUtil;
import com.fenlevik.client.mode.utils.MyActivityGroup;
import com.fenlevik.client.mode.utils.MyGsonUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.mode.utils.SkipUtil;
import com.fenlevik.client.mode.utils.Tools;
import com.fenlevik.client.presenter.net.HttpClient;
import com.fenlevik.client.view.dialog.VersionUpDataDialog;
import com.fenlevik.client.view.fragment.ComplaintsFragment;
import com.fenlevik.client.view.fragment.HomeFragment;
import com.fenlevik.client.view.fragment.MineFragment;
import com.fenlevik.client.view.fragment.NewOrderFragment;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseActivity implements BDLocationListener, VersionUpDataDialog.DialogClickListener {

    @BindView(R.id.rbt_home)
    RadioButton rbtHome;
    @BindView(R.id.rbt_order)
    RadioButton rbtOrder;
    @BindView(R.id.rbt_complaints)
    RadioButton rbtComplaints;
    @BindView(R.id.rbt_mine)
    RadioButton rbtMine;
    /**
     * The tab chosen by the latest click. Along with currentTabIndex it starts at 0, which matches
     * the home fragment that initData shows.
     */
    private int index;
    /**
     * The index of the fragment now visible. onViewClicked hides this one before showing the new
     * one.
     */
    private int currentTabIndex;
    /**
     * Positions must match the index values in onViewClicked (0 home, 1 order, 2 complaints, 3
     * mine), which holds because initData adds the fragments in that order.
     */
    private List<Fragment> fragments;
    private NewOrderFragment orderFragment;
    private ComplaintsFragment complaintsFragment;
    /**
     * Time of the last back press that showed the prompt. Starting at 0 makes the first press
     * always prompt and never exit.
     */
    private long startTime = 0;
    private LocationClient locationClient;

    @Override
    public void initView() {
        hideTitleBar();
        registerLocation();
        Tools.openShowInfo();
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);//注册EventBus
        ImmersionBarUtil.setTransparentStatusBar(getActivity());
        ImmersionBarUtil.setDarkTextColor(getActivity(), true);
        // Request code 2 sends the reply to dataBack, which saves the config list.
        HttpClient.getInstance(getContext()).getRateData(this, 2);
        // Request code 1 routes the version reply to dataBack.
        HttpClient.getInstance(getContext()).getVersion(this, 1);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Tools.openShowInfo();
        //检测是否有超时投诉
        OrderBean outTimeOrder = (OrderBean) intent.getSerializableExtra("data_key1");
        outTimeClaim(outTimeOrder);
    }

    @Override
    public void initData() {
        // The fragments are brand-new instances, so each isAdded check passes and all four go into
        // the container in tab order.
        fragments = new ArrayList<>();
        HomeFragment homeFragment = new HomeFragment();
        orderFragment = new NewOrderFragment();
        complaintsFragment = new ComplaintsFragment();
        MineFragment mineFragment = new MineFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (!homeFragment.isAdded()) {
            transaction.add(R.id.fragment_container, homeFragment);
            fragments.add(homeFragment);
        }
        if (!orderFragment.isAdded()) {
            transaction.add(R.id.fragment_container, orderFragment);
            fragments.add(orderFragment);
        }
        if (!complaintsFragment.isAdded()) {
            transaction.add(R.id.fragment_container, complaintsFragment);
            fragments.add(complaintsFragment);
        }
        if (!mineFragment.isAdded()) {
            transaction.add(R.id.fragment_container, mineFragment);
            fragments.add(mineFragment);
        }
        // Only home is left visible, which agrees with currentTabIndex starting at 0.
        transaction.show(homeFragment).hide(orderFragment).hide(complaintsFragment).hide(mineFragment);
        transaction.commit();
    }

    @OnClick({R.id.rbt_home, R.id.rbt_order, R.id.rbt_complaints, R.id.rbt_mine})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rbt_complaints:
                // When not logged in, the home radio is checked again and the login screen opens.
                // The return comes before index and currentTabIndex change, so the visible
                // fragment stays as it was.
                if (!isLogin()) {
                    rbtHome.setChecked(true);
                    SkipUtil.getInstance(getContext()).startNewActivity(LoginActivity.class);
                    return;
                }
                index = 2;
                ImmersionBarUtil.setBarColor(getActivity(), R.color.white);
                break;
            case R.id.rbt_home:
                index = 0;
                ImmersionBarUtil.setBarColor(getActivity(), R.color.white);
                break;
            case R.id.rbt_mine:
                if (!isLogin()) {
                    rbtHome.setChecked(true);
                    SkipUtil.getInstance(getContext()).startNewActivity(LoginActivity.class);
                    return;
                }
                index = 3;
                ImmersionBarUtil.setBarColor(getActivity(), R.color.theme_color);
                break;
            case R.id.rbt_order:
                if (!isLogin()) {
                    rbtHome.setChecked(true);
                    SkipUtil.getInstance(getContext()).startNewActivity(LoginActivity.class);
                    return;
                }
                index = 1;
                ImmersionBarUtil.setBarColor(getActivity(), R.color.white);
                // The order list reloads on every tap of its tab, even when that tab is already
                // showing.
                orderFragment.loadData();
                break;
        }
        // A tap on the tab already shown does nothing here. Example: current 0, tap order gives
        // index 1, so fragments[0] is hidden, fragments[1] is shown, and currentTabIndex becomes
        // 1.
        if (currentTabIndex != index) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.hide(fragments.get(currentTabIndex));
            if (!fragments.get(index).isAdded()) {
                transaction.add(R.id.fragment_container, fragments.get(index));
            }
            transaction.show(fragments.get(index)).hide(fragments.get(currentTabIndex)).commit();
        }
        currentTabIndex = index;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long endTime = System.currentTimeMillis();
            // Example: the first press at time t prompts and sets startTime to t. A press at
            // t+1500 exits. A press at t+2500 prompts again and resets startTime.
            if (endTime - startTime >= 2000) {
                showInfo("再按一次退出应用");
                startTime = endTime;
            } else {
                MyActivityGroup.exitApp();
            }
            // Returning true consumes the back key, so the default handling never finishes the
            // activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 注册定位
     */
    private void registerLocation() {
        // The client asks for device-sensor mode, bd09ll coordinates, address info and GPS. This
        // activity is the listener, and onDestroy stops the client.
        locationClient = new LocationClient(getContext());//声明LocationClient类
        LocationClientOption option = new LocationClientOption();

        option.setLocationMode(LocationClientOption.LocationMode.Device_Sensors);//设置定位模式
        option.setCoorType("bd09ll");//设置返回经纬度坐标类型
        option.setIsNeedAddress(true);//设置需要地址信息

        option.setOpenGps(true);//设置使用gps
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(this);//注册监听函数
        locationClient.start();
    }

    /**
     * 定位成功回调
     */
    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Only latitude and longitude are stored, even though address info is requested.
        MyLocationInfo myLocationInfo = new MyLocationInfo(bdLocation.getLatitude(), bdLocation.getLongitude());
        PreferencesHelper.getInstance().saveMyLocation(myLocationInfo);
    }

    /**
     * 超時投訴
     */
    public void outTimeClaim(OrderBean bean) {
        if (bean == null) {
            return;
        }
        // The posted task runs after the current callback returns. It selects the complaints tab
        // through the normal click path, then passes the order to the complaints fragment.
        new Handler().post(() -> {
            rbtComplaints.setChecked(true);
            onViewClicked(rbtComplaints);
            complaintsFragment.outTimeClaim(bean);
        });
    }

    /**
     * 返回首页
     */
    public void backHome() {
        MyActivityGroup.addActivity(this);
        // Same deferred path as outTimeClaim: check home, then let onViewClicked hide the current
        // fragment.
        new Handler().post(() -> {
            rbtHome.setChecked(true);
            onViewClicked(rbtHome);
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(EventBusUtil.Message message) {
        // Only type 10005 is handled here. Other message types are ignored.
        if (message.getType() == 10005) {
            backHome();
        }
    }

    /**
     * 请求回调
     */
    @Override
    public void dataBack(Object object, int requestCode) {
        super.dataBack(object, requestCode);
        switch (requestCode) {
            case 1:
                Version version = MyGsonUtil.getBeanByJson(object, Version.class);
                // The dialog appears only when the server's version code is strictly higher than
                // the installed one. Equal or lower codes do nothing.
                if (version.getVersion_code() > Tools.getCurrentVersionCode()) {
                    VersionUpDataDialog versionUpDataDialog = new VersionUpDataDialog(getContext());
                    versionUpDataDialog.initData(version);
                    versionUpDataDialog.setDialogClickListener(this);
                    versionUpDataDialog.show();
                }
                break;
            case 2:
                // The anonymous TypeToken subclass keeps the List<ConfigBean> element type so the
                // reply is parsed into a list of beans.
                List<ConfigBean> configList = MyGsonUtil.getBeanListByJson(object, new TypeToken<List<ConfigBean>>() {
                });
                // A null parse result leaves the previously saved config untouched.
                if (configList == null) {
                    return;
                }
                PreferencesHelper.getInstance().saveConfigList(configList);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //注销EventBus
        EventBus.getDefault().unregister(this);
        // Stopping the client here ends the location updates that registerLocation started.
        locationClient.stop();
    }

    @Override
    public void startUpDate(Version version) {
        // Called from the update dialog. It passes the version's uri to InstallUtils.updateApk.
        InstallUtils.updateApk(getActivity(), version.getUri());
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }
}
