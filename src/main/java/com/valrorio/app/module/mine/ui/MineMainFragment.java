package com.valrorio.app.module.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidquery.AQuery;
import com.bumptech.glide.Glide;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.net.NetData;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.kf.KfUtils;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.module.login.ui.LoginMainFragment;
import com.valrorio.app.module.mine.business.ProfileBusiness;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserMineData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserProfileData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.widget.dialog.TakeServiceDialog;
import com.valrorio.app.widget.view.lineview.LineViewMine;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的页面首页
 */
public class MineMainFragment extends UsualFragment {

    private AQuery mQuery;
    private ProfileBusiness mProfileBusiness;
    private OnDataBackListener mProfileListener;
    private OnDataBackListener<MResUserMineData> mMineDataListener;
    private MResUserMineData mUserMineData;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate and bind here, because every later step reads views through getView(), which
        // exists only after this method returns.
        View rootView = inflater.inflate(R.layout.mine_main_fragment, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initData creates mQuery and both listeners, which initView, setEvent and
        // the request below all use.
        initData();
        initView();
        setEvent();
        // The profile request is skipped while isOnLogin() is true. The OnLoginEvent and
        // OnUpdateProfile handlers issue the same request later.
        if (!ApplicationData.getInstance().isOnLogin()) {
            mProfileBusiness.requestUserProfile(mProfileListener, getUsualFragment(), false);
        }
    }

    private void initData() {
        mQuery = new AQuery(getView());
        mProfileBusiness = ProfileBusiness.getInstance();
        // onComplete is left empty. The header is drawn only in onSuccess and onFailed, and a
        // failure shows the logged-out header.
        mProfileListener = new UsualDataBackListener<MResUserProfileData>(getUsualFragment()) {
            @Override
            protected void onComplete(boolean isSuccess, MResUserProfileData data) {

            }

            @Override
            public void onSuccess(MResUserProfileData data) {
                super.onSuccess(data);
                refreshUI(data);
                // Province and city ids are turned into strings by concatenation before they are
                // posted to other subscribers.
                EventBus.getDefault().post(new DataEvent.OnLoadProfile(
                        data.getProId() + "", data.getCityId() + ""));
            }

            @Override
            public void onFailed(NetData result) {
                super.onFailed(result);
                refreshUI(null);
            }
        };
        mMineDataListener = new UsualDataBackListener<MResUserMineData>(getUsualFragment()) {
            @Override
            protected void onComplete(boolean isSuccess, MResUserMineData data) {
                // The result is stored even when the call failed or returned null, so the settings
                // page can receive null from settingDoClick.
                mUserMineData = data;
                // The unread dot shows only when the call succeeded, data is present and the count
                // is above 0. Otherwise it is hidden.
                if (!isSuccess || data == null) {
                    mQuery.id(R.id.mine_main_notice_dot).visibility(View.GONE);
                } else {
                    if (data.getUnReadMsgCount() > 0) {
                        mQuery.id(R.id.mine_main_notice_dot).visibility(View.VISIBLE);
                    } else {
                        mQuery.id(R.id.mine_main_notice_dot).visibility(View.GONE);
                    }
                }
            }
        };
    }

    /**
     * A null profile means the logged-out state. The avatar is reset to the default, the name
     * reads "未登录" and the gender mark is hidden.
     */
    private void refreshUI(MResUserProfileData data) {
        if (data != null) {
            // The head image is loaded at a fixed 200x200 size, whatever the source image size.
            Glide.with(getActivity())
                    .load(data.getHeadImage())
                    .override(200, 200)
                    .into(mQuery.id(R.id.mine_main_head_img2).getImageView());
            mQuery.id(R.id.mine_main_name_text).text(data.getNickname());
            // 性别标识，男性时选中
            mQuery.id(R.id.mine_main_gender_check).checked(TextUtils.equals("1", data.getGender()))
                    .visibility(View.VISIBLE);
            // 可修改资料按钮
            mQuery.id(R.id.mine_main_edit_info_btn).visibility(View.VISIBLE);
        } else {
            // 默认头像
            mQuery.id(R.id.mine_main_head_img2).image(R.drawable.pecc_public_default_avatar_man);
            mQuery.id(R.id.mine_main_name_text).text("未登录");
            mQuery.id(R.id.mine_main_gender_check).visibility(View.GONE);
            // 可修改资料按钮
            mQuery.id(R.id.mine_main_edit_info_btn).visibility(View.INVISIBLE);
        }
    }

    private void initView() {
        mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        mQuery.id(R.id.common_title_text).text("我的");
        // Passing false to setFinishWhenBackWithoutLogin lets this page stay open for users who
        // are not logged in.
        setFinishWhenBackWithoutLogin(false);
    }

