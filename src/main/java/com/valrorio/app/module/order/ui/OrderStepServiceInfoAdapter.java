/*
 * Renders each ServiceInfoAdapterItem as one list row: a checkbox that shows the item's HTML-built
 * title, and a container filled with one DetailItemChild per child entry. fillView reuses a
 * ViewHolder kept in the row view's tag, rebuilds all child views on every bind, and hides the
 * checkbox drawables and the disable icon. Child entries carry an optional row click listener and
 * an optional operation button, and these are copied onto the created child views.
 */
package com.valrorio.app.module.order.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.service.widget.DetailItemChild;
import com.valrorio.app.util.HtmlBuilder;

import java.util.ArrayList;
import java.util.List;

public class OrderStepServiceInfoAdapter extends QuickAdapter<OrderStepServiceInfoAdapter.ServiceInfoAdapterItem> {
    @Override
    protected int getLayoutRes(int viewType) {
        return R.layout.service_query_regulation_detail_item;
    }

    @Override
    protected void fillView(int position, View view, ViewGroup vg, ServiceInfoAdapterItem data) {
        // A fresh row has no tag, so the holder and its view lookups are made once per row view
        // and reused when the row is recycled.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder == null) {
            holder = new ViewHolder(view);
            view.setTag(holder);
        }

        // Children are rebuilt on every bind, so mChildren and mTitle must be non-null or this
        // line throws.
        holder.setChilds(createChildren(data.mChildren, vg.getContext()));
        holder.mCkbSelect.setText(data.mTitle.create());
        // Clears every compound drawable on the checkbox, so a recycled row keeps no icon from
        // earlier use.
        holder.mCkbSelect.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        // This adapter always hides the disable marker, whatever the item data.
        holder.mImgDisable.setVisibility(View.GONE);
    }

    /**
     * 数据源子项数据转换子显示子对象
     */
    private List<DetailItemChild> createChildren(List<ServiceInfoAdapterItem.Child> dataChilds, Context context) {
        // An empty child list yields an empty result, which leaves the row's container empty.
        List<DetailItemChild> childs = new ArrayList<>();
        DetailItemChild item;
        for (ServiceInfoAdapterItem.Child data : dataChilds) {
            item = new DetailItemChild(context);
            item.setText(data.mTitle, data.mValue.create());

            // The listener is attached only when one was given, so rows without one keep
            // DetailItemChild's default click behaviour.
            if (data.clickListener != null) {
                item.setOnClickListener(data.clickListener);
            }
            // Either a name or a listener is enough to add the button; the missing one is passed
            // on as null.
            if (data.operatClick != null || data.operatName != null) {
                item.setOperatBtn(data.operatName, data.operatClick);
            }

            childs.add(item);
        }
        return childs;

    }

    /**
     * Plain data holder; callers fill mTitle and mChildren directly before handing items to the
     * adapter.
     */
    static class ServiceInfoAdapterItem {
        HtmlBuilder        mTitle;//标题
        List<OrderStepServiceInfoAdapter.ServiceInfoAdapterItem.Child> mChildren;//内容子项

        /**
         * Title and value come from the constructor; both click hooks stay null unless set
         * afterwards.
         */
        static class Child {
            public Child(CharSequence title, HtmlBuilder value) {
                mTitle = title;
                mValue = value;
            }

            CharSequence mTitle;
            HtmlBuilder mValue;
            View.OnClickListener clickListener;
            CharSequence operatName;
            View.OnClickListener operatClick;


            public void setOnClickListener(View.OnClickListener clickListener) {
                this.clickListener = clickListener;
            }

            /**
             * Stores text and listener together; createChildren adds the button when either of
             * them is non-null.
             */
            public void setOperatBtn(CharSequence btnText, View.OnClickListener onClickListener) {
                operatClick = onClickListener;
                operatName = btnText;
            }
        }
    }

    /**
     * Inner (non-static) holder, created once per row view in fillView and stored in the view's
     * tag.
     */
    class ViewHolder {
        @BindView(R.id.service_query_regulation_detail_item_child_layout)
        ViewGroup mVGChilds;
        @BindView(R.id.service_query_regulation_detail_item_ckb)
        CheckBox mCkbSelect;
        @BindView(R.id.service_query_regulation_detail_item_disable)
        ImageView mImgDisable;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

        /**
         * removeAllViews runs first so a recycled row does not keep the children of the item it
         * showed before.
         */
        private void setChilds(List<? extends View> childs) {
            mVGChilds.removeAllViews();
            for (View child : childs) {
                mVGChilds.addView(child);
            }
        }
    }
}
