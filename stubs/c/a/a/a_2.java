package c.a.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.TextView;

/**
 * Stand-in for the colour picker dialog the first commit calls `c.a.a.a_2` (a colour-grid dialog
 * fragment, not served by any registry). Only the members SettingsActivity uses: the arguments
 * title_id / columns / size, the colours `e`, the selected colour `g_3`, `a()` to refresh the grid
 * and the listener `l`. It shows one plain swatch view per colour in a grid (the selected one marked
 * with a check and setSelected); a tap hands the colour to `l` and dismisses the dialog.
 */
public class a_2 extends DialogFragment {

    /** Called with the colour tapped. */
    public interface OnColorSelectedListener {
        void onColorSelected(int color);
    }

    public int[] e;
    public int g_3;
    public OnColorSelectedListener l;

    private GridLayout grid;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        grid = new GridLayout(getActivity());
        grid.setColumnCount(getArguments().getInt("columns"));
        a();
        return new AlertDialog.Builder(getActivity()).setTitle(getArguments().getInt("title_id"))
                .setView(grid).create();
    }

    /** Rebuilds the swatches from e and g_3 (nothing to do before the grid exists). */
    public void a() {
        if (grid == null) return;
        grid.removeAllViews();
        // "size" 2: small swatches, the one size Settings asks for
        int side = (int) (48 * grid.getResources().getDisplayMetrics().density);
        int margin = side / 8;
        for (int colour : e) {
            TextView swatch = new TextView(grid.getContext());
            swatch.setBackgroundColor(colour);
            swatch.setGravity(Gravity.CENTER);
            swatch.setTextColor(Color.WHITE);
            boolean selected = colour == g_3;
            swatch.setSelected(selected);
            swatch.setText(selected ? "\u2713" : "");
            swatch.setOnClickListener(v -> {
                l.onColorSelected(colour);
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