    private void setEvent() {
        mQuery.id(R.id.mine_main_notice_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFrameActivity(MineNotificationsFragment.class);
            }
        });
        mQuery.id(R.id.mine_main_service_btn).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TakeServiceDialog dialog = new TakeServiceDialog();
                dialog.setListener(new TakeServiceDialog.OnServiceSelectedListener() {

                    @Override
                    public void onLineChat() {
                        // If the chat connection fails and asks for a login, the user is sent to
                        // the login flow through tryToLogin.
                        KfUtils.getInstance().startChat(getActivity(),
                                new KfUtils.KfConnectFailed() {
                                    @Override
                                    public void login() {
                                        FragmentJumpUtil.tryToLogin(getUsualFragment());
                                    }
                                });
                    }

                    @Override
                    public void CustomServicePhone() {
                        // The service phone number comes from ProfileBusiness and is not read from
                        // this page's own data.
                        String phone = mProfileBusiness.getCsPhone();
                        FragmentJumpUtil.toCalling(getUsualFragment(), phone);
                    }
                });
                dialog.show(getChildFragmentManager(), "");
            }
        });
        mQuery.id(R.id.mine_main_info_layout).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap target depends on whether a login record exists: none opens login,
                // otherwise it opens the profile page.
                UserLoginData loginInfo = LoginModel.getInstance().getUserLogin();
                if (loginInfo == null) {
                    startFrameActivity(LoginMainFragment.class);
                } else {
                    startFrameActivity(MineProfilesFragment.class);
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Unread data is fetched every time the fragment starts, so the dot reflects messages read
        // on other pages.
        mProfileBusiness.requestUserLoadMine(mMineDataListener, getUsualFragment(), false);
    }

    @Subscribe
    public void onEvent(DataEvent.OnLoginEvent event) {
        mProfileBusiness.requestUserProfile(mProfileListener, getUsualFragment(), false);
    }

    @Subscribe
    public void onEvent(DataEvent.OnLoginInvaildEvent event) {
        // On an invalid login the header and dot are reset, but mUserMineData keeps its last
        // value.
        refreshUI(null);
        mQuery.id(R.id.mine_main_notice_dot).visibility(View.GONE);
    }

    @Subscribe
    public void onEvent(DataEvent.OnUpdateProfile event) {
        mProfileBusiness.requestUserProfile(mProfileListener, getUsualFragment(), false);
    }

    @Subscribe
    public void onEvent(DataEvent.OnGetScoreEvent event) {
        setScoreText(event.getScore());
    }

    @Subscribe
    public void onEvent(DataEvent.OnReadMsgEvent event) {
        // Reading a message reloads the unread data so the dot can be hidden without waiting for
        // onStart.
        mProfileBusiness.requestUserLoadMine(mMineDataListener, getUsualFragment(), false);
    }

    private void setScoreText(int score) {
        // Shows the score with the "分" suffix, for example 120 becomes "120分".
        LineViewMine scoreLine = (LineViewMine) mQuery.id(R.id.mine_main_score_line).getView();
        scoreLine.setContentText(score + "分");
    }

    @OnClick(R.id.mine_main_edit_info_btn)
    public void editProfileDoClick() {
        startFrameActivity(MineProfilesFragment.class);
    }

    @OnClick(R.id.mine_main_share_line)
    public void shareDoClick() {
        startFrameActivity(MineShareFragment.class);
    }

    @OnClick(R.id.mine_main_score_line)
    public void scoreDoClick() {
        startFrameActivity(MineIntegralFragment.class);
    }

    @OnClick(R.id.mine_main_coupon_line)
    public void couponDoClick() {
        startFrameActivity(MineCouponFragment.class);
    }

    @OnClick(R.id.mine_main_order_line)
    public void orderDoClick() {
        startFrameActivity(MineOrdersFragment.class);
    }

    @OnClick(R.id.mine_main_addr_line)
    public void addressDoClick() {
        FragmentJumpUtil.toSelectUserAddress(getUsualFragment(), false);
    }

    @OnClick(R.id.mine_main_schedule_line)
    public void scheduleDoClick() {
        startFrameActivity(MineSchedulesFragment.class);
    }

    @OnClick(R.id.mine_main_bespeak_line)
    public void bespeakDoClick() {
        startFrameActivity(MineBespeakFragment.class);
    }

    @OnClick(R.id.mine_main_remind_line)
    public void remindOdClick() {
        startFrameActivity(MineRemindFragment.class);
    }

    @OnClick(R.id.mine_main_setting_line)
    public void settingDoClick() {
        // mUserMineData may still be null here if the load has not finished or it failed.
        FragmentJumpUtil.toSettingFragment(getUsualFragment(), mUserMineData);
    }
}
