/*
 * Tracks, in one shared process-wide instance, the document profiles a user must upload and which
 * of them already have a file. Profiles are matched by the pair of cId and pId. Recording an
 * upload stores a file id and a local path on the matching profile, and deleting resets them. A
 * profile counts as uploaded only while its file id is above zero. setNeedUploadFiles must load
 * the list before any lookup can find something.
 */
package com.valrorio.app.module.service.manager;

import android.text.TextUtils;

import com.valrorio.app.module.service.entity.UploadProfile;
import com.valrorio.app.util.ListUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 上传文件管理器
 */
public class InsUploadFileManager implements IUploadFileManager {
    /**
     * Built on demand by getInstance without locking. destory resets it, so the next call builds a
     * fresh manager with an empty list.
     */
    private static InsUploadFileManager mInstance;
    private List<UploadProfile> mUploadFiles;

    public InsUploadFileManager(){
        mUploadFiles = new ArrayList<>();
    }

    public static InsUploadFileManager getInstance() {
        if(mInstance == null) {
            mInstance = new InsUploadFileManager();
        }
        return mInstance;
    }

    @Override
    public void setNeedUploadFiles(List<UploadProfile> mUploadFiles) {
        // The list is cleared and then refilled from the caller's list, so later changes to that
        // list don't reach the manager, though the profile objects themselves are shared.
        this.mUploadFiles.clear();
        if(!ListUtils.isEmpty(mUploadFiles)) {
            this.mUploadFiles.addAll(mUploadFiles);
        }
    }

    /**
     * 获取需要上传的文件个数
     * @return
     */
    @Override
    public int getNeedUploadFileCount() {
        return this.mUploadFiles.size();
    }

    /**
     * 获取已上传的文件个数
     * @return
     */
    @Override
    public int getUploadedFileCount() {
        // Adds one for each profile whose file id is positive; for example, file ids 5, 0 and 12
        // give 2.
        int uuid = 0;
        if(!ListUtils.isEmpty(mUploadFiles)) {
            for(UploadProfile profile : mUploadFiles) {
                uuid = uuid + getUploadFilesCount(profile);
            }
        }
        return uuid;
    }

    /**
     * 获取该类型的证件已经上传图片的个数
     * @param profile
     * @return
     */
    private int getUploadFilesCount(UploadProfile profile) {
        int uuid = 0;
        if(profile.getFileId() > 0) {
            uuid++;
        }
        return uuid;
    }

    @Override
    public boolean isFileUpload(UploadProfile mProfileClass) {
        // Starts as true, so only a profile that is found and has no positive file id yields
        // false.
        boolean isUpload = true;
        UploadProfile localProfileClass = getProfile(mProfileClass.getcId(), mProfileClass.getpId());
        if(localProfileClass != null) {
            isUpload = isFilesUploaded(localProfileClass);
        }
        return isUpload;
    }

    /**
     * 通过ID获得证件类
     * @param mCid
     * @return
     */
    private UploadProfile getProfileClassByCid(String mCid) {
        if(mCid != null) {
            Iterator<UploadProfile> iterator = mUploadFiles.iterator();
            while (iterator.hasNext()) {
                UploadProfile profile = iterator.next();
                if(mCid.equals(profile.getcId())) {
                    return profile;
                }
            }
        }
        return null;
    }

    /**
     * 判断该类中的文件是否上传过
     * @param profile
     * @return
     */
    private boolean isFilesUploaded(UploadProfile profile) {
        int uploadedCount = getUploadFilesCount(profile);
        return uploadedCount > 0;
    }

    /**
     * 设置已上传的文件对应的信息
     * @param mCid
     * @param mContent
     * @param mFid
     * @param mFilePath
     */
    @Override
    public void setUploadedFileInfo(
            String mCid,
            String mContent,
            long mFid,
            String mFilePath) {
        // Nothing happens when either key is empty or no profile matches.
        UploadProfile uploadProfile = getProfile(mCid,mContent);
        if(uploadProfile != null) {
            uploadProfile.setFileId(mFid);
            uploadProfile.setFilePath(mFilePath);
        }
    }

    /**
     * 删除文件
     * @param mCid
     * @param mContent
     */
    @Override
    public void deleteUploadFile(String mCid, String mContent) {
        UploadProfile uploadProfile = getProfile(mCid,mContent);
        if(uploadProfile != null) {
            // A zero file id is what makes the profile count as not uploaded again.
            uploadProfile.setFileId(0L);
            uploadProfile.setFilePath("");
        }
    }

    /**
     * 获取文件的路径
     * @param mCid
     * @param mContent
     * @return
     */
    @Override
    public String getUploadedFilePath(String mCid, String mContent) {
        // Gives an empty string when no profile matches; a matched profile returns its stored path
        // as it is.
        String filePath = "";
        UploadProfile uploadProfile = getProfile(mCid,mContent);
        if(uploadProfile != null) {
            filePath = uploadProfile.getFilePath();
        }
        return filePath;
    }

    @Override
    public List<UploadProfile> getUploadProfiles() {
        // Returns the internal list itself, so callers that edit it change the manager's state.
        return mUploadFiles;
    }

    @Override
    public void destory() {
        if(mInstance != null) {
            mInstance = null;
        }
    }

    /**
     * 根据cid和content获取file
     * @param cId
     * @param content
     * @return
     */
    private UploadProfile getProfile(String cId, String content){
        // Both keys must be non-empty. The first profile whose cId and pId both match wins, so any
        // duplicate after it is never reached.
        if(!TextUtils.isEmpty(cId) && !TextUtils.isEmpty(content)) {
            Iterator<UploadProfile> iterator = mUploadFiles.iterator();
            while (iterator.hasNext()) {
                UploadProfile profile = iterator.next();
                if(cId.equals(profile.getcId()) && content.equals(profile.getpId())) {
                    return profile;
                }
            }
        }
        return null;
    }
}
