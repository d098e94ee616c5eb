/*
 * Lists insurance kinds as checkable rows and keeps two parallel records of the user's choice: the
 * base class's selected-item list and a map from kind code to the chosen price as a string.
 * addSelectedDatas also stores the kind's beSelectMax as its starting price, and
 * removeSelectedDatas drops the map entry, so the two records move together. In select mode a row
 * tap first checks prerequisite kinds (preIds), then clicks the disabled checkbox. The checkbox
 * listener adds joined kinds (joinIds), or removes dependents and mutually joined kinds, and then
 * redraws. For a checked row, beType picks the input: a spinner of priced options, an amount field
 * capped at beSelectMax, or nothing.
 */
package com.valrorio.app.module.service.ui.insurance;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.module.common.adapter.QuickAdapter;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResInsXZCodeData;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.PriceUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * 起保险种列表Adapter
 */
public class InsKindDetailAdapter extends InsuranceDetailAdapter<MResInsXZCodeData> {
    /**
     * When false, rows still show their check state, but the checkbox loses its drawable and no
     * click handlers are set.
     */
    private boolean selectMode = false;// 是否为选择模式
    private static InsKindDetailAdapter mInstance;


    private InsKindDetailAdapter() {
        mInsBeTypeMap = new HashMap<>();
        mInsBeTypeMap.put("1", 1);
        mInsBeTypeMap.put("2", 2);
        mInsBeTypeMap.put("3", 3);

        mSelectedBuyXZ = new HashMap<>();
    }

    /**
     * Each call builds a fresh adapter with an empty selection and price map and overwrites the
     * static reference; the constructor is private, so selectMode can only be set here.
     */
    public static InsKindDetailAdapter newInstance(boolean selectMode) {
        mInstance = new InsKindDetailAdapter();
        mInstance.selectMode = selectMode;
        return mInstance;
    }

    private class InsSpinnerAdapter extends QuickAdapter<InsPriceData> {

        @Override
        protected int getLayoutRes(int type) {
            return R.layout.service_insurance_detail_item_spinner_item_dropdown;
        }

        @Override
        protected void fillView(int position, View convertView, ViewGroup parent, InsPriceData data) {
            TextView tvPrice = (TextView) convertView.findViewById(R.id.textview1);
            tvPrice.setText(data.name);
        }

        /**
         * Returns the position of the first option whose value equals the given string, or 0 when
         * none matches, so an unknown price shows the first option.
         */
        public int getIndex(String value) {
            int result = 0;
            int count = getCount();
            for (int i = 0; i < count; i++) {
                if (value.equals(this.getDatas().get(i).value)) {
                    result = i;
                    break;
                }
            }

            return result;
        }
    }

    /**
     * Built from the beSelectMax string of a spinner-type kind: name is the dropdown text, and
     * value is what gets stored as the kind's price.
     */
    public static class InsPriceData {
        String name;// 名称，
        String value;// 值，
    }


    /**
     * Maps the beType strings "1", "2" and "3" to the switch cases in setInsInput; any other
     * beType gets no input.
     */
    private Map<String, Integer> mInsBeTypeMap;//输入类型对应的数字

    /**
     * Keyed by kind code with the price as a string; getSelectBuyXz returns this map, and
     * canDiselectThirdKind reads it.
     */
    private Map<String, String> mSelectedBuyXZ;//已选择的险种

    /**
     * Keyed by the EditText because row views are recycled: the previous row's watcher must be
     * removed, or typing would store prices under that row's code.
     */
    private final Map<View, TextWatcher> mInputWatchers = new HashMap<>();//输入框当前的监听

    /**
     * Copies the entries into the adapter's own map; null or empty input leaves the map empty.
     */
    public void setBuyXZ(Map<String, String> xzData) {
        mSelectedBuyXZ.clear();
        if (xzData == null || xzData.isEmpty()) return;
        mSelectedBuyXZ.putAll(xzData);
    }

    @Override
    protected void fillViewData(View convertView, InsuranceDetailAdapter<MResInsXZCodeData>.ViewHolder holder, final MResInsXZCodeData data) {
        super.fillViewData(convertView, holder, data);
        holder.mTvValue.setVisibility(View.GONE);
        holder.mTvTitle.setText(data.getName());
        holder.mCkb.setVisibility(View.VISIBLE);
        holder.mCkb.setText(data.getCode());
        // Outside select mode the checkbox shows only its text, the kind code, with the check
        // drawable removed.
        if (selectMode == false) {
            holder.mCkb.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }

        // The check state comes from the base selection list, not from the price map.
        holder.mCkb.setChecked(isSelected(data));

        setInsInput(holder, data);
    }

