/*
 * Shows every configured reminder time as a checkable item and returns the user's choice as JSON.
 * initData parses the preselected list from the SelectedTimeList extra and loads the full list
 * from ConfigModel. initRemindTime adds one RemindTimeItem per entry and records it in mTimeMap,
 * and refresUI then checks the items that are already chosen. Each item's checked-change listener
 * keeps mSelectedTimeList in step, and the Done button sets result code 11001 with the list as
 * JSON.
 */
package com.valrorio.app.module.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.config.business.ConfigModel;
import com.valrorio.app.module.config.data.ConfigData;
import com.valrorio.app.util.IntentUtil;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.widget.view.RemindTimeItem;
import com.valrorio.app.widget.view.TitleView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择提醒时间
 *
 */
public class MineScheduleReminderFragment extends UsualFragment {

	@BindView(R.id.common_title) TitleView mTitleView;
	
	private AQuery mQuery;
	
	/**
	 * Replaced in initData by the configured list, which initRemindTime and refresUI both iterate.
	 */
	private List<ConfigData> mNoticeTimeList = new ArrayList<ConfigData>();
	/**
	 * Holds at most one entry per id, because the checked listener adds only after
	 * isSelectedListContains returns false.
	 */
	private List<ConfigData> mSelectedTimeList;
	
	/**
	 * Keyed by the same ConfigData instances taken from mNoticeTimeList, so refresUI finds items
	 * by passing those instances.
	 */
	private Map<ConfigData,RemindTimeItem> mTimeMap = new HashMap<ConfigData, RemindTimeItem>();
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.mine_schedule_reminder_fragment,container, false);
		ButterKnife.bind(this, rootView);
		return rootView;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		initData();
		initView();
		setEvent();
	}

	private void initData() {
		mQuery = new AQuery(getView());
		//接收意图传过来的提醒时间
		String jsonString = new IntentUtil(getIntent()).getString("SelectedTimeList");
		mSelectedTimeList = ParseUtil.parseArray(jsonString, ConfigData.class);
		mNoticeTimeList = ConfigModel.getInstace().getNoticeTimeList();
	}

	private void initView() {
		mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
		mQuery.id(R.id.common_title_text).text("提醒时间");
		mQuery.id(R.id.common_title_right_btn).text("完成").visibility(View.VISIBLE);
		
		initRemindTime();
		
		// If parsing yields null, an empty list is created so the listeners and the Done button
		// always have a list to work on.
		if (mSelectedTimeList != null) {
			//刷新已选择时间
			refresUI();
		} else {
			mSelectedTimeList = new ArrayList<ConfigData>();
		}
	}

	/**
	 * 初始化提醒时间
	 */
	private void initRemindTime() {
		ViewGroup parentView = (ViewGroup) mQuery.id(R.id.remind_time_content_layout).getView();
		for (final ConfigData configData : mNoticeTimeList) {
			RemindTimeItem timeItem = createRemindTimeItem(configData);
			parentView.addView(timeItem);//加载时间进父布局
			mTimeMap.put(configData, timeItem);//映射时间
		}
	}
	
	/**
	 * 加载已选择UI
	 */
	private void refresUI() {
		for (ConfigData configData : mSelectedTimeList) {
			for (ConfigData noticeTime : mNoticeTimeList) {
				// Entries parsed from JSON are separate objects, so they are matched to configured
				// times by getId. The configured instance, not the parsed one, is then used as the
				// map key.
				if (TextUtils.equals(noticeTime.getId(), configData.getId())) {
					RemindTimeItem timeItem = getRemindRimeItem(noticeTime);
					timeItem.setChecked(true);
				}
			}
		}
	}
	
	/**
	 * 根据提醒时间对象获取选择对象
	 * @param configData
	 * @return RemindTimeItem
	 */
	private RemindTimeItem getRemindRimeItem(ConfigData configData) {
		return mTimeMap.get(configData);
	}
	
	/**
	 * 创建提醒时间Item，并设置监听等事件
	 * @param configData
	 * @return RemindTimeItem
	 */
	private RemindTimeItem createRemindTimeItem(final ConfigData configData) {
		final RemindTimeItem item = new RemindTimeItem(getContext());
		item.setNoticeTime(configData);
		//点击时间区域改变选中状态
		item.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping anywhere on the item toggles it, and the checked listener then updates
				// the selection list.
				item.changeSelectStatus();
			}
		});
		
		//选中和不选中相关逻辑处理
		item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked && !isSelectedListContains(configData)) {
					mSelectedTimeList.add(configData);
				} else if(!isChecked && isSelectedListContains(configData)) {
					deleteSelectedTime(configData);
				}
			}
		});
		
		return item;
	}
	
	/**
	 * 判断选择列表中是否包含当前ConfigData
	 * @param time
	 * @return boolean 
	 */
	private boolean isSelectedListContains(ConfigData time) {
		boolean contains = false;
		for (ConfigData configData : mSelectedTimeList) {
			// Compares by getId rather than object identity, so parsed entries and configured
			// entries count as the same time.
			if (TextUtils.equals(time.getId(), configData.getId())) {
				contains = true;
			}
		}
		return contains;
	}
	
	/**
	 * 从选择列表中删除当前ConfigData对象
	 * @param time
	 */
	private void deleteSelectedTime(ConfigData time) {
		for (ConfigData configData : mSelectedTimeList) {
			if (TextUtils.equals(time.getId(), configData.getId())) {
				mSelectedTimeList.remove(configData);
				// Stopping right after the removal ends the for-each loop before its iterator can
				// throw ConcurrentModificationException.
				break;
			}
		}
	}

	private void setEvent() {
		mTitleView.setOnLeftImageBtnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		
		mQuery.id(R.id.common_title_right_btn).clicked(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty choice keeps the screen open with a toast, so the calling fragment
				// never receives an empty list under code 11001.
				if (mSelectedTimeList.size() == 0) {
					showToast("提醒时间未选择！");
				} else {
					Intent intent = new Intent();
					intent.putExtra("SelectedTimeList", ParseUtil.toJsonString(mSelectedTimeList));
					getActivity().setResult(11001, intent);
					finish();
				}
			}
		});
	}
	
}
