package com.draviren.abidawood.extras;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that can highlight one range of its text: highlight(start, end) highlights it,
 * clearHighlight() clears it. The range is the current search match, so it is orange, apart from the yellow
 * of the other matches.
 */
public class SelectableTextView extends AppCompatTextView {
    private BackgroundColorSpan highlight;

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void clearHighlight() {
        if (highlight != null && getText() instanceof Spannable) {
            ((Spannable) getText()).removeSpan(highlight);
        }
        highlight = null;
    }

    public void highlight(int start, int end) {
        clearHighlight();
        if (!(getText() instanceof Spannable)) {
            setText(new SpannableString(getText()), BufferType.SPANNABLE);
        }
        highlight = new BackgroundColorSpan(0xFFFF9800);
        ((Spannable) getText()).setSpan(highlight, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
