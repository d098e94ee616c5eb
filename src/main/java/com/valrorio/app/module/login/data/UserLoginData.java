/*
 * Adds a convenience getter that returns the inherited user id converted with String.valueOf.
 */
package com.valrorio.app.module.login.data;

import com.valrorio.app.modules.peccancy.data.response.mobile.MResUserLoginData;

/**
 * 用户登录后的信息
 */
public class UserLoginData extends MResUserLoginData {

	public String getUserIdStr() {
		return String.valueOf(getUserId());
	}
}
