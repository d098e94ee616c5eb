package com.valrorio.app.server;

/**
 * A refused call of the backend stand-in: its errCode and message go back to the app.
 */
class ApiError extends Exception {

    /** No session, or one the server no longer knows: the app logs out. */
    static final int LOGIN_INVAILD = 100;
    static final int WRONG_PASSWORD = 101;
    static final int MISSING_FIELD = 102;
    static final int WRONG_SMS_CODE = 103;
    static final int NOT_FOUND = 104;
    static final int BAD_SIGN = 105;
    static final int MOBILE_TAKEN = 106;
    static final int REFUSED = 107;
    /** A QQ, WeChat or Weibo account not bound to a mobile yet. */
    static final int NOT_BOUND = 108;
    /** A driver's licence the server has no record of: the app asks for the rest of its data. */
    static final int LICENSE_INCOMPLETE = 1105;

    final int code;

    ApiError(int code, String message) {
        super(message);
        this.code = code;
    }
}
