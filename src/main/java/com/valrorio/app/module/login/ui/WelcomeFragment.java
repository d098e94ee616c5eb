/*
 * Launch screen that shows welcome images in a ViewPager: three guide pages when the "firstCheck"
 * preferences report first use, otherwise a single welcome image. On later launches an auto-login
 * attempt is posted after one second. On first use it starts when the user taps the last page or
 * scrolls to it, and that same step stores the first-use flag as false. Whatever the auto-login
 * result, the screen then opens HomeMainFragment and finishes. Configuration loads in parallel and
 * is stored in ApplicationData, where other screens such as the registration page read it.
 */
package com.valrorio.app.module.login.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.home.ui.HomeMainFragment;
import com.valrorio.app.module.login.business.LoginModel;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.module.mine.ui.MineNotificationsFragment;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResConfigData;
import com.valrorio.app.util.CheckUpdateUtil;
import com.valrorio.app.util.event.DataEvent;
import com.valrorio.app.util.request.Request;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 启动页
 */
public class WelcomeFragment extends UsualFragment {
    private AQuery mQuery;

    private List<View> mWelcomImages;

    private ViewPager mWelcomViewPager;

    /**
     * Read from preferences in initData and set to false as soon as auto-login is triggered, so
     * the click and scroll handlers start it only once.
     */
    private boolean mIsFirstUse;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.welcome_fragment, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        initView();
        setEvent();

        if(!mIsFirstUse) {
            // The Handler binds to the current (main) thread's looper, so tryAutoLogin runs there
            // after 1000 ms.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    tryAutoLogin();
                }
            },1000);
        }

        // 加载配置
        loadConfig();
    }

    private void initData(){
        mQuery = new AQuery(getView());
        mIsFirstUse = isFirstUse();
        // The list is reused and cleared, so running initData again does not append duplicate
        // pages.
        if(mWelcomImages == null){
            mWelcomImages = new ArrayList<>();
        }

        mWelcomImages.clear();
        if(mIsFirstUse) {
            mWelcomImages.add(getImageViewById(R.drawable.pecc_login_start1));
            mWelcomImages.add(getImageViewById(R.drawable.pecc_login_start2));
            mWelcomImages.add(getImageViewById(R.drawable.pecc_login_start3));
        }else{
            mWelcomImages.add(getImageViewById(R.drawable.pecc_welcome));
        }
    }

    private void initView(){
        mWelcomViewPager = (ViewPager) mQuery.id(R.id.welcome_vp).getView();

        // Each page's key is its own view, so isViewFromObject compares identity and destroyItem
        // removes that same view.
        mWelcomViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mWelcomImages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView(mWelcomImages.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(mWelcomImages.get(position),0);
                return mWelcomImages.get(position);
            }
        });
    }

    private void setEvent(){
        // The last page is the third guide image on first use, otherwise the single welcome image,
        // whose click does nothing because mIsFirstUse is then false.
        View view = mWelcomImages.get(mWelcomImages.size() - 1);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mIsFirstUse){
                    // 只触发一次
                    mIsFirstUse = false;
                    tryAutoLogin();

                    // commit() writes synchronously, so isFirstUse returns false on the next
                    // launch.
                    SharedPreferences sp = getContext().getSharedPreferences("firstCheck",getContext().MODE_PRIVATE);
                    SharedPreferences.Editor edit = sp.edit();
                    edit.putBoolean("isFirstUse",false);
                    edit.commit();
                }
            }
        });

       mWelcomViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
           @Override
           public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
               // position is the leftmost shown page, so with three guide pages this fires once
               // page index 2 is displayed.
               if(position == mWelcomImages.size() - 1 && mIsFirstUse){
                   // 只触发一次
                   mIsFirstUse = false;
                   tryAutoLogin();
                   SharedPreferences sp = getContext().getSharedPreferences("firstCheck",getContext().MODE_PRIVATE);
                   SharedPreferences.Editor edit = sp.edit();
                   edit.putBoolean("isFirstUse",false);
                   edit.commit();
               }
           }

           @Override
           public void onPageSelected(int position) {

           }

           @Override
           public void onPageScrollStateChanged(int state) {

           }
       });
    }

    private void tryToMain(){

        startFrameActivity(HomeMainFragment.class);
        finish();
    }


    private View getImageViewById(int id) {
        // Inflated with no parent; the pager's instantiateItem adds it to the container later.
        View inflate = View.inflate(getContext(), R.layout.welcome_item, null);
        ImageView iv = new AQuery(inflate).id(R.id.login_welcome_iv).getImageView();
        iv.setImageResource(id);
        return inflate;
    }

    /**
     * 是否第一次运行app
     */
    private boolean isFirstUse(){
        SharedPreferences sp = getContext().getSharedPreferences("firstCheck", Context.MODE_PRIVATE);
        // Defaults to true when the key is absent, as on a fresh install.
        return sp.getBoolean("isFirstUse",true);
    }

    /**
     * 尝试自动登录
     */
    private void tryAutoLogin(){
        // 记录登录中
        ApplicationData.getInstance().setOnLogin(true);

        // The login-in-progress flag is set before the request and cleared in the callback whether
        // or not login succeeded, and the app moves to the main screen in both cases.
        LoginModel.getInstance().startLoginByAuto().requestAutoLogin(new UsualDataBackListener<UserLoginData>(null) {
            @Override
            protected void onComplete(boolean isSuccess, UserLoginData data) {
                // 清除登录中
                ApplicationData.getInstance().setOnLogin(false);
                tryToMain();
            }
        }.notTipError());
    }

    /**
     * Static, so it touches no fragment state; on success it stores the config and then calls
     * checkUpdateDB.
     */
    private static void  loadConfig(){
        Request.getConfigloadConfig(ListenerAdapter.createObjectListener(MResConfigData.class, new UsualDataBackListener<MResConfigData>(null) {
            @Override
            protected void onComplete(boolean isSuccess, MResConfigData data) {
                if(isSuccess){
                    ApplicationData.getInstance().setConfigData(data);
                    CheckUpdateUtil.getInstance().checkUpdateDB();
                }
            }
        }));
    }


    /**
     * 收到消息，打开通知中心
     */
    @Subscribe
    public void onEvent(DataEvent.OnReceivedMessageEvent event) {

        // Opens the notifications screen whenever an OnReceivedMessageEvent reaches this
        // subscriber.
        startFrameActivity(MineNotificationsFragment.class);
    }

}
