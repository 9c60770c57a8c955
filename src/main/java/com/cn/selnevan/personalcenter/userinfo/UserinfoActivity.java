/*
 * Shows the user's summary page and links to the related screens. onResume refreshes the name,
 * avatar and description from MyApplication.userCenter each time the page comes back into view.
 * initData shows loading and starts two requests, one through MoneyFetcher and one to the user
 * info endpoint, and both callbacks receive this activity. The public static accessors expose the
 * count, balance and description views to code that holds the activity. onClick maps view ids to
 * screens, and a RESULT_OK from settings (request 3000) closes this page.
 */
package com.cn.selnevan.personalcenter.userinfo;

import app.ui.ApiClient;
import app.ui.ApiEndpoints;
import app.ui.AppUtils;
import app.ui.StringUtils;
import app.ui.MoneyFetchCallback;
import app.ui.MoneyFetcher;
import app.ui.UserInfoLoadCallback;
import app.ui.UserInfoCallback;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cn.selnevan.R;
import com.cn.selnevan.application.MyApplication;
import com.cn.selnevan.base.BaseActivity;
import com.cn.selnevan.fragment.FullImageActivity;
import com.cn.selnevan.fragment.circles.PostPrisedListActivity;
import com.cn.selnevan.fragment.event.MyEventsActivity;
import com.cn.selnevan.fragment.newmall.model.MyOrderFragmentActivity;
import com.cn.selnevan.fragment.user.MyAddressActivity;
import com.cn.selnevan.fragment.user.MyFavActivity;
import com.cn.selnevan.personalcenter.MyFuli;
import com.cn.selnevan.personalcenter.personal_main_activity;
import com.cn.selnevan.personalcenter.settings.FeedBack;
import com.cn.selnevan.personalcenter.wealth.MyWealthActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

public class UserinfoActivity extends BaseActivity {
    private ImageView avatarView;
    /**
     * usernameView and tradeFlowView have no accessor. The name is set only in onResume.
     */
    private TextView usernameView, descView, invoteCodeView, indexNumView, focusNumView, fansNumView,
            // 总余额
            goldView,
            scoreView,
            // 交易流水
            tradeFlowView;

    /**
     * Each accessor returns one private view of the given activity.
     */
    public static TextView getDescView(UserinfoActivity activity) {
        return activity.descView;
    }

    public static TextView getInviteCodeView(UserinfoActivity activity) {
        return activity.invoteCodeView;
    }

    public static TextView getIndexNumView(UserinfoActivity activity) {
        return activity.indexNumView;
    }

    public static TextView getFocusNumView(UserinfoActivity activity) {
        return activity.focusNumView;
    }

    public static TextView getFansNumView(UserinfoActivity activity) {
        return activity.fansNumView;
    }

    public static TextView getGoldView(UserinfoActivity activity) {
        return activity.goldView;
    }

    public static TextView getScoreView(UserinfoActivity activity) {
        return activity.scoreView;
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        setContentView(R.layout.userinfo_layout);
        super.onCreate(bundle);
    }

    @Override
    protected final void initView() {
        avatarView = (ImageView) findView(R.id.userimageview);
        usernameView = (TextView) findView(R.id.username_tv);
        descView = (TextView) findView(R.id.userdesc_tv);
        invoteCodeView = (TextView) findView(R.id.invotecode_tv);
        indexNumView = (TextView) findView(R.id.indexnum_tv);
        focusNumView = (TextView) findView(R.id.focusnum_tv);
        fansNumView = (TextView) findView(R.id.fansnum_tv);
        tradeFlowView = (TextView) findView(R.id.tradeflow_tv);

        goldView = (TextView) findView(R.id.gold_tv);// 余额
        scoreView = (TextView) findView(R.id.score_tv);
    }

    @Override
    protected final void initListener() {
        // Only the avatar and the trade flow view are registered as click sources in this method.
        // The other ids handled in onClick are not registered here.
        avatarView.setOnClickListener(this);
        tradeFlowView.setOnClickListener(this);
    }

    @Override
    protected final void initData() {
        // The user info URL is userInfoUrl followed by the mid parameter, the user_id parameter
        // and hashPairWithKey(phone, "userinfo"). userCenter must be non-null here, unlike in
        // onResume, which checks it.
        showLoading(true);
        MoneyFetcher.fetch(this, null, new MoneyFetchCallback(this));
        ApiClient userApi = ApiClient.Holder.getInstance();
        UserInfoLoadCallback callback = new UserInfoLoadCallback(this);
        String url = new StringBuilder(String.valueOf(ApiEndpoints.userInfoUrl))
                .append(MyApplication.getUserParam("mid")).append(MyApplication.getUserParam("user_id"))
                .append(MyApplication.hashPairWithKey(MyApplication.userCenter.phone, "userinfo")).toString();
        // UserInfoCallback wraps the shared ApiClient and a UserInfoLoadCallback, and a new
        // ApiClient bound to this activity sends the request.
        new ApiClient(this).request(url, new UserInfoCallback(userApi, callback));
    }

