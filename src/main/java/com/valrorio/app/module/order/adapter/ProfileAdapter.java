package com.valrorio.app.module.order.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderProfileData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderProfileSampleData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.ResUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list of required profile entries with section headings mixed in. An item with a
 * non-empty title is drawn as a heading with normal left padding and no tip icon. Any other item
 * shows its name with double left padding, plus a tip icon when it has sample info. Tapping the
 * icon opens an image gallery of the sample URLs at index 0, through the fragment supplied by
 * setUsualFragmentGetter. Without a getter, the tap does nothing.
 */
public class ProfileAdapter extends QuickAdapter<ProfileAdapter.ProfileAdapterItem> {

    public interface UsualFragmentGetter{
        UsualFragment getUsualFragment();
    }

    /**
     * Null until setUsualFragmentGetter is called. It is read at click time, so a getter set after
     * binding still takes effect.
     */
    private UsualFragmentGetter mFragment;
    public void setUsualFragmentGetter(UsualFragmentGetter fragment){
        mFragment = fragment;
    }

    @Override
    protected int getLayoutRes(int pos) {
        return R.layout.order_pruchase_step_send_profile_item;
    }

    @Override
    protected void fillView(int pos, View convertView, ViewGroup parent, final ProfileAdapterItem data) {
        // A new row has no tag yet, so its holder is created and stored once and then reused when
        // the row is recycled.
        ViewHolder holder = (ViewHolder)convertView.getTag();
        if (holder == null){
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }

        // Only the String constructor or setTitle gives an item a title. Items copied from
        // MResOrderProfileData keep a null title and take the else branch.
        if (!TextUtils.isEmpty(data.getTitle())){
            holder.mTvName.setText(data.getTitle());
            // Headings use view_padding on the left and entries use view_padding_double, so
            // entries sit indented under their heading. The top and bottom padding are
            // view_padding_less and the right is 0 in both cases.
            holder.mTvName.setPadding(ResUtils.getDimensionPx(R.dimen.view_padding), ResUtils.getDimensionPx(R.dimen.view_padding_less), 0, ResUtils.getDimensionPx(R.dimen.view_padding_less));

            // Every path sets the icon's visibility explicitly, because a recycled row may still
            // show the icon from its last item.
            holder.mImgTip.setVisibility(View.GONE);
        }else {
            holder.mTvName.setText(data.getName());
            holder.mTvName.setPadding(ResUtils.getDimensionPx(R.dimen.view_padding_double), ResUtils.getDimensionPx(R.dimen.view_padding_less), 0, ResUtils.getDimensionPx(R.dimen.view_padding_less));

            if (ListUtils.isEmpty(data.getSampleInfo())){
                holder.mImgTip.setVisibility(View.GONE);
            }else {
                holder.mImgTip.setVisibility(View.VISIBLE);
                // A new listener capturing this row's data is set on each bind, replacing the one
                // left by the previous item in a recycled row.
                holder.mImgTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mFragment!=null)
                            FragmentJumpUtil.toImageGallery(mFragment.getUsualFragment(), getImageGalleryUrl(data.getSampleInfo()), 0);
                    }
                });
            }
        }
    }

    /**
     * Maps each sample to its getSample() value, in list order. For example, two samples give a
     * two-element list, and the gallery opens on the first.
     */
    private List<String> getImageGalleryUrl(List<MResOrderProfileSampleData> imgs){
        List<String> list =  new ArrayList<String>();
        for (MResOrderProfileSampleData img : imgs) {
            list.add(img.getSample());
        }

        return list;
    }

    private class ViewHolder{
        TextView mTvName;
        ImageView mImgTip;

        public ViewHolder(View view) {
            mTvName = (TextView) view.findViewById(R.id.order_pruchase_step_send_profile_item_tv_title);
            mImgTip = (ImageView) view.findViewById(R.id.order_pruchase_step_send_profile_item_img_tip);
        }
    }

    /**
     * One list item: either a heading that holds only a title, or an entry built from a profile
     * record.
     */
    public static class ProfileAdapterItem extends MResOrderProfileData{

        private String title;

        public ProfileAdapterItem(String title) {
            this.title = title;
        }

        /**
         * Sets name, needed count, pId, sample info and type from the given data through the
         * inherited setters. The title stays null, so the adapter shows this item as an entry.
         */
        public ProfileAdapterItem(MResOrderProfileData data){
            super.setName(data.getName());
            super.setNeedNum(data.getNeedNum());
            super.setpId(data.getpId());
            super.setSampleInfo(data.getSampleInfo());
            super.setType(data.getType());
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
