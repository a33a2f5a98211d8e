/*
 * Gives the shared UI components one place to get their resource ids. Each nested class groups ids
 * by kind: layouts, view ids, a color, two sets of string ids and a styleable. Each field copies
 * the value of the R constant with the same name, so renaming or removing a resource in R breaks
 * the matching field here at compile time. Code that uses these components refers to AppResources
 * rather than to R.
 */
package com.dalretec.doctor.ui;

import com.dalretec.doctor.R;

/**
 * ui 基础组件用到的资源：各字段即应用 R 中的同名资源。
 */
public final class AppResources {

    /**
     * Layout ids for the loading, error, load-more, pull-to-refresh and pager base screens.
     */
    public static final class Layout {
        public static final int fragment_top_viewpager = R.layout.fragment_top_viewpager;
        public static final int layout_loading = R.layout.layout_loading;
        public static final int layout_network_error = R.layout.layout_network_error;
        public static final int layout_reqeust_error = R.layout.layout_reqeust_error;
        public static final int load_more_default_view = R.layout.load_more_default_view;
        public static final int pull_to_refresh_header = R.layout.pull_to_refresh_header;
        public static final int recycler_more_frag_base = R.layout.recycler_more_frag_base;
        public static final int viewpager_frag_base = R.layout.viewpager_frag_base;
    }

    /**
     * View ids found inside those layouts; each int is the same value that R.id holds.
     */
    public static final class Id {
        public static final int body_lay = R.id.body_lay;
        public static final int empty_lay = R.id.empty_lay;
        public static final int header_arrow = R.id.header_arrow;
        public static final int header_content = R.id.header_content;
        public static final int header_hint_textview = R.id.header_hint_textview;
        public static final int header_progressbar = R.id.header_progressbar;
        public static final int mask_lay = R.id.mask_lay;
        public static final int my_alin_bottom_view_pager = R.id.my_alin_bottom_view_pager;
        public static final int my_alin_top_view_pager = R.id.my_alin_top_view_pager;
        public static final int my_bottom = R.id.my_bottom;
        public static final int my_title = R.id.my_title;
        public static final int ptr_frame_layout = R.id.ptr_frame_layout;
        public static final int request_bad = R.id.request_bad;
        public static final int root_lay = R.id.root_lay;
        public static final int scroll_to_top = R.id.scroll_to_top;
        public static final int sticky_layout_indicator = R.id.sticky_layout_indicator;
        public static final int sticky_layout_inner_scrollview = R.id.sticky_layout_inner_scrollview;
        public static final int sticky_layout_top_view = R.id.sticky_layout_top_view;
        public static final int sticky_layout_viewpager = R.id.sticky_layout_viewpager;
        public static final int sticky_nav_layout = R.id.sticky_nav_layout;
        public static final int tv_netword_request = R.id.tv_netword_request;
        public static final int tv_netword_setting = R.id.tv_netword_setting;
        public static final int tv_network_note = R.id.tv_network_note;
        public static final int txt_load_more = R.id.txt_load_more;
        public static final int view_pager = R.id.view_pager;
    }

    /**
     * Only the default status bar color is exposed.
     */
    public static final class Color {
        public static final int status_bar_def_color = R.color.status_bar_def_color;
    }

    /**
     * This nested class is named String, so inside AppResources the plain name String means this
     * class and java.lang.String has to be written in full. It holds the four pull-to-refresh
     * labels.
     */
    public static final class String {
        public static final int pull_to_refresh_complete_label = R.string.pull_to_refresh_complete_label;
        public static final int pull_to_refresh_pull_label = R.string.pull_to_refresh_pull_label;
        public static final int pull_to_refresh_refreshing_label = R.string.pull_to_refresh_refreshing_label;
        public static final int pull_to_refresh_release_label = R.string.pull_to_refresh_release_label;
    }

    /**
     * Kept apart from String: holds the load-more labels and the no-more-data label.
     */
    public static final class Strings {
        public static final int load_more_click_to_load_more = R.string.load_more_click_to_load_more;
        public static final int load_more_empty = R.string.load_more_empty;
        public static final int load_more_error = R.string.load_more_error;
        public static final int load_more_label = R.string.load_more_label;
        public static final int no_data_more = R.string.no_data_more;
    }

    /**
     * ActivityTheme is the attribute array and ActivityTheme_loadingClass is the index of
     * loadingClass within it. The two are used together when reading that attribute from
     * obtainStyledAttributes, so both must come from the same styleable.
     */
    public static final class Styleable {
        public static final int[] ActivityTheme = R.styleable.ActivityTheme;
        public static final int ActivityTheme_loadingClass = R.styleable.ActivityTheme_loadingClass;
    }
}
