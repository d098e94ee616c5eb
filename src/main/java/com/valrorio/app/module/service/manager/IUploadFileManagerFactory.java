/*
 * Hands out the shared InsUploadFileManager singleton behind the IUploadFileManager interface.
 */
package com.valrorio.app.module.service.manager;

public class IUploadFileManagerFactory {

    public static IUploadFileManager getUploadFileManager() {
       return InsUploadFileManager.getInstance();
    }
}
