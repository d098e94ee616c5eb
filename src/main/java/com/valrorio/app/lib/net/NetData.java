package com.valrorio.app.lib.net;

/**
 * One answer of the server: the HTTP status, the server's error code and message, and the
 * "data" part of the answer as JSON text.
 */
public class NetData {

    /**
     * errCode when the request got no answer from the server; httpCode then tells why (0: no
     * connection).
     */
    public static final int ERR_NET = -1;

    /**
     * errCode of a call that needs a login when the session is unknown or has ended.
     */
    public static final int ERR_LOGIN_INVAILD = 100;

    private int httpCode;
    private int errCode;
    private String errMsg;
    private String data;

    /**
     * Success needs both HTTP 200 and error code 0.
     */
    public boolean isSuccess() {
        return httpCode == 200 && errCode == 0;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    /**
     * A JSON object or array as text, a plain string as it is, or null when the answer has none.
     */
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
