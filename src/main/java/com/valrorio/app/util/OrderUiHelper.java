package com.valrorio.app.util;

/**
 * Remembers whether an order list and an order detail screen are open, so that a screen going
 * back to one of them opens it only when it is not already on the stack.
 */
public class OrderUiHelper {

    private static boolean sIsOrderListExist;
    private static boolean sIsOrderDetailExist;

    public static boolean isOrderListExist() {
        return sIsOrderListExist;
    }

    public static void setIsOrderListExist(boolean exist) {
        sIsOrderListExist = exist;
    }

    public static boolean isOrderDetailExist() {
        return sIsOrderDetailExist;
    }

    public static void setIsOrderDetailExist(boolean exist) {
        sIsOrderDetailExist = exist;
    }
}
