/*
 * Reuses the three-wheel address picker but hides the district wheel once setup is done; a
 * district is still passed to the listener.
 */
package com.valrorio.app.widget.dialog;

import android.os.Bundle;
import android.view.View;

import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.util.ViewUtil;

/**
 * <地址选择器，不显示区县>
 */

public class TakeAddrDialog2 extends TakeAddrDialog {

	@Override
	public void onActivityCreated(Bundle arg0) {
		super.onActivityCreated(arg0);
		initView();
	}

	private void initView() {
		//隐藏区县选择器
		ViewUtil.getHolderView(getView() , R.id.common_dialog_data_day).setVisibility(View.GONE);
	}

}
