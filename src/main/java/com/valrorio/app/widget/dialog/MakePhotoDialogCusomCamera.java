/*
 * Replaces MakePhotoDialog's camera step so it opens TakePhotoActivity, passing the camera rect
 * string and the image file path.
 */
package com.valrorio.app.widget.dialog;

import android.content.Intent;

import com.valrorio.app.module.service.ui.TakePhotoActivity;

public class MakePhotoDialogCusomCamera extends MakePhotoDialog {

    private String mCameraRect;

    public void setCameraRect(String cameraRect) {
        mCameraRect = cameraRect;
    }

    @Override
    protected void toCamera() {
        Intent intent =new Intent(getContext(), TakePhotoActivity.class);
        intent.putExtra("camera_rect",mCameraRect);
        intent.putExtra("photo_path",getImgFilePath());
        // The result comes back under TakePhotoActivity.REQUEST_CODE.
        startActivityForResult(intent, TakePhotoActivity.REQUEST_CODE);
    }

}