    @Override
    protected void onResume() {

        super.onResume();
        // This runs on every return to the page, so a name, avatar or signature changed in
        // UserInfoDetailActivity shows up here. The avatar comes from userCenter.address and the
        // description from userCenter.school.
        if (null != MyApplication.userCenter) {
            usernameView.setText(MyApplication.userCenter.nickname);
            imageLoader.displayImage(MyApplication.userCenter.address,
                    avatarView, displayOptions);
            descView.setText(MyApplication.userCenter.school);
        }
    }

    @Override
    public void onClick(final View v) {
        NBSEventTrace.onClickEvent(v);
        Intent intent = null;
        switch (v.getId()) {
            case R.id.userimageview: // 头像
                // The full image opens only when userCenter.email passes StringUtils.isValid, and
                // that value is passed as imageUrl.
                if (null != MyApplication.userCenter && StringUtils.isValid(MyApplication.userCenter.email)) {
                    intent = new Intent(this, FullImageActivity.class).putExtra("imageUrl",
                            MyApplication.userCenter.email);
                    startActivity(intent);
                }
                break;
            case R.id.myorder: // 我的订单

                startActivity(new Intent(this, MyOrderFragmentActivity.class));
                break;
            case R.id.myfavgoods: // 我的收藏

                // This branch and the later ones read userCenter.phone without a null check,
                // unlike the avatar branch.
                startActivity(new Intent(this, MyFavActivity.class).putExtra(
                        "current_userid", MyApplication.userCenter.phone));
                break;
            case R.id.myevent: // 我的活动

                startActivity(new Intent(this, MyEventsActivity.class)
                        .putExtra("type", "joined").putExtra("current_userid",
                                MyApplication.userCenter.phone));
                break;
            case R.id.mynative:
                startActivity(new Intent(this, MyNativeActivity.class));
                break;
            case R.id.myaddress: // 我的收货地址
                startActivity(new Intent(this, MyAddressActivity.class)
                        .putExtra("flag", 1).putExtra("current_userid",
                                MyApplication.userCenter.phone));
                break;
            case R.id.mylines: // 我的路线
                startActivity(new Intent(this, MyRobLinesActivity.class));
                break;
            case R.id.myforword: // 我的福利
                startActivity(new Intent(this, MyFuli.class).putExtra(
                        "current_userid", MyApplication.userCenter.phone));
                break;
            case R.id.feedback: // 意见反馈
                startActivity(new Intent(this, FeedBack.class));
                break;
            case R.id.servicephone: // 客服电话
                AppUtils.dialPhone(this, "400-000-0000");
                break;
            case R.id.setting: // 设置
                // Started with request 3000 so that onActivityResult can finish this page when
                // settings returns RESULT_OK.
                startActivityForResult(new Intent(this, SettingMainActivity.class)
                        .putExtra("from", "edit").putExtra("current_userid",
                                MyApplication.userCenter.phone), 3000);
                break;
            case R.id.userinfo: // 个人资料
                startActivity(new Intent(this, UserInfoDetailActivity.class)
                        .putExtra("currentuserid",
                                MyApplication.userCenter.phone + "").putExtra(
                        "from", "edit"));
                break;

            case R.id.indexnum: // 首页
                startActivity(new Intent(this, personal_main_activity.class)
                        .putExtra("current_userid", MyApplication.userCenter.phone));
                break;

            case R.id.focusnum: // 我的关注
                // The title extra is the string resource id as an int, not the text. user_id is
                // the phone turned into a String by appending "".
                startActivity(new Intent(this, PostPrisedListActivity.class).putExtra("title", R.string.my_focus)
                        .putExtra("user_id", MyApplication.userCenter.phone + ""));
                break;

            case R.id.fansnum: // 我的粉丝
                startActivity(new Intent(this, PostPrisedListActivity.class).putExtra("title", R.string.fans)
                        .putExtra("user_id", MyApplication.userCenter.phone + ""));
                break;
            case R.id.tradeflow_tv: // 交易流水

                startActivity(new Intent(this, MyWealthActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Results other than RESULT_OK are ignored completely and never reach
        // BaseActivity.onActivityResult.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 3000:
                    finish();
                    break;

                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
