/*
 * Shows a full-screen dialog with three linked wheels for picking a province, a city in that
 * province and a district in that city, and hands the picked trio to an OnTakeAddressListener when
 * the complete button is clicked. onActivityCreated runs a fixed sequence. It loads the region
 * lists from ConfigModel and locates the preset IDs, builds one adapter per wheel, binds the
 * wheels, hooks the scroll and button events, then moves each wheel to its computed index. When a
 * wheel stops scrolling, the levels below it are reloaded and their wheels refreshed. When
 * mIsOndoorService is set, each level is first narrowed to regions matched in ConfigModel's
 * getOndoorRegionList.
 */
package com.valrorio.app.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.util.region.OndoorRegion;
import com.valrorio.app.util.region.Region;

import java.util.ArrayList;
import java.util.List;

import kankan.wheel.widget.OnWheelScrollListener;
import kankan.wheel.widget.WheelView;
import kankan.wheel.widget.adapters.AbstractWheelTextAdapter;

/**
 * 地址选择弹框实现类
 * */
public class TakeAddrDialog extends DialogFragment implements OnWheelScrollListener{
    /**
     * Field assignments made by getProvinces, getCitys and getDistrict; onCityChanged indexes into
     * whatever list was loaded last, and deliverSelection first reloads the cities and districts
     * if they belong to another province.
     */
    private List<Region> mProvinces,mCitys,mDistrict;

    /** The province whose cities are currently held in mCitys. */
    private Region mCitysProvince;
	
	/**
	 * Text sizes for the highlighted wheel item and for the other items. They are passed to every
	 * AddrAdapter and applied by setTextviewSize through TextView.setTextSize, which reads them as
	 * sp.
	 */
	private int selectedSize = 14;
	private int unSelectedSize = 12;
	
	/** 保存省市县ID，方便下次调用 打开弹框的时候默认选中之前的数据 **/
	private String defaultProId = "",defaultCityId = "",defaultDisId = "";
	
	/** 保存的是默认选中的数据 对象 **/
	private Region defaultProvince = null,defaultCity = null,defaultDistrice = null;
	
	/** 保存的是 当前省市县的WheelView数据索引 **/
	private int provinceIndex = 5,cityIndex = 3,districtIndex = 5;
	
	private OnTakeAddressListener mListener;
	
	private AQuery query;
	private WheelView mProvinceWheel,mCityWheel,mDistrictWheel;
	private AddrAdapter mProvinceAdapter,mCityAdapter,mDistrictAdapter;

    /**
     * Read only while the lists load in onActivityCreated, so it has no effect if set after that.
     */
    private boolean mIsOndoorService; // 是否有上门业务的区域

	/** 获取选择后的数据  【把选中的省市县数据通知出去】 **/
	public interface OnTakeAddressListener{
		public void takeAddress(Region province,Region city,Region district);
	}	

