/*
 * Runs the editing screen where a chosen template background gets one or two text stickers, placed
 * from position, rotation and colour strings in the launching Intent. onCreate reads those extras
 * into a TemplateItem and picks the background by index. It then waits for the first layout pass,
 * because the stickers are mapped from bitmap coordinates into the view's size. Afterwards the
 * user can retype the texts, pick a paint style in a fragment that calls back through configure,
 * add image stickers returned by the text-art screen, and save. Saving goes through SaveImageTask,
 * which reports back through onSaved to open the share screen.
 */
package com.km.stylishname;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dexati.adclient.AdController;
import com.km.stylishname.TextStyle.TextToolsFragment;
import com.km.stylishname.TextStyle.font.FontLoader;
import com.km.stylishname.editor.ImageItem;
import com.km.stylishname.editor.SaveImageTask;
import com.km.stylishname.editor.Templates;
import com.km.stylishname.editor.TextSticker;
import com.km.stylishname.editor.TouchHandler;
import com.km.stylishname.frameselectiontab.TemplateItem;
import com.km.stylishname.yourcreation.ShareActivity;
import com.km.textartfrag.AddTextScreen;
import com.km.textartfrag.TextArtExtras;

import java.io.File;
import java.util.StringTokenizer;

public class StylishNameActivity extends AppCompatActivity implements StylishNameView.OnActionListener, PaintConfigurer, SaveImageTask.OnSaveListener {

    /**
     * Links the startActivityForResult call in onClickShapeText to its branch in onActivityResult.
     */
    private final int textArtRequestCode = 1001;

    /**
     * Static, so the value is shared by all instances. onDestroy puts both fields back to these
     * starting values.
     */
    public static int instanceCount = 5;

    public static int selectedStyleIndex = 0;

    /**
     * Taken from Templates.backgroundIds at EXTRA_INDEX; when it is 0, no background is loaded and
     * no text stickers are placed.
     */
    private int backgroundResId;

    /**
     * The decoded template background; its pixel size is the coordinate space that the intent's
     * position strings are written in. Recycled in onDestroy.
     */
    private Bitmap sourceBitmap;

    private int extraIndex;
    /**
     * Stays null until addMainText runs, which is why configure and onClickText check it first.
     */
    private TextSticker firstTextSticker;
    private TextSticker secondTextSticker;
    private TextToolsFragment styleFragment;
    private StylishNameView stylishNameView;
    private LinearLayout inputLayout;

    private TextView titleView;
    private ImageView saveButton;
    private ImageView doneButton;
    /**
     * Holds raw intent strings: positions as "left top width height", rotations in degrees, and
     * the colour as text for Color.parseColor.
     */
    private TemplateItem stylishData;

    private Point screenSize;
    private ProgressDialog progressDialog;

    /**
     * Decodes as RGB_565 (2 bytes per pixel, no alpha channel) with dithering to soften banding;
     * isScaled true lets the framework scale for screen density. Any Exception is swallowed and
     * null is returned.
     */
    private Bitmap loadBitmapResource(int resId, boolean isScaled) {
        Bitmap bitmap = null;
        final BitmapFactory.Options opts = new BitmapFactory.Options();
        try {
            opts.inDither = true;
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inScaled = isScaled;
            bitmap = BitmapFactory.decodeResource(getResources(), resId, opts);
        } catch (Exception e) {
        }
        return bitmap;
    }

