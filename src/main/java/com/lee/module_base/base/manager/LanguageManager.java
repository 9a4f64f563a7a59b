/*
 * Maps the app's numeric language codes to Locales and, on Android N and later, wraps a Context so
 * its resources use the chosen locale. Unsupported codes fall back to Chinese.
 */
package com.lee.module_base.base.manager;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import java.util.HashMap;
import java.util.Locale;

public class LanguageManager {
    public static final String ZH = "100";
    public static final String EN = "200";
    public static final String AR = "300";

    private static HashMap<String, Locale> mAllLanguages = new HashMap<String, Locale>(3) {{
        put(EN, Locale.US);
        put(ZH, Locale.SIMPLIFIED_CHINESE);
        put(AR, new Locale("ar"));
    }};

    /**
     * Maps ISO language tags to the numeric codes above.
     */
    public static HashMap<String, String> languageCodes = new HashMap<String, String>(3) {{
        put("en", EN);
        put("zh", ZH);
        put("ar", AR);
    }};

    private static boolean isSupportLanguage(String language) {
        return mAllLanguages.containsKey(language);
    }

    /**
     * Any code other than "100", "200" or "300", including null, becomes ZH.
     */
    public static String getSupportLanguage(String language) {
        if (isSupportLanguage(language)) {
            return language;
        }
        return ZH;
    }

    /**
     * For an unsupported code, the device locale is kept if its language is en, zh or ar;
     * otherwise Locale.CHINA is returned. Example: "999" on an en_GB device gives en_GB, and on a
     * fr_FR device gives zh_CN.
     */
    public static Locale getLocaleByLanguage(String language) {
        if (isSupportLanguage(language)) {
            return mAllLanguages.get(language);
        }
        Locale defaultLocale = Locale.getDefault();
        for (String key : mAllLanguages.keySet()) {
            if (TextUtils.equals(mAllLanguages.get(key).getLanguage(), defaultLocale.getLanguage())) {
                return defaultLocale;
            }
        }
        return Locale.CHINA;
    }

    /**
     * Below API 24 the context is returned unchanged, so the locale is not applied here.
     */
    public static Context attachBaseContext(Context context, String language) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResources(context, language);
        }
        return context;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    private static Context updateResources(Context context, String language) {
        Resources res = context.getResources();
        Locale locale = getLocaleByLanguage(language);
        Configuration config = res.getConfiguration();
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
        return context.createConfigurationContext(config);
    }

    public static void changeAppLanguage(Context context, String language) {
    }
}
