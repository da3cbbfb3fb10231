/*
 * Starts WelcomeScreen under Robolectric and checks its startup, the storage permission flow
 * behind the create button, the creations button's check for the saved folder, and back.
 * Permission answers are fed straight into onRequestPermissionsResult with the request code the
 * activity used, so a denial and a grant can both follow one request.
 */
package com.km.stylishname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.km.stylishname.frameselectiontab.FrameSelectionScreen;
import com.km.stylishname.yourcreation.YourCreationListScreen;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class WelcomeScreenTest {
    private static final String WRITE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * setup() takes the activity through create, start and resume before it is returned.
     */
    private WelcomeScreen start() {
        return Robolectric.buildActivity(WelcomeScreen.class).setup().get();
    }

    /**
     * Robolectric must build the manifest's ApplicationController. By the time the screen is up,
     * the ImageLoader singleton must be initialised and the root layout shown.
     */
    @Test
    public void startInitialisesTheImageLoaderAndShowsTheWelcomeScreen() {
        WelcomeScreen activity = start();
        assertTrue(RuntimeEnvironment.getApplication() instanceof ApplicationController);
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(activity.findViewById(R.id.LinearLayout1).isShown());
    }

    /**
     * The started-activity queue is cleared after the request, so nothing started earlier can pass
     * for a result of the answer. A denial starts nothing and a grant starts FrameSelectionScreen.
     */
    @Test
    public void createAsksForStorageAndOpensFrameSelectionOnlyWhenGranted() {
        WelcomeScreen activity = start();
        ShadowActivity shadow = shadowOf(activity);
        activity.onClickGallery(null);
        ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
        assertEquals(WRITE, request.requestedPermissions[0]);
        shadow.clearNextStartedActivities();

        activity.onRequestPermissionsResult(request.requestCode, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertNull(shadow.getNextStartedActivity());

        activity.onRequestPermissionsResult(request.requestCode, new String[]{WRITE}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(FrameSelectionScreen.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * With the rationale flag set, the click shows a snackbar holding permission_rationale_rw
     * instead of requesting. Idling lets the snackbar appear. Only its action button then issues
     * the request.
     */
    @Test
    public void aRefusedPermissionShowsTheRationaleWhoseActionAsksAgain() {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setShouldShowRequestPermissionRationale(WRITE, true);
        WelcomeScreen activity = start();
        activity.onClickGallery(null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        TextView message = (TextView) activity.findViewById(android.support.design.R.id.snackbar_text);
        assertEquals(activity.getString(R.string.permission_rationale_rw), message.getText().toString());

        activity.findViewById(android.support.design.R.id.snackbar_action).performClick();
        assertEquals(WRITE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
    }

    /**
     * Permission is granted up front so the click gets as far as the folder check. Without the
     * folder, the click shows create_first and starts nothing. mkdirs must create the folder
     * fresh, which proves storage started empty, and even an empty folder is enough to open the
     * list.
     */
    @Test
    public void yourCreationsOpensTheListOnlyWhenACreationExists() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        WelcomeScreen activity = start();
        activity.onClickYourCreation(null);
        assertEquals(activity.getString(R.string.create_first), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        File saved = new File(Environment.getExternalStorageDirectory() + activity.getString(R.string.image_path));
        assertTrue(saved.mkdirs());
        activity.onClickYourCreation(null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(YourCreationListScreen.class.getName(), next.getComponent().getClassName());
    }

    /**
     * Back right after startup must finish the activity at once, not leave it open.
     */
    @Test
    public void backWithNoAdReadyFinishes() {
        WelcomeScreen activity = start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
