/*
 * A reusable notification row with a left icon, a red dot, and text for the type, date and
 * content. Each constructor chains to the three-argument one, which calls init once to inflate the
 * layout into this view and cache the five child views. Each setter writes directly to one cached
 * child, so no state is kept beyond those references.
 */
package com.valrorio.app.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrorio.app.car.peccancy.R;

public class NotificationItem extends RelativeLayout{

    private ImageView mLeftIconView;

    private TextView mNotificationTypeText;


    private TextView mNotificationDateText;

    private TextView mNotificationContentText;

    private View mRedDot;



    public NotificationItem(Context context) {
        this(context,null);
    }

    public NotificationItem(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public NotificationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        // With this passed as root, the inflated children are added to this view, and the returned
        // view is this view itself.
        View itemLayout = inflate(context, R.layout.mine_notification_item,this);

        if(itemLayout!=null){

            mLeftIconView = (ImageView)itemLayout.findViewById(R.id.notification_item_left_icon);
            mNotificationTypeText = (TextView)itemLayout.findViewById(R.id.notification_item_type);
            mNotificationDateText = (TextView)itemLayout.findViewById(R.id.notification_item_date);
            mNotificationContentText = (TextView)itemLayout.findViewById(R.id.notification_item_content);
            // The dot is kept as a plain View because only its visibility is ever changed.
            mRedDot = itemLayout.findViewById(R.id.notification_item_left_icon_dot);
        }

    }

    /**
     * resId must be a drawable resource id, because it is handed to setImageResource.
     */
    public void setLeftIcon(int resId){
        mLeftIconView.setImageResource(resId);

    }


    public void setRedDotVisiable(boolean visiable){
        // Hiding uses GONE rather than INVISIBLE, so a hidden dot also gives up its layout space.
        int state = visiable?VISIBLE:GONE;
        mRedDot.setVisibility(state);

    }

    public void setNotificationType(String type){
        mNotificationTypeText.setText(type);
    }


    public void setNotificationDate(String date){
        mNotificationDateText.setText(date);
    }

    public void setNotificationContent(String content){
        mNotificationContentText.setText(content);
    }

}
