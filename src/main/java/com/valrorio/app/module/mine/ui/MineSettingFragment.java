/*
 * Settings screen: the layout is inflated in onCreateView, then onActivityCreated builds the data,
 * fills the views and wires the clicks. Login state from ApplicationData decides whether the
 * logout row shows, what the password row holds, and whether the password and phone rows open
 * their screens or the login screen. The "mine" data object comes from the hosting intent. onStart
 * refreshes the version and cache-size rows each time the screen starts, and a confirmed cache
 * clear refreshes the size again once SettingBusiness reports success.
 */
package com.valrorio.app.module.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.util.PhoneInfo;
import com.valrorio.app.module.common.listener.OnOperatBackListener;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.module.mine.business.SettingBusiness;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResConfigData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserMineData;
import com.valrorio.app.util.CheckUpdateUtil;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.widget.dialog.SelfAlertDialog;
import com.valrorio.app.widget.view.lineview.LineViewHelper;
import com.valrorio.app.widget.view.lineview.LineViewText;
import com.umeng.fb.FeedbackAgent;

/**
 * 设置
 */

public class MineSettingFragment extends UsualFragment {

    /**
     * 我的基础数据
     */
    public  static  final String DATA_MINE_DATA ="MResUserMineData";


    /**
     * 数据
     */
    private SettingBusiness   mSettingBusiness;
    /**
     * Read once from the hosting intent under DATA_MINE_DATA; it may be null, so initView checks
     * it before reading the password flag.
     */
    private MResUserMineData mMineDatas;