	public void setListener(OnTakeAddressListener ls){
		mListener = ls;
	}
 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,  Bundle savedInstanceState) {
		return inflater.inflate(R.layout.common_dialog_data_picker,container,false);
	}
	
	@NonNull
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		// The style has to be in place before super.onCreateDialog builds the Dialog, so it is set
		// first.
		setStyle(STYLE_NORMAL, R.style.full_screen_dialog);
		return super.onCreateDialog(savedInstanceState);
	}
	
	/** 设置 【省市县】的默认ID，打开弹框的 默认选中项 **/
	public void setDefaultValue(String privinceId,String cityId,String disId){
		// Stored for initAddrData, which matches each ID against region IDs with TextUtils.equals;
		// an ID with no match falls back to the first entry at that level.
		this.defaultProId = privinceId;
		this.defaultCityId = cityId;
		this.defaultDisId = disId;
	}
		
	@Override		
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);	
		
		// getView() returns the inflated layout only after onCreateView, which is why all setup
		// starts here.
		query = new AQuery(getView());
		
		// The order matters: the adapters need the loaded lists, the wheels need the adapters, and
		// showStart needs both the wheels and the indices found by initData.
		initData(); 
				
		initView();
		
		setEvent();
		
		showStart();
	}
		
	private void initData(){		
		initAddrData();	
		createAdappter();
	}	
	
	/** 获取 所有的省 **/
	public List<Region> getProvinces() {
        mProvinces = new ArrayList<>(ConfigModel.getInstace().getProvinceList());

        // Narrowing keeps ConfigModel's order; if getOndoorRegionList returns null, the province
        // list comes out empty.
        if (mIsOndoorService) {
            mProvinces = getOndoorProvinces(mProvinces);
        }

		return mProvinces;
	}

	/** 根据 province 获取 所属的所有城市 **/
	private List<Region> getCitys(Region province) {
        mCitys = getSubRegions(province);
        // Records which province mCitys was loaded for; deliverSelection compares it by identity
        // with the item shown on the province wheel.
        mCitysProvince = province;

        if (mIsOndoorService) {
            mCitys = getOndoorCity(mCitys);
        }

		return mCitys;
	}
	
	/** 获取 city 下的 所有区域 **/
	private List<Region> getDistrict(Region city) {
        mDistrict = getSubRegions(city);

        if (mIsOndoorService) {
            mDistrict = getOndoorCounty(mDistrict);
        }

		return mDistrict;
	}

    private List<Region> getSubRegions(Region parent) {
        List<Region> child = new ArrayList<>(ConfigModel.getInstace().
                findChildRegions(parent.getId()));
        return child;
    }

	private void createAdappter() {
		// Each adapter copies the list it is given, so later reloads of mCitys or mDistrict reach
		// the wheels only through updata.
		mProvinceAdapter = new AddrAdapter(getActivity(), mProvinces, provinceIndex);
		mCityAdapter = new AddrAdapter(getActivity(), mCitys, cityIndex);
		mDistrictAdapter = new AddrAdapter(getActivity(), mDistrict, districtIndex);
	}

	private void initView(){
		mProvinceWheel = (WheelView) query.id(R.id.common_dialog_data_year).getView();
		mProvinceWheel.setViewAdapter(mProvinceAdapter);
		
		mCityWheel = (WheelView) query.id(R.id.common_dialog_data_month).getView();
		mCityWheel.setViewAdapter(mCityAdapter);
				
		mDistrictWheel = (WheelView) query.id(R.id.common_dialog_data_day).getView();
		mDistrictWheel.setViewAdapter(mDistrictAdapter);
	}	
	
	private void setEvent(){
		wheelViewEvent();
		
		btnEvent();		
	}

	private void wheelViewEvent() {		
		mProvinceWheel.addScrollingListener(this);
		mCityWheel.addScrollingListener(this);
		mDistrictWheel.addScrollingListener(this);
	}
	
	/** 设置所有的按钮事件 **/
	private void btnEvent(){
		query.id(R.id.dialog_root).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		
		//关闭弹框 【关闭的是 TopBar的右上角的关闭按钮】
		query.id(R.id.common_dialog_title_close_btn).clicked(new View.OnClickListener() {  
			@Override
			public void onClick(View v) {				
				dismiss();
			}
		});
		
		//选中完成，【通过 OnTakeAddressListener 类，把选择好的数据返回出去】
		query.id(R.id.common_dialog_title_complete_btn).clicked(new View.OnClickListener() {  			
			@Override
			public void onClick(View v) {
				deliverSelection();				
				dismiss();
			}
		});
	}
		
	private void showStart(){//设置弹框显示的 默认选中项【索引】
		// The indices come from initAddrData; for example, a preset province at position 4 of
		// mProvinces puts the first wheel on item 4.
		mProvinceWheel.setCurrentItem(provinceIndex);
		mCityWheel.setCurrentItem(cityIndex);
		mDistrictWheel.setCurrentItem(districtIndex);		
	}
	
	/**
	 * 初始化 原始用于显示的【省市县】的原始数据
	 */
	private void initAddrData(){
		getProvinces();

        getDefaultProvince();
	}
	
	/** 从省份数据中找出默认的 省名加载到弹框中 【若找不到，默认加载第一个省份】【并把默认选中的省份对象数据保存】 **/
	private void getDefaultProvince() {		
		defaultProvince = getDefaultRegionData(defaultProId, mProvinces);
		
		//判断是否有数据
		if(isRegionDataEmpty(defaultProvince)){
			// No province matched, so every level falls back to its first entry. This needs each
			// level to hold at least one region, since get(0) is called on every list.
			provinceIndex = 0;
			cityIndex = 0;
			districtIndex = 0;

			getCitys(mProvinces.get(provinceIndex));
			getDistrict(mCitys.get(cityIndex));
			
			// 默认选中项
			defaultProvince = mProvinces.get(0);
			defaultCity = mCitys.get(0);
			defaultDistrice = mDistrict.get(0);
		}else{//若有数据
			// The match was taken from mProvinces itself, so indexOf locates it there.
			provinceIndex = mProvinces.indexOf(defaultProvince);
			getCitys(mProvinces.get(provinceIndex));
			getDefaultCity();
		}			
	}
	
	
	/** 从城市数据中找出默认的 城市加载到弹框中 【若找不到，默认加载第一个城市】 【并把默认选中的城市对象数据保存】**/
	private void getDefaultCity() {		
		defaultCity = getDefaultRegionData(defaultCityId, mCitys);
		
		//判断是否有数据
		if(isRegionDataEmpty(defaultCity)){
			// No city matched: the first city and its first district are shown, and the district
			// ID is not searched.
			cityIndex = 0;
			districtIndex = 0;

			getDistrict(mCitys.get(cityIndex));
			defaultCity = mCitys.get(0);
		}else{//若有数据
			cityIndex = mCitys.indexOf(defaultCity);
			getDistrict(mCitys.get(cityIndex));
			getDefaultDistrict();
		}			
	}
	
	private void getDefaultDistrict() {
		defaultDistrice = getDefaultRegionData(defaultDisId, mDistrict);
		
		//判断是否有数据
		if(isRegionDataEmpty(defaultDistrice)){
			// No district matched, so the first district of the city is selected.
			districtIndex = 0;
			defaultDistrice = mDistrict.get(0);
		}else{
			districtIndex = mDistrict.indexOf(defaultDistrice);
		}			
	}
	
	/** 判断 Region 对象是否有数据 **/
	private boolean isRegionDataEmpty(Region region) {
		boolean resultValue = false;		
		// A miss from getDefaultRegionData is a new Region rather than null, so the test goes by
		// name; a region whose name is empty also counts as no match.
		if(TextUtils.isEmpty(region.getName())){
			resultValue = true;
		}		 
		return resultValue;
	}
	
	/** 获取默认的 省城市数据 【匹配条件：ID（通过了默认传参进来实现的 setDefaultValue() 方法）】 **/
	private Region getDefaultRegionData(String proId, List<Region> mDatas){		
		Region resultData = null;
		
		Region tempData;
		// A linear scan that returns the first region whose ID equals proId; TextUtils.equals also
		// treats two null IDs as equal.
		int dataLength = mDatas.size();
		for(int i = 0 ; i < dataLength; i++){			
			tempData = mDatas.get(i);
			if(TextUtils.equals(proId, tempData.getId())){
				resultData = tempData;
				return resultData;
			}
		}
		
		// Returning a fresh Region lets callers check the name instead of testing for null.
		resultData = new Region();
		return resultData;
	}

	/* 以下代码，完成了 滚轮(WheelView) 的一些样式设置【省市县的切换逻辑】 
	 * 
	 *           完成的逻辑如下：
	 *           
	 *           1，当某个滚轮停止 的监听回调方法。【开始的监听用不到】
	 *           2，wheel1变化时，省变化后， 对应的 【城市】、【区域】 列表更改。
	 *           3，wheel2变化时，城市变化后， 对应的 【区域】 列表更改。
	 *           4，wheel3变化时，只更新选中项的字体大小。
	  */
	@Override
	public void onScrollingStarted(WheelView wheel) {
	}

	@Override
	public void onScrollingFinished(WheelView wheel) {
		// Wheels are told apart by identity, and each change cascades only to the levels below it.
		if(wheel==mProvinceWheel){
			onProvinceChanged();
		}else if(wheel==mCityWheel){
			onCityChanged();
		}else if(wheel==mDistrictWheel){
			onDistrictChanged();
		}
	}

	private void onProvinceChanged(){
		int index = mProvinceWheel.getCurrentItem();		
		// 设置scrollview中每个textview的属性
		setTextSize(index,mProvinceAdapter);
		
		// Reloads the cities for the new province, then places the city wheel at cityIndex.
		// onResume has reset cityIndex to 0, so a newly picked province starts at its first city.
		mCityAdapter.updata(getCitys(mProvinces.get(index)));
		mCityWheel.setViewAdapter(mCityAdapter);
		mCityWheel.setCurrentItem(cityIndex);
		// Chained so that the district list follows the city now shown.
		onCityChanged();
	}
	
	private void onCityChanged(){
		int index = mCityWheel.getCurrentItem();
		// 设置scrollview中每个textview的属性
		setTextSize(index,mCityAdapter);
		
		// The index comes from the city wheel, whose adapter holds a copy of mCitys, so the two
		// line up.
		mDistrictAdapter.updata(getDistrict(mCitys.get(index)));
		mDistrictWheel.setViewAdapter(mDistrictAdapter);
		
		mDistrictWheel.setCurrentItem(districtIndex);
	}
	
	private void onDistrictChanged(){
		// 设置scrollview中每个textview的属性
		setTextSize(mDistrictWheel.getCurrentItem(),mDistrictAdapter);
	}
	
	/** Wheel变化时的监听 【更改选中项 TextView 的字体】 **/
	private void setTextSize(int index, AddrAdapter adapter) {
		// Example: with the wheel on item 2 named X, every item view whose text is X gets
		// selectedSize (14) and all others get unSelectedSize (12). Matching is by text, so
		// entries that share a name are all enlarged.
		String currriteItemText = adapter.getItemText(index).toString();
		setTextviewSize(currriteItemText, adapter);
	}

	/** 滚轮变化时 给选中和未选中的textview设置不同的字体大小 **/
	public void setTextviewSize(String curriteItemText, AddrAdapter adapter) {
		ArrayList<View> arrayList = adapter.getTestViews();
		int size = arrayList.size();
		String currentText;
		for (int i = 0; i < size; i++) {
			TextView textvew = (TextView) arrayList.get(i);
			currentText = textvew.getText().toString();
			if (curriteItemText.equals(currentText)) {
				textvew.setTextSize(selectedSize);
			} else {
				textvew.setTextSize(unSelectedSize);
			}
		}
	}

	/** 获取 选中后的结果值 **/
	private void deliverSelection(){
		int privonceIndex = mProvinceWheel.getCurrentItem();
		// Compared by identity. If mCitys was loaded for a province other than the one the wheel
		// now shows, the cities and districts are reloaded first, so the indexes below refer to
		// the right lists.
		if (mProvinces.get(privonceIndex) != mCitysProvince) {
			onProvinceChanged();
		}
		// These locals shadow the index fields, which stay unchanged.
		int cityIndex = mCityWheel.getCurrentItem();
		int districtIndex = mDistrictWheel.getCurrentItem();
		
		// 调用接口把数据， 通知出去 【通过OnTakeAddressListener】
		if(mListener!=null){
			mListener.takeAddress(mProvinces.get(privonceIndex), mCitys.get(cityIndex), mDistrict.get(districtIndex));
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// In the fragment lifecycle this runs after showStart, so it does not move the initial
		// wheels; it only makes later cascades start the lower wheels at item 0.
		provinceIndex = 0;
		cityIndex = 0;
		districtIndex = 0;
	}

    public void setOndoorService(boolean ondoorService) {
        // Must be called before the dialog's activity is created, because the lists are filtered
        // only when they load.
        mIsOndoorService = ondoorService;
    }

    /**
	 * 地址滚轮adapter
	 * 
	 **/
	private class AddrAdapter extends AbstractWheelTextAdapter {
		/**
		 * The adapter's own copy of the regions; the wheel sees changes to a source list only
		 * after updata copies them in.
		 */
		private List<Region> mDatas = new ArrayList<Region>();

		/**
		 * Constructor
		 */
		public AddrAdapter(Context context, List<Region> items, int current) {
			super(context, R.layout.common_dialog_wheel_item_layout, R.id.tempValue, current, selectedSize, unSelectedSize);
			if(items != null){
				// A null list leaves the wheel empty.
				mDatas.addAll(items);
			}
		} 

		@Override
		public int getItemsCount() {
			return mDatas.size();
		}

		@Override
		public CharSequence getItemText(int index) {
			return mDatas.get(index).getName();
		}
		
		public void updata(List<Region> items){
			// Cleared before refilling, so passing null empties the wheel.
			mDatas.clear();
			if(items != null){
				mDatas.addAll(items);
			}
		}
	}


    private List<Region> getOndoorProvinces(List<Region> allProvinces) {
        // The nested scan keeps the order of allProvinces. Several entries can share one pro_id,
        // so contains stops the province from being added once per entry; for example, two entries
        // with the same pro_id still add it once.
        List<Region> ondoorProvinces = new ArrayList<>();
        List<OndoorRegion> regions = ConfigModel.getInstace().getOndoorRegionList();

        if (regions != null) {
            for (Region region : allProvinces) {
                for (OndoorRegion ondoorRegion : regions) {
                    if (TextUtils.equals(region.getId(), ondoorRegion.getPro_id())) {
                        if (!ondoorProvinces.contains(region)) {
                            ondoorProvinces.add(region);
                        }
                    }
                }
            }
        }

        return ondoorProvinces;
    }

    private List<Region> getOndoorCity(List<Region> allCity) {
        List<Region> ondoorCity = new ArrayList<>();
        // Same scan as getOndoorProvinces, but matched on getCity_id.
        List<OndoorRegion> regions = ConfigModel.getInstace().getOndoorRegionList();

        if (regions != null) {
            for (Region region : allCity) {
                for (OndoorRegion ondoorRegion : regions) {
                    if (TextUtils.equals(region.getId(), ondoorRegion.getCity_id())) {
                        if (!ondoorCity.contains(region)) {
                            ondoorCity.add(region);
                        }
                    }
                }
            }
        }

        return ondoorCity;
    }

    private List<Region> getOndoorCounty(List<Region> allCounty) {
        List<Region> ondoorCounty = new ArrayList<>();
        // Same scan again, matched on getCount_id.
        List<OndoorRegion> regions = ConfigModel.getInstace().getOndoorRegionList();

        if (regions != null) {
            for (Region region : allCounty) {
                for (OndoorRegion ondoorRegion : regions) {
                    if (TextUtils.equals(region.getId(), ondoorRegion.getCount_id())) {
                        if (!ondoorCounty.contains(region)) {
                            ondoorCounty.add(region);
                        }
                    }
                }
            }
        }

        return ondoorCounty;
    }

}
