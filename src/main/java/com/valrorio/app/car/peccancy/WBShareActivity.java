/*
 * Subclass of Umeng's WBShareCallBackActivity that adds nothing and keeps all inherited
 * share-callback behavior unchanged.
 */
package com.valrorio.app.car.peccancy;

import com.umeng.socialize.media.WBShareCallBackActivity;

public class WBShareActivity extends WBShareCallBackActivity {

}
