/*
 * Lets the user pick a city from a side-indexed list, from a search, or from a row showing the
 * city found by the device location, and returns the choice to the calling activity. initData
 * reads the caller's current region from the intent and turns location on. initView then starts a
 * Baidu location request and shows the current region's name as the title. When a fix arrives,
 * setLocation matches the located city name against the configured cities and shows the match in a
 * tappable row. Tapping that row or any list item ends in onCityClick(Region), which sets
 * RESULT_OK with the region as JSON and finishes.
 */
package com.valrorio.app.module.service.ui;

import android.app.Activity;
import android.content.Intent;

import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.lib.util.CharacterParser;
import com.valrorio.app.lib.util.TextGetter;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.service.adapter.SlideBaseAdapter;
import com.valrorio.app.module.service.listener.Callback;
import com.valrorio.app.util.BaiduMapUtils;
import com.valrorio.app.util.HtmlBuilder;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ListUtils;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.region.CityHelper;
import com.valrorio.app.util.region.Region;
import com.valrorio.app.widget.view.CharacterHeadHelper;

import java.util.List;

public class ServiceSelectCityFragment extends ServiceSelectSideBaseFragment<Region> {
	public static final int CODE_REQUEST = 1;
	public static final String DATA_REQUEST_REGIONS = "regions";
	/**
	 * Request and result use the same extra key, so the caller reads the chosen city back under
	 * the same name it used to pass the current one in.
	 */
	public static final String DATA_RESULT_REGIONS = "regions";
	public static final String DATA_REQUEST_LOCATION = "location";
	
	/**
	 * Always set to true in initData; it gates the location request in initView and the visibility
	 * of the location row in setLocation.
	 */
	private boolean location;
	/**
	 * Region handed in by the caller; it is only used to set the title text.
	 */
	private Region currentRegion;
	/**
	 * City matched from the latest location fix; the location row's click handler returns this
	 * value.
	 */
	private Region region;
	
	@Override
	protected SlideBaseAdapter<Region> getListAdapter(CharacterHeadHelper<Region> mCHelper) {
		return new SlideBaseAdapter<Region>(mCHelper) {
			@Override
			protected ItemTextGetter<Region> setItemTextGetter() {
				return new ItemTextGetter<Region>(){
					public String getItemValueText(Region obj) {
						return obj.getName();
					}
					public String getItemHeaderText(Region obj) {
						// The first character of the name goes through CharacterParser, and only
						// the first character of that converted text is kept and upper-cased,
						// giving the letter that groups the item under a section header.
						String result = CharacterParser.getInstance().convert(String.valueOf(obj.getName().charAt(0)));
						return String.valueOf(result.charAt(0)).toUpperCase();
					}
				};
					
			}

			@Override
			protected void onItemClick(Region obj) {
				onCityClick(obj);
			}
			
		};
	}
	
	private void onCityClick(Region obj) {
		Intent intent = new Intent();
		// The region travels as a JSON string extra, so the caller has to parse it back into a
		// Region.
		intent.putExtra(DATA_RESULT_REGIONS, ParseUtil.toJsonString(obj));
		getActivity().setResult(Activity.RESULT_OK, intent);
		finish();
	}
	
	@Override
	protected void initData() {
		super.initData();
		IntentUtil intUtil = new IntentUtil(getIntent());
		currentRegion = intUtil.getObject(DATA_REQUEST_REGIONS, Region.class);
		location = true;
	}
	
	@Override
	protected void initView() {
		super.initView();
		if(location){
			BaiduMapUtils.newInstance(getContext(), new BaiduMapUtils.LocationCallBack() {
				@Override public boolean callBack(BDLocation location) {
					setLocation(location);
					return true;
				}
			}).start();
		}
		if(currentRegion != null){
			mTitleView.setTitleText(currentRegion.getName());
		}
	}

	protected void setLocation(BDLocation location) {
		region = parseLocation(location);
		if(region != null){
			// The row is shown only when a city was matched, and only while the location flag is
			// on.
			setViewVisiable(R.id.service_select_city_layout_location, this.location);
			setViewText(R.id.service_select_city_tv_location, HtmlBuilder.newInstance().appendGray("自动定位 ").appendNormal(region.getName()).create());
		}
	}
	
	private Region parseLocation(BDLocation location) {
		String cityName = location.getAddress().city;
		// The located city name is used as a fuzzy query, and the first match wins. With no match
		// it returns null, and setLocation leaves the row as it was.
		List<Region> citys = ConfigModel.getInstace().queryCitysLike(cityName);
		return ListUtils.isEmpty(citys) ? null : citys.get(0);
	}

	@Override
	protected TextGetter<Region> getTextGetter() {
		return new TextGetter<Region>() {
			@Override
			public String getText(Region obj) {
				// Unlike the header text, this gives the raw first character of the name, with no
				// conversion.
				return String.valueOf(obj.getName().charAt(0));
			}
		};
	}
	
	@Override
	protected void getSearchResultDatas(String key, Callback<List<Region>> callback) {
		// With a null callback the search still runs, but its result is dropped. Otherwise the
		// callback is answered at once on the calling thread.
		if(callback != null){
			callback.callback(getSearchResultDatas(key));
		}
	}
	
	@OnClick(R.id.service_select_city_tv_location)
	protected void onCityClick(){
		onCityClick(region);
	};
	
	@Override
	protected List<Region> getAllDatas() {
		return CityHelper.getInstance().getCitys();
	}
	
	/**
	 * Searching uses the same fuzzy city query as location matching.
	 */
	protected List<Region> getSearchResultDatas(String key) {
		return ConfigModel.getInstace().queryCitysLike(key);
	}
}
