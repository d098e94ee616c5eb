package com.valrorio.app.module.home.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.mine.ui.MineMainFragment;
import com.valrorio.app.module.service.ui.ServiceMainFragment;
import com.valrorio.app.module.store.ui.StoreMainFragment;
import com.valrorio.app.util.event.UiEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 主页面：服务、商城、我的三个页面，底部的选项卡切换
 */
public class HomeMainFragment extends BaseFragment {

    /**
     * Pages are in the order of the tabs in the bottom group.
     */
    private static final int PAGE_STORE = 1;

    @BindView(R.id.main_viewPager)
    ViewPager mPager;
    @BindView(R.id.main_bottom_radio_group)
    RadioGroup mRgTabs;

    private List<UsualFragment> mPages;

    @Override
    public int getLayoutId() {
        return R.layout.home_main_fragment;
    }

    @Override
    protected void initData() {
        mPages = new ArrayList<>();
        mPages.add(new ServiceMainFragment());
        mPages.add(new StoreMainFragment());
        mPages.add(new MineMainFragment());
    }

    @Override
    protected void initView() {
        // All pages stay alive, so switching tabs does not build a page again.
        mPager.setOffscreenPageLimit(mPages.size() - 1);
        mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mPages.get(position);
            }

            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // After a restore the manager hands back the page it kept, which then takes the
                // place of the new one.
                UsualFragment page = (UsualFragment) super.instantiateItem(container, position);
                mPages.set(position, page);
                return page;
            }
        });
    }

    @Override
    protected void setEvent() {
        mRgTabs.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The n-th tab shows the n-th page.
                int position = group.indexOfChild(group.findViewById(checkedId));
                mPager.setCurrentItem(position, false);
            }
        });

        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ((RadioButton) mRgTabs.getChildAt(position)).setChecked(true);
            }
        });
    }

    /**
     * The shown page gets the key first, so the store walks back through its web pages.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return mPages.get(mPager.getCurrentItem()).onKeyDown(keyCode, event);
    }

    /**
     * 切换到商城
     */
    @Subscribe
    public void onEvent(UiEvent.ShowStoreFragmentEvent event) {
        mPager.setCurrentItem(PAGE_STORE, false);
    }
}
