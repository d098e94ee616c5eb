/*
 * A compound row widget with a title label and a value label, both configured from XML attributes
 * when the view is constructed. Every constructor ends in initView. It reads the
 * ServiceLineViewText styleable over local defaults, inflates the layout chosen by getLayoutId
 * into this frame, and applies size, color, text, hint and an optional right drawable to the
 * labels. Subclasses change the layout by overriding getLayoutId. setText, getText, setEnabled and
 * setOnClickListener then work through the stored label references.
 */
package com.valrorio.app.widget.view.lineview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valrorio.app.car.peccancy.R;

@SuppressWarnings( "ResourceType" )
public class ServiceLineViewText extends FrameLayout
{

    /**
     * These are assigned in initView from the inflated layout and used by every accessor below.
     */
    private View rootView;
    private TextView mTitleView, mValueView;

    public ServiceLineViewText( Context context )
    {
        this( context, null );
    }

    public ServiceLineViewText( Context context, AttributeSet attrs )
    {
        this( context, attrs, 0 );
    }

    public ServiceLineViewText( Context context, AttributeSet attrs, int defStyle )
    {
        super( context, attrs, defStyle );
        initView( context, attrs );
    }

    private void initView( Context context, AttributeSet attrs )
    {
        boolean mEanble = true;

        String mTitleText;
        int mTitleSize;
        ColorStateList mTitleColor;

        String mValueText;
        int mValueSize;
        ColorStateList mValueColor;
        String mHintText;

        // 默认值
        mEanble = true;
        // The fallback sizes are raw pixels, because they are applied with COMPLEX_UNIT_PX; a row
        // without size attributes gets 14px title text and 13px value text.
        mTitleText = "";
        mTitleSize = 14;
        mTitleColor = context.getResources().getColorStateList( R.color.text_normal );

        mValueText = "";
        mValueSize = 13;
        mValueColor = context.getResources().getColorStateList( R.color.text_gray );
        mHintText = "";
        Drawable mDrawRight = null;

        TypedArray ta = context.obtainStyledAttributes( attrs, R.styleable.ServiceLineViewText );

        if ( ta != null )
        {
            mEanble = ta.getBoolean( R.styleable.ServiceLineViewText_lineViewEnable, true );

            // getString yields null when the attribute is absent, which replaces the empty-string
            // default.
            mTitleText = ta.getString( R.styleable.ServiceLineViewText_lineViewTitle );
            // The inner call supplies the fallback, so with no attribute the size stays 14. If the
            // attribute is set, getDimension returns its pixel value and the cast drops the
            // fraction, so 14.7 becomes 14.
            mTitleSize = (int) ta.getDimension( R.styleable.ServiceLineViewText_lineViewTitleSize, ta.getDimensionPixelSize( R.styleable.ServiceLineViewText_lineViewTitleSize, mTitleSize ) );

            // 未设置颜色时保留默认颜色
            ColorStateList titleColor = ta.getColorStateList( R.styleable.ServiceLineViewText_lineViewTitleColor );
            if ( titleColor != null )
            {
                mTitleColor = titleColor;
            }
            ta.getInt( R.styleable.ServiceLineViewText_lineViewTitleGravity, 0 );

            mValueText = ta.getString( R.styleable.ServiceLineViewText_lineViewValue );
            mValueSize = (int) ta.getDimension( R.styleable.ServiceLineViewText_lineViewValueSize, ta.getDimensionPixelSize( R.styleable.ServiceLineViewText_lineViewValueSize, mValueSize ) );
            ColorStateList valueColor = ta.getColorStateList( R.styleable.ServiceLineViewText_lineViewValueColor );
            if ( valueColor != null )
            {
                mValueColor = valueColor;
            }
            ta.getInt( R.styleable.ServiceLineViewText_lineViewValueGravity, 0 );
            mHintText = ta.getString( R.styleable.ServiceLineViewText_lineViewValueHint );
            mDrawRight = ta.getDrawable( R.styleable.ServiceLineViewText_lineViewDrawableRight );

            // The TypedArray is recycled once read and is not touched after this.
            ta.recycle();
        }

        // Passing this as the root attaches the inflated children to this frame. getLayoutId
        // dispatches to a subclass override even though it runs inside the constructor.
        rootView = View.inflate( context, getLayoutId(), this );

        mTitleView = (TextView) rootView.findViewById( R.id.common_line_view_servic_title );
        mTitleView.setGravity( Gravity.CENTER_VERTICAL );
        mTitleView.setTextSize( TypedValue.COMPLEX_UNIT_PX, mTitleSize );
        mTitleView.setTextColor( mTitleColor );
        mTitleView.setText( mTitleText );

        mValueView = (TextView) rootView.findViewById( R.id.common_line_view_service_value );
        mValueView.setGravity( Gravity.CENTER_VERTICAL );
        mValueView.setTextSize( TypedValue.COMPLEX_UNIT_PX, mValueSize );
        mValueView.setTextColor( mValueColor );
        mValueView.setText( mValueText );
        mValueView.setHint( mHintText );
        mValueView.setHintTextColor( mValueColor );
        mValueView.setBackgroundColor( getResources().getColor( R.color.transparent ) );
        if ( mDrawRight != null )
        {
            mValueView.setCompoundDrawablesWithIntrinsicBounds( null, null, mDrawRight, null );
        }

        // This runs last because the overridden setEnabled touches both labels, which exist only
        // after inflation.
        setEnabled( mEanble );
    }

    protected int getLayoutId()
    {
        return R.layout.common_line_view_text;
    }

    public TextView getValueView()
    {
        return mValueView;
    }

    @Override
    public void setEnabled( boolean enabled )
    {
        super.setEnabled( enabled );
        mValueView.setEnabled( enabled );
        mTitleView.setEnabled( enabled );
    }

    public void setText( CharSequence text )
    {
        mValueView.setText( text );
    }

    public String getText()
    {
        return mValueView.getText().toString();
    }

    /**
     * The listener goes on the value view as well, so a click on that child, which becomes
     * clickable and handles its own clicks, reaches the same callback.
     */
    @Override
    public void setOnClickListener( OnClickListener l )
    {
        mValueView.setOnClickListener( l );
        super.setOnClickListener( l );
    }
}
