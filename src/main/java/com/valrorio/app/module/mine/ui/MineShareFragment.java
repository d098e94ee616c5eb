/*
 * Share-for-reward screen: ButterKnife binds the title bar and a grid that shows five share
 * targets, each pairing a ShareType code with an icon. Tapping a cell reads its ShareData from the
 * cell's view tag. It then builds a link from the configured download URL plus the login user id,
 * and a title and text from resources and the dictionary config, and hands them to UmengShareUtil
 * for the matching platform, but only once tryToLogin lets it through. ShareBackListener shows
 * toasts for the outcome and issues a request after a successful share. onStart fills in the
 * user's invite code, or opens the login screen if nobody is logged in.
 */
package com.valrorio.app.module.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.config.data.DictData;
import com.valrorio.app.module.login.data.UserLoginData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResConfigData;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.StorageUtil;
import com.valrorio.app.util.UmengShareUtil;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.view.TitleView;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分-分享有奖
 */

public class MineShareFragment extends UsualFragment {


    /**
     * One grid cell: a ShareType code that selects the platform in the click switch, plus the
     * drawable shown for it.
     */
    private class ShareData {

        private int shareType; // {@link MineShareFragment.ShareType}
        private int iconId;

        public ShareData(int shareType, int iconId) {
            this.shareType = shareType;
            this.iconId = iconId;
        }

        public int getShareType() {
            return shareType;
        }

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public int getIconId() {
            return iconId;
        }

        public void setIconId(int iconId) {
            this.iconId = iconId;
        }
    }

    /**
     * Umeng callback for a single share attempt; a new instance is passed with each share call.
     */
    private class ShareBackListener implements UMShareListener {
        @Override
        public void onResult(SHARE_MEDIA shareMedia) {
            showToast("分享成功！");

            // Only a successful share issues Request.getTaskshareSuccess, and its completion
            // handler takes no action on the reply.
            Request.getTaskshareSuccess(ListenerAdapter.createObjectListener(Object.class, new UsualDataBackListener<Object>(getUsualFragment()) {
                @Override
                protected void onComplete(boolean isSuccess, Object data) {

                }
            }));
        }

        @Override
        public void onError(SHARE_MEDIA shareMedia, Throwable throwable) {
            showToast("分享失败！");
        }

        @Override
        public void onCancel(SHARE_MEDIA shareMedia) {
            showToast("分享取消！");
        }
    }

    private class ShareAdapter extends BaseAdapter {

        private List<ShareData> mDatas;

        @Override
        public int getCount() {
            // Returns 0 until setDatas supplies a list, so the grid never calls getItem while
            // mDatas is null.
            return mDatas == null ? 0 : mDatas.size();
        }

        @Override
        public ShareData getItem(int i) {
            return mDatas.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Recycles the convertView and inflates a new cell only when the grid passes none.
            if (view == null) {
                view = View.inflate(getContext(), R.layout.mine_share_grid_item, null);
            }
            AQuery query = new AQuery(view);

            ShareData data = getItem(i);
            query.id(R.id.share_share_btn).image(data.getIconId());

            // The tag carries the ShareData, so the click handler reads the item from the tapped
            // view instead of looking it up by position.
            view.setTag(data);

            return view;
        }

        public void setDatas(List<ShareData> datas) {
            this.mDatas = datas;
            notifyDataSetChanged();
        }
    }


    /**
     * Integer codes matched in the click switch, where only their distinctness matters; any other
     * value falls to default and does nothing.
     */
    public static class ShareType {
        public static final int kWEIXIN = 10000;
        public static final int kFRIEND = 10001;
        public static final int kQQ = 100002;
        public static final int kQZONE = 100003;
        public static final int kWEIBO = 10004;
    }



    @BindView(R.id.common_title)
    TitleView mTitleView;
    @BindView(R.id.share_share_way_grid)
    GridView mShareGrid;

