package com.km.stylishname.frameselectiontab;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

/**
 * Reads a text file from the templates folder of the assets, joining its
 * lines. Returns null if the file can't be read.
 */
public class TemplateLoader {

    public static String readAssetText(Context context, String fileName) {
        InputStream stringStream = null;
        try {
            // fileName is resolved inside the templates folder of the assets.
            stringStream = context.getAssets().open("templates/" + fileName);
            BufferedReader in = new BufferedReader(new InputStreamReader(stringStream));

            String line;
            StringBuilder builder = new StringBuilder();
            while ((line = in.readLine()) != null) {
                // Line breaks are dropped, so the lines "a" and "b" join to "ab".
                builder.append(line);
            }

            in.close();
            return builder.toString();
        } catch (IOException e) {
            // Any read failure falls through to return null, so callers must handle null.
            e.printStackTrace();
        }
        return null;
    }
}
