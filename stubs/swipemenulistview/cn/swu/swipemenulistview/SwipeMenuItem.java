package cn.swu.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * Stand-in for SwipeMenuListView's SwipeMenuItem: one button of a row's menu. The title size is
 * in sp.
 */
public class SwipeMenuItem {
    private String mTitle;
    private int mWidth;
    private int mTitleSize;
    private int mTitleColor;
    private Drawable mBackground;

    /**
     * The context is ignored here; the library keeps it to load titles and backgrounds from
     * resource ids.
     */
    public SwipeMenuItem(Context context) {
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public int getWidth() {
        return mWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    public int getTitleSize() {
        return mTitleSize;
    }

    public void setTitleSize(int titleSize) {
        mTitleSize = titleSize;
    }

    public int getTitleColor() {
        return mTitleColor;
    }

    public void setTitleColor(int titleColor) {
        mTitleColor = titleColor;
    }

    public Drawable getBackground() {
        return mBackground;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }
}
