/*
 * Holds named int constants in two forms: literal fields that are compile-time constants copied
 * into the classes that read them, and blank finals set in the static block and read at run time.
 */
package app.resources;

public final class StringIds
{
	/**
	 * Values run by one from 2131755010 to 2131755036 across all 27 fields down to
	 * abc_toolbar_collapse_description, whether set here or in the static block.
	 */
	public static final int abc_action_bar_home_description = 2131755010;
	/**
	 * Blank final set to 2131755011 below, so unlike its literal neighbors it cannot be a switch
	 * case label.
	 */
	public static final int abc_action_bar_up_description;
	public static final int abc_action_menu_overflow_description = 2131755012;
	public static final int abc_action_mode_done = 2131755013;
	public static final int abc_activity_chooser_view_see_all;
	public static final int abc_activitychooserview_choose_application;
	public static final int abc_capital_off = 2131755016;
	public static final int abc_capital_on = 2131755017;
	public static final int abc_menu_alt_shortcut_label;
	public static final int abc_menu_ctrl_shortcut_label;
	public static final int abc_menu_delete_shortcut_label;
	public static final int abc_menu_enter_shortcut_label;
	public static final int abc_menu_function_shortcut_label;
	public static final int abc_menu_meta_shortcut_label;
	public static final int abc_menu_shift_shortcut_label;
	public static final int abc_menu_space_shortcut_label;
	public static final int abc_menu_sym_shortcut_label;
	public static final int abc_prepend_shortcut_label;
	public static final int abc_search_hint = 2131755028;
	public static final int abc_searchview_description_clear = 2131755029;
	public static final int abc_searchview_description_query = 2131755030;
	public static final int abc_searchview_description_search;
	public static final int abc_searchview_description_submit = 2131755032;
	public static final int abc_searchview_description_voice = 2131755033;
	public static final int abc_shareactionprovider_share_with;
	public static final int abc_shareactionprovider_share_with_application;
	public static final int abc_toolbar_collapse_description = 2131755036;
	/**
	 * These last two stand apart from that run, at 2131757174 and then 2131757193, nineteen apart,
	 * and no field here holds the values in between.
	 */
	public static final int search_menu_title = 2131757174;
	public static final int status_bar_notification_info_overflow = 2131757193;

	/**
	 * Gives the sixteen blank finals their values once, on class initialization; each must be
	 * assigned exactly once here or the class will not compile.
	 */
	static
	{
		abc_action_bar_up_description = 2131755011;
		abc_activity_chooser_view_see_all = 2131755014;
		abc_activitychooserview_choose_application = 2131755015;
		abc_menu_alt_shortcut_label = 2131755018;
		abc_menu_ctrl_shortcut_label = 2131755019;
		abc_menu_delete_shortcut_label = 2131755020;
		abc_menu_enter_shortcut_label = 2131755021;
		abc_menu_function_shortcut_label = 2131755022;
		abc_menu_meta_shortcut_label = 2131755023;
		abc_menu_shift_shortcut_label = 2131755024;
		abc_menu_space_shortcut_label = 2131755025;
		abc_menu_sym_shortcut_label = 2131755026;
		abc_prepend_shortcut_label = 2131755027;
		abc_searchview_description_search = 2131755031;
		abc_shareactionprovider_share_with = 2131755034;
		abc_shareactionprovider_share_with_application = 2131755035;
	}
}
