/*
 * Reads the asset text through TemplateLoader and maps each array element to a TemplateCategory
 * holding one TemplateItem per entry of its "templates" array. Parsing succeeds or fails as a
 * whole: one malformed entry empties the result, so callers get either a complete list or an empty
 * one.
 */
package com.km.stylishname.frameselectiontab;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Builds the template categories from a JSON array in the templates folder of the assets. A file
 * that can't be read or parsed gives no categories.
 */
public class TemplateParser {

    public static ArrayList<TemplateCategory> parseCategories(Context context, String fileName) {
        ArrayList<TemplateCategory> categories = new ArrayList<TemplateCategory>();
        String text = TemplateLoader.readAssetText(context, fileName);
        // A null text means the asset couldn't be read, and the empty list is returned as it is.
        if (text == null) {
            return categories;
        }
        try {
            JSONArray categoryArray = new JSONArray(text);
            for (int i = 0; i < categoryArray.length(); i++) {
                JSONObject categoryObject = categoryArray.getJSONObject(i);
                TemplateCategory category = new TemplateCategory();
                // getString and getJSONArray throw JSONException for a missing key, so name,
                // templates, preview, color and position1 are required.
                category.name = categoryObject.getString("name");
                category.templates = new ArrayList<TemplateItem>();
                JSONArray templateArray = categoryObject.getJSONArray("templates");
                for (int j = 0; j < templateArray.length(); j++) {
                    JSONObject templateObject = templateArray.getJSONObject(j);
                    TemplateItem item = new TemplateItem();
                    item.previewName = templateObject.getString("preview");
                    // optString gives "" when the key is absent, so a template may leave out its
                    // background.
                    item.backgroundPath = templateObject.optString("background");
                    item.color = templateObject.getString("color");
                    item.position1 = templateObject.getString("position1");
                    // A missing key reads as "": a template with one name has no position2, and
                    // the editor trims the rotations, so none may be null.
                    item.position2 = templateObject.optString("position2");
                    item.rotation1 = templateObject.optString("rotation1");
                    item.rotation2 = templateObject.optString("rotation2");
                    category.templates.add(item);
                }
                categories.add(category);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // This also drops the categories that were added before the failure.
            categories.clear();
        }
        return categories;
    }
}
