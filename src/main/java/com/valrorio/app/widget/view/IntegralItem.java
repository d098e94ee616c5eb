/*
 * A reusable row view for a points item, showing a name, a points count and an optional action
 * button. Each constructor chains to the three-argument one, which runs init once to inflate the
 * layout into this view and cache the three text views. The setters write straight to those cached
 * views, so they depend on the layout containing the expected ids.
 */
package com.valrorio.app.widget.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorio.app.car.peccancy.R;

/**
 * 功能描述：积分
 */

public class IntegralItem extends RelativeLayout{

    private TextView mItemNameTv;

    private TextView mIntegralCountTv;

    private TextView mIntegralGetBtn;



    public IntegralItem(Context context) {
        this(context, null);
    }

    public IntegralItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IntegralItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context,attrs);

    }

    private void init(Context context, AttributeSet attrs) {
        // When a root is passed, inflate attaches the layout's children to this view and returns
        // the root, so itemLayout is this view itself.
        View itemLayout = inflate(context, R.layout.common_integral_item, this);

        if(itemLayout!=null){

            mItemNameTv = (TextView)itemLayout.findViewById(R.id.integral_item_name);
            mIntegralCountTv= (TextView)itemLayout.findViewById(R.id.integral_item_count);
            mIntegralGetBtn = (TextView)itemLayout.findViewById(R.id.integral_item_get);


        }

    }


    /**
     * 设置该项的名称
     * @param itemName
     */
    public void setItemName(String itemName){
        mItemNameTv.setText(itemName);
    }

    /**
     * 设置可操作的积分数值
     * @param integralCount
     */
    public void setIntegralCount(String integralCount){
        mIntegralCountTv.setText(integralCount);
    }

    /**
     * 设置获取积分按钮文字
     * @param title
     */
    public void setOptBtnTitle(String title){
        mIntegralGetBtn.setText(title);
        // A null or empty title hides the button with GONE, so it takes no space. This method
        // never makes the button visible again.
        if(TextUtils.isEmpty(title)){
            mIntegralGetBtn.setVisibility(GONE);
        }

    }


    /**
     * 按钮监听
     * @param listener
     */
    public void setOptListener(OnClickListener listener){
        // A null listener is ignored, so any earlier listener stays attached and cannot be cleared
        // through this method.
        if(listener!=null){
            mIntegralGetBtn.setOnClickListener(listener);
        }

    }

}
