/*
 * A courier picker built on the side-index list base. The full list and search results both come
 * from ConfigModel, and items are grouped by the first character of each courier's code. Tapping a
 * row serializes that courier to JSON, returns it as a RESULT_OK extra on the host activity and
 * closes the screen.
 */
package com.valrorio.app.module.service.ui;

import android.app.Activity;
import android.content.Intent;

import com.valrorio.app.lib.util.TextGetter;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.service.adapter.SlideBaseAdapter;
import com.valrorio.app.module.service.entity.LogisticsCorp;
import com.valrorio.app.module.service.listener.Callback;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.widget.view.CharacterHeadHelper;

import java.util.List;

/**
 * Description 选择快递公司
 */

public class ServiceSelectLogisticsCorpFragment extends ServiceSelectSideBaseFragment<LogisticsCorp> {

    public static final int CODE_REQUEST = 1;
    public static final String DATA_RESULT_LOGISTICSCORP = "data_result_logisticscorp";

    @Override
    protected void initView() {
        super.initView();
        // The location row is hidden because choosing a courier needs no location.
        setLocationVisiable(false);
    }

    @Override
    protected List<LogisticsCorp> getAllDatas() {
        return ConfigModel.getInstace().getLogisticsCorps();
    }

    /**
     * Filters by query text through ConfigModel's overload; the async-style override below wraps
     * this call.
     */
    protected List<LogisticsCorp> getSearchResultDatas(String queryText) {
        return ConfigModel.getInstace().getLogisticsCorps(queryText);
    }

    @Override
    protected TextGetter<LogisticsCorp> getTextGetter() {
        return new TextGetter<LogisticsCorp>() {
            @Override
            public String getText(LogisticsCorp data) {
                // The courier's name is the text that the base class's TextGetter reads for each
                // item.
                return data.getName();
            }
        };
    }

    @Override
    protected void getSearchResultDatas(String modifyText, Callback<List<LogisticsCorp>> callback) {
        // The callback runs synchronously with the filtered list on the calling thread. With a
        // null callback, no result is delivered.
        if (callback != null) {
            callback.callback(getSearchResultDatas(modifyText));
        }
    }

    @Override
    protected void setEvent() {
        super.setEvent();
    }

    @Override
    protected SlideBaseAdapter<LogisticsCorp> getListAdapter(CharacterHeadHelper<LogisticsCorp> mCHelper) {
        return new SlideBaseAdapter<LogisticsCorp>(mCHelper) {

            @Override
            protected SlideBaseAdapter.ItemTextGetter<LogisticsCorp> setItemTextGetter() {
                return new SlideBaseAdapter.ItemTextGetter<LogisticsCorp>() {
                    @Override
                    public String getItemValueText(LogisticsCorp data) {
                        return data.getName();
                    }

                    @Override
                    public String getItemHeaderText(LogisticsCorp data) {
                        // The section letter is the first character of the courier's code, so
                        // couriers are grouped by code rather than by name.
                        return String.valueOf(data.getCode().charAt(0));
                    }
                };
            }

            @Override
            protected void onItemClick(LogisticsCorp data) {
                setSelectResult(data);
            }
        };
    }

    private void setSelectResult(LogisticsCorp data) {
        Intent intent = new Intent();
        // The courier is returned as a JSON string under DATA_RESULT_LOGISTICSCORP, so the
        // receiving screen must parse it back into a LogisticsCorp.
        intent.putExtra(DATA_RESULT_LOGISTICSCORP, ParseUtil.toJsonString(data));
        // The result is set on the host activity before finish so that the activity returns it to
        // its caller.
        getUsualFragment().getActivity().setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
