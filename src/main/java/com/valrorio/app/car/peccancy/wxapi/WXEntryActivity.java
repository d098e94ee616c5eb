/*
 * Empty subclass of Umeng's WXCallbackActivity, so all of its WeChat callback handling is
 * inherited as is.
 */
package com.valrorio.app.car.peccancy.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
}
