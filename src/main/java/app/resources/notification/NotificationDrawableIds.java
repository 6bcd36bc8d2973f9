/*
 * Repeats a subset of the values in DrawableIds under the same names, one set in the static block
 * and the rest by literals.
 */
package app.resources.notification;

public final class NotificationDrawableIds
{
	/**
	 * Holds 2131230811 like the literal field of this name in DrawableIds, but here it is a blank
	 * final, so it is read at run time rather than copied into callers.
	 */
	public static final int abc_vector_test;
	public static final int notification_action_background = 2131230969;
	public static final int notification_bg = 2131230970;
	public static final int notification_bg_low = 2131230971;
	public static final int notification_bg_low_normal = 2131230972;
	public static final int notification_bg_low_pressed = 2131230973;
	public static final int notification_bg_normal = 2131230974;
	public static final int notification_bg_normal_pressed = 2131230975;
	public static final int notification_icon_background = 2131230976;
	public static final int notification_template_icon_bg = 2131230977;
	public static final int notification_template_icon_low_bg = 2131230978;
	public static final int notification_tile_bg = 2131230979;
	public static final int notify_panel_notification_icon_bg = 2131230980;

	static
	{
		abc_vector_test = 2131230811;
	}
}
