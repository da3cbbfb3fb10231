/*
 * Shows seven text-appearance styles as a checkable list and a row of color swatches, and forwards
 * each choice to the parent fragment through StyleSelectionListener. onAttach keeps the activity,
 * and onCreateView then takes the parent as listener, inflates the layout and builds the list and
 * swatches. A row's position is the style index sent to onStyleSelected, which TextToolsFragment
 * turns into a shadow preset. The selected index is also written to the static
 * StylishNameActivity.selectedStyleIndex, so the checkmark survives a rebuilt adapter.
 */
package com.km.stylishname.TextStyle;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.km.colorpickerview.dialog.ColorPickerDialog;
import com.km.stylishname.R;
import com.km.stylishname.StylishNameActivity;
import com.km.stylishname.TextStyle.color.ColorPreferenceStore;

public class StyleListFragment extends Fragment {

    private View rootView;
    private ListView styleList;
    private TextToolsFragment toolsFragment;
    private StyleSelectionListener listener;

    /**
     * Parallel with styleNames: index i of both arrays describes the same row, and i is also the
     * index passed to onStyleSelected. Reordering one array without the other mislabels rows and
     * changes which shadow preset is applied.
     */
    private int [] fontStyleResIds;
    private String [] styleNames;
    private Activity activity;

