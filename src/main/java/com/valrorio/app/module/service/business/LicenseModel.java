/*
 * Process-wide access to the user's driving licenses. List, add-or-edit, detail and delete
 * requests go through Request, and each reply is parsed into its response class and given to the
 * caller's listener. Edit and delete share one endpoint and differ only by the type constant set
 * on the request object. Nothing is cached here, so each call hits the server.
 */
package com.valrorio.app.module.service.business;

import com.valrorio.app.module.common.listener.ListenerAdapter;
import com.valrorio.app.module.common.listener.OnDataBackListener;
import com.valrorio.app.modules.peccancy.data.request.mobile.MReqDriveLicenseEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseEditData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseInfoData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResDriveLicenseListData;
import com.valrorio.app.util.ParseUtil;
import com.valrorio.app.util.request.Request;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 管理驾驶证相关数据.
 */
public class LicenseModel {
    /**
     * Created at class load; getInstance returns this one instance.
     */
    private static LicenseModel mLicenseModel = new LicenseModel();

    public static LicenseModel getInstance() {
        return mLicenseModel;
    }

    /**
     * 向服务器请求我的驾驶证列表。
     *
     * @param pageIndex  从第几页开始
     * @param pageSize 每页显示多少
     * @param dataBackListener  处理返回
     */
    public void requestLicenseList(int pageIndex, int pageSize, final OnDataBackListener<List<MResDriveLicenseListData>> dataBackListener){
        // A fixed "1" is passed before the paging values, which are sent as decimal strings, e.g.
        // 3 and 20 become "3" and "20".
        Request.getDriveLicenselistDriveLicense("1", "" + pageIndex, "" + pageSize
                , ListenerAdapter.createArrayListener(MResDriveLicenseListData.class, dataBackListener));
    }


    /**
     * 新增或修改驾驶证
     * @param licenseData
     * @param dataBackListener
     */
    public void editLicense(MReqDriveLicenseEditData licenseData, OnDataBackListener<MResDriveLicenseEditData> dataBackListener){
        // Overwrites the caller's type with TYPE_EDIT. deleteLicense sends TYPE_DELETE to the same endpoint.
        licenseData.setType(MReqDriveLicenseEditData.TYPE_EDIT);

        // Serialization happens after the type is set, so the JSON body always carries TYPE_EDIT.
        Request.getDriveLicenseeditDriveLicense(ParseUtil.toJsonString(licenseData),
                ListenerAdapter.createObjectListener(MResDriveLicenseEditData.class, dataBackListener));
    }

    /**
     * 查询驾驶证详细信息
     * @param lId   驾驶证id 表中的id, 即接口返回数据时的id
     */
    public void queryLicense(String lId, OnDataBackListener<MResDriveLicenseInfoData> dataBackListener){
        // The id is passed through unchanged; the listener receives a single parsed info object.
        Request.getDriveLicensedriveLicenseInfo(lId, ListenerAdapter.createObjectListener(MResDriveLicenseInfoData.class, dataBackListener));
    }

    /**
     * 根据id删除一个驾驶证
     *
     * @param licenseId 驾驶证id，即接口返回数据时的id
     */
    public void deleteLicense(long licenseId, OnDataBackListener<MResDriveLicenseEditData> dataBackListener){
        // A fresh request carries only the delete type and the license id; other fields keep their
        // defaults.
        MReqDriveLicenseEditData uploadData = new MReqDriveLicenseEditData();
        uploadData.setType(MReqDriveLicenseEditData.TYPE_DELETE);
        uploadData.setLicenseId(licenseId);

        Request.getDriveLicenseeditDriveLicense(ParseUtil.toJsonString(uploadData),
                ListenerAdapter.createObjectListener(MResDriveLicenseEditData.class, dataBackListener));

    }

    /**
     * Copies the varargs into a new mutable list; a null array yields an empty list.
     */
    private <T> List<T> createList(T...objs){
        List<T> result = new ArrayList<>();
        if(objs != null)
        Collections.addAll(result, objs);
        return result;
    }

}
