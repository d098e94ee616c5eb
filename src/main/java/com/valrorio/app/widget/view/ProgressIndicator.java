/*
 * A three-step progress indicator that also listens to a ViewPager. mNowProgress is the step
 * reached so far and mCurProgress is the selected step, which can never be past it.
 * setInProgressNo sets both values, and onPageSelected passes the page through setCurProgressNo;
 * both then redraw through refreshUI. refreshUI highlights the node and the gap for the reached
 * step and re-attaches the click listeners. Those listeners report taps on nodes, counted from 1,
 * to the registered OnProgressIndicatorClickListener. setStatusText copies one string into both
 * in-progress labels.
 */
package com.valrorio.app.widget.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;

/**
 * 功能描述：进度指示器
 */

public class ProgressIndicator extends FrameLayout implements ViewPager.OnPageChangeListener {

    /**
     * 根試圖
     */
    private View rootView;

    /**
     * 頁面的进度节点
     */
    private int mNowProgress = 0;

    /**
     * 节点个数
     */
    private int size = 3;

    /**
     * 当前选中的节点
     */
    private int mCurProgress = 0;

    /**
     * These arrays get their size from size when the instance is built, which gives three nodes.
     * Assigning size later would not resize them.
     */
    private TextView[] mLibels = new TextView[size];
    private TextView[] mProgressNumbers = new TextView[size];
    private View[] mBtns = new View[size];

    /**
     * There is one line and one in-progress label fewer than there are nodes, so each array has
     * two entries.
     */
    private ImageView[] mImgLines = new ImageView[size - 1];
    private TextView[] mTvInProgress = new TextView[size - 1];

    /**
     * The empty default means refreshStatusText leaves the labels' layout text alone until a
     * non-empty value arrives.
     */
    private String mStatusText = "";

    private AQuery mQuery;

    private OnProgressIndicatorClickListener mClickListener;

    public void setStatusText(String statusText) {
        this.mStatusText = statusText;
        // A null or empty value is stored but does not touch the labels, so the previous label
        // text stays on screen.
        refreshStatusText();
    }

    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    public void onPageSelected(int arg0) {
        // ViewPager positions start at 0 and nodes start at 1, so page 0 selects node 1.
        setCurProgressNo(arg0 + 1);
    }

    public void onPageScrollStateChanged(int arg0) {

    }

    public void setInProgressNo(int inProgressNo) {
        // This clamps the value to 0..3, so 5 becomes 3 and -2 becomes 0. A value of 0 highlights
        // no node, because refreshUI compares against mNowProgress - 1.
        if (inProgressNo > 3) {
            inProgressNo = 3;
        }
        if (inProgressNo < 0) {
            inProgressNo = 0;
        }
        this.mNowProgress = inProgressNo;
        // Setting the reached step also resets the selection to that same step.
        this.mCurProgress = mNowProgress;
        refreshUI();
    }

    /**
     * 设置进度指示器监听
     *
     * @param l
     */
    public void setIndicatorClickListener(OnProgressIndicatorClickListener l) {
        mClickListener = l;
    }

    /**
     * 进度指示器点击监听
     */
    public interface OnProgressIndicatorClickListener {
        /**
         * 当点击某一项
         *
         * @param which
         */
        void onIndicatorClick(int which);
    }

    /**
     * 控制当前页面
     *
     * @param index
     *            从1开始到size
     */
    private void setCurProgressNo(int index) {

        if (index < 0) {
            index = 0;
        }
        // This keeps the selection at or below the reached step. For example, with mNowProgress 2,
        // an index of 3 gives 2 and an index of 1 gives 1.
        mCurProgress = index >= mNowProgress ? mNowProgress : index;

        refreshUI();
    }

    public ProgressIndicator(Context context) {
        this(context, null);
    }

    public ProgressIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // With this as root, inflate returns this view, so the AQuery looks up ids among this
        // indicator's own children.
        rootView = inflate(context, R.layout.order_progress_indicator, this);

        mQuery = new AQuery(rootView);