    // Crops the bitmap to the bounding box of its non-transparent pixels
    private Bitmap trimTransparentBorder(Bitmap src) {
        // Minimums start at the full size and maximums at 0, so any pixel whose ARGB value is not
        // 0 pulls the box inward. Every pixel is read once, which takes width × height getPixel
        // calls.
        int firstX = src.getWidth(), firstY = src.getHeight();
        int lastX = 0;
        int lastY = 0;

        for (int x = 0; x < src.getWidth(); x++) {
            for (int y = 0; y < src.getHeight(); y++) {
                if (src.getPixel(x, y) != 0) {
                    firstX = firstX > x ? x : firstX;
                    firstY = firstY > y ? y : firstY;
                    lastX = lastX < x ? x : lastX;
                    lastY = lastY < y ? y : lastY;
                }
            }
        }
        // If no pixel qualified, lastX - firstX is 0 - width, a negative number, and the bitmap is
        // returned as is. Example: in a 100x50 bitmap with set pixels only in x 10..19 and y 5..9,
        // the crop starts at (10,5) and is 10x5.
        if (lastX - firstX >= 0 && lastY - firstY >= 0) {
            return Bitmap.createBitmap(src, firstX, firstY, lastX - firstX + 1, lastY - firstY + 1);
        }
        return src;
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        // Results other than RESULT_OK are ignored. Inside, data is used without a null check.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case textArtRequestCode:
                    // The text-art screen returns the path of its rendered image file under
                    // "textimgurl".
                    String imagePath = data.getStringExtra("textimgurl");
                    if (imagePath != null) {
                        addImageSticker(imagePath);
                    }
                    break;
            }
        }
    }

    /**
     * Uses Display.getSize where the method exists; on older platforms the NoSuchMethodError falls
     * back to the deprecated getWidth and getHeight.
     */
    @Deprecated
    @SuppressLint("NewApi")
    private static Point getScreenSize(Display display) {

        Point size = new Point();
        try {
            display.getSize(size);
        } catch (NoSuchMethodError err) {
            size.x = display.getWidth();
            size.y = display.getHeight();
        }

        return size;
    }

    /**
     * Expects exactly four space-separated integers in the form left, top, width and height, and
     * turns width and height into right and bottom. Example: "100 200 300 50" gives (100, 200,
     * 400, 250). Any other token count gives an empty RectF at 0, and a token that is not an
     * integer throws NumberFormatException.
     */
    private RectF parseRect(String rectFString) {
        RectF target = new RectF();
        StringTokenizer tokenizer = new StringTokenizer(rectFString, " ");

        if (tokenizer.countTokens() == 4) {
            target.left = Integer.valueOf(tokenizer.nextToken());
            target.top = Integer.valueOf(tokenizer.nextToken());
            target.right = Integer.valueOf(tokenizer.nextToken()) + target.left;
            target.bottom = Integer.valueOf(tokenizer.nextToken()) + target.top;
        }
        return target;
    }

    /**
     * isBackstack is unboxed, so it must not be null.
     */
    private void replaceFragment(int layoutId, Fragment fragment, Boolean isBackstack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out);
        transaction.replace(layoutId, fragment);
        if (isBackstack) transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onBackPressed() {
        // When styleFragment exists and isVisible() is true, back restores the main title and the save
        // button instead of leaving the screen.
        if (styleFragment != null && styleFragment.isVisible()) {
            showFragmentWithAnimation(styleFragment, android.R.anim.fade_in, android.R.anim.fade_out);
            titleView.setText(getString(R.string.app_name));
            saveButton.setVisibility(View.VISIBLE);
            doneButton.setVisibility(View.GONE);
        } else {
            // An ad, when one is available, shows before the default back handling closes the
            // screen.
            if (AdController.isAdAvailable(getApplication())) {
                AdController.showAd();
            }
            super.onBackPressed();
        }
    }

    /**
     * Maps only the top-left and bottom-right corners. That is exact for the scale-and-translate
     * matrices that setRectToRect builds here.
     */
    private void mapRectWithMatrix(RectF r, Matrix m) {
        float[] tmp = new float[]{r.left, r.top};
        m.mapPoints(tmp);
        float[] tmp1 = new float[]{r.right, r.bottom};
        m.mapPoints(tmp1);
        r.set(tmp[0], tmp[1], tmp1[0], tmp1[1]);
    }

    @Override
    public void configure(Paint paint) {
        if (firstTextSticker != null) {
            firstTextSticker.setPaint(new Paint(paint));
        }
        if (secondTextSticker != null) {
            secondTextSticker.setPaint(new Paint(paint));
        }
        stylishNameView.invalidate();
    }

    /**
     * Despite its name, this hides the fragment with the given animations; the fragment stays
     * added, so isAdded stays true.
     */
    private void showFragmentWithAnimation(Fragment fragment, int animIn, int animOut) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(animIn, animOut);
        transaction.hide(fragment);
        transaction.commit();
    }

    /**
     * The text stickers cannot be placed here, because the view's width and height are still 0
     * before the first layout; placing them is deferred to the global layout listener below.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stylish_namer);
        Toolbar toolbar = (Toolbar) findViewById(R.id.Sticker_action_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowCustomEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setCustomView(R.layout.custom_actionbar_layout);
        View mainView = getSupportActionBar().getCustomView();
        titleView = (TextView) mainView.findViewById(R.id.textview_title);
        doneButton = (ImageView) mainView.findViewById(R.id.action_done);
        saveButton = (ImageView) mainView.findViewById(R.id.action_save);
        stylishNameView = (StylishNameView) findViewById(R.id.sticker);
        stylishNameView.setOnActionListener(this);
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Saving Image...");
        progressDialog.setCancelable(false);

        inputLayout = (LinearLayout) findViewById(R.id.layout_input);
        stylishData = new TemplateItem();
        // Defaults to index 0 when the extra is missing; an index outside Templates.backgroundIds
        // throws.
        extraIndex = getIntent().getIntExtra("EXTRA_INDEX", 0);
        stylishData.rotation1 = getIntent().getStringExtra("EXTRA_ROTATION_1");
        stylishData.rotation2 = getIntent().getStringExtra("EXTRA_ROTATION_2");
        stylishData.position1 = getIntent().getStringExtra("EXTRA_POSITION_1");
        stylishData.position2 = getIntent().getStringExtra("EXTRA_POSITION_2");
        stylishData.color = getIntent().getStringExtra("EXTRA_COLOR");

        backgroundResId = Templates.backgroundIds[extraIndex];
        screenSize = getScreenSize(((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay());
        stylishNameView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself first so the stickers are added once, not again on
                // every later layout pass.
                stylishNameView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                if (backgroundResId != 0) {
                    sourceBitmap = loadBitmapResource(backgroundResId, true);
                    stylishNameView.setBitmap(sourceBitmap);
                    // TextUtils.isEmpty covers null, and the trim check rejects a string of only
                    // spaces; a template without a position string gets no sticker for that line.
                    if (!TextUtils.isEmpty(stylishData.position1) && stylishData.position1.trim().length() > 0) {
                        addMainText(getString(R.string.default_text1));
                    }
                    if (!TextUtils.isEmpty(stylishData.position2) && stylishData.position2.trim().length() > 0) {
                        addSecondaryText(getString(R.string.default_text2));
                    }
                }
            }
        });

        if (AdController.isAdAvailable(getApplication()))
            AdController.showAd();

    }

    /**
     * Sends action-bar clicks to back, done or save, chosen by view id.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_back:
                if (AdController.isAdAvailable(getApplication())) {
                    AdController.showAd();
                }
                finish();
                break;
            case R.id.action_done:
                // Done hides the style panel and restores the title and save button, the same as
                // back does while the panel is showing.
                if (styleFragment.isAdded()) {
                    showFragmentWithAnimation(styleFragment, android.R.anim.fade_in, android.R.anim.fade_out);
                    titleView.setText(getString(R.string.app_name));
                    saveButton.setVisibility(View.VISIBLE);
                    doneButton.setVisibility(View.GONE);
                }
                break;
            case R.id.action_save:
                // Saves only when the view holds at least one item or a non-empty path. The
                // rendered bitmap goes to SaveImageTask with this activity as the listener, so
                // onSaved receives the file.
                if (stylishNameView.getItems().size() > 0 || (stylishNameView.getPath() != null && !stylishNameView.getPath().isEmpty())) {
                    Bitmap finalBitmap = stylishNameView.getFinalBitmap();
                    new SaveImageTask(StylishNameActivity.this, finalBitmap, false, StylishNameActivity.this).execute();
                }
                break;
        }

    }

    /**
     * The fade-out animation is started before the view is set GONE.
     */
    public void onClickClear(View view) {
        Animation animation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.fade_out_anim);
        inputLayout.startAnimation(animation);
        inputLayout.setVisibility(View.GONE);
    }

    public void onClickShapeText(View view) {
        Intent intent = new Intent(this, AddTextScreen.class);
        intent.putExtra(TextArtExtras.EXTRA_FOREGROUND_COLOR, getResources().getColor(R.color.white));
        intent.putExtra(TextArtExtras.EXTRA_BACKGROUND_COLOR, getResources().getColor(R.color.black));
        intent.putExtra(TextArtExtras.EXTRA_EDIT_TEXT_BG_COLOR, getResources().getColor(R.color.text_art_edit_text_bg));
        // onActivityResult matches this code to add the returned image as a sticker.
        startActivityForResult(intent, textArtRequestCode);
    }

    /**
     * The style panel opens only when the canvas holds at least one item.
     */
    public void onClickStyle(View view) {
        if (stylishNameView.getItems().size() > 0) {
            showStyleFragment();
        }
    }

    /**
     * Editing text needs the first sticker, which exists only when the template gave position1.
     */
    public void onClickText(View view) {
        if (firstTextSticker != null) {
            showTextInputDialog();
        }
    }

    @Override
    protected void onDestroy() {
        StylishNameActivity.selectedStyleIndex = 0;
        instanceCount = 5;

        if (this.sourceBitmap != null) {
            this.sourceBitmap.recycle();
            this.sourceBitmap = null;
        }

        super.onDestroy();
    }

    @Override
    public void onSaved(File savedFile) {
        Intent intent = new Intent(StylishNameActivity.this, ShareActivity.class);
        intent.putExtra("imageUrl", savedFile.getAbsolutePath());
        startActivity(intent);
        overridePendingTransition(R.anim.fade_in_anim, R.anim.fade_out_anim);
    }

    @Override
    public void onAction(final Object item, TouchHandler.TouchState action) {
        if (item instanceof ImageItem) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(this);
            dialog.setTitle("Choose your option");
            dialog.setItems(R.array.Options1, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == 0) {
                        stylishNameView.removeItem(item);
                        stylishNameView.invalidate();
                    }
                }
            });
            dialog.create().show();
        }
    }

    /**
     * Needs sourceBitmap loaded and the view laid out, and stylishData.color must be a string that
     * Color.parseColor accepts, such as "#RRGGBB". The text is 150 px with a minimum width of 180.
     */
    private void addMainText(String defaultText) {
        Paint textPaint = new Paint();
        textPaint.setColor(Color.parseColor(stylishData.color));
        textPaint.setTextSize(150.0f);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(FontLoader.getTypeface(this, "fonts/KaushanScript-Regular.otf"));
        textPaint.setDither(true);
        firstTextSticker = new TextSticker(defaultText, getResources());
        firstTextSticker.setPaint(textPaint);
        firstTextSticker.setMinWidth(180f);
        stylishNameView.addItem(firstTextSticker);

        // The CENTER fit scales the bitmap evenly and centres it in the view. Example: a 1000x1000
        // bitmap in a 500x800 view scales by 0.5 and shifts down by 150, so the rect
        // (100,200,400,250) maps to (50,250,200,275).
        RectF srcRectF = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        RectF dstRectF = new RectF(0, 0, stylishNameView.getWidth(), stylishNameView.getHeight());
        Matrix matrix = new Matrix();
        matrix.setRectToRect(srcRectF, dstRectF, Matrix.ScaleToFit.CENTER);
        RectF rect = parseRect(stylishData.position1);
        mapRectWithMatrix(rect, matrix);
        stylishNameView.placeItem(this, null, rect);
        // rotation1 must be non-null once position1 is set, because trim is called on it. The
        // value is in degrees and is turned into radians, so "90" gives about 1.5708; a blank
        // value keeps the angle unchanged.
        if (!TextUtils.isEmpty(stylishData.rotation1.trim())) {
            float rotation = (float) ((Float.parseFloat(stylishData.rotation1) * Math.PI) / 180);
            firstTextSticker.setAngle(rotation);
        }
        stylishNameView.invalidate();
    }

    /**
     * Follows the same steps as addMainText, but for position2 and rotation2, with black 60 px
     * text in a different font and no minimum width.
     */
    private void addSecondaryText(String defaultText) {
        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(60.0f);
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(FontLoader.getTypeface(this, "fonts/Chunkfive.otf"));
        textPaint.setDither(true);
        secondTextSticker = new TextSticker(defaultText, getResources());
        secondTextSticker.setPaint(textPaint);
        stylishNameView.addItem(secondTextSticker);

        RectF srcRectF = new RectF(0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
        RectF dstRectF = new RectF(0, 0, stylishNameView.getWidth(), stylishNameView.getHeight());
        Matrix matrix = new Matrix();
        matrix.setRectToRect(srcRectF, dstRectF, Matrix.ScaleToFit.CENTER);
        RectF rect = parseRect(stylishData.position2);
        mapRectWithMatrix(rect, matrix);
        stylishNameView.placeItem(this, null, rect);
        if (!TextUtils.isEmpty(stylishData.rotation2.trim())) {
            float rotation = (float) ((Float.parseFloat(stylishData.rotation2) * Math.PI) / 180);
            secondTextSticker.setAngle(rotation);
        }
        stylishNameView.invalidate();
    }

    /**
     * The returned image file is decoded; if it cannot be read the result is null and nothing is
     * added. Trimming the transparent margin makes the sticker's box fit the visible content.
     */
    private void addImageSticker(String path) {
        Bitmap bmp = BitmapFactory.decodeFile(path);
        if (bmp != null) {
            bmp = trimTransparentBorder(bmp);
        }
        if (bmp != null) {
            final ImageItem image = new ImageItem(bmp, getResources());
            image.setSelected(false);
            image.setEditable(true);
            // AddTextScreen.textInput is a static field shared with the text-art screen; the image
            // keeps it as its source so the text can be edited again later.
            image.setTextSource(AddTextScreen.textInput);
            stylishNameView.addItem(image);
            if (AddTextScreen.textInput != null && !AddTextScreen.textInput.getText().equals("")) {
                image.setText(AddTextScreen.textInput.getText().toString());
            }
            // Centres the sticker horizontally on the view, with the box reaching one bitmap
            // height above and below the centre. Example: a 600x800 view and a 200x100 bitmap give
            // (200,300,400,500).
            int left = stylishNameView.getWidth() / 2;
            int top = stylishNameView.getHeight() / 2;
            RectF rect = new RectF(left - (bmp.getWidth() / 2), top - bmp.getHeight(), left + (bmp.getWidth() / 2), top + bmp.getHeight());
            image.setBorderColor(Color.parseColor("#ff6600"));
            image.setEditIcon(BitmapFactory.decodeResource(getResources(), R.drawable.edit));
            image.setCloseIcon(BitmapFactory.decodeResource(getResources(), R.drawable.close));
            stylishNameView.placeItem(this, null, rect);
            stylishNameView.invalidate();
        }
    }

    private void showStyleFragment() {
        // The existing fragment is reused only when isVisible() is true; otherwise a new one is made. Only
        // the first sticker's paint is handed over, and configure later applies the chosen paint
        // to both stickers.
        if (styleFragment == null || !styleFragment.isVisible()) {
            styleFragment = TextToolsFragment.newInstance();
        }
        replaceFragment(R.id.layout_fragment, styleFragment, false);
        if (firstTextSticker != null) {
            styleFragment.setPaint(firstTextSticker.getPaint());
        }
        titleView.setText(getString(R.string.text_effect));
        saveButton.setVisibility(View.GONE);
        doneButton.setVisibility(View.VISIBLE);
    }

    /**
     * Needs firstTextSticker to be non-null, which onClickText ensures. The second field is hidden
     * when there is no second sticker; otherwise both fields are filled in with the cursor at the
     * end.
     */
    private void showTextInputDialog() {
        final Dialog dialog = new Dialog(StylishNameActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.layout_input_text_dialog);
        final EditText firstInputEditText = (EditText) dialog.findViewById(R.id.editTextInput1);
        final EditText secondInputEditText = (EditText) dialog.findViewById(R.id.editTextInput2);
        LinearLayout secondInputLayout = (LinearLayout) dialog.findViewById(R.id.linear_layout_second_name);
        if (secondTextSticker == null) {
            secondInputLayout.setVisibility(View.GONE);
        } else {
            secondInputEditText.setText(secondTextSticker.getText());
            secondInputEditText.setSelection(secondTextSticker.getText().length());
        }
        firstInputEditText.setText(firstTextSticker.getText());
        firstInputEditText.setSelection(firstTextSticker.getText().length());
        // This local saveButton is the dialog's save text, not the action-bar field of the same
        // name.
        TextView saveButton = (TextView) dialog.findViewById(R.id.txtViewSave);
        TextView cancelButton = (TextView) dialog.findViewById(R.id.txtViewCancel);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(true);
        dialog.show();

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Input that is empty or only spaces leaves the sticker's current text unchanged.
                String firstInputText = firstInputEditText.getText().toString().trim();
                if(!TextUtils.isEmpty(firstInputText) && firstInputText.length() > 0) {
                    firstTextSticker.setText(firstInputText);
                }
                if (secondTextSticker != null) {
                    String secondInputText = secondInputEditText.getText().toString().trim();
                    if(!TextUtils.isEmpty(secondInputText) && secondInputText.length() > 0) {
                        secondTextSticker.setText(secondInputText);
                    }
                }
                stylishNameView.invalidate();
                dialog.dismiss();

            }
        });

        // Cancel closes the dialog without touching either sticker.
        cancelButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });

    }

}
