/*
 * Each constant is a fixed literal rather than a generated reference, so it keeps its value unless
 * it is edited here.
 */
package app.ui.indicator;

/**
 * Resource ids of the indicator's default flags.
 */
public final class IndicatorAttrIds {

    public static final int default_circle_indicator_centered = 0x7f050004;
    public static final int default_circle_indicator_snap = 0x7f050005;
    public static final int default_line_indicator_centered = 0x7f050006;
    public static final int default_title_indicator_selected_bold = 0x7f050007;
    public static final int default_underline_indicator_fades = 0x7f050008;
}
