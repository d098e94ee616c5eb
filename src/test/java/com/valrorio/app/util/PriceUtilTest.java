/*
 * Checks that prices format to two decimals with halves rounded up, and that keep2Decimal rounds
 * the same way, including sums whose double value lies just off the printed one.
 */
package com.valrorio.app.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PriceUtilTest {

    @Test
    public void pricesShowTwoDecimalsRoundedHalfUp() {
        assertEquals("200.00", PriceUtil.format(200));
        assertEquals("12.50", PriceUtil.format(12.5));
        // 0.125 rounds up to 0.13, not to the even 0.12.
        assertEquals("0.13", PriceUtil.format(0.125));
        assertEquals("0.30", PriceUtil.format(0.1 + 0.2));
        assertEquals("0.00", PriceUtil.format(0));

        assertEquals(0.3, PriceUtil.keep2Decimal(0.1 + 0.2), 0);
        // The double for 2.675 lies slightly below 2.675, yet it still becomes 2.68.
        assertEquals(2.68, PriceUtil.keep2Decimal(2.675), 0);
        // The late fee of the order form: 5 days of 3% on 200.
        assertEquals("30.00", PriceUtil.format(PriceUtil.keep2Decimal(5 * 200 * (3 / 100f))));
    }
}
