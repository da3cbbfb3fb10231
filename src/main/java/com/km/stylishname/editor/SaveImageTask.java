/*
 * Writes a bitmap to a timestamped PNG in external storage on a background thread, first cropping
 * it to its non-transparent pixels when asked. onPreExecute puts up a LoadingDialog,
 * doInBackground runs saveImage and then writeBitmap, and onPostExecute goes through showResult to
 * close the dialog, pass the saved file to the listener on success and show a toast either way.
 * saveSucceeded and savedFile carry the result from the background step to the UI step, and the
 * context must be an Activity because of the cast in onPreExecute.
 */
package com.km.stylishname.editor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import com.km.stylishname.R;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class SaveImageTask extends AsyncTask<Void, Integer, Void> {
    /**
     * The constructor overwrites this, and writeBitmap unboxes it, so passing null as transparent
     * throws there.
     */
    private Boolean cropTransparent = true;
    private Context context;
    private Bitmap bitmap;
    /**
     * Stays false unless writeBitmap finished its write, so a null bitmap or any exception ends in
     * the failure toast.
     */
    private boolean saveSucceeded;
    private LoadingDialog progressDialog;
    private OnSaveListener listener;
    private File savedFile;

    public SaveImageTask(Context context, Bitmap bitmap, Boolean transparent, OnSaveListener listener) {
        this.context = context;
        this.bitmap = bitmap;
        this.listener = listener;
        cropTransparent = transparent;
    }

    // Crops the bitmap to the bounds of its non-transparent pixels
    private static Bitmap trimTransparent(Bitmap bmp) {
        int smallX = bmp.getWidth();
        int smallY = bmp.getHeight();
        int largeX = 0;
        int largeY = 0;

        // Every pixel is read with getPixel, and the bounds are inclusive: if only pixels at x 3
        // to 5 on row 2 are opaque, the crop starts at (3, 2) and is 3 wide and 1 high.
        for (int x = 0; x < bmp.getWidth(); ++x) {
            for (int y = 0; y < bmp.getHeight(); ++y) {
                if (bmp.getPixel(x, y) != Color.TRANSPARENT) {
                    if (smallY > y) {
                        smallY = y;
                    }
                    if (largeY < y) {
                        largeY = y;
                    }
                    if (smallX > x) {
                        smallX = x;
                    }
                    if (largeX < x) {
                        largeX = x;
                    }
                }
            }
        }
        Bitmap bitmap;
        // A fully transparent bitmap leaves width and height at 0 or below, and it is returned
        // uncropped.
        int width = largeX - smallX + 1;
        int height = largeY - smallY + 1;
        if (width > 0 && height > 0) {
            bitmap = Bitmap.createBitmap(bmp, smallX, smallY,
                    width, height);
        } else {
            bitmap = bmp;
        }

        return bitmap;
    }

    /**
     * Generate a file name of format - yyyyMMddHHmmss.png
     */
    public static String generateFileName() {
        // The name is only precise to the second, so two saves in the same second get the same
        // path and the second write replaces the first file.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        Date d = new Date();
        String s = sdf.format(d);
        return s + ".png";
    }

    /**
     * Save bitmap to external storage, cropping it first if requested
     */
    private boolean writeBitmap(Boolean crop) {
        if (crop) {
            bitmap = trimTransparent(bitmap); // crop the bitmap
        }
        // No separator is added here, so the image_path string has to supply the slashes between
        // the storage root, its folder and the file name.
        String filepath = Environment.getExternalStorageDirectory().toString() + context.getString(R.string.image_path)
                + generateFileName();
        savedFile = new File(filepath);
        // create parent directory if it doesn't exist
        savedFile.getParentFile().mkdirs();
        boolean success = false;

        try (FileOutputStream fos = new FileOutputStream(savedFile)) {
            // PNG is lossless, so the quality value of 90 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();

            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Free up resources
        if (bitmap != null) {
            // This recycles whatever bitmap is held now, which is the caller's own bitmap when no
            // crop ran, so the caller must not draw with it once the task starts.
            bitmap.recycle();
            bitmap = null;
            System.gc();
        }

        return success;
    }

    protected Void saveImage(Void... arg0) {
        if (bitmap != null) {
            // A null bitmap skips the write and leaves saveSucceeded false.
            saveSucceeded = writeBitmap(cropTransparent);
        }
        return null;
    }

    protected void showResult(Void result) {
        // Dismiss progress dialog
        if (progressDialog != null) {
            progressDialog.dismiss();
        }

        // Result of saving operation
        if (saveSucceeded) {
            if (listener != null) {
                listener.onSaved(savedFile);
            }
            Toast.makeText(context, R.string.msg_saved, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, R.string.msg_savefailed, Toast.LENGTH_SHORT).show();
        }
        super.onPostExecute(result);
    }

    @Override
    protected void onPostExecute(Void result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        // Display processing UI animation
        progressDialog = new LoadingDialog((Activity) context);
        super.onPreExecute();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return saveImage(params);
    }

    public interface OnSaveListener {
        void onSaved(File file);
    }
}
