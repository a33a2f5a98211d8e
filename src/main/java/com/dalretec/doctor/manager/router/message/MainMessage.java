/*
 * Holds the tab index for the main route. The index is converted from query text with
 * StringUtils.toInt when set and read back as an int.
 */
package com.dalretec.doctor.manager.router.message;

import com.dalretec.doctor.utils.StringUtils;

public class MainMessage extends RouteMessage {

    private int tabIndex;

    @Override
    public String getPath() {
        return "main";
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public void setTabIndex(String tabIndex) {
        this.tabIndex = StringUtils.toInt(tabIndex);
    }
}
