package com.android.colorpicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * Stand-in for the colour picker dialog of Android's colorpicker library (com.android.colorpicker,
 * a colour-grid dialog fragment, not served by any registry). Only the members SettingsActivity
 * uses: the arguments title_id / columns / size, setColors and setOnColorSelectedListener. It
 * shows one plain swatch view per colour in a grid (the selected one marked with a check and
 * setSelected); a tap hands the colour to the listener and dismisses the dialog.
 */
public class ColorPickerDialog extends DialogFragment {

    /** Called with the colour tapped. */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    private int[] colors;
    private int selectedColor;
    private OnColorSelectedListener listener;
    private GridLayout grid;

    /** The colours to show and the one marked; the grid is rebuilt when either changes. */
    public void setColors(int[] colors, int selectedColor) {
        if (this.colors != colors || this.selectedColor != selectedColor) {
            this.colors = colors;
            this.selectedColor = selectedColor;
            refreshPalette();
        }
    }

    public void setOnColorSelectedListener(OnColorSelectedListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        grid = new GridLayout(getActivity());
        grid.setColumnCount(getArguments().getInt("columns"));
        refreshPalette();
        return new AlertDialog.Builder(getActivity()).setTitle(getArguments().getInt("title_id"))
                .setView(grid).create();
    }

    /** Rebuilds the swatches (nothing to do before the grid exists). */
    private void refreshPalette() {
        if (grid == null) return;
        grid.removeAllViews();
        // "size" 2: small swatches, the one size Settings asks for
        int side = (int) (48 * grid.getResources().getDisplayMetrics().density);
        int margin = side / 8;
        for (int colour : colors) {
            TextView swatch = new TextView(grid.getContext());
            swatch.setBackgroundColor(colour);
            swatch.setGravity(Gravity.CENTER);
            swatch.setTextColor(Color.WHITE);
            boolean selected = colour == selectedColor;
            swatch.setSelected(selected);
            swatch.setText(selected ? "\u2713" : "");
            swatch.setOnClickListener(v -> {
                listener.onColorSelected(colour);
                dismiss();
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = side;
            params.height = side;
            params.setMargins(margin, margin, margin, margin);
            grid.addView(swatch, params);
        }
    }
}
