/*
 * Tracks the files of an existing order that must be uploaded again. The constructor copies the
 * given file groups once and records in an error set every group pId that has a sample with status
 * "1"; inErrorList answers from that set. addUploadFile and deleteUploadFile then edit samples in
 * place, and the count methods read those samples. newInstance replaces the single static instance
 * that getInstanc returns.
 */
package com.valrorio.app.module.order.business;

import android.text.TextUtils;

import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderDetailUploadFileData;
import com.valrorio.app.modules.peccancy.data.response.mobile.MResOrderDetailUploadFileDetailData;
import com.valrorio.app.util.ListUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OrderReUploadModel {
    private List<MResOrderDetailUploadFileData> mFiles = new ArrayList<>();
    private Set<Long> mErrorList = new HashSet<>();
    private long mOrderId;
    private static OrderReUploadModel mInstanc = null;

    private OrderReUploadModel(long orderId, List<MResOrderDetailUploadFileData> files) {
        this.mOrderId = orderId;
        // When ListUtils.isEmpty reports the list empty, nothing is copied and the error set stays
        // empty, so inErrorList is false for every pId.
        if(!ListUtils.isEmpty(files)) {
            mFiles.addAll(files);
            init();
        }
    }

    private void init() {
        for(MResOrderDetailUploadFileData data : mFiles) {
            List<MResOrderDetailUploadFileDetailData> detailDatas = data.getSampleInfo();
            // The labelled break leaves only the inner loop after the first sample with status
            // "1". Each group's pId is therefore added once, and the outer loop goes on to the
            // next group.
            LoopLabel:for(MResOrderDetailUploadFileDetailData dData : detailDatas) {
                if("1".equals(dData.getStatus())) {
                    mErrorList.add(data.getpId());
                    break LoopLabel;
                }
            }
        }
    }

    public boolean inErrorList(long pId) {
        return mErrorList.contains(pId);
    }

    public static OrderReUploadModel newInstance(long orderId, List<MResOrderDetailUploadFileData> files) {
        if(mInstanc != null) {
            mInstanc = null;
        }
        mInstanc = new OrderReUploadModel(orderId, files);
        return mInstanc;
    }

    public static OrderReUploadModel getInstanc() {
        return mInstanc;
    }

    public int getNeedPhotosCount() {
        int count = 0;
        for(MResOrderDetailUploadFileData data : mFiles) {
            // Sums getNeedNum over the groups, e.g. groups needing 2 and 3 photos give 5.
            count += data.getNeedNum();
        }
        return count;
    }

    public int getUploadCount() {
        int count = 0;
        for(MResOrderDetailUploadFileData data : mFiles) {
            count += getFileCount(data.getSampleInfo());
        }
        return count;
    }

    private int getFileCount(List<MResOrderDetailUploadFileDetailData> datas) {
        int count = 0;
        for(MResOrderDetailUploadFileDetailData data : datas) {
            // A sample counts only with a non-zero fileId and a non-empty path.
            if(data.getFileId() != 0
                    && !TextUtils.isEmpty(data.getFilePath())) {
                count++;
            }
        }
        return count;
    }

    public void deleteUploadFile(long pId, long sampleId) {
        // Writes fileId 1 with an empty path, so getFileCount stops counting the sample even
        // though its fileId is non-zero.
        addUploadFile(pId, sampleId, 1, "");
    }

    public void addUploadFile(long pId, long sampleId, long fileId, String filePath) {
        for(MResOrderDetailUploadFileData data : mFiles) {
            if(pId == data.getpId()) {
                List<MResOrderDetailUploadFileDetailData> datas = data.getSampleInfo();
                for(MResOrderDetailUploadFileDetailData sample : datas) {
                    // Every matching group and sample is updated with no early exit, and its
                    // status becomes "0"; the error set is left alone, so inErrorList keeps its
                    // earlier answer.
                    if(sampleId == sample.getSampleId()) {
                        sample.setFileId(fileId);
                        sample.setFilePath(filePath);
                        sample.setStatus("0");
                    }
                }
            }
        }
    }

    public String getFilePath(long pId, long sampleId) {
        for(MResOrderDetailUploadFileData data : mFiles) {
            List<MResOrderDetailUploadFileDetailData> datas = data.getSampleInfo();
            for(MResOrderDetailUploadFileDetailData dData : datas) {
                // Matches on the sample's own getPid rather than the group's getpId, and the
                // method returns an empty string, not null, when nothing matches.
                if(pId == dData.getPid() && sampleId == dData.getSampleId()) {
                    return dData.getFilePath();
                }
            }
        }
        return "";
    }

    public List<MResOrderDetailUploadFileData> getFiles() {
        // Returns the internal list, so changes made through it show up in the counts above.
        return mFiles;
    }
}
