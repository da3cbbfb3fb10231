/*
 * Shows a list of drawable resource ids as square, center-cropped thumbnails sized by
 * texture_size. setTextureIds can swap the list at any time.
 */
package com.km.stylishname.TextStyle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.km.stylishname.R;

import java.util.ArrayList;

public class TextureAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<Integer> textureIds;

    public TextureAdapter(Context context, ArrayList<Integer> textureIds){
        this.context = context;
        this.textureIds = textureIds;
    }

    /**
     * Only replaces the reference. The list view refreshes after the caller calls
     * notifyDataSetChanged.
     */
    public void setTextureIds(ArrayList<Integer> textureIds){
        this.textureIds = textureIds;
    }
    @Override
    public int getCount() {
        return textureIds.size();
    }

    @Override
    public Object getItem(int i) {
        return textureIds.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        ImageView textureThumb;

        // A new ImageView is built only when there is no recycled view. A recycled view is cast
        // back and just receives the new image.
        if (view == null){


            int dimension = (int) context.getResources().getDimension(R.dimen.texture_size);

            textureThumb = new ImageView(context);
            textureThumb.setLayoutParams(new AbsListView.LayoutParams(dimension, dimension));
            textureThumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
            textureThumb.setPadding(5,5, 5, 5);
        }
        else{
            textureThumb = (ImageView) view;
        }

        textureThumb.setImageResource(textureIds.get(i));
        return textureThumb;
    }
}
