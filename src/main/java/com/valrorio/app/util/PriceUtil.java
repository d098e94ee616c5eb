package com.valrorio.app.util;

import java.math.BigDecimal;

/**
 * Money amounts, in yuan, rounded half up to fen.
 */
public class PriceUtil {

    /**
     * Always two decimals: 200 gives "200.00", 12.5 gives "12.50", 0.125 gives "0.13".
     */
    public static String format(double price) {
        return round(price).toPlainString();
    }

    /**
     * The amount rounded to two decimals, so sums of doubles such as 0.1 + 0.2 compare and show
     * as 0.3.
     */
    public static double keep2Decimal(double price) {
        return round(price).doubleValue();
    }

    private static BigDecimal round(double price) {
        // valueOf goes through the shortest decimal text of the double, so 0.125 stays 0.125.
        return BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP);
    }
}
