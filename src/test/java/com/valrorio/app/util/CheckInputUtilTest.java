/*
 * Robolectric tests of CheckInputUtil's rules as three forms set them up: a plate, a phone and a
 * driver. Each helper builds a util on the Robolectric application and adds rules in order.
 * isVaild tells whether every rule passes, and showErrorTip shows a toast whose text
 * assertFailsWith compares with the expected tip.
 */
package com.valrorio.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CheckInputUtilTest {

    /**
     * The plate rules of the car form: the number after the province prefix is 6 characters.
     */
    private CheckInputUtil checkPlate(String carNum) {
        CheckInputUtil util = new CheckInputUtil(RuntimeEnvironment.getApplication());
        util.addRuleNotEmpty(carNum, "车牌号未输入！");
        // Minimum and maximum are both 6, so only exactly 6 characters pass: A1234 with 5 fails
        // and A123456 with 7 fails.
        util.addRuleMustLengh(carNum, 6, 6, "车牌号输入有误！");
        return util;
    }

    /**
     * The phone rules of the login and address forms: 11 digits.
     */
    private CheckInputUtil checkPhone(String phone) {
        CheckInputUtil util = new CheckInputUtil(RuntimeEnvironment.getApplication());
        util.addRuleNotEmpty(phone, "手机号未输入！");
        util.addRuleMustLengh(phone, 11, 11, "手机号错误！");
        return util;
    }

    /**
     * The driver form's rules: name and licence (ID) number must be given.
     */
    private CheckInputUtil checkDriver(String name, String licenseNumber) {
        CheckInputUtil util = new CheckInputUtil(RuntimeEnvironment.getApplication());
        util.addRuleNotEmpty(name, "驾驶人姓名未输入！");
        util.addRuleNotEmpty(licenseNumber, "驾驶证号码未输入！");
        return util;
    }

    private static void assertFailsWith(CheckInputUtil util, String tip) {
        assertFalse(util.isVaild());
        // showErrorTip runs after isVaild, whose check decides which tip is shown.
        util.showErrorTip();
        assertEquals(tip, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void phonePlateAndIdChecksPassGoodInputAndTipTheFirstFault() {
        assertTrue(checkPlate("A12345").isVaild());
        assertFailsWith(checkPlate("A1234"), "车牌号输入有误！");
        assertFailsWith(checkPlate("A123456"), "车牌号输入有误！");
        // The empty plate gets the not-entered tip rather than the length tip, so the tip shown
        // belongs to the first failing rule in the order the rules were added.
        assertFailsWith(checkPlate(""), "车牌号未输入！");

        assertTrue(checkPhone("13800138000").isVaild());
        assertFailsWith(checkPhone("1380013800"), "手机号错误！");
        // null is accepted as input and counts as not entered.
        assertFailsWith(checkPhone(null), "手机号未输入！");

        assertTrue(checkDriver("张三", "510104199001011234").isVaild());
        assertFailsWith(checkDriver("张三", ""), "驾驶证号码未输入！");
        // With both fields missing, the name's tip wins because its rule was added first.
        assertFailsWith(checkDriver(null, null), "驾驶人姓名未输入！");
    }
}
