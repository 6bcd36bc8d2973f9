package com.draviren.abidawood.adapters;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Vertical list manager whose smooth scrolls target the start of the list and which refuses
 * focus-driven scroll requests.
 */
public class RedaLinearLayoutManager extends LinearLayoutManager {

    /**
     * The context is not used. Orientation and direction are fixed here.
     */
    public RedaLinearLayoutManager(Context context) {
        // vertical orientation, not reversed
        super(context, VERTICAL, false);
    }

    // Smooth-scrolls to the given position using a scroller that aligns the item to the top
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        RecyclerView.SmoothScroller smoothScroller = new PositionSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    // Never scroll automatically to bring a focused child on screen
    @Override
    public boolean requestChildRectangleOnScreen(RecyclerView parent, View child, Rect rect, boolean immediate, boolean focusedChildVisible) {
        return false;
    }

    /**
     * Non-static inner class, so each scroller can delegate computeScrollVectorForPosition to the
     * layout manager that created it.
     */
    public class PositionSmoothScroller extends LinearSmoothScroller {
        public PositionSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public PointF computeScrollVectorForPosition(int targetPosition) {
            return RedaLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
        }

        // Snap the target item to the start of the list
        @Override
        public int getVerticalSnapPreference() {
            return SNAP_TO_START;
        }
    }
}
