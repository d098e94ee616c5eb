/*
 * Abstract searchable list with an alphabet side bar, shared by pickers; subclasses supply the
 * full data, search results, row adapter and side bar text. initData creates one
 * CharacterHeadHelper and builds the adapter with it, and initView binds the list, side bar and
 * tip view to that helper. Each resume reloads all data on an AsyncTask behind a loading dialog.
 * Search text replaces the rows with sorted matches, and clearing it reloads everything. Each data
 * change goes through mCHelper.setDatas and then getSortedDatas before reaching the adapter.
 */
package com.valrorio.app.module.service.ui;

import android.os.AsyncTask;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.lib.util.TextGetter;
import com.valrorio.app.module.common.base.BaseFragment;
import com.valrorio.app.module.service.adapter.SlideBaseAdapter;
import com.valrorio.app.module.service.listener.Callback;
import com.valrorio.app.widget.view.CharacterHeadHelper;
import com.valrorio.app.widget.view.SideBar;

import java.util.List;

public abstract class ServiceSelectSideBaseFragment<T> extends BaseFragment {
    public static final int CODE_REQUEST = 1;

    @BindView(R.id.service_select_city_index)
    SideBar mSideBar;

    @BindView(R.id.service_select_city_tip)
    TextView mTvTip;

    @BindView(R.id.service_select_city_list)
    ListView mLvCitys;

    @BindView(R.id.service_select_city_tv_search)
    EditText mEdtSearch;


    private SlideBaseAdapter<T> mAdapter;
    private CharacterHeadHelper<T> mCHelper;
    private List<T> initDatas;


    @Override
    public int getLayoutId() {
        return R.layout.service_select_city_fragment;
    }

    @Override
    protected boolean hasTitleView() {
        return true;
    }

    @Override
    protected void initData() {
        mCHelper = new CharacterHeadHelper<>();
        // The adapter gets the same helper that sorts the data, so its section headers agree with
        // the sort.
        mAdapter = getListAdapter(mCHelper);
    }

    @Override
    protected void initView() {
        mLvCitys.setAdapter(mAdapter);

        // The text getter is set right after binding the list, side bar and tip view.
        mCHelper.bindViews(mLvCitys, mSideBar, mTvTip);
        mCHelper.setTextGetter(getTextGetter());
    }

    private void getInitDatas() {
        toGetAllDatas();
    }

    private List<T> getSortedDatas(List<T> datas) {
        mCHelper.setDatas(datas);
        return mCHelper.getSortedDatas();
    }

    @Override
    protected void setEvent() {

        mEdtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                textChange(s);
            }

            public void textChange(CharSequence c) {
                // Empty text restores the full list through the async load; otherwise the
                // subclass's matches are sorted by the helper before being shown.
                if (TextUtils.isEmpty(c)) {
                    toGetAllDatas();
                } else {
                    // 获取匹配的搜索结果
                    getSearchResultDatas(c.toString(), new Callback<List<T>>() {
                        @Override
                        public void callback(List<T> data) {
                            mCHelper.setDatas(data);
                            mAdapter.setDatas(mCHelper.getSortedDatas());
                        }
                    });
                }
            }

        });
    }

    protected void toGetAllDatas() {
        // The dialog shown here is dismissed in onPostExecute once the adapter has the sorted
        // rows.
        showLoadingDialog();

        AsyncTask<String, String, List<T>> task = new AsyncTask<String, String, List<T>>() {
            @Override
            protected List<T> doInBackground(String... params) {
                // Loading and sorting run off the main thread; the adapter is only updated in
                // onPostExecute on the main thread.
                List<T> result = getAllDatas();
                mCHelper.setDatas(result);
                return mCHelper.getSortedDatas();
            }

            @Override
            protected void onPostExecute(List<T> ts) {
                super.onPostExecute(ts);

                mAdapter.setDatas(ts);
                dismissLoadingDialog();
            }
        };
        // The string argument is never read by doInBackground.
        task.execute("");
    }

    @Override
    public void onResume() {
        super.onResume();

        // The full list is reloaded on every resume.
        getInitDatas();
    }


    /**
     * Lets a subclass show or hide the location section of the shared layout.
     */
    protected void setLocationVisiable(boolean visiable) {
        setViewVisiable(R.id.service_select_city_layout_location, visiable);
    }


    /**
     * Called from doInBackground on a worker thread, so implementations must not touch views.
     */
    protected abstract List<T> getAllDatas();

    /**
     * The callback changes the helper and the adapter, so it must be invoked on the main thread.
     */
    protected abstract void getSearchResultDatas(String key, Callback<List<T>> callback);

    /**
     * Receives the helper so the adapter can read the sorted sections from it.
     */
    protected abstract SlideBaseAdapter<T> getListAdapter(CharacterHeadHelper<T> mCHelper);

    protected abstract TextGetter<T> getTextGetter();

}
