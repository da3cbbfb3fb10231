/*
 * Tests the save path end to end: the editor's save button, or a SaveImageTask run directly,
 * writes a PNG into the creations folder, shows a toast and starts ShareActivity with the file's
 * absolute path in the "imageUrl" extra. The share screen and the creations list are then driven
 * from PNGs that writePng puts straight into that same folder. Each test expects the folder to
 * hold only what the test itself wrote. Tests that save wait through awaitToast rather than one
 * idle, because the toast can arrive after several looper turns.
 */
package com.km.stylishname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.km.stylishname.editor.SaveImageTask;
import com.km.stylishname.yourcreation.ShareActivity;
import com.km.stylishname.yourcreation.YourCreationListScreen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saving in the editor, the share screen and the list of creations.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveAndShareTest {

    /**
     * The image_path resource is joined to the external storage root by plain string
     * concatenation, so any separator has to come from the resource itself. The path must match
     * the place where the app saves and lists creations.
     */
    private File creationsFolder() {
        return new File(Environment.getExternalStorageDirectory() + org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.image_path));
    }

    /**
     * The folder is created first, then a fully transparent bitmap that is width by 30 pixels is
     * written as PNG. The caller picks the name, so tests can control the order in which files are
     * listed.
     */
    private File writePng(String name, int width) throws IOException {
        File folder = creationsFolder();
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Goes through the activity's own onClick with the real save view, so the same branch as a
     * user tap runs. The toast marks the end of the save.
     */
    private void save(StylishNameActivity editor) throws InterruptedException {
        editor.onClick(editor.findViewById(R.id.action_save));
        awaitToast();
    }

    /**
     * Polls at most 100 times, 50 ms apart, which is about five seconds in all. Each turn idles
     * the main looper so that posted completion work runs. It returns quietly on timeout, so the
     * caller's asserts are what report a save that never finished.
     */
    private void awaitToast() throws InterruptedException {
        for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * For a one-name template, exactly one file must appear, named as fourteen digits followed by
     * .png, and it must decode to a non-empty bitmap. The share intent must carry that same
     * absolute path.
     */
    @Test
    public void saveWritesAPngAndOpensItsShareScreen() throws Exception {
        StylishNameActivity editor = Editors.open("", "");
        save(editor);
        File[] saved = creationsFolder().listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("\\d{14}\\.png"));
        assertTrue(BitmapFactory.decodeFile(saved[0].getPath()).getWidth() > 0);
        assertEquals(editor.getString(R.string.msg_saved), ShadowToast.getTextOfLatestToast());
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(saved[0].getAbsolutePath(), share.getStringExtra("imageUrl"));
    }

    /**
     * Only (5,5) and (9,8) are opaque, so the box spans columns 5 to 9 and rows 5 to 8. Keeping
     * both end columns and rows gives a width of 9-5+1 = 5 and a height of 8-5+1 = 4. An exclusive
     * right or bottom edge would give 4 and 3.
     */
    @Test
    public void aCroppedSaveKeepsTheLastOpaqueColumnAndRow() throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(5, 5, Color.RED);
        bitmap.setPixel(9, 8, Color.RED);
        StylishNameActivity editor = Editors.open("", "");
        new SaveImageTask(editor, bitmap, true, editor).execute();
        awaitToast();
        Bitmap saved = BitmapFactory.decodeFile(creationsFolder().listFiles()[0].getPath());
        assertEquals(5, saved.getWidth());
        assertEquals(4, saved.getHeight());
    }

    /**
     * An empty EXTRA_POSITION_1 is the no-item case. Save must not even create the folder, so
     * listFiles returns null rather than an empty array, and no share screen is started.
     */
    @Test
    public void saveWithNoItemSavesNothing() throws Exception {
        Intent noName = new Intent().putExtra("EXTRA_INDEX", 0).putExtra("EXTRA_POSITION_1", "");
        StylishNameActivity editor = Robolectric.buildActivity(StylishNameActivity.class, noName).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        editor.onClick(editor.findViewById(R.id.action_save));
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(creationsFolder().listFiles());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    /**
     * The 40-pixel width proves the screen decoded the file named in "imageUrl". Sharing wraps an
     * image/png ACTION_SEND in a chooser and passes a content URI from the app's FileProvider
     * authority instead of a file path. Only the URI's ending is checked, because the provider's
     * path mapping decides the rest.
     */
    @Test
    public void theShareScreenShowsTheImageAndSendsItThroughAChooser() throws Exception {
        File png = writePng("20260101120000.png", 40);
        ShareActivity share = Robolectric.buildActivity(ShareActivity.class,
                new Intent().putExtra("imageUrl", png.getAbsolutePath())).setup().get();
        ImageView image = (ImageView) share.findViewById(R.id.imageView_share);
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        share.onClickShare(null);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        assertEquals("com.km.stylishname.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().endsWith(png.getName()));
    }

    /**
     * visible() makes the grid lay out its children so getChildAt works. Tapping position 0 must
     * share the file with the later name, so the list puts that file first.
     */
    @Test
    public void yourCreationsShowsEachPngAndATapSharesIt() throws Exception {
        writePng("20260101120000.png", 40);
        File newest = writePng("20260102120000.png", 40);
        YourCreationListScreen list = Robolectric.buildActivity(YourCreationListScreen.class).setup().visible().get();
        GridView grid = (GridView) list.findViewById(R.id.gridView_creations);
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(2, grid.getChildCount());
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent share = shadowOf(list).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(newest.getAbsolutePath(), share.getStringExtra("imageUrl"));
    }
}