    private ShareAdapter mShareAdapter;



    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.mine_share_fragment, container, false);
        // Binding fills the @BindView fields through MineShareFragment_ViewBinding, and it must
        // finish before onActivityCreated uses mTitleView and mShareGrid.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView sets the adapter on the grid before setEvent adds the item click listener.
        initData();
        initView();
        setEvent();
    }

    private void initData() {

    }

    private void initView() {
        AQuery query = new AQuery(getView());

        query.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
        query.id(R.id.common_title_text).text("分享给好友");

        // 友情提醒
        DictData dictData = ConfigModel.getInstace().getDict("app_config", "3").get(0);
        String tip = dictData.getLabel();
        query.id(R.id.share_friendly_tip_text).text(tip);

        // 设置数据
        mShareAdapter = new ShareAdapter();
        List<ShareData> datas = createShareDatas();
        mShareAdapter.setDatas(datas);
        mShareGrid.setAdapter(mShareAdapter);
    }

    private void setEvent() {
        // The back action is bound through the TitleView listener, while initView only makes the
        // back button visible through AQuery.
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        mShareGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses the tag that ShareAdapter.getView set on this cell.
                ShareData data = (ShareData) view.getTag();
                String userId = ApplicationData.getInstance().getLoginUserId();

                // The link is the base URL with the user id appended: a base "B" and id "42" give
                // "B42", and with no config data the link is just "42".
                String shareBaseUrl = "";
                MResConfigData configData = ApplicationData.getInstance().getConfigData();
                if(configData!=null){
                    shareBaseUrl = configData.getAppDownloadUrl();
                }
                String url = shareBaseUrl + userId;
                String title = getContext().getResources().getString(com.kf5sdk.library.R.string.app_name);

                // 分享内容
                DictData dictData = ConfigModel.getInstace().getDict("share_config", "2").get(0);
                String content = dictData.getLabel();
                // Each case maps a ShareType to a SHARE_MEDIA value, for example kFRIEND to
                // WEIXIN_CIRCLE and kWEIBO to SINA. Sharing goes ahead only when tryToLogin
                // returns false, and the fifth argument is always passed as "".
                switch (data.getShareType()) {
                    case ShareType.kWEIXIN:
                        if (!FragmentJumpUtil.tryToLogin(getUsualFragment())) {
                            UmengShareUtil.share(getActivity(), SHARE_MEDIA.WEIXIN, title, content, url, "", new ShareBackListener());
                        }
                        break;
                    case ShareType.kFRIEND:
                        if (!FragmentJumpUtil.tryToLogin(getUsualFragment())) {
                            UmengShareUtil.share(getActivity(), SHARE_MEDIA.WEIXIN_CIRCLE, title, content, url, "", new ShareBackListener());
                        }
                        break;
                    case ShareType.kWEIBO:
                        if (!FragmentJumpUtil.tryToLogin(getUsualFragment())) {
                            UmengShareUtil.share(getActivity(), SHARE_MEDIA.SINA, title, content, url, "", new ShareBackListener());
                        }
                        break;
                    case ShareType.kQQ:
                        if (!FragmentJumpUtil.tryToLogin(getUsualFragment())) {
                            UmengShareUtil.share(getActivity(), SHARE_MEDIA.QQ, title, content, url, "", new ShareBackListener());
                        }
                        break;
                    case ShareType.kQZONE:
                        if (!FragmentJumpUtil.tryToLogin(getUsualFragment())) {
                            UmengShareUtil.share(getActivity(), SHARE_MEDIA.QZONE, title, content, url, "", new ShareBackListener());
                        }
                        break;
                    default:
                        break;
                }
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        // This runs on every start, so coming back from the login screen fills in the invite code
        // taken from the last stored login info.
        if (ApplicationData.getInstance().isLogin()) {
            UserLoginData userData = StorageUtil.getLastLoginInfo();
            ViewUtil.setText(getView(), R.id.share_my_invite_code_text, userData.getInviteCode());
        } else {
            FragmentJumpUtil.toLoginFragment(this);
        }
    }


    /**
     * The list order here sets the grid order: WeChat, WeChat moments, QQ, Qzone, then Weibo.
     */
    private List<ShareData> createShareDatas() {
        List<ShareData> datas = new ArrayList<>();

        datas.add(new ShareData(ShareType.kWEIXIN, R.drawable.pecc_mine_iocn_enjoy_wechat));
        datas.add(new ShareData(ShareType.kFRIEND, R.drawable.pecc_mine_iocn_enjoy_friend));
        datas.add(new ShareData(ShareType.kQQ, R.drawable.pecc_mine_iocn_enjoy_qq));
        datas.add(new ShareData(ShareType.kQZONE, R.drawable.pecc_mine_iocn_enjoy_space));
        datas.add(new ShareData(ShareType.kWEIBO, R.drawable.pecc_mine_iocn_enjoy_weibo));
        return datas;
    }
}
