package b.t;

import android.content.Context;

import com.mikepenz.materialize.util.UIUtils;

/**
 * Stand-in for the dp-to-pixel helper Main's drawer code calls as b.t.w.a(context, dp): materialize's
 * UIUtils.convertDpToPixel (com.mikepenz:materialize 1.2.0), cut to whole pixels.
 */
public final class w {

    private w() {
    }

    public static int a(Context context, float dp) {
        return (int) UIUtils.convertDpToPixel(dp, context);
    }
}
