/*
 * Shows a full-screen grid of items. A single GridTextGetter supplies both the item list and each
 * item's label. Tapping an item passes that item to OnItemClick and then closes the dialog. The
 * close button and a tap on the root view dismiss the dialog without making a selection, and the
 * complete button is hidden. Both setters must be called before onActivityCreated, because
 * initDatas reads mGetter only at that point.
 */
package com.valrorio.app.widget.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.adapter.QuickAdapter;

import java.util.List;

public class CommonGridDialog<E> extends DialogFragment {
    private GridView mGridView;
    private GridTextGetter<E> mGetter;
    private GridAdapter<E> mAdapter;
    private OnItemClick<E> mItemClick;
    public void setGridTextGetter(GridTextGetter<E> getter){
        mGetter = getter;
    }
    public void setOnItemClickListener(OnItemClick<E> l){
        mItemClick = l;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_grid_view_dialog, container, false);
    }

    @Override
    public @NonNull
    Dialog onCreateDialog(Bundle savedInstanceState) {
        setStyle(DialogFragment.STYLE_NORMAL, R.style.full_screen_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDatas();
        initView();
        setEvent();
    }

    private void initDatas(){
        mAdapter = new GridAdapter<E>();
        // Without a getter the adapter gets no data and no labels, so the grid stays empty.
        if(mGetter != null){
            mAdapter.setDatas(mGetter.getListDatas());
            mAdapter.setTextGetter(mGetter);
        }
    }

    private void initView(){
        mGridView = new AQuery(getView()).id(R.id.common_grid_view).getGridView();
        mGridView.setAdapter(mAdapter);
    }

    private void setEvent(){
        AQuery query = new AQuery(getView());
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(mItemClick != null){
                    // Passes the data item at the tapped position. The dialog is dismissed whether
                    // or not a listener is set.
                    mItemClick.onItemClick(mAdapter.getItem(position));
                }
                dismiss();
            }
        });
        query.id(R.id.common_dialog_title_close_btn).clicked(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
        query.id(R.id.common_dialog_title_complete_btn).visibility(View.GONE);
        // Registers a click on the whole root view, so a tap there that no child consumes closes
        // the dialog.
        query.id(getView()).clicked(new View.OnClickListener() {
            @Override public void onClick(View v) {
                dismiss();
            }
        });
    }

    private class GridAdapter<T> extends QuickAdapter<T>{

        private GridTextGetter<T> mGetter;
        public void setTextGetter(GridTextGetter<T> getter){
            mGetter = getter;
        }
        @Override
        protected int getLayoutRes(int type) {
            return R.layout.common_grid_view_item;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, T data) {
            // The holder is cached in the view's tag, so findViewById runs only once for each
            // recycled view.
            ViewHolder holder = (ViewHolder) convertView.getTag();
            if(holder == null){
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            // mBtn is null when the item layout has no common_grid_view_btn; that view is then
            // left without text.
            if(mGetter != null && holder.mBtn != null){
                holder.mBtn.setText(mGetter.getText(data));
            }
        }

        private class ViewHolder{
            TextView mBtn;

            public ViewHolder(View v){
                mBtn = (TextView) v.findViewById(R.id.common_grid_view_btn);
            }
        }
    }

    public interface GridTextGetter<T>{
        public String getText(T obj);
        public List<T> getListDatas();
    }

    public interface OnItemClick<T>{
        public void onItemClick(T obj);
    }
}
