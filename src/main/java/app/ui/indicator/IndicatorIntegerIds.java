/*
 * Holds fixed integer constants named for default indicator settings: orientation, footer style,
 * line position, and fade delay and length.
 */
package app.ui.indicator;

public final class IndicatorIntegerIds {

    public static final int default_circle_indicator_orientation = 2131361799;
    public static final int default_title_indicator_footer_indicator_style = 2131361800;
    public static final int default_title_indicator_line_position = 2131361801;
    public static final int default_underline_indicator_fade_delay = 2131361802;
    public static final int default_underline_indicator_fade_length = 2131361803;
}
