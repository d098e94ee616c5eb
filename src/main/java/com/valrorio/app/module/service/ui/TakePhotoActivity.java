/*
 * Camera screen that draws an optional mask image over the preview and returns the saved photo's
 * path to its caller. Intent extras supply the mask source and an optional output path. takePhoto
 * builds the target file and asks the surface view to capture into it. On success it puts the
 * resulting path under RESULT_PHOTO_PATH with RESULT_OK and closes.
 */
package com.valrorio.app.module.service.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.data.ApplicationData;
import com.valrorio.app.widget.view.CameraSurfaceView;

import java.io.File;

public class TakePhotoActivity extends Activity {

    public static final  String RESULT_PHOTO_PATH = "photoPath";
    public static final String DATA_CAMERA_RECT = "camera_rect";
    public static final String DATA_PHOTO_PATH  = "photo_path";

    public static final int REQUEST_CODE = 1;

    @BindView(R.id.camera_surfaceview)
    CameraSurfaceView mSurfaceView;

    @BindView(R.id.service_take_photo_img_maskview)
    ImageView mImgMask;

    private String mStrCameraRect;
    private String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_take_photo_fragment);
        // Must follow setContentView so the annotated views exist to be bound.
        ButterKnife.bind(this);

        // Runs before initView, which reads the mask source stored here.
        initData();

        initView();

        setEvent();
    }

    protected void initData(){
        Intent intent = getIntent();
        mStrCameraRect = intent.getStringExtra(DATA_CAMERA_RECT);
        filePath = intent.getStringExtra(DATA_PHOTO_PATH);
    }

    protected void initView() {
        // Without the camera_rect extra the mask view keeps what the layout gives it.
        if(mStrCameraRect != null) {
            Glide.with(this)
                    .load(mStrCameraRect)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        // Both callbacks return false, leaving Glide's normal handling of the
                        // result in place.
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(mImgMask);
        }
    }

    protected void setEvent() {

    }

    /**
     * 拍摄照片
     */
    public void takePhoto(View v){
        File file = null;
        // With no photo_path extra the photo goes to the app temp directory as tmp_ followed by
        // the current milliseconds and .jpg.
        if(TextUtils.isEmpty(filePath)) {
            file = new File(ApplicationData.getInstance().getTempDir(), "tmp_" + System.currentTimeMillis() + ".jpg");
        }else {
            file = new File(filePath);
        }
        mSurfaceView.takePicture(file.getAbsolutePath(), new CameraSurfaceView.takePictureCallBack() {
            @Override
            public void takePicture(boolean success, String result) {
                // result is logged on both outcomes; on success it is the path returned to the
                // caller.
                Log.i("Photo_activity",result);
                // On failure no result is set and the screen stays open for another attempt.
                if(success){
                    Intent intent = new Intent();
                    intent.putExtra(RESULT_PHOTO_PATH,result);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                }
            }

            @Override
            public void takePicture(Bitmap bitmap) {

            }
        });
    }
}
