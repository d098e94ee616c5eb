/*
 * Shows the user's reminders in two tabs, one per radio button. Each tab is a pull-to-refresh list
 * above a button that opens either the vehicle list screen or the driver licence list screen.
 * onActivityCreated builds a response helper, then the tab views through ViewFlipHelper, then the
 * listeners, then posts the first request once a tab holder exists. Every request reads the
 * checked radio to pick both the notice type and the tab it answers, and it shares one request
 * object and the mAnswerHolder field with the response callbacks. Each tab's mNeedReload flag
 * decides whether switching to that tab fetches again.
 */
package com.valrorio.app.module.mine.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.androidquery.AQuery;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.AnimationStyle;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener2;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.lib.util.ViewFlipHelper;
import com.valrorio.app.lib.util.ViewFlipHelper.ViewGetter;
import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.module.common.listener.UsualDataBackListener;
import com.valrorio.app.module.mine.ui.sub.RemindCarListFragment;
import com.valrorio.app.module.mine.ui.sub.RemindDriverListFragment;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqNoticeListData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResVehicleLicenseNoticeData;
import com.valrorio.app.util.DataBackListenerHelper;
import com.valrorio.app.util.DataBackListenerHelper.OnListDataBackListener;
import com.valrorio.app.util.DateHelper;
import com.valrorio.app.util.FragmentJumpUtil;
import com.valrorio.app.util.ListViewUtils;
import com.valrorio.app.util.ViewUtil;
import com.valrorio.app.util.request.Request;
import com.valrorio.app.widget.view.TitleView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的提醒
 */
public class MineRemindFragment extends UsualFragment {
	@BindView(R.id.common_title)
	TitleView mTitleView;
	@BindView(R.id.mine_remind_radio_group)
	RadioGroup mRadioGroup;
	
	/**
	 * Keyed by radio button id. createFlipView fills it as ViewFlipHelper asks for each tab's
	 * view, and getCurrHolder reads it using the checked radio.
	 */
	private Map<Integer, ViewHolder> mHolders = new HashMap<>();
	
