package com.draviren.abidawood.extras;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text view that can highlight one range of its text: b(start, end) highlights it, a() clears
 * the highlight.
 */
public class SelectableTextView extends AppCompatTextView {
    public BackgroundColorSpan highlight;

    public SelectableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a() {
        if (highlight != null && getText() instanceof Spannable) {
            ((Spannable) getText()).removeSpan(highlight);
        }
        highlight = null;
    }

    public void b(int start, int end) {
        a();
        if (!(getText() instanceof Spannable)) {
            setText(new SpannableString(getText()), BufferType.SPANNABLE);
        }
        highlight = new BackgroundColorSpan(Color.YELLOW);
        ((Spannable) getText()).setSpan(highlight, start, Math.min(end, getText().length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
