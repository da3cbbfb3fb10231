// Replacement for the text-art library's screen, which can't be had here: the user types a text
// in the colours of TextArtExtras; done draws it in the foreground colour on a transparent PNG and
// returns that file's path as "textimgurl".
package com.km.textartfrag;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AddTextScreen extends Activity {
    public static EditText textInput;
    private int foregroundColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        foregroundColor = intent.getIntExtra(TextArtExtras.EXTRA_FOREGROUND_COLOR, Color.WHITE);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(intent.getIntExtra(TextArtExtras.EXTRA_BACKGROUND_COLOR, Color.BLACK));
        textInput = new EditText(this);
        textInput.setTextColor(foregroundColor);
        textInput.setBackgroundColor(intent.getIntExtra(TextArtExtras.EXTRA_EDIT_TEXT_BG_COLOR, Color.DKGRAY));
        layout.addView(textInput);
        Button done = new Button(this);
        done.setText(android.R.string.ok);
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDone();
            }
        });
        layout.addView(done);
        setContentView(layout);
    }

    private void onDone() {
        String text = textInput.getText().toString().trim();
        if (text.length() > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(foregroundColor);
            paint.setTextSize(96f);
            Rect bounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), bounds);
            Bitmap bitmap = Bitmap.createBitmap(bounds.width() + 20, bounds.height() + 20, Bitmap.Config.ARGB_8888);
            new Canvas(bitmap).drawText(text, 10 - bounds.left, 10 - bounds.top, paint);
            File file = new File(getCacheDir(), "textart.png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                setResult(RESULT_OK, new Intent().putExtra("textimgurl", file.getAbsolutePath()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        finish();
    }
}