    /**
     * Uses styleList and activity, so it must run after the layout is inflated and after onAttach,
     * which is the order onCreateView keeps.
     */
    private void setupStyles(){
        fontStyleResIds = new int[]{R.style.soft_shadow,R.style.soft_shadow_below,R.style.glowing_text1,
                R.style.glowing_text2,R.style.spooky_text1,R.style.spooky_text2,R.style.outer_shadow};


        styleNames = new String[]{"Soft Shadow","Soft Shadow Below","Glowing Text 1","Glowing Text 2",
            "Spooky Text 1","Spooky Text 2","Outer Shadow"};


        StyleAdapter adapter = new StyleAdapter(activity);

        styleList.setAdapter(adapter);

        styleList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }
        });
    }

    static class ViewHolder {
        TextView  fontText;
        CheckBox  fontCheck;
    }

    public class StyleAdapter extends BaseAdapter {
        /**
         * Starts from the shared StylishNameActivity.selectedStyleIndex, so a rebuilt adapter still
         * checks the last chosen style. Clicks write the index back there.
         */
        private int selectedIndex = StylishNameActivity.selectedStyleIndex;
        LayoutInflater inflater;
        ViewHolder holder;

        @Override
        public int getCount() {
            return fontStyleResIds.length;
        }

        @Override
        public Object getItem(int i) {
            return fontStyleResIds[i];
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            return buildItemView(i,view,viewGroup);
        }


        public StyleAdapter(Context context) {
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        /**
         * A new row gets a fresh holder stored as its tag, and a recycled row reads its holder
         * back from the tag. Each bind sets both visibility and checked state, so a recycled row
         * that once held the selection does not keep its checkmark. Only the row equal to
         * selectedIndex shows the box.
         */
        public View buildItemView(final int position, View vi, ViewGroup parent) {
            holder = new ViewHolder();

            final int fontResId = fontStyleResIds[position];

            if (vi == null) {
                vi = inflater.inflate(R.layout.spinner_row, null);
                holder.fontText  = (TextView) vi.findViewById(R.id.textViewFont);
                holder.fontCheck = (CheckBox) vi.findViewById(R.id.fontcheckbox);
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }

            holder.fontText.setTag(position);
            if(position==selectedIndex)
            {
                holder.fontCheck.setVisibility(View.VISIBLE);
                holder.fontCheck.setChecked(true);
            }
            else
            {
                holder.fontCheck.setVisibility(View.GONE);
                holder.fontCheck.setChecked(false);
            }

            holder.fontText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {

                    // Updates both the adapter copy and the shared static before notifying the
                    // listener. notifyDataSetChanged then rebinds every row, so the checkmark
                    // moves to the clicked position.
                    selectedIndex = position;
                    StylishNameActivity.selectedStyleIndex = position;

                    listener.onStyleSelected(selectedIndex);

                    notifyDataSetChanged();
                }
            });
            // Each row previews its own style by applying that style resource to the row's text.
            holder.fontText.setTextAppearance(activity, fontStyleResIds[position]);
            holder.fontText.setText(styleNames[position]);

            return vi;
        }

    }

    /**
     * Preset swatch colors. Swatch slot 0 is the picker icon, so slot i from 1 upward uses
     * colorHexes[i-1].
     */
    private String [] colorHexes =
            {
                    "#f44236", "#e91d62", "#9b27b0",
                    "#3e50b4", "#2095f2", "#019587",
                    "#4baf4f", "#fdc006"
            };
    private void populateColorSwatches(){

        int dimension = (int) getResources().getDimension(R.dimen.color_view_size);
        LinearLayout colorSwatches = (LinearLayout) rootView.findViewById(R.id.linearLayout_color);

        if (colorSwatches != null) {
            // Removes any views already in the container before the nine swatches are added.
            colorSwatches.removeAllViewsInLayout();
        }

        // The first swatch opens the color picker, the others apply preset colors
        for (int i=0; i < colorHexes.length+1; i++)
        {
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dimension,dimension);
            lp.setMargins(5,5,5,5);
            ImageView colorSwatch = new ImageView(activity);
            colorSwatch.setLayoutParams(lp);
            if (i == 0){
                colorSwatch.setImageResource(R.drawable.color_icon);
            }
            else{
                colorSwatch.setBackgroundColor(Color.parseColor(colorHexes[i-1]));
            }
            // The view id equals the loop index, so the one click handler recovers the slot from
            // v.getId(). For example, id 3 parses colorHexes[2]. Id 0 opens the picker instead.
            colorSwatch.setId(i);
            colorSwatch.setOnClickListener(new View.OnClickListener() {

                int selectedColor;
                @Override
                public void onClick(View v) {

                    int index = v.getId();

                    if (index == 0) {
                        showColorPicker();
                    } else {

                        selectedColor = Color.parseColor(colorHexes[index-1]);

                        listener.onColorSelected(selectedColor);
                    }
                }
            });
            colorSwatches.addView(colorSwatch);
        }
    }
    /**
     * The dialog opens on red. OK reads the chosen color, passes it to
     * ColorPreferenceStore.saveColor and then to onColorSelected, where TextToolsFragment uses it
     * as the shadow color. Cancel does nothing.
     */
    public void showColorPicker() {

        final ColorPickerDialog colorDlg = new ColorPickerDialog(
                getActivity(), Color.RED);
        colorDlg.setTitle(getString(R.string.msg_pick_color));
        colorDlg.setButton(DialogInterface.BUTTON_POSITIVE,
                activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {

                    public void onClick(final DialogInterface dialog, final int which) {
                        int color = colorDlg.getColor();

                        ColorPreferenceStore.saveColor(activity, colorDlg.getColor());

                        listener.onColorSelected(color);
                    }
                });
        colorDlg.setButton(DialogInterface.BUTTON_NEGATIVE,
                activity.getString(android.R.string.cancel), new DialogInterface.OnClickListener() {

                    public void onClick(final DialogInterface dialog, final int which) {

                    }
                });

        colorDlg.show();

    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The parent fragment must be a TextToolsFragment, because the cast throws
        // ClassCastException otherwise. listener has to be set here before any row or swatch click
        // can reach it.
        toolsFragment = (TextToolsFragment)getParentFragment();
        listener = toolsFragment;

        rootView = inflater.inflate(R.layout.fragment_style,container,false);
        styleList = (ListView) rootView.findViewById(R.id.listView_style);
        setupStyles();

        populateColorSwatches();
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        // The kept activity supplies the inflater, swatch views, strings and text appearances used
        // later.
        if (activity!=null) {
            this.activity = activity;
        }
        super.onAttach(activity);
    }

    /**
     * onStyleSelected receives a list position from 0 to 6. onColorSelected receives an ARGB int
     * from a preset swatch or from the picker.
     */
    public interface StyleSelectionListener{
        void onStyleSelected(int index);
        void onColorSelected(int color);
    }
}