    private void setInsInput(final ViewHolder holder, final MResInsXZCodeData data) {
        // Removing the recycled view's watcher first keeps the setText calls below from firing a
        // stale listener.
        clearInsInputEvent(holder);
        if (!holder.mCkb.isChecked()) {//未选中，隐藏输入框
            holder.mEdtInput.setVisibility(View.GONE);
            holder.mLayoutSpinner.setVisibility(View.GONE);
            return;
        }

        if (!mInsBeTypeMap.containsKey(data.getBeType())) {
            holder.mEdtInput.setVisibility(View.GONE);
            setInsInputEvent(holder, data, false);
            holder.mLayoutSpinner.setVisibility(View.GONE);
            return;
        }

        switch (mInsBeTypeMap.get(data.getBeType())) {//判断投保的输入类型
            case 1://1.下拉选择框，

                holder.mEdtInput.setVisibility(View.GONE);
                setInsInputEvent(holder, data, false);
                holder.mLayoutSpinner.setVisibility(View.VISIBLE);

                final InsSpinnerAdapter adapter = new InsSpinnerAdapter();
                // The options come from beSelectMax, read as a list of InsPriceData, and the
                // stored price picks the starting item.
                adapter.setDatas(ParseUtil.parseArray(data.getBeSelectMax(), InsPriceData.class));
                holder.mSpinner.setAdapter(adapter);
                // Setting the selection can report the item through onItemSelected, which writes
                // its value back as the price.
                holder.mSpinner.setSelection(adapter.getIndex(getXzPrice(data.getCode())));
                holder.mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                        addXzToBuy(data.getCode(), adapter.getItem(position).value);
                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> parent) {

                    }
                });

                // Tapping anywhere in the spinner layout opens the dropdown.
                holder.mLayoutSpinner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.mSpinner.performClick();
                    }
                });

                break;
            case 2://2.输入最大金额，
                holder.mEdtInput.setVisibility(View.VISIBLE);
                // The stored price is written while no watcher is attached, so showing it does not
                // run the range check.
                holder.mEdtInput.setText(getXzPrice(data.getCode()));
                setInsInputText(holder, getXzPrice(data.getCode()));
                holder.mEdtInput.setEnabled(true);
                setInsInputEvent(holder, data, true);
                holder.mLayoutSpinner.setVisibility(View.GONE);
                break;
            case 3:
                holder.mEdtInput.setVisibility(View.GONE);
                holder.mLayoutSpinner.setVisibility(View.GONE);
                break;
        }
    }

    private void setInsInputText(ViewHolder holder, String price) {
        holder.mEdtInput.setText(price);
    }

    private void clearInsInputEvent(ViewHolder holder) {
        TextWatcher old = mInputWatchers.remove(holder.mEdtInput);
        if (old != null) {
            holder.mEdtInput.removeTextChangedListener(old);
        }
    }

    private void setInsInputEvent(final ViewHolder holder, final MResInsXZCodeData data, boolean enable) {
        if (enable) {
            clearInsInputEvent(holder);
            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String value = holder.mEdtInput.getText().toString();
                    if (!TextUtils.isEmpty(value)) {
                        try {
                            // Worked case: with beSelectMax "50000", typing 60000 or 0 replaces
                            // the text with "50000". That setText fires this method again, now in
                            // range, so 50000 is stored through keep2Decimal; typing 30000 is
                            // stored directly.
                            final double maxPrice = Double.parseDouble(data.getBeSelectMax());
                            double price = Double.parseDouble(value);
                            if (price <= 0 || price > maxPrice) {
                                holder.mEdtInput.setText(data.getBeSelectMax());
                                // Puts the cursor after the restored maximum.
                                holder.mEdtInput.setSelection(data.getBeSelectMax().length());
                            } else {
                                addXzToBuy(data.getCode(), "" + PriceUtil.keep2Decimal(price));
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            // Text that does not parse as a number, such as a lone ".", is
                            // replaced by the maximum.
                            holder.mEdtInput.setText(data.getBeSelectMax());
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            };
            holder.mEdtInput.addTextChangedListener(watcher);
            mInputWatchers.put(holder.mEdtInput, watcher);
        } else {
            clearInsInputEvent(holder);
            // Besides dropping the text watcher, clears any focus listener left on the recycled
            // field.
            holder.mEdtInput.setOnFocusChangeListener(null);
        }
    }

    /**
     * Compares the id with the decimal string of each kind's xzId and returns the first match, or
     * null when no kind has that id.
     */
    private MResInsXZCodeData getKindById(String id) {
        MResInsXZCodeData result = null;

        for (MResInsXZCodeData data : getDatas()) {
            if (id.equals("" + data.getXzId())) {
                result = data;
                break;
            }
        }

        return result;
    }

    /**
     * Splits a comma-separated id list such as "1,3"; an id that matches no kind later gives null
     * from getKindById.
     */
    private String[] getIdsArray(String preIds) {
        return preIds.split(",");
    }

    @Override
    protected void setViewEvent(final ViewHolder holder, final MResInsXZCodeData data) {
        super.setViewEvent(holder, data);
        if (selectMode) {
            //隐藏Adapter上的按钮点击
            holder.mCkb.setEnabled(false);
            holder.mCkb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isChecked already holds the new state, because CompoundButton toggles before
                    // calling the listener.
                    if (holder.mCkb.isChecked()) {
                        addSelectedDatas(data);
                        selectJoinDatas(data);
                    } else {
                        removeSelectedDatas(data);
                        removeAllChildDatas(data);
                        removeJoinDatas(data);
                    }
                    // Redraws every row, so kinds added or removed as joined or dependent kinds
                    // show their new state and input.
                    notifyDataSetChanged();
                }
            });

            holder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Worked case: a kind with preIds "1" responds only while the kind with xzId 1
                    // is selected; otherwise the tap is ignored, for unticking too.
                    if (canSelected(data)) {//能选
                        // Unticking the kind with xzId 3 is refused while the kind with xzId 1 has
                        // a price entry.
                        if (holder.mCkb.isChecked() && data.getXzId() == 3 && canDiselectThirdKind() == false) {
                            //取消xzId为3的险种时，xzId为1的险种须未选中
                            return;
                        }
                        holder.mCkb.performClick();
                        // Rebuilds this row's input for the new check state.
                        setInsInput(holder, data);
                    }
                }
            });
        }
    }

    /**
     * 取消选中xzId为3的险种时，判断xzId为1的险种是否未选中
     */
    private boolean canDiselectThirdKind() {
        // Only the first kind with xzId 1 is checked; if the list has none, unticking is allowed.
        boolean result = true;

        for (MResInsXZCodeData tmp : getDatas()) {
            if (tmp.getXzId() == 1) {
                result = !mSelectedBuyXZ.containsKey(tmp.getCode());
                break;
            }
        }

        return result;
    }

    /**
     * 是否能选中当前条目
     */
    private boolean canSelected(MResInsXZCodeData data) {
        boolean result = true;

        String preIds = data.getPreIds();
        String[] preIdArray = getIdsArray(preIds);

        for (String id : preIdArray) {
            MResInsXZCodeData preKind = getKindById(id);
            // A prerequisite id that matches no kind is ignored, so it does not block selection.
            if (preKind != null && isSelected(preKind) == false) {
                result = false;
                break;
            }
        }

        return result;
    }

    /**
     * 添加联带的险种
     */
    private void selectJoinDatas(MResInsXZCodeData data) {
        String joinIds = data.getJoinIds();
        String[] joinIdArray = getIdsArray(joinIds);

        for (String id : joinIdArray) {
            MResInsXZCodeData joinKind = getKindById(id);
            // A joined kind not yet selected starts with its beSelectMax as the price.
            if (joinKind != null && isSelected(joinKind)) {
                continue;
            }
            // The skip above keeps an already selected joined kind's entered price from being
            // reset to beSelectMax by addSelectedDatas.
            addSelectedDatas(joinKind);
        }
    }

    /**
     * 移除其他联带的险种
     */
    private void removeJoinDatas(MResInsXZCodeData data) {
        String joinIds = data.getJoinIds();
        String[] joinIdArray = getIdsArray(joinIds);

        for (String id : joinIdArray) {
            MResInsXZCodeData joinKind = getKindById(id);
            if (joinKind != null) {
                // A joined kind is removed only if its own joinIds point back to this kind, so a
                // one-way join stays selected after the untick.
                String[] backJoinIds = getIdsArray(joinKind.getJoinIds());
                for (String backJoinId : backJoinIds) {
                    MResInsXZCodeData backJoinKind = getKindById(backJoinId);
                    if (backJoinKind != null && backJoinKind.getXzId() == data.getXzId()) {
                        removeSelectedDatas(joinKind);
                        break;
                    }
                }
            }
        }
    }

    /**
     * 移除所有以data为前置险种的险种
     */
    private void removeAllChildDatas(MResInsXZCodeData data) {
        // Only direct dependents are removed: a kind whose prerequisite is one of those dependents
        // stays selected.
        for (MResInsXZCodeData kind : getDatas()) {
            String[] preIds = getIdsArray(kind.getPreIds());
            for (String id : preIds) {
                MResInsXZCodeData tmpData = getKindById(id);
                if (tmpData != null && tmpData.getXzId() == data.getXzId()) {
                    removeSelectedDatas(kind);
                }
            }
        }

    }

    @Override
    protected void removeSelectedDatas(MResInsXZCodeData data) {
        // With a null kind, only the base list is touched, and the price map is left as is.
        super.removeSelectedDatas(data);
        if (data != null) {
            removeBuy(data);
        }
    }

    @Override
    protected void addSelectedDatas(MResInsXZCodeData data) {
        super.addSelectedDatas(data);
        if (data != null) {
            // For a spinner kind this string is the option list, so getIndex finds no match and
            // the spinner starts on its first option.
            addXzToBuy(data.getCode(), data.getBeSelectMax());
        }
    }

    private void removeBuy(MResInsXZCodeData data) {
        removeXzFromBuy(data.getCode());
    }

    private void addXzToBuy(String code, String price) {
        mSelectedBuyXZ.put(code, price);
    }

    private void removeXzFromBuy(String code) {
        mSelectedBuyXZ.remove(code);
    }

    private String getXzPrice(String code) {
        return mSelectedBuyXZ.get(code);
    }

    /**
     * 获取选择的购买险种
     */
    public Map<String, String> getSelectBuyXz() {
        // Returns the adapter's own map, so later selections show up in it.
        return mSelectedBuyXZ;
    }
}
