package com.valrorio.app.modules.peccancy.data.response.mobile;

import java.io.Serializable;

/**
 * 设置城市
 * The reply carries nothing the app reads.
 */
public class MResUserSetCityData implements Serializable {

    private static final long serialVersionUID = 1L;
}
