package com.valrorio.app.util;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spanned;

import com.valrorio.app.car.peccancy.R;

/**
 * Builds a short styled text as HTML, piece by piece: plain parts, coloured parts, line breaks
 * and drawables. append and appendNormal take HTML as it is (so "<br />" breaks the line);
 * create() turns the whole into the Spanned that TextViews show.
 */
public class HtmlBuilder {

    private StringBuilder mHtml = new StringBuilder();

    public static HtmlBuilder newInstance() {
        return new HtmlBuilder();
    }

    public HtmlBuilder append(String html) {
        mHtml.append(html);
        return this;
    }

    public HtmlBuilder appendNormal(String html) {
        return appendColor(html, R.color.text_normal);
    }

    public HtmlBuilder appendRed(String html) {
        return appendColor(html, R.color.text_red);
    }

    public HtmlBuilder appendBlue(String html) {
        return appendColor(html, R.color.text_blue);
    }

    public HtmlBuilder appendGray(String html) {
        return appendColor(html, R.color.text_gray);
    }

    public HtmlBuilder appendNextLine() {
        mHtml.append("<br />");
        return this;
    }

    public HtmlBuilder apendSpace() {
        mHtml.append("&nbsp;");
        return this;
    }

    /**
     * The drawable drawableId at its own size, inline with the text.
     */
    public HtmlBuilder appendImage(int drawableId) {
        mHtml.append("<img src=\"").append(drawableId).append("\" />");
        return this;
    }

    public Spanned create() {
        return Html.fromHtml(mHtml.toString(), new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = ResUtils.mContext.getResources().getDrawable(Integer.parseInt(source));
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                return drawable;
            }
        }, null);
    }

    private HtmlBuilder appendColor(String html, int colorId) {
        int color = ResUtils.mContext.getResources().getColor(colorId) & 0xffffff;
        mHtml.append("<font color=\"").append(String.format("#%06x", color)).append("\">")
                .append(html).append("</font>");
        return this;
    }
}
