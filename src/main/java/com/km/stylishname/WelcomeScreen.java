/*
 * Start screen that sets up the ad client and fills a promotion panel with twelve apps in
 * onCreate. The gallery and creations buttons pass request codes 204 and 100 to
 * requestStoragePermission. With write-storage permission already held, that method acts at once;
 * otherwise it requests it, and onRequestPermissionsResult repeats the same action on a grant. A
 * back press shows an ad when one is ready instead of closing the screen.
 */
package com.km.stylishname;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.design.widget.Snackbar;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.dexati.adclient.AdManager;
import com.dexati.adclient.AppPromoter;
import com.km.stylishname.frameselectiontab.FrameSelectionScreen;
import com.km.stylishname.yourcreation.YourCreationListScreen;

import java.io.File;

/**
 * Entry i of appKeys, appTitles, appPackages and the icons array in onCreate describe the same
 * app, so all four must keep the same order and length (twelve entries).
 */
public class WelcomeScreen extends Activity {

    private static String[] appKeys = {"moviemaker", "deletedphotos", "backgrounderaser", "funnyfaces", "eraser", "ghostcamera",
            "cuteditor", "blender", "alphabetsticker", "nameart", "faceswap", "snapit"};
    private static String[] appTitles = {"Movie Poster Maker", "Deleted Photos", "Background Eraser", "Funny Faces",
            "Photo Eraser", "Ghost Camera", "Cut Paste Easy", "Photo Blender", "Alphabet Stickers",
            "Name Art", "Face Swap", "Snap Stickers"};
    private static String[] appPackages = {"com.km.movieposters", "com.km.recoverphotos", "com.km.backgrounderaser", "com.km.funnyfacephoto", "com.km.inpainteraser",
            "com.km.ghostcameraphoto", "com.km.cutpasteeasy", "com.km.photoblender", "com.km.alphabetsticker", "com.km.nameart", "com.km.faceswap", "com.km.snappyphotostickers"};

    /**
     * Opens the creations list only when the folder exists and holds at least one entry; otherwise
     * it shows a toast.
     */
    private void openCreationsIfExist() {
        //check if user has already done some creation
        String folder = Environment.getExternalStorageDirectory().toString() + getString(R.string.image_path);
        // Drops the last six characters of the combined path; the path must be at least that long
        // or substring throws.
        folder = folder.substring(0, folder.length() - 6);
        File imageRoot = new File(folder);
        if (folder.length() > 0 && imageRoot.exists() && imageRoot.listFiles().length > 0) {
            Intent yourCreationIntent = new Intent(this, YourCreationListScreen.class);
            startActivity(yourCreationIntent);
        } else
            Toast.makeText(this, R.string.create_first, Toast.LENGTH_LONG).show();
    }

    /**
     * The request code also selects the follow-up action: 100 opens the creations list and 204
     * opens frame selection; any other code does nothing when permission is already held.
     */
    private void requestStoragePermission(final int requestCode) {
        // Check whether the permission is already granted or not.

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {


            // Permission is not granted
            // Should we show an explanation?
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                // Show an explanation to the user; the action of the
                // snackbar requests the permission again.
                Snackbar.make(findViewById(R.id.LinearLayout1), R.string.permission_rationale_rw,
                        Snackbar.LENGTH_INDEFINITE).setAction(R.string.done, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Uses the same request code, so the result is routed to the matching case
                        // in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(WelcomeScreen.this,
                                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                requestCode);
                    }
                }).show();

            } else {
                // No explanation needed, we can request the permission.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        requestCode);
            }
        } else {
            // Permission is already held, so the action runs directly without a result callback.
            switch (requestCode) {
                case 100:
                    openCreationsIfExist();
                    break;
                case 204:
                    startActivity(new Intent(WelcomeScreen.this, FrameSelectionScreen.class));
                    break;
            }
        }
    }

    /**
     * Opens the system app-details screen for this package so the user can grant permissions by
     * hand.
     */
    public static void openAppSettings(Activity activity) {
        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {

        // When an ad is ready it is shown and the activity stays open; only otherwise does the
        // normal back handling run.
        if (AdManager.isAdReady(getApplication())) {
            AdManager.showAd(WelcomeScreen.this);
        } else
            super.onBackPressed();

    }

    public void onClickGallery(View v) {
        // Code 204 leads to FrameSelectionScreen once permission is granted.
        requestStoragePermission(204);
    }

    public void onClickYourCreation(View v) {
        // Code 100 leads to openCreationsIfExist once permission is granted.
        requestStoragePermission(100);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.welcome_screen);
        AdManager.init(getApplication());
        LinearLayout verticalLinear = (LinearLayout) findViewById(R.id.adViewBottom);

        // Index-aligned with appKeys, appTitles and appPackages, so each icon belongs to the entry
        // at the same position.
        Integer[] icons = {R.drawable.stylish, R.drawable.deleted, R.drawable.backeraser, R.drawable.funnyface, R.drawable.eraser, R.drawable.ghostcamera,
                R.drawable.cuteditor, R.drawable.blender, R.drawable.alphabetsticker, R.drawable.nameart, R.drawable.faceswap, R.drawable.snapit};

        AppPromoter.show(getApplication(), verticalLinear, 6, appKeys, appTitles, appPackages, icons);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // For 204 and 100 a denial or a cancelled request, whose grant array is empty, is ignored
        // silently.
        switch (requestCode) {
            case 204: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    startActivity(new Intent(WelcomeScreen.this, FrameSelectionScreen.class));

                }
                break;
            }
            case 100: {
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCreationsIfExist();
                }
                break;
            }
            case 102: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Code 102 only reports the outcome: a short notice on grant, or an indefinite
                    // one whose action opens app settings.
                    Snackbar.make(findViewById(R.id.LinearLayout1), R.string.permision_available_rw, Snackbar.LENGTH_SHORT).show();
                } else {

                    Snackbar.make(findViewById(R.id.LinearLayout1), R.string.permissions_not_granted_rw, Snackbar.LENGTH_INDEFINITE).setAction(R.string.goToPermissionSetting, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openAppSettings(WelcomeScreen.this);
                        }
                    }).show();
                }
                // Returning here skips the super call for code 102; the other codes fall through
                // to it.
                return;
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

}
