/*
 * Binds a list of TemplateItem objects to cards in a RecyclerView, each card showing a preview
 * image chosen by the item's previewName. A click on a card starts StylishNameActivity, passing
 * the item itself together with its background path, color, preview index, two positions and two
 * rotations as extras. The name-to-index mapping is written twice, in getPreviewResource and
 * getPreviewIndex, so both must change together for the image shown to match the index sent. The
 * context must be an Activity for the click to start the next screen.
 */
package com.km.stylishname.frameselectiontab;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.km.stylishname.R;
import com.km.stylishname.StylishNameActivity;
import com.km.stylishname.editor.PreviewImages;

import java.util.ArrayList;

/**
 * An adapter showing a preview card for each template.
 */
public class TemplateAdapter extends RecyclerView.Adapter<TemplateAdapter.TemplateViewHolder> {

    public static class TemplateViewHolder extends RecyclerView.ViewHolder {

        public final View card;

        public TemplateViewHolder(View card) {
            super(card);
            this.card = card;
        }
    }

    private Context context;
    private ArrayList<TemplateItem> items;

    public TemplateAdapter(Context context, ArrayList<TemplateItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Maps one of twelve preview names, ignoring case, to a slot in PreviewImages.ids:
     * love_preview_1 to 5 give slots 0 to 4 and regular_preview_1 to 7 give 5 to 11, so
     * "Regular_Preview_3" gives slot 7. Any other name falls through to slot 0 and shows the first
     * image, and a null name throws at the first equalsIgnoreCase.
     */
    public int getPreviewResource(String previewName) {

        int index = 0;

        if (previewName.equalsIgnoreCase("love_preview_1")) {
            index = 0;
        } else if (previewName.equalsIgnoreCase("love_preview_2")) {
            index = 1;
        } else if (previewName.equalsIgnoreCase("love_preview_3")) {
            index = 2;
        } else if (previewName.equalsIgnoreCase("love_preview_4")) {
            index = 3;
        } else if (previewName.equalsIgnoreCase("love_preview_5")) {
            index = 4;
        } else if (previewName.equalsIgnoreCase("regular_preview_1")) {
            index = 5;
        } else if (previewName.equalsIgnoreCase("regular_preview_2")) {
            index = 6;
        } else if (previewName.equalsIgnoreCase("regular_preview_3")) {
            index = 7;
        } else if (previewName.equalsIgnoreCase("regular_preview_4")) {
            index = 8;
        } else if (previewName.equalsIgnoreCase("regular_preview_5")) {
            index = 9;
        } else if (previewName.equalsIgnoreCase("regular_preview_6")) {
            index = 10;
        } else if (previewName.equalsIgnoreCase("regular_preview_7")) {
            index = 11;
        }

        return PreviewImages.ids[index];
    }

    /**
     * Returns the same slot as getPreviewResource as a plain number, so "love_preview_5" gives 4
     * and an unknown name gives 0.
     */
    public int getPreviewIndex(String previewName) {

        int index = 0;

        if (previewName.equalsIgnoreCase("love_preview_1")) {
            index = 0;
        } else if (previewName.equalsIgnoreCase("love_preview_2")) {
            index = 1;
        } else if (previewName.equalsIgnoreCase("love_preview_3")) {
            index = 2;
        } else if (previewName.equalsIgnoreCase("love_preview_4")) {
            index = 3;
        } else if (previewName.equalsIgnoreCase("love_preview_5")) {
            index = 4;
        } else if (previewName.equalsIgnoreCase("regular_preview_1")) {
            index = 5;
        } else if (previewName.equalsIgnoreCase("regular_preview_2")) {
            index = 6;
        } else if (previewName.equalsIgnoreCase("regular_preview_3")) {
            index = 7;
        } else if (previewName.equalsIgnoreCase("regular_preview_4")) {
            index = 8;
        } else if (previewName.equalsIgnoreCase("regular_preview_5")) {
            index = 9;
        } else if (previewName.equalsIgnoreCase("regular_preview_6")) {
            index = 10;
        } else if (previewName.equalsIgnoreCase("regular_preview_7")) {
            index = 11;
        }

        return index;
    }


    @Override
    public TemplateViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public TemplateViewHolder newViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the view itself, while the parent
        // still supplies the layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.list_item_card_main, parent, false);
        return new TemplateViewHolder(view);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onBindViewHolder(final TemplateViewHolder holder, final int position) {
        bindItem(holder, position);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void bindItem(final TemplateViewHolder holder, final int position) {
        // Holders are reused, so each bind replaces the image and click listener left behind by an
        // earlier item.
        final View card = holder.card;

        final ImageView preview = (ImageView) card.findViewById(R.id.img_preview);
        TemplateItem item = items.get(position);
        preview.setImageResource(getPreviewResource(item.previewName));

        // The listener keeps the position from bind time and reads the list again on click, so it
        // sends whatever item is at that index when the card is tapped.
        card.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Show the activity
                Intent intent = new Intent(context, StylishNameActivity.class);
                // The whole TemplateItem goes under "path" as a Serializable.
                intent.putExtra("path", items.get(position));
                intent.putExtra("EXTRA_BG_PATH", items.get(position).backgroundPath);
                intent.putExtra("EXTRA_COLOR", items.get(position).color);
                // The index is worked out again from previewName, so it matches the image
                // getPreviewResource chose for the card.
                intent.putExtra("EXTRA_INDEX", getPreviewIndex(items.get(position).previewName));
                intent.putExtra("EXTRA_POSITION_1", items.get(position).position1);
                intent.putExtra("EXTRA_POSITION_2", items.get(position).position2);
                intent.putExtra("EXTRA_ROTATION_1", items.get(position).rotation1);
                intent.putExtra("EXTRA_ROTATION_2", items.get(position).rotation2);
                ((Activity) context).startActivity(intent);
            }
        });
    }
}
