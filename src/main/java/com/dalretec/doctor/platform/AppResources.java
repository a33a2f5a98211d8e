/*
 * Holds integer string-resource ids as named constants in the nested StringRes class, so code can
 * refer to each string by field name instead of a literal number. Entries are in alphabetical
 * order by name, except app_name and search_menu_title, which come last.
 */
package com.dalretec.doctor.platform;

public final class AppResources {

    /**
     * String资源
     */
	public static final class StringRes {
		/**
		 * Each id with a constant initializer is a compile-time constant, so the compiler copies
		 * its value into every class that reads it. Changing an id here reaches those classes only
		 * after they are recompiled.
		 */
		public static final int abc_action_bar_home_description = 2131296256;
		public static final int abc_action_bar_up_description = 2131296257;
		public static final int abc_action_menu_overflow_description = 2131296258;
		public static final int abc_action_mode_done = 2131296259;
		public static final int abc_activity_chooser_view_see_all = 2131296260;
		public static final int abc_activitychooserview_choose_application = 2131296261;
		public static final int abc_capital_off = 2131296262;
		public static final int abc_capital_on = 2131296263;
		public static final int abc_font_family_body_1_material = 2131296544;
		public static final int abc_font_family_body_2_material = 2131296545;
		public static final int abc_font_family_button_material = 2131296546;
		public static final int abc_font_family_caption_material = 2131296547;
		public static final int abc_font_family_display_1_material = 2131296548;
		public static final int abc_font_family_display_2_material = 2131296549;
		public static final int abc_font_family_display_3_material = 2131296550;
		public static final int abc_font_family_display_4_material = 2131296551;
		public static final int abc_font_family_headline_material = 2131296552;
		public static final int abc_font_family_menu_material = 2131296553;
		public static final int abc_font_family_subhead_material = 2131296554;
		public static final int abc_font_family_title_material = 2131296555;
		public static final int abc_search_hint = 2131296264;
		public static final int abc_searchview_description_clear = 2131296265;
		public static final int abc_searchview_description_query = 2131296266;
		public static final int abc_searchview_description_search = 2131296267;
		public static final int abc_searchview_description_submit = 2131296268;
		public static final int abc_searchview_description_voice = 2131296269;
		public static final int abc_shareactionprovider_share_with = 2131296270;
		public static final int abc_shareactionprovider_share_with_application = 2131296271;
		public static final int abc_toolbar_collapse_description = 2131296272;
		public static final int cube_ptr_hours_ago = 2131296521;
		public static final int cube_ptr_last_update = 2131296522;
		public static final int cube_ptr_minutes_ago = 2131296523;
		public static final int cube_ptr_pull_down = 2131296524;
		public static final int cube_ptr_pull_down_to_refresh = 2131296525;
		public static final int cube_ptr_refresh_complete = 2131296526;
		public static final int cube_ptr_refreshing = 2131296527;
		public static final int cube_ptr_release_to_refresh = 2131296528;
		public static final int cube_ptr_seconds_ago = 2131296529;
		public static final int day = 2131296565;
		public static final int load_more_click_to_load_more = 2131296574;
		public static final int load_more_empty = 2131296575;
		public static final int load_more_error = 2131296576;
		public static final int load_more_label = 2131296577;
		public static final int month = 2131296580;
		public static final int no_data_more = 2131296581;
		public static final int pull_to_refresh_complete_label = 2131296591;
		public static final int pull_to_refresh_pull_label = 2131296592;
		public static final int pull_to_refresh_refreshing_label = 2131296593;
		public static final int pull_to_refresh_release_label = 2131296594;
		public static final int rank_more = 2131296595;
		public static final int status_bar_notification_info_overflow = 2131296274;
		public static final int xlistview_footer_hint_normal = 2131296623;
		public static final int xlistview_footer_hint_ready = 2131296624;
		public static final int xlistview_header_hint_loading = 2131296625;
		public static final int xlistview_header_hint_normal = 2131296626;
		public static final int xlistview_header_hint_ready = 2131296627;
		public static final int xlistview_header_last_time = 2131296628;
		public static final int year = 2131296629;
		/**
		 * Unlike the other fields, app_name has no initializer here, so it is not a compile-time
		 * constant. Readers fetch it at run time, and it can't be used as a switch case label or
		 * annotation value.
		 */
		public static final int app_name;
		public static final int search_menu_title = 2131296273;

		static {
			// A blank static final field must be assigned exactly once in a static initializer, or
			// compilation fails. This block runs when StringRes is first initialized.
			app_name = 2131296559;
		}
	}

}
