/*
 * Shows a full-screen, translucent, untitled dialog that plays a frame animation as soon as it is
 * constructed, and dismiss() stops the animation and closes the dialog. The process_dialog layout
 * must hold imageViewProcess with an AnimationDrawable as its image, or the cast in show() throws.
 */
package com.km.stylishname.editor;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.AnimationDrawable;
import android.view.Window;
import android.widget.ImageView;

import com.km.stylishname.R;

public class LoadingDialog {
    AnimationDrawable animation;
    private Activity activity;
    private Dialog dialog;

    public LoadingDialog(Activity activity) {
        this.activity = activity;
        show();
    }

    private void show() {
        this.dialog = new Dialog(this.activity, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
        this.dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(this.activity.getLayoutInflater().inflate(R.layout.process_dialog, null));
        // With cancelling turned off, the back key can't close the dialog, so only dismiss() does.
        this.dialog.setCancelable(false);
        ImageView imageView = (ImageView) this.dialog.findViewById(R.id.imageViewProcess);
        this.animation = (AnimationDrawable) imageView.getDrawable();
        this.animation.setCallback(imageView);
        // Passing restart as true makes the animation start again from its first frame.
        this.animation.setVisible(true, true);
        this.animation.start();
        this.dialog.show();
    }

    public void dismiss() {
        if (this.animation != null) {
            this.animation.stop();
        }
        this.dialog.dismiss();
    }
}