    /**
     * 视图
     */
    private AQuery mQuery;
    /**
     * Kept as a field because setEvent attaches the update-check listener to this row after
     * initView has filled it.
     */
    private LineViewText mVersionLine;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.mine_setting_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The order matters: initData creates mQuery and mSettingBusiness, which initView,
        // setEvent and onStart all use, and setEvent needs mVersionLine, which initView assigns.
        initData();
        initView();
        setEvent();
    }

    private void initData() {
        // getView() is non-null here because onActivityCreated runs after onCreateView has
        // returned the inflated root.
        mQuery = new AQuery(getView());
        mSettingBusiness = SettingBusiness.getInstance();
        mMineDatas=new IntentUtil(getIntent()).getObject(DATA_MINE_DATA,MResUserMineData.class);

    }

    private void initView() {
        // 标题栏
        mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        mQuery.id(R.id.common_title_text).text("设置");

        // 登出按钮
        boolean isShowLogoutBtn = ApplicationData.getInstance().isLogin();
        setBtnLogoutVisiable(isShowLogoutBtn);

        // 设置版本号
        mVersionLine = (LineViewText) mQuery.id(R.id.setting_app_version).getView();
        // This text does not last: onStart runs after onActivityCreated and replaces it with
        // SettingBusiness.getVersionName().
        String versionName = PhoneInfo.getAndroidVersionname();
        mVersionLine.setText(versionName);

        // 密码
        if (!isLogin()) {
            LineViewHelper.setValue(getView(), R.id.setting_change_pwd, "");
        } else if (mMineDatas != null && "1".equals(mMineDatas.getIsSetPwd())) {
            LineViewHelper.setValue(getView(), R.id.setting_change_pwd, "");
        }
    }

    private void setEvent() {
        // 返回
        mQuery.id(R.id.common_title_left_btn_back).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 清除缓存
        mQuery.id(R.id.setting_clear_cache).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clearCache();
            }
        });

        // 好评
        mQuery.id(R.id.setting_comment).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("好评");
            }
        });
        // 关于
        mQuery.id(R.id.setting_about).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address comes from the loaded config data, and it is empty when no config is
                // present.
                FragmentJumpUtil.toWeb(getUsualFragment(), "关于", getAboutWebUrl());
            }
        });
        // 隐私声明
        mQuery.id(R.id.setting_privacy).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentJumpUtil.toWeb(getUsualFragment(), "隐私声明", getPrivacyWebUrl());
            }
        });
        // 意见反馈
        mQuery.id(R.id.setting_feedback_line).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedbackAgent agent = new FeedbackAgent(getActivity());
                agent.startFeedbackActivity();

            }
        });


        // 修改密码
        mQuery.id(R.id.setting_change_pwd).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The password and phone rows share one rule: logged-in users go to the edit
                // screen and everyone else to the login fragment. Login is checked at tap time, so
                // a login done elsewhere takes effect.
                if (isLogin()) {
                    changePwd();
                } else {
                    FragmentJumpUtil.toLoginFragment(getUsualFragment());
                }

            }
        });
        // 换绑手机
        mQuery.id(R.id.setting_change_phone).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isLogin()) {
                    changePhone();
                } else {
                    FragmentJumpUtil.toLoginFragment(getUsualFragment());
                }

            }
        });
        // 退出登录
        mQuery.id(R.id.setting_btn_logout).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // logout runs before finish, so the session is ended while this screen is still
                // attached.
                logout();
                finish();
            }
        });

        // 软件升级
        mVersionLine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CheckUpdateUtil is a shared singleton. It is given this fragment's context only
                // when it holds none, so a context set earlier stays in place.
                if (CheckUpdateUtil.getInstance().getContext() == null) {
                    CheckUpdateUtil.getInstance().setContext(getContext());
                }

                CheckUpdateUtil.getInstance().checkUpdateApp(getUsualFragment());
            }
        });
    }

    private boolean isLogin(){
        return ApplicationData.getInstance().isLogin();
    }

    @Override
    public void onStart() {
        super.onStart();
        showVersionName();
        showCacheFileSize();
    }




    /**
     * 修改密码
     */
    private void changePwd() {
        FragmentJumpUtil.toFindPwdFragment(getUsualFragment(), false);
    }

    /**
     * 换绑手机
     */
    private void changePhone(){
        startFrameActivity(MineChangePhoneNumFragment.class);
    }

    /**
     * 清除缓存数据
     */
    private void clearCache() {
        SelfAlertDialog dialog = new SelfAlertDialog();
        dialog.setText("确定要清除缓存？");
        dialog.setSureText("确认");
        dialog.setCancelText("取消");
        dialog.setSureClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing reports back through a callback. The size text is re-read only when
                // isOperatSuccess is true, so a failed clear leaves the old figure on screen.
                mSettingBusiness.clearCacheFiles(new OnOperatBackListener() {
                    @Override
                    public void onResult(boolean isOperatSuccess) {
                        if (isOperatSuccess) {
                            showCacheFileSize();
                        }
                    }
                });
            }
        });
        // Using the child fragment manager ties the dialog to this fragment rather than to the
        // activity.
        dialog.show(getChildFragmentManager(), "dialog");
    }

    /**
     * 退出登录
     */
    private void logout() {
        LoginModel.getInstance().logout(true);
    }

    private void showVersionName() {
        String versionName = mSettingBusiness.getVersionName();
        setLineViewTextText(R.id.setting_app_version, versionName);
    }

    private void showCacheFileSize() {

        String fileSize = mSettingBusiness.getCacheFilesSize();
        setLineViewTextText(R.id.setting_clear_cache, fileSize);
    }

    /**
     * The id must name a LineViewText; any other view type makes this cast throw
     * ClassCastException.
     */
    private void setLineViewTextText(int viewId, String text) {
        LineViewText lineViewText = (LineViewText) mQuery.id(viewId).getView();
        lineViewText.setText(text);
    }

    private void setBtnLogoutVisiable(boolean visiable) {
        setViewVisiable(R.id.setting_logout_layout, visiable);
    }

    private void setViewVisiable(int viewId, boolean visiable) {
        // false maps to GONE rather than INVISIBLE, so a hidden view takes no layout space.
        mQuery.id(viewId).visibility(visiable ? View.VISIBLE : View.GONE);
    }

    /**
     * Returns the about address from the config data, or "" when no config has been loaded;
     * getPrivacyWebUrl follows the same pattern with the privacy address.
     */
    private String getAboutWebUrl() {
        MResConfigData configData = ApplicationData.getInstance().getConfigData();
        String url = "";
        if (configData != null) {
            url = configData.getAbout();
        }
        return url;
    }

    private String getPrivacyWebUrl() {
        MResConfigData configData = ApplicationData.getInstance().getConfigData();
        String url = "";
        if (configData != null) {
            url = configData.getPrivacy();
        }
        return url;
    }

}
