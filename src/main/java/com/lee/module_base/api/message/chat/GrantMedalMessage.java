/*
 * Turns the medal-grant payload into a display line by formatting the localized tip with the medal
 * name.
 */
package com.lee.module_base.api.message.chat;

import com.lee.module_base.R;
import com.lee.module_base.utils.AppUtils;

/**
 * Medal grant carried by the system message GrantMedalMessage; info names the medal.
 */
public class GrantMedalMessage {

    private InfoBean info;

    public static class InfoBean {
        public String medalName;//勋章名称
    }

    /**
     * The text of the notice put into the helper conversation; empty without a medal.
     */
    public String getString() {
        if (info == null || info.medalName == null) {
            return "";
        }
        // The resource template gets exactly one argument, the name, and String.format throws if
        // the template asks for more.
        return String.format(AppUtils.getString(R.string.grant_medal_tip), info.medalName);
    }
}
