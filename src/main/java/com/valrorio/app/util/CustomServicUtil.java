/*
 * Shows a dialog offering online chat or a phone call to customer service, acting on behalf of the
 * given fragment.
 */
package com.valrorio.app.util;

import com.valrorio.app.framework.fragment.UsualFragment;
import com.valrorio.app.module.kf.KfUtils;
import com.valrorio.app.module.mine.business.ProfileBusiness;
import com.valrorio.app.widget.dialog.TakeServiceDialog;

public class CustomServicUtil {

	/**
	 * 显示客服选择对话框（在线客服或电话客服）
	 * 
	 * @param from
	 */
	public static void showServiceDialog(final UsualFragment from) {
		final ProfileBusiness business = ProfileBusiness.getInstance();
		TakeServiceDialog dialog = new TakeServiceDialog();
		dialog.setListener(new TakeServiceDialog.OnServiceSelectedListener() {

			@Override
			public void onLineChat() {
				// Chat opens in the fragment's activity; the callback's login() sends the user to
				// login from the same fragment.
				KfUtils.getInstance().startChat(from.getActivity(),
						new KfUtils.KfConnectFailed() {
					@Override
					public void login() {
						FragmentJumpUtil.tryToLogin(from);
					}
				});
			}

			@Override
			public void CustomServicePhone() {
				// The phone number is read when this option is chosen, not when the dialog opens.
				String phone = business.getCsPhone();
				FragmentJumpUtil.toCalling(from, phone);
			}
		});
		// Shown through the fragment's manager under the tag "dialog".
		dialog.show(from.getFragmentManager(), "dialog");
	}

}