        initView();

    }

    private void initView() {
        // initView only sets the starting look: gray labels, light lines, hidden status labels,
        // and white numbers on the not-reached background. No click listeners are attached here,
        // so node taps do nothing until refreshUI first runs.
        mLibels[0] = mQuery.id(R.id.order_progress_indicator_tv_label_1).textColor(getResources().getColor(R.color.text_gray)).getTextView();
        mLibels[1] = mQuery.id(R.id.order_progress_indicator_tv_label_2).textColor(getResources().getColor(R.color.text_gray)).getTextView();
        mLibels[2] = mQuery.id(R.id.order_progress_indicator_tv_label_3).textColor(getResources().getColor(R.color.text_gray)).getTextView();

        mImgLines[0] = mQuery.id(R.id.order_progress_indicator_img_line_1)
                .image(R.drawable.pecc_public_bule_ligh_line).getImageView();
        mImgLines[1] = mQuery.id(R.id.order_progress_indicator_img_line_2)
                .image(R.drawable.pecc_public_bule_ligh_line).getImageView();

        mTvInProgress[0] = mQuery.id(R.id.order_progress_indicator_tv_inprogress_1).visibility(GONE).getTextView();
        mTvInProgress[1] = mQuery.id(R.id.order_progress_indicator_tv_inprogress_2).visibility(GONE).getTextView();

        mProgressNumbers[0] = mQuery.id(R.id.order_progress_indicator_tv_progress_1).textColor(getResources().getColor(R.color.text_white))
                .background(R.drawable.pecc_public_process_not).getTextView();
        mProgressNumbers[1] = mQuery.id(R.id.order_progress_indicator_tv_progress_2).textColor(getResources().getColor(R.color.text_white))
                .background(R.drawable.pecc_public_process_not).getTextView();
        mProgressNumbers[2] = mQuery.id(R.id.order_progress_indicator_tv_progress_3).textColor(getResources().getColor(R.color.text_white))
                .background(R.drawable.pecc_public_process_not).getTextView();

        mBtns[0] = mQuery.id(R.id.order_progress_indicator_btn_1).getView();
        mBtns[1] = mQuery.id(R.id.order_progress_indicator_btn_2).getView();
        mBtns[2] = mQuery.id(R.id.order_progress_indicator_btn_3).getView();
    }

    private void refreshUI() {

        // Every refresh sets the node buttons' click listeners; a tap reports its node, from 1.
        for (int i = 0; i < mBtns.length; i++) {
            // Anonymous classes can capture only effectively final locals, so the number is copied
            // on each pass. That way every listener keeps its own node number, from 1 to 3.
            final int which = i + 1;
            mBtns[i].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The field is read at tap time, so a listener set after the last refresh
                    // still receives taps.
                    if (mClickListener != null) {
                        mClickListener.onIndicatorClick(which);
                    }
                }
            });
        }

        for (int i = 0, size = mProgressNumbers.length; i < size; i++) {
            // Only the node at mNowProgress - 1 gets the current background and the normal label
            // color, and every other node is reset. For example, mNowProgress 2 highlights the
            // second node, and 0 highlights none.
            if (i == mNowProgress - 1) {
                mProgressNumbers[i].setTextColor(getResources().getColor(R.color.text_white));
                mProgressNumbers[i].setBackgroundResource(R.drawable.pecc_public_process_now);

                mLibels[i].setTextColor(getResources().getColor(R.color.text_normal));
            } else {
                mProgressNumbers[i].setTextColor(getResources().getColor(R.color.text_white));
                mProgressNumbers[i].setBackgroundResource(R.drawable.pecc_public_process_not);

                mLibels[i].setTextColor(getResources().getColor(R.color.text_gray));
            }
        }

        for (int i = 0, size = mTvInProgress.length; i < size; i++) {
            // The same test runs over the two gaps. mNowProgress 1 shows the first status label
            // and darkens the first line, while 3 matches neither index, so both lines stay light
            // and both labels stay hidden.
            if (i == mNowProgress - 1) {
                mTvInProgress[i].setVisibility(VISIBLE);
                mImgLines[i].setImageResource(R.drawable.pecc_public_bule_line);
            } else {
                mTvInProgress[i].setVisibility(GONE);
                mImgLines[i].setImageResource(R.drawable.pecc_public_bule_ligh_line);
            }
        }

    }

    private void refreshStatusText() {
        // Both labels get the same text, but refreshUI keeps at most one of them visible.
        if (!TextUtils.isEmpty(mStatusText)) {
            mTvInProgress[0].setText(mStatusText);
            mTvInProgress[1].setText(mStatusText);

        }
    }
}
