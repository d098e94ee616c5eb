package com.valrorio.app.module.service.manager;

import com.valrorio.app.module.service.entity.UploadProfile;

import java.util.List;

/**
 * 上传证件管理器
 */
public interface IUploadFileManager {
    /**
     * 设置需要上传的文件
     *
     * @param mUploadFiles
     */
    void setNeedUploadFiles(List<UploadProfile> mUploadFiles);
    /**
     * 获得需要上传的文件
     */
    List<UploadProfile> getUploadProfiles();

    /**
     * 获取需要上传的文件个数
     *
     * @return
     */
    int getNeedUploadFileCount();

    /**
     * 获取已上传的文件个数
     *
     * @return
     */
    int getUploadedFileCount();

    /**
     * Reports whether the file for this profile is uploaded. The shown implementation matches the
     * profile by cId and pId, and answers true when nothing matches.
     */
    boolean isFileUpload(UploadProfile mProfileClass);

    /**
     * 设置已上传的文件信息
     *
     * @param mFileType
     * @param mContent
     * @param mFid
     * @param mFilePath
     */
    void setUploadedFileInfo(String mFileType, String mContent,
                             long mFid, String mFilePath);

    /**
     * 删除已上传的照片
     * @param mFileType
     * @param mContent
     */
    void deleteUploadFile(String mFileType, String mContent);
    /**
     * 获取已上传的文件的存储路径
     *
     * @param mFileType
     * @param mContent
     * @return
     */
    String getUploadedFilePath(String mFileType, String mContent);

    /**
     * 销毁实例
     */
    void destory();
}
