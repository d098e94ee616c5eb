/*
 * Opens a full-screen chooser whose camera and gallery buttons start other apps for a result;
 * onActivityResult sends each answer through onPhoto, which either starts the crop screen or calls
 * complete. All of these steps share one image path, made the first time getImgFilePath is called:
 * the camera writes to it, a gallery pick is copied into it, and the crop reads and overwrites it.
 * The path and the crop flag are saved with the fragment's state, so a fragment rebuilt while
 * another app was showing still finds the same file.
 */
package com.valrorio.app.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.androidquery.AQuery;
import com.valrorio.app.car.peccancy.R;
import com.valrorio.app.framework.data.ApplicationData;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Asks for a photo from the camera or the gallery. The photo is kept as a file in the temp dir,
 * cropped square first when setCrop(true), and its path handed to the listener; then the dialog
 * closes. A cancelled camera, gallery or crop leaves the dialog open for another try.
 */
public class MakePhotoDialog extends DialogFragment {
    /**
     * The three request codes tell the results apart in onActivityResult, so their values must
     * differ.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_GALLERY = 2;
    private static final int REQUEST_CROP = 3;

    private boolean mIsCrop;
    /**
     * The listener is not saved with the state; after the fragment is rebuilt it is null unless
     * set again, and complete then only closes the dialog.
     */
    private OnMakePhotoListener mListener;
    /** Made once per dialog, so the camera and the result refer to the same file. */
    private String mImgFilePath;

    public interface OnMakePhotoListener {
        void onComplete(List<String> imgFilePaths);
    }

    public void setCrop(boolean isCrop) {
        mIsCrop = isCrop;
    }

    public void setOnMakePhotoListener(OnMakePhotoListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            mImgFilePath = savedInstanceState.getString("img_file_path");
            // If the key is missing, the value set before creation is kept.
            mIsCrop = savedInstanceState.getBoolean("is_crop", mIsCrop);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("img_file_path", mImgFilePath);
        outState.putBoolean("is_crop", mIsCrop);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.common_dialog_make_photo, container, false);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Set before super, because super.onCreateDialog builds the dialog with the theme that
        // setStyle stores.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.full_screen_dialog);
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        AQuery query = new AQuery(getView());
        // A tap on the root area closes the dialog just as the cancel button does.
        query.id(R.id.dialog_root).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        query.id(R.id.common_dialog_make_photo_btn_cancel).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        query.id(R.id.common_dialog_make_photo_btn_camera).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toCamera();
            }
        });
        query.id(R.id.common_dialog_make_photo_btn_gallery).clicked(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toGallery();
            }
        });
    }

    /**
     * The camera must save the photo at getImgFilePath() and answer request code 1.
     */
    protected void toCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(getImgFilePath())));
        startActivityForResult(intent, REQUEST_CAMERA);
    }

    private void toGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        // The type limits the picker to images.
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    /**
     * The file in the temp dir that the photo goes to; its folder is made if missing.
     */
    protected String getImgFilePath() {
        // The path is made only once, so every later step reads the same file; the name is "img_"
        // plus the current time in milliseconds plus ".jpg".
        if (mImgFilePath == null) {
            File dir = new File(ApplicationData.getInstance().getTempDir());
            // The result of mkdirs is not checked; an existing folder leaves it returning false
            // with no harm.
            dir.mkdirs();
            mImgFilePath = new File(dir, "img_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
        }
        return mImgFilePath;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This early return covers all three request codes, so a cancel at any step starts nothing
        // further.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_CAMERA) {
            // The camera has already written to the file, so the returned intent is not read.
            onPhoto();
        } else if (requestCode == REQUEST_GALLERY && data != null && data.getData() != null) {
            // The picked image is copied to our own file, so cropping and uploading read a file.
            if (copyToFile(data.getData(), getImgFilePath())) {
                // A gallery result without a Uri, or a failed copy, ends here with nothing more
                // done.
                onPhoto();
            }
        } else if (requestCode == REQUEST_CROP) {
            // The crop overwrote the same file, so complete hands out the same path.
            complete();
        }
    }

    private void onPhoto() {
        if (mIsCrop) {
            toCrop();
        } else {
            complete();
        }
    }

    /**
     * Crops the photo square in place, through the system's crop screen.
     */
    private void toCrop() {
        Uri uri = Uri.fromFile(new File(getImgFilePath()));
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // The crop screen reads these extras; input and output share one Uri, so the square crop
        // replaces the photo in place.
        intent.putExtra("crop", "true");
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void complete() {
        if (mListener != null) {
            // The list always holds exactly one path.
            List<String> paths = new ArrayList<>();
            paths.add(getImgFilePath());
            mListener.onComplete(paths);
        }
        // Allows state loss so that closing does not throw when it runs after the host's state has
        // already been saved.
        dismissAllowingStateLoss();
    }

    private boolean copyToFile(Uri uri, String path) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = getActivity().getContentResolver().openInputStream(uri);
            if (in == null) {
                return false;
            }
            // FileOutputStream replaces any file already at path, such as one left by an earlier
            // try.
            out = new FileOutputStream(path);
            // Copies in 8192-byte chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // A read or write error gives false and leaves any partly written file in place.
            return false;
        } finally {
            // Both streams are closed on every path, including the early return; close ignores
            // null.
            close(in);
            close(out);
        }
    }

    private void close(Closeable closeable) {
        if (closeable != null) {
            try {
                // A failed close is only printed, so it does not change the result copyToFile
                // already returned.
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
