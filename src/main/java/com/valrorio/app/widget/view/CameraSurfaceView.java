package com.valrorio.app.widget.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The camera preview of the photo screen. The back camera is opened while the view is attached
 * to a window and shows its preview once the surface exists; takePicture saves the shot as a
 * JPEG file.
 */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {
    private static final String TAG = "CameraSurfaceView";

    private Camera mCamera;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    /**
     * Told whether the shot was saved; result is then the file path, otherwise the reason it
     * failed.
     */
    public interface takePictureCallBack {
        void takePicture(boolean success, String result);

        void takePicture(Bitmap bitmap);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            mCamera = Camera.open();
        } catch (RuntimeException e) {
            // The camera is missing or held by another app; takePicture then reports failure.
            Log.e(TAG, "open camera failed", e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mCamera == null) {
            return;
        }
        try {
            mCamera.setPreviewDisplay(holder);
            mCamera.setDisplayOrientation(90);
            mCamera.startPreview();
        } catch (IOException e) {
            Log.e(TAG, "start preview failed", e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mCamera != null) {
            mCamera.stopPreview();
        }
    }

    /**
     * Takes a shot and writes it to path. The callback hears the path; no bitmap is decoded here,
     * so takePicture(Bitmap) is not called.
     */
    public void takePicture(final String path, final takePictureCallBack callBack) {
        if (mCamera == null) {
            callBack.takePicture(false, "camera not available");
            return;
        }
        mCamera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                File file = new File(path);
                file.getParentFile().mkdirs();
                String error = null;
                FileOutputStream out = null;
                try {
                    out = new FileOutputStream(file);
                    out.write(data);
                } catch (IOException e) {
                    error = "save photo failed: " + e.getMessage();
                } finally {
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                            error = "save photo failed: " + e.getMessage();
                        }
                    }
                }
                // Told only once the file is closed, so the caller reads the whole photo.
                callBack.takePicture(error == null, error == null ? path : error);
                // The preview stops after a shot; it goes on for another try.
                camera.startPreview();
            }
        });
    }
}
