/*
 * Contract for the file re-upload screen: the presenter sets the file list and reports which file
 * is shown (its index) and how many there are in total.
 */
package com.valrorio.app.module.order.view;

import com.valrorio.app.framework.fragment.FragmentListener;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderDetailUploadFileData;

import java.util.List;

public interface OrderReUploadFileView extends FragmentListener.UsualViewOperator {
    /**
     * 设置文件信息
     */
    void setUploadFiles(List<MResOrderDetailUploadFileData> datas);

    /**
     * 正显示的上传文件所在上传列表的索引
     * @param currentIndex 上传文件所在上传列表的索引
     * @param allFileCount 上传文件的文件总数
     */
    void setUploadFilesCount(int currentIndex, int allFileCount);
}