	private ViewFlipHelper mFlipHeper;
	private AQuery mQuery;
	private DataBackListenerHelper mListener;
	/**
	 * The tab whose request is being answered; set just before its answer reaches mListener.
	 */
	private ViewHolder mAnswerHolder;
	/**
	 * Reused for every request; fillReqData overwrites type, start and size before each send.
	 */
	private MReqNoticeListData mReqData;
	/**
	 * Also the threshold in the response callbacks: a reply shorter than this turns pull-up off.
	 */
	private int mSize = 10;         //每次请求数据个数
	
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
            @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.mine_remind_fragment, container, false);
        ButterKnife.bind(this, root);
        return root;
    }
    
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    	super.onActivityCreated(savedInstanceState);
    	
    	// Order matters: initView uses mQuery from initData, setEvent needs mFlipHeper from
    	// initView, and delayRequest needs mListener.
    	initData();
    	initView();
    	setEvent();
    	delayRequest();
    }
    
    private void initData() {
    	mQuery = new AQuery(getView());

		// Wraps the two callbacks below. They read mAnswerHolder, which must already point at the
		// sending tab when they run; requestRemindList's onComplete sets it just before calling
		// the listener.
		mListener = new DataBackListenerHelper<List<MResVehicleLicenseNoticeData>>(
				new OnListDataBackListener<List<MResVehicleLicenseNoticeData>>() {

					@Override
					public void onRefreshData(List<MResVehicleLicenseNoticeData> datas) {
						// The result is applied to the tab that sent the request, even after a switch.
						ViewHolder holder = mAnswerHolder;
						// Fewer than 10 results means there is no further page, so pull-up is
						// turned off. For example, 7 items leave only pull-down, while 10 keep
						// both directions.
						Mode mode = datas.size() < mSize ? Mode.PULL_FROM_START : Mode.BOTH;
						holder.mListView.onRefreshComplete();
						holder.mListView.setMode(mode);
						holder.mAdapter.setDatas(datas);
						// Cleared so that switching back to this tab does not fetch again until a
						// pull-down on another tab flags it.
						holder.mNeedReload = false;
					}

					@Override
					public void onLoadMoreData(List<MResVehicleLicenseNoticeData> datas) {
						// Same paging rule as onRefreshData, but the new page is merged with the
						// rows already shown instead of replacing them.
						ViewHolder holder = mAnswerHolder;
						Mode mode = datas.size() < mSize ? Mode.PULL_FROM_START : Mode.BOTH;
						holder.mListView.onRefreshComplete();
						holder.mListView.setMode(mode);
						List<MResVehicleLicenseNoticeData> result = ViewUtil.mergeList(holder.mAdapter.getDatas(), datas);
						holder.mAdapter.setDatas(result);
						holder.mNeedReload = false;
					}

				});
    }
    
    private void initView() {
    	mQuery.id(R.id.common_title_left_btn_back).visibility(View.VISIBLE);
    	mQuery.id(R.id.common_title_text).text("我的提醒");
    	
    	mFlipHeper = new ViewFlipHelper(getActivity(), R.id.mine_remind_pager, R.id.mine_remind_radio_group, R.id.mine_remind_slide_view, 0);
    	mFlipHeper.setViewGetter(new ViewGetter() {
			
			@Override
			public int[] getRadioIds() {
				return new int[]{R.id.mine_remind_car_radio, R.id.mine_remind_licence_radio};
			}
			
			@Override
			public View getView(int radioId) {
				return createFlipView(radioId);
			}
			
		});
    	// Must follow setViewGetter, since the getter supplies the radio ids and builds each tab
    	// through createFlipView.
    	mFlipHeper.createViews();
    }
    
    private void setEvent() {
    	mTitleView.setOnLeftImageBtnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
    	
    	mFlipHeper.setOnCheckedChangeListener(new OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// getCurrHolder already reflects the newly checked radio here. A tab is fetched
				// again only if it was never loaded or was flagged by a pull-down on another tab.
				if (getCurrHolder().mNeedReload) {
					requestRemindList(false, mListener.createOnListDataBackListener(false), getUsualFragment());
				}
			}
		});
    }
    
    /**
     * Builds one tab and registers its holder under radioId with mNeedReload true, so the first
     * switch to it, or the first delayed request, loads it.
     */
    private View createFlipView(int radioId) {
    	final RemindAdapter adapter = new RemindAdapter();
		// Starts with both pull directions enabled; each successful response then narrows or keeps
		// them via setMode.
		PullToRefreshListView ptrListView = new PullToRefreshListView(getContext(), Mode.BOTH, AnimationStyle.FLIP);
    	// Height 0 with weight 1 lets the list take all the height the button below does not use.
    	ptrListView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    	ptrListView.setDividerDrawable(null);
    	ptrListView.getRefreshableView().setSelector(R.color.transparent);
    	ptrListView.getRefreshableView().setDividerHeight(0);
    	ListViewUtils.setDefaultEmpty(ptrListView.getRefreshableView());
    	ptrListView.setAdapter(adapter);
    	
    	ViewHolder holder = new ViewHolder();
    	holder.mListView = ptrListView;
    	holder.mAdapter = adapter;
    	holder.mNeedReload = true;
    	mHolders.put(radioId, holder);
    	
    	ptrListView.setOnRefreshListener(new OnRefreshListener2<ListView>() {

			@Override
			public void onPullDownToRefresh(
					PullToRefreshBase<ListView> refreshView) {
				// Refreshes the current tab, then flags every other tab so that switching to one
				// of them triggers its own request in onCheckedChanged.
				requestRemindList(false, mListener.createOnListDataBackListener(false), getUsualFragment());
				setNeedReload(getCurrRadioId());
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				requestRemindList(false, mListener.createOnListDataBackListener(false), getUsualFragment());
			}
    		
    	});
    	
    	ptrListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The tag is the row's response object, set in RemindAdapter.getView; a row
				// without one shows a toast instead of opening the detail screen.
				MResVehicleLicenseNoticeData data = (MResVehicleLicenseNoticeData) view.getTag();
				if (data == null) {
					showToast("提醒不存在！");
				} else {
					FragmentJumpUtil.toRemindFragment(getUsualFragment(), data);
				}
			}
		});
    	
    	Button btn = new Button(getContext());
    	btn.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    	btn.setBackgroundResource(R.drawable.pecc_selector_public_button_half);
    	btn.setTextColor(getResources().getColor(R.color.text_white));
    	btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_28));
    	// Only the car radio gets the vehicle list button; any other id gets the driver licence
    	// list button.
    	if (radioId == R.id.mine_remind_car_radio) {
    		btn.setText("车辆列表");
    		btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startFrameActivity(RemindCarListFragment.class);
				}
			});
    	} else {
    		btn.setText("驾驶证列表");
    		btn.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					startFrameActivity(RemindDriverListFragment.class);
				}
			});
    	}
    	
    	LinearLayout root = new LinearLayout(getContext());
    	root.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
    	root.setOrientation(LinearLayout.VERTICAL);
    	root.addView(ptrListView);
    	root.addView(btn);
    	
    	return root;
    }
    
    /**
     * 将除当前View所在项外的其余项都标记为需要刷新
     */
    private void setNeedReload(int currRadioId) {
    	// For example, with the car and licence tabs and car current, car's flag becomes false and
    	// licence's becomes true.
    	for (int rid : mHolders.keySet()) {
    		ViewHolder holder = mHolders.get(rid);
    		holder.mNeedReload = (rid != currRadioId);
    	}
    }
    
    // 因为用的ViewPager，mHolder中可能不全，所以要延迟请求数据
    private void delayRequest() {
    	Runnable r = new Runnable() {
			
			@Override
			public void run() {
				// Tab views are created by ViewFlipHelper and may not exist yet on the first post.
				// The check therefore repeats every 100 ms until at least one holder is
				// registered.
				if (mHolders == null || mHolders.size() == 0) {
					getView().postDelayed(this, 100);
				} else {
					requestRemindList(false, mListener.createOnListDataBackListener(false), getUsualFragment());
				}
			}
		};
		getView().post(r);
    }
    
    private void fillReqData(boolean isLoadMore) {
    	if (mReqData == null) {
    		mReqData = new MReqNoticeListData();
    	}
    	ViewHolder holder = getCurrHolder();
    	mReqData.setType(getNoticeType(getCurrRadioId()));
    	// Load-more starts after the rows already shown, so 20 rows give start 20; otherwise
    	// paging restarts at 0.
    	mReqData.setStart(isLoadMore ? holder.mAdapter.getCount() : 0);
    	mReqData.setSize(mSize);
    }
    
    private void requestRemindList(boolean isLoadMore, final OnDataBackListener listener, final FragmentListener.UsualViewOperator fragment) {
    	fillReqData(isLoadMore);
    	// Captured now rather than at reply time, so the answer goes to this tab even if the user
    	// switches tabs meanwhile.
    	final ViewHolder holder = getCurrHolder();
    	// Type, start and size are sent as decimal strings built from the request object just
    	// filled.
    	Request.getNoticeList(mReqData.getType() + "", mReqData.getStart() + "", mReqData.getSize() + "", ListenerAdapter.createArrayListener(MResVehicleLicenseNoticeData.class, 
    			new UsualDataBackListener<List<MResVehicleLicenseNoticeData>>(fragment) {

					@Override
					protected void onComplete(boolean isSuccess, List<MResVehicleLicenseNoticeData> data) {
						// Only successful responses reach the list callbacks. A failure only ends
						// the tab's refresh.
						mAnswerHolder = holder;
						if (isSuccess && listener != null) {
							listener.onSuccess(data);
						} else if (!isSuccess) {
							holder.mListView.onRefreshComplete();
						}
					}
    			}));
    }
    
    /**
     * 获取当前选中的id
     */
    private int getCurrRadioId() {
    	// Android returns -1 when no radio button is checked.
    	return mRadioGroup.getCheckedRadioButtonId();
    }
    
    private ViewHolder getCurrHolder() {
    	// Null when the checked id has no holder, for example before the tab views exist or when
    	// nothing is checked.
    	return mHolders == null ? null : mHolders.get(getCurrRadioId());
    }
    
    /**
     * 由id获取类型
     */
    private int getNoticeType(int radioId) {
    	// Unknown ids fall back to type 1, the same type as the car radio.
    	int type = 1;
    	switch (radioId) {
		case R.id.mine_remind_car_radio:
			type = 1;
			break;
		case R.id.mine_remind_licence_radio:
			type = 2;
			break;
		}
    	return type;
    }
    
    /**
     * 获取显示数据
     */
    private NoticeListShowData getNoticeShowData(MResVehicleLicenseNoticeData data) {
    	// Picks the texts by the notice type strings "1" to "5". Any other value leaves the three
    	// texts empty, while the plate is still shown.
    	NoticeListShowData showData = new NoticeListShowData();
    	String noticeType = data.getNoticeType();
    	String noticeContent = "";
    	String noticeTimeTitle = "";
    	String noticeTimeContent = "";
    	
    	if (TextUtils.equals("1", noticeType)) {                //年检
    		// Types 1, 4 and 5 show a "begin / end" range and count from the begin date via
    		// getDateCountString. Types 2 and 3 show a single date and append the day unit to
    		// getAbsDateTodayCount themselves.
    		String dayCount = DateHelper.getDateCountString(data.getNextInspectionBegin());
    		noticeContent = String.format("还有%s就要年检了", dayCount);
    		noticeTimeTitle = "年检时间：";
    		noticeTimeContent = data.getNextInspectionBegin() + " / " + data.getNextInspectionEnd();
    	} else if (TextUtils.equals("2", noticeType)) {           //保养
    		String targetDate = data.getNextRepairDate();
    		String dayCount = DateHelper.getAbsDateTodayCount(targetDate) + "天";
    		noticeContent = String.format("还有%s就要保养了", dayCount);
    		noticeTimeTitle = "下次保养时间：";
    		noticeTimeContent = data.getNextRepairDate();
    	} else if (TextUtils.equals("3", noticeType)) {           //驾驶证分更新
    		String targetDate = data.getLicenseQfrq();
    		String dayCount = DateHelper.getAbsDateTodayCount(targetDate) + "天";
    		noticeContent = String.format("还有%s驾驶证分就要更新了", dayCount);
    		noticeTimeTitle = "下次更新时间：";
    		noticeTimeContent = data.getLicenseQfrq();
    	} else if (TextUtils.equals("4", noticeType)) {           //保险
    		String dayCount = DateHelper.getDateCountString(data.getVehicleBuySafeBeginDate());
    		noticeContent = String.format("还有%s就要购买保险了", dayCount);
    		noticeTimeTitle = "下次购买保险：";
    		noticeTimeContent = data.getVehicleBuySafeBeginDate() + " / " + data.getVehicleBuySafeEndDate();
    	} else if (TextUtils.equals("5", noticeType)) {           //换证
    		String dayCount = DateHelper.getDateCountString(data.getLicenseChangeBeginDate());
    		noticeContent = String.format("还有%s驾照就要换证了", dayCount);
    		noticeTimeTitle = "换证时间：";
    		noticeTimeContent = data.getLicenseChangeBeginDate() + " / " + data.getLicenseChangeEndDate();
    	}
    	
    	showData.setJszhPlate(data.getJszhPlate());
    	showData.setNoticeContent(noticeContent);
    	showData.setNoticeTimeTitle(noticeTimeTitle);
    	showData.setNoticeTimeContent(noticeTimeContent);
    	
    	return showData;
    }
    
    /**
     * 提醒数据展示对象
     */
    private class NoticeListShowData {
    	private String jszhPlate;          //驾照号牌
    	private String noticeContent;      //提醒内容
    	private String noticeTimeTitle;    //提醒时间标题
    	private String noticeTimeContent;  //提醒时间内容
    	
		public String getJszhPlate() {
			return jszhPlate;
		}
		public void setJszhPlate(String mJszhPlate) {
			this.jszhPlate = mJszhPlate;
		}
		public String getNoticeContent() {
			return noticeContent;
		}
		public void setNoticeContent(String mNoticeContent) {
			this.noticeContent = mNoticeContent;
		}
		public String getNoticeTimeTitle() {
			return noticeTimeTitle;
		}
		public void setNoticeTimeTitle(String mNoticeTimeTitle) {
			this.noticeTimeTitle = mNoticeTimeTitle;
		}
		public String getNoticeTimeContent() {
			return noticeTimeContent;
		}
		public void setNoticeTimeContent(String mNoticeTimeContent) {
			this.noticeTimeContent = mNoticeTimeContent;
		}
    }
    
    private class RemindAdapter extends BaseAdapter {
    	List<MResVehicleLicenseNoticeData> mDatas;
    	
		@Override
		public int getCount() {
			// Zero until setDatas gives a list, so the list never asks getItem or getView for a
			// row of a null list.
			return mDatas == null ? 0 : mDatas.size();
		}

		@Override
		public MResVehicleLicenseNoticeData getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Rows are reused, so every text and the tag below are rewritten for each
				// position.
				convertView = View.inflate(getContext(), R.layout.mine_remind_item, null);
			}
			
			MResVehicleLicenseNoticeData data = getItem(position);
			AQuery query = new AQuery(convertView);
			NoticeListShowData showData = getNoticeShowData(data);
			query.id(R.id.mine_remind_theme).text(showData.getJszhPlate());
			query.id(R.id.mine_remind_content).text(showData.getNoticeContent());
			query.id(R.id.mine_remind_time_title).text(showData.getNoticeTimeTitle());
			query.id(R.id.mine_remind_time).text(showData.getNoticeTimeContent());
			
			convertView.setTag(data);  //用于点击传递数据
			return convertView;
		}
		
		public List<MResVehicleLicenseNoticeData> getDatas() {
			return mDatas;
		}

		public void setDatas(List<MResVehicleLicenseNoticeData> mDatas) {
			// Keeps the given list itself rather than a copy, then redraws. onLoadMoreData passes
			// the merged list here.
			this.mDatas = mDatas;
			notifyDataSetChanged();
		}

    }
    
    /**
     * Per-tab state: the list, its adapter, and whether the next switch to this tab should fetch
     * again.
     */
    private class ViewHolder {
    	PullToRefreshListView mListView;
    	RemindAdapter mAdapter;
    	boolean mNeedReload;
    }

}
