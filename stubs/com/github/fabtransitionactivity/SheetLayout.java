package com.github.fabtransitionactivity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Stand-in for SheetLayout of the FABtransitionActivity library (com.github.fabtransitionactivity),
 * which no registry serves, with the members Main calls. A sheet that grows out of its floating
 * action button until it covers the layout, then tells its listener (onFabAnimationEnd());
 * contracting shrinks it back into the button, hides it and shows the button again. Without a
 * background of its own the sheet takes the button's colour.
 */
public class SheetLayout extends FrameLayout {

    /** How long the sheet takes to grow or shrink, in ms. */
    private static final long DURATION = 300L;

    private FloatingActionButton fab;
    private OnFabAnimationEndListener listener;

    /** onFabAnimationEnd() runs when the sheet has grown to full size. */
    public interface OnFabAnimationEndListener {
        void onFabAnimationEnd();
    }

    public SheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(INVISIBLE);
        // While shown, the sheet takes the touches meant for the views under it.
        setClickable(true);
    }

    public void setFab(FloatingActionButton fab) {
        this.fab = fab;
        ColorStateList fabColor = fab.getBackgroundTintList();
        if (getBackground() == null && fabColor != null) {
            setBackgroundColor(fabColor.getDefaultColor());
        }
    }

    public void setFabAnimationEndListener(OnFabAnimationEndListener listener) {
        this.listener = listener;
    }

    /** Hides the button and grows the sheet from the button's centre. */
    public void expandFab() {
        animate().cancel();
        moveOriginToFab();
        setScaleX(0f);
        setScaleY(0f);
        setVisibility(VISIBLE);
        fab.hide();
        animate().scaleX(1f).scaleY(1f).setDuration(DURATION).withEndAction(() -> listener.onFabAnimationEnd());
    }

    /** Shrinks the sheet into the button, hides it and shows the button. */
    public void contractFab() {
        animate().cancel();
        moveOriginToFab();
        animate().scaleX(0f).scaleY(0f).setDuration(DURATION).withEndAction(() -> {
            setVisibility(INVISIBLE);
            setScaleX(1f);
            setScaleY(1f);
            fab.show();
        });
    }

    /** Puts the scaling origin at the button's centre. */
    private void moveOriginToFab() {
        int[] sheetPlace = new int[2];
        int[] fabPlace = new int[2];
        getLocationInWindow(sheetPlace);
        fab.getLocationInWindow(fabPlace);
        setPivotX(fabPlace[0] - sheetPlace[0] + fab.getWidth() / 2f);
        setPivotY(fabPlace[1] - sheetPlace[1] + fab.getHeight() / 2f);
    }
}
