/*
 * Loads the file named by the "imageUrl" extra and shows it. The share button sends the same file
 * to other apps through a FileProvider content URI.
 */
package com.km.stylishname.yourcreation;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.ImageView;

import com.km.stylishname.R;

import java.io.File;

/**
 * Shows the saved picture at the "imageUrl" path and shares it as a PNG through a chooser.
 */
public class ShareActivity extends Activity {
    private File imageFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The extra must be present, because a null path makes the File constructor throw.
        imageFile = new File(getIntent().getStringExtra("imageUrl"));
        ImageView imageView = (ImageView) findViewById(R.id.imageView_share);
        imageView.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
    }

    public void onClickShare(View view) {
        // The authority must match a FileProvider declared for this package, and the read grant
        // lets the chosen app open the URI without a storage permission.
        Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", imageFile);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/png");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, getString(R.string.share)));
    }
}
