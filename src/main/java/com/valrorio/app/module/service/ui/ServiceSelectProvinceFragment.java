/*
 * Province picker built on the searchable side-bar list. The full list is CityHelper's provinces
 * and searches go to ConfigModel's province match. Tapping a province returns it to the calling
 * activity as JSON under the "regions" extra with RESULT_OK, then closes the page.
 */
package com.valrorio.app.module.service.ui;

import android.app.Activity;
import android.content.Intent;

import com.valrorio.app.lib.util.CharacterParser;
import com.valrorio.app.lib.util.TextGetter;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.service.adapter.SlideBaseAdapter;
import com.valrorio.app.module.service.listener.Callback;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.region.CityHelper;
import com.valrorio.app.util.region.Region;
import com.valrorio.app.widget.view.CharacterHeadHelper;

import java.util.List;

public class ServiceSelectProvinceFragment extends ServiceSelectSideBaseFragment<Region> {
    public static final String DATA_RESULT_REGIONS = "regions";

    @Override
    protected SlideBaseAdapter<Region> getListAdapter(CharacterHeadHelper<Region> mCHelper) {
        return new SlideBaseAdapter<Region>(mCHelper) {
            @Override
            protected ItemTextGetter<Region> setItemTextGetter() {
                return new ItemTextGetter<Region>() {
                    @Override
                    public String getItemValueText(Region obj) {
                        return obj.getName();
                    }

                    @Override
                    public String getItemHeaderText(Region obj) {
                        // The header is the first character of CharacterParser's conversion of the
                        // name's first character, upper-cased; if convert returned "gx", the
                        // header would be "G". An empty name would throw here.
                        String result = CharacterParser.getInstance().convert(String.valueOf(obj.getName().charAt(0)));
                        return String.valueOf(result.charAt(0)).toUpperCase();
                    }
                };
            }

            @Override
            protected void onItemClick(Region obj) {
                onClick(obj);
            }
        };
    }

    private void onClick(Region obj) {
        Intent intent = new Intent();
        // The Region is sent as a JSON string, so the caller must parse it back with the same
        // type.
        intent.putExtra(DATA_RESULT_REGIONS, ParseUtil.toJsonString(obj));
        getActivity().setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected TextGetter<Region> getTextGetter() {
        return new TextGetter<Region>() {
            @Override
            public String getText(Region obj) {
                // The side bar text is the raw first character of the name, with no conversion,
                // unlike the section header.
                return String.valueOf(obj.getName().charAt(0));
            }
        };
    }

    @Override
    protected List<Region> getAllDatas() {
        return CityHelper.getInstance().getProvinces();
    }

    @Override
    protected void getSearchResultDatas(String key, Callback<List<Region>> callback) {
        // The search runs on the calling thread and the callback fires at once with the matches.
        List<Region> result = ConfigModel.getInstace().getProvinceLike(key);
        callback.callback(result);
    }

}
