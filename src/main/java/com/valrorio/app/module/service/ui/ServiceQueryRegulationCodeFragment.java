/*
 * Shows a searchable list of regulation codes that grows a page at a time, with each row giving
 * the code, the points deducted, the fine and the offence. Rows come from ConfigModel's regulation
 * code query, called off the UI thread with the current search text, a start offset and a fixed
 * page size. Changing the search text or pulling down reloads from offset 0; pulling up appends
 * the next page. onActivityCreated must run initData first, because the view setup and listeners
 * use the AQuery and adapter it creates.
 */
package com.valrorio.app.module.service.ui;

import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.service.entity.RegulationCode;
import com.valrorio.app.util.HtmlBuilder;
import com.valrorio.app.widget.view.TitleView;

import java.util.List;

/**
 * 查询违章代码
 */

public class ServiceQueryRegulationCodeFragment extends UsualFragment{


    /**
     * Bound by ButterKnife in onCreateView, so it is null until that call returns.
     */
    @BindView(R.id.common_title)
    TitleView mTitleView;
    @BindView(R.id.service_query_regulation_code_list)
    PullToRefreshListView mListView;

    /**
     * Wraps the fragment's root view and is used to reach the search field by id. It is created in
     * initData, so setEvent and getSearchKey work only after that.
     */
    private AQuery mQuery;
    /**
     * Holds every row loaded so far. Its count is the offset for the next page.
     */
    private CodeAdapter mAdapter;

    /**
     * Rows requested per query. With 20 rows shown, a pull-up asks for rows 20 through 39.
     */
    private final int pagesize = 20;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.service_query_regulation_code_fragment,container,false);
        // Binding before returning the view makes the fields usable by the time onActivityCreated
        // runs.
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The first load starts here, before initView attaches the adapter. Its result is applied
        // later on the UI thread, after this method has returned.
        initData();
        initView();
        setEvent();
    }


    private void initData() {
        // getView() returns the root view inflated in onCreateView.
        mQuery = new AQuery(getView());
        mAdapter = new CodeAdapter();
        getRegulationCodeDatas(false);
    }

    private void initView() {
        initTitleView();
        mListView.setAdapter(mAdapter);
    }

    private void initTitleView() {
        // Only the title's text colour is changed.
        mTitleView.getTitleTextView().setTextColor(getResources().getColor(R.color.text_normal));
    }

    private void setEvent() {
        mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getRegulationCodeDatas(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getRegulationCodeDatas(true);
            }
        });
        // Every change to the search text, including clearing it, reloads from the first page, so
        // typing starts one task per keystroke.
        mQuery.id(R.id.service_query_regulation_code_edt_search).getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable s) {
                getRegulationCodeDatas(false);
            }
        });
    }


    /**
     * Loads one page for the current search text. With loadmore false it fetches from offset 0 and
     * replaces the list; with true it appends the next page. Each call starts its own task, and
     * results are applied in the order the tasks finish. A load-more page is dropped if the row
     * count changed since its pull.
     */
    private void getRegulationCodeDatas(boolean loadmore){
        // Empty search text is passed as "", so the query never receives null.
        final String key = TextUtils.isEmpty(getSearchKey())?"":getSearchKey();
        // This snapshot is taken on the UI thread. It serves as the load-more offset and as the
        // check before the page is appended.
        final int shownCount = mAdapter.getCount();
        new AsyncTask<Boolean,String,List<RegulationCode>>(){

            @Override
            protected List<RegulationCode> doInBackground(Boolean... params) {
                try {
                    // The query runs 100 ms after the task starts. An interrupt is only logged,
                    // and the query still runs.
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(loadmore){
                    // Offset is the number of rows already shown, so with 40 rows loaded the next
                    // page asks for rows from 40, pagesize at a time. The count is read on the UI
                    // thread when the pull starts, not when the background work runs.
                    return getRegulationCodeList(key,shownCount);
                }else{
                    return getRegulationCodeList(key,0);
                }
            }

            @Override
            protected void onPostExecute(List<RegulationCode> regulationCodes) {
                super.onPostExecute(regulationCodes);
                if(loadmore){
                    // Appended only if the row count is still the one the pull started from;
                    // otherwise a reload or another page came first and this page's offset is stale.
                    if(mAdapter.getCount() == shownCount){
                        mAdapter.addAll(regulationCodes);
                    }
                }else{
                    // Replaces all rows, so after a new search only that search's results are
                    // shown.
                    mAdapter.setDatas(regulationCodes);
                }
                // Stops the pull indicator in every outcome, including a load-more page that is
                // dropped.
                mListView.onRefreshComplete();
            }
        }.execute();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    private List<RegulationCode> getRegulationCodeList(String key, int start){
        // Runs on the background thread from doInBackground and passes the key, offset and page
        // size to the ConfigModel singleton.
        return ConfigModel.getInstace().getRegulationCodeResult(key,start,pagesize);
    }

    private String getSearchKey(){
        // Reads the search field afresh on each call, so it sees any edits made since the last
        // load.
        return mQuery.id(R.id.service_query_regulation_code_edt_search).getText().toString();
    }


    private class CodeAdapter extends QuickAdapter<RegulationCode> {

        @Override
        protected int getLayoutRes(int type) {
            return R.layout.service_query_regulation_code_item;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, RegulationCode data) {
            // The ItemHolder is cached in the row view's tag, so recycled rows skip the
            // findViewById lookups.
            ItemHolder holder = (ItemHolder) convertView.getTag();
            if(holder == null){
                holder = new ItemHolder(convertView);
                convertView.setTag(holder);
            }
            holder.mTvCode.setText("代码："+data.getCode());
            // Points and fine are built with HtmlBuilder so the value after the label shows in
            // red. Code and offence are plain labelled text.
            holder.mTvScore.setText(HtmlBuilder.newInstance().append("扣分：").appendRed(data.getRecode_score()).create());
            holder.mTvFine.setText(HtmlBuilder.newInstance().append("罚款：").appendRed(data.getFine_amount()).create());
            holder.mTvDesc.setText("违法行为："+data.getOffence());
        }

        /**
         * Holds the four text views of one row, looked up once when the row view is first filled.
         */
        private class ItemHolder{
            TextView mTvCode;
            TextView mTvScore;
            TextView mTvFine;
            TextView mTvDesc;
            public ItemHolder(View v){
                mTvCode = (TextView)v.findViewById(R.id.service_query_regulation_code_item_tv_title);
                mTvScore = (TextView)v.findViewById(R.id.service_query_regulation_code_item_tv_score);
                mTvFine = (TextView)v.findViewById(R.id.service_query_regulation_code_item_tv_fine);
                mTvDesc = (TextView)v.findViewById(R.id.service_query_regulation_code_item_tv_desc);
            }
        }
    }

}
