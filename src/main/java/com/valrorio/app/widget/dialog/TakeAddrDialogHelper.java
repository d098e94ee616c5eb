/*
 * Opens the address picker when a view is clicked, keeps the picked province, city and district
 * IDs, and writes the picked names into a TextView through a format string. Each showDialog call
 * builds a new dialog, either the three-wheel one or the subclass that hides districts. It seeds
 * the dialog with the last picked IDs so it reopens on the previous choice. Static helpers turn
 * region IDs into names through RegionHelper and use an empty string for any ID it cannot find.
 */
package com.valrorio.app.widget.dialog;

import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.valrorio.app.util.region.Region;
import com.valrorio.app.util.region.RegionHelper;

public class TakeAddrDialogHelper {

	/**
	 * Shared by all helpers. It is copied into mShowFormat when a helper is created and again by
	 * setDistrictVisible(true), so setDefaultFormat affects only later copies.
	 */
	private static String mDefaultShowFormat = "%s %s %s";
	
	private FragmentManager mFragmentManager;
	private TakeAddrDialog.OnTakeAddressListener mListener;
	
	private String mTag , mProId = "", mCityId = "", mDisId = "", mShowFormat = mDefaultShowFormat;
	private TextView mShowTextView;
	
	private boolean mIsDistrictVisible = true;

	public TakeAddrDialogHelper(FragmentManager fm) {
		mFragmentManager = fm;
		mTag = "地址选择对话框";
	}
	
	public TakeAddrDialogHelper(FragmentManager fm , String tag) {
		mFragmentManager = fm;
		mTag = tag;
	}
		
	public void setSelectValue(String privinceId,String cityId,String districtId){
		this.mProId = privinceId;
		this.mCityId = cityId;
		this.mDisId = districtId;
	}
	public String getProvincedId() {
		return mProId;
	}
	public String getCityId() {
		return mCityId;
	}
	public String getDistrictId() {
		return mDisId;
	}
	/**
	 * 设置地址的显示格式 , 不设置默认为 "%s %s %s" 格式
	 */
	public void setFormat(String format) {
		// A null format becomes empty, which makes the shown text empty. setDistrictVisible
		// overwrites this value, so call that method first.
		mShowFormat = format == null ? "" : format;
	}
	/**
	 * 设置 "区县" 选择器是否显示 , 默认显示
	 */
	public void setDistrictVisible(boolean isVisible) {
		mIsDistrictVisible = isVisible;
		if(mIsDistrictVisible) {
			mShowFormat = mDefaultShowFormat;
		} else {
			// Two slots only: String.format ignores the extra district argument, so the names P, C
			// and D give "P C".
			mShowFormat = "%s %s";
		}
	}
		
	/** 设置选择地址的 事件 【点击后弹框】， Btn变化： 【 点击文字描述时候事件 Btn】 **/
	public void setEventView(View eventViews, TextView showView) {
		mShowTextView = showView;
		eventViews.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog();
			}
		});
	}
	
	public void setListener(TakeAddrDialog.OnTakeAddressListener listener) {
		this.mListener = listener;
	}
	
	public void showDialog() {
		TakeAddrDialog dialog = null;
		if(mIsDistrictVisible) {
			dialog = new TakeAddrDialog();
		} else {
			dialog = new TakeAddrDialog2();
		}
		dialog.setDefaultValue(mProId, mCityId, mDisId);
		dialog.show(mFragmentManager, mTag);
		// The listener is registered after show; this works because the dialog reads it only when
		// the complete button is clicked.
		dialog.setListener(new TakeAddrDialog.OnTakeAddressListener() {
			@Override
			public void takeAddress(Region province, Region city, Region district) {
				// The stored IDs seed the next showDialog call.
				setSelectValue(province.getId(), city.getId(), district.getId());
				if(mShowTextView != null) {
					if(mIsDistrictVisible) {
					}
					mShowTextView.setText(String.format(mShowFormat, province.getName(), city.getName(), district.getName()));
				}
				if(mListener != null) {
					mListener.takeAddress(province, city, district);
				}
			}
		});
	}

	public static void setDefaultFormat(String format) {
		mDefaultShowFormat = format;
	}
	
	public static String getAddrShowText(String proId , String cityId , String disId , String format) {
		Region proData = RegionHelper.findRegion(proId);
		Region cityData = RegionHelper.findRegion(cityId);
		Region disData = RegionHelper.findRegion(disId);
		String proText = proData != null ? proData.getName() : "";
		String cityText = cityData != null ? cityData.getName() : "";
		String disText = disData != null ? disData.getName() : "";
		// The format receives three strings in province, city, district order, with an empty
		// string for each region not found.
		return String.format(format, proText , cityText , disText);
	}
	public static String getRegionDataText(String regionId) {
		Region resultData = RegionHelper.findRegion(regionId);
		return resultData != null ? resultData.getName() : "";
	}

}
