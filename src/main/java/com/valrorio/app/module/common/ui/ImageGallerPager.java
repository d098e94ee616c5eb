/*
 * Shows a single image, given as a path or URL, in a zoomable view on a gallery page. setImage()
 * has to be called before the view is created, and the path is written to the saved state so that
 * a recreated fragment can load it again. onCreateView() starts a Glide bitmap load that skips the
 * memory cache and caches the source on disk. A progress bar is shown until the load either
 * succeeds, when the bitmap is fitted to the screen width, or fails, when an error text appears.
 */
package com.valrorio.app.module.common.ui;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.valrorio.app.car.peccancy.R;

public class ImageGallerPager extends Fragment {

    private static final String TAG = ImageGallerPager.class.getSimpleName();
    /**
     * Bundle key under which imageUrl is saved and later restored.
     */
    private static final String BUNDLE = "img";
    private String imageUrl;

    public void setImage(String path) {
        this.imageUrl = path;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_imagegallery_page, container, false);
        final SubsamplingScaleImageView imageView;
        final TextView mTvError = (TextView) view.findViewById(R.id.gallery_tv_error);
        final ProgressBar progress;
        if (savedInstanceState != null) {
            // A path set through setImage() takes priority, and the saved one is used only when
            // none was set, as happens when the system recreates the fragment.
            if (imageUrl == null && savedInstanceState.containsKey(BUNDLE)) {
                this.imageUrl = savedInstanceState.getString(BUNDLE);
            }
        }
        {
            imageView = (SubsamplingScaleImageView) view.findViewById(R.id.gallery_page_img);
            progress = (ProgressBar) view.findViewById(R.id.gallery_page_progress);
            // With no path, no load starts and neither the progress bar nor the error text has its
            // visibility changed.
            if (imageUrl != null) {
                progress.setVisibility(View.VISIBLE);
                Glide.with(this)
                        .load(imageUrl)
                        .asBitmap()
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                                progress.setVisibility(View.GONE);
                                imageView.setImage(ImageSource.bitmap(resource));
                                int width = resource.getWidth();
                                int height = resource.getHeight();
                                int windowWidth = getResources().getDisplayMetrics().widthPixels;
                                int windowHeight = getResources().getDisplayMetrics().heightPixels;
                                // The scale maps the bitmap width onto the screen width: a bitmap
                                // 540 pixels wide on a screen 1080 pixels wide gives 2.0. The
                                // height does not take part in the scale.
                                float scale = windowWidth / (float) width;
                                // Centres on the bitmap midpoint in source pixels, and integer
                                // division drops the half pixel for odd sizes, so a width of 801
                                // gives 400.
                                imageView.setScaleAndCenter(scale, new PointF(width / 2, height / 2));
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                Log.i(TAG, "onLoadFailed");
                                progress.setVisibility(View.GONE);
                                mTvError.setVisibility(View.VISIBLE);
                            }
                        });
            }
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        View view = getView();
        if (view != null) {
            // The path is saved only while a view exists, so state saved after the view has been
            // destroyed does not carry it.
            outState.putString(BUNDLE, imageUrl);
        }
    }
}
