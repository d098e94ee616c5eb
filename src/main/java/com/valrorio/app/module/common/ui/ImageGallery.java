/*
 * Pages are built on demand: the adapter creates an ImageGallerPager for a position only when the
 * pager asks for that position.
 */
package com.valrorio.app.module.common.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.base.BaseFragment;

import java.util.List;

/**
 * 查看大图：左右翻看"images"中的图片，从第"pos"张开始，每张一个ImageGallerPager
 */
public class ImageGallery extends BaseFragment {

    private List<String> mImages;
    private int mPosition;

    @Override
    public int getLayoutId() {
        return R.layout.common_imagegallery_fragment;
    }

    @Override
    protected void initData() {
        mImages = getIntent().getStringArrayListExtra("images");
        mPosition = getIntent().getIntExtra("pos", 0);
    }

    @Override
    protected void initView() {
        ViewPager pager = (ViewPager) mQuery.id(R.id.common_imagegallery_pager).getView();
        // FragmentStatePagerAdapter keeps only nearby pages alive and saves the state of the
        // others, so a long image list does not hold every page; the child manager ties the pages
        // to this screen.
        pager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                ImageGallerPager page = new ImageGallerPager();
                page.setImage(mImages.get(position));
                return page;
            }

            @Override
            public int getCount() {
                return mImages.size();
            }
        });
        // ViewPager clamps an index past the end to the last page, and a negative index to the
        // first.
        pager.setCurrentItem(mPosition);
    }
}
