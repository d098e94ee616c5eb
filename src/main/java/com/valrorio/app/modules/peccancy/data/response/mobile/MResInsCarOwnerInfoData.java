package com.valrorio.app.modules.peccancy.data.response.mobile;

import com.valrorio.app.modules.peccancy.data.request.mobile.MReqInsCarOwnerInfoData;

/**
 * 车主信息
 * The server answers the owner with the same fields the request sends.
 */
public class MResInsCarOwnerInfoData extends MReqInsCarOwnerInfoData {

    private static final long serialVersionUID = 1L;
}
