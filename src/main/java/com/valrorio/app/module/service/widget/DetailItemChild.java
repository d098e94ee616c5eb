/*
 * Compound row widget that inflates a layout with name, content and operation TextViews into
 * itself and binds them with ButterKnife. It offers setters for the two texts, for the operation
 * label and its click handler, and for compound drawables on the content text. Each constructor
 * ends in initView, either directly or through the chained constructors. So the bound TextViews
 * are set before any setter can run.
 */
package com.valrorio.app.module.service.widget;

import android.content.Context;
import android.os.Build;
import android.support.annotation.DrawableRes;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrorio.app.car.peccancy.R;

public class DetailItemChild extends FrameLayout
{
    private View mRootView;
    private CharSequence name;
    private CharSequence Content;

    @BindView(R.id.child_item_name)
    TextView mTvName;

    @BindView(R.id.child_item_content)
    TextView mTvContent;

    @BindView(R.id.child_item_operation)
    TextView mTvOperat;

    private int mImgLeft;
    private int mImgTop;
    private int mImgRight;
    private int mImgBottom;

    @Override
    public void setOnClickListener(View.OnClickListener l)
    {
        super.setOnClickListener(l);

    }

    /**
     * Sets both visible texts and also keeps the values in the name and Content fields.
     */
    public void setText(CharSequence name, CharSequence content)
    {
        this.name = name;
        this.Content = content;
        mTvName.setText(name);
        mTvContent.setText(content);
    }


    /**
     * Only this method changes the operation text's visibility, and only to VISIBLE, so once it is
     * called the button stays shown.
     */
    public void setOperatBtn(CharSequence name, View.OnClickListener onClickListener) {
        mTvOperat.setText(name);
        mTvOperat.setOnClickListener(onClickListener);
        mTvOperat.setVisibility(View.VISIBLE);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setContentDrawLeft(@DrawableRes int resId)
    {
        setContentDraw(resId, 0, 0, 0);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    public void setContentDraw(@DrawableRes int left, @DrawableRes int top,
                               @DrawableRes int right, @DrawableRes int bottom)
    {
        // A resource id of 0 means no drawable on that side, so setContentDrawLeft(id) acts as
        // setContentDraw(id, 0, 0, 0) and sets only the start drawable.
        mTvContent.setCompoundDrawablesRelativeWithIntrinsicBounds(left, top, right, bottom);
    }

    public DetailItemChild(Context context)
    {
        this(context, null);
    }

    public DetailItemChild(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public DetailItemChild(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);

        initView();
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public DetailItemChild(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes)
    {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView();
    }


    private void initView() {
        // Because this widget is passed as the root, the layout's views are attached as its
        // children and the returned view is this widget. Binding against it then finds all three
        // ids.
        mRootView = inflate(getContext(), R.layout.service_query_regulation_detail_item_child_item, this);
        ButterKnife.bind(this, mRootView);
    }
}
