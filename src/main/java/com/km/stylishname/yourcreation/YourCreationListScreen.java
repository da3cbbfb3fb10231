/*
 * Lists the PNG files in the creations folder on external storage once, in onCreate, sorts them
 * and shows them as square thumbnails. One array backs both the adapter and the click handler, so
 * a position always names the same file in both. Files saved later appear only after the activity
 * is created again.
 */
package com.km.stylishname.yourcreation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.km.stylishname.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Collections;

/**
 * A grid of the saved PNGs, newest first; a tap opens ShareActivity for that file.
 */
public class YourCreationListScreen extends Activity {
    private File[] creations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_your_creation);
        // The image_path string is appended directly, so it must begin with a path separator.
        File folder = new File(Environment.getExternalStorageDirectory().toString() + getString(R.string.image_path));
        creations = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                // The match is case-sensitive, so a name ending in ".PNG" is left out.
                return file.getName().endsWith(".png");
            }
        });
        // listFiles returns null when the folder is missing or unreadable; an empty array keeps
        // getCount at 0.
        if (creations == null) {
            creations = new File[0];
        }
        // The names are save times (yyyyMMddHHmmss), so reverse name order is newest first.
        Arrays.sort(creations, Collections.reverseOrder());
        final int size = (int) getResources().getDimension(R.dimen.thumbnail_size);
        GridView grid = (GridView) findViewById(R.id.gridView_creations);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return creations.length;
            }

            @Override
            public Object getItem(int i) {
                return creations[i];
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                // Only a new cell gets its size and crop mode set, since a recycled one already
                // has them.
                ImageView thumbnail = (ImageView) view;
                if (thumbnail == null) {
                    thumbnail = new ImageView(YourCreationListScreen.this);
                    thumbnail.setLayoutParams(new AbsListView.LayoutParams(size, size));
                    thumbnail.setScaleType(ImageView.ScaleType.CENTER_CROP);
                }
                ImageLoader.getInstance().displayImage("file://" + creations[i].getAbsolutePath(), thumbnail);
                return thumbnail;
            }
        });
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(YourCreationListScreen.this, ShareActivity.class);
                // ShareActivity reads this absolute path back under the same "imageUrl" key.
                intent.putExtra("imageUrl", creations[position].getAbsolutePath());
                startActivity(intent);
            }
        });
    }
}
