/*
 * Checks which distribution channel the installed package was built for. It reads the channel that
 * Walle stores in the package and compares it with fixed names.
 */
package com.belvolio.util;

import android.text.TextUtils;

import com.belvolio.Wiki;
import com.meituan.android.walle.WalleChannelReader;

public class WalleUtils {

    public static boolean isXiaomi() {
        return channelEquals("xiaomi");
    }

    public static boolean isHuaWei() {
        return channelEquals("huawei");
    }

    public static boolean isVivo() {
        return channelEquals("vivo");
    }

    public static boolean isOppo() {
        return channelEquals("oppo");
    }

    public static boolean isYingYongBao() {
        return channelEquals("yingyongbao");
    }

    public static boolean isGuangFang() {
        return channelEquals("guanfang");
    }

    public static boolean is360() {
        return channelEquals("D360");
    }

    public static boolean isBaidu() {
        return channelEquals("baidu");
    }

    public static boolean isWanDouJia() {
        return channelEquals("wanndoujia");
    }


    public static boolean channelEquals(String channel) {

        // The match is exact and case-sensitive. Wiki.getInstance() serves as the context.
        // TextUtils.equals treats a null channel as unequal to every name, so then all checks
        // return false.
        return TextUtils.equals(WalleChannelReader.getChannel(Wiki.getInstance()), channel);
    }
}
