/*
 * Supplies banner pages to an auto-scrolling pager, inflating fragment_banner for each page and
 * showing one BannerBean's image on it. A tap on a banner that has a link leads either to login or
 * to ShareWebActivity.
 */
package com.fenlevik.client.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.fenlevik.client.R;
import com.fenlevik.client.mode.bean.BannerBean;
import com.fenlevik.client.mode.utils.ImageUtil;
import com.fenlevik.client.mode.utils.PreferencesHelper;
import com.fenlevik.client.mode.utils.SkipUtil;
import com.fenlevik.client.view.activity.LoginActivity;
import com.fenlevik.client.view.activity.ShareWebActivity;

import java.util.List;

import me.foji.widget.AutoScrollPagerAdapter;

public class BannerAdapter extends AutoScrollPagerAdapter {

    private List<BannerBean> beanList;
    private Context context;

    public BannerAdapter(Context context, List<BannerBean> list) {
        this.beanList = list;
        this.context = context;
    }

    // 此方法中，需要处理图片的显示和事件的触发等逻辑
    @Override
    public void onBindView(View view, int position) {

        ImageView bannerImg = view.findViewById(R.id.img_banner);
        // getCount keeps position within beanList's range.
        BannerBean bannerBean = beanList.get(position);
        // 加载图片
        ImageUtil.getInstance().loadDefault(bannerBean.getAd_code(), bannerImg,R.drawable.banner);
        // 设置事件监听
        bannerImg.setOnClickListener(v -> {
            // Banners with no ad_link ignore taps. Otherwise a user with no stored account info
            // goes to LoginActivity, and a signed-in user gets ShareWebActivity with the whole
            // bean.
            if (!TextUtils.isEmpty(bannerBean.getAd_link())){
                if (PreferencesHelper.getInstance().getAccountInfo() == null){
                    SkipUtil.getInstance(context).startNewActivity(LoginActivity.class);
                }else {
                    SkipUtil.getInstance(context).startNewActivityWithData(ShareWebActivity.class,bannerBean);
                }
            }
        });
    }

    @Override
    public int getCount() {
        // The page count follows the list passed to the constructor, which is held by reference
        // rather than copied.
        return beanList.size();
    }

    @Override
    public int onLayoutId() {
        return R.layout.fragment_banner;
    }
}
