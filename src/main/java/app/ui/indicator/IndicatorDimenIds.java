/*
 * Gathers, as fixed literals, the resource ids of default sizes for the circle, line and title
 * indicators. These cover the circle's radius and stroke width, the line's gap, line and stroke
 * widths, and the title's paddings, footer heights and text size. The values do not follow
 * resource changes on their own, and each stays as written until it is edited.
 */
package app.ui.indicator;

/**
 * Resource ids of the indicator's default dimensions.
 */
public final class IndicatorDimenIds {

    public static final int default_circle_indicator_radius = 0x7f070060;
    public static final int default_circle_indicator_stroke_width = 0x7f070061;
    public static final int default_line_indicator_gap_width = 0x7f070063;
    public static final int default_line_indicator_line_width = 0x7f070064;
    public static final int default_line_indicator_stroke_width = 0x7f070065;
    public static final int default_title_indicator_clip_padding = 0x7f070066;
    public static final int default_title_indicator_footer_indicator_height = 0x7f070067;
    public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f070068;
    public static final int default_title_indicator_footer_line_height = 0x7f070069;
    public static final int default_title_indicator_footer_padding = 0x7f07006a;
    public static final int default_title_indicator_text_size = 0x7f07006b;
    public static final int default_title_indicator_title_padding = 0x7f07006c;
    public static final int default_title_indicator_top_padding = 0x7f07006d;
}
