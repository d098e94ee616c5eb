package com.valrorio.app.util.request;

/**
 * @description 域名帮助类
 */
@SuppressWarnings("unused")
public class HostUtil {

    /**
     * 拼接域名
     * @param baseHost   基础地址
     * @param methodName 方法名
     * @return 完整的请求路径
     */
    public static String splicelHost(String baseHost, String methodName){
        if (baseHost == null){
            baseHost = "";
        }
        // A slash is added only when missing: "api" with "login" gives "api/login", and a null
        // base gives "/".
        if (!baseHost.endsWith("/")) {
            baseHost += "/";
        }
        if (methodName == null || methodName.length() == 0) {
            return baseHost;
        }

        return baseHost + methodName;
    }
}
