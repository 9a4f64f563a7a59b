/*
 * Applies one of the bundled asset fonts, or the platform default, to a TextView according to a
 * FontType value. Fonts are loaded through the application-wide context.
 */
package com.belvolio.home.view.font;

import android.graphics.Typeface;
import android.widget.TextView;

import com.lee.module_base.base.application.App;

public class FontManager {
    public static void setFontType(TextView textView, FontType fontType) {
        // The view's current typeface is the fallback kept for any constant that has no case
        // below.
        Typeface typeface = textView.getTypeface();
        switch (fontType) {
            case No:
                // No resets the view to the platform default instead of keeping its existing font.
                typeface = Typeface.DEFAULT;
                break;
            case DinBold:
                // Each call builds a new Typeface from the asset file, and nothing is cached
                // between calls.
                typeface = Typeface.createFromAsset(App.context.getAssets(), "font/dinBold.ttf");
                break;
            case AnjaEliane:
                typeface = Typeface.createFromAsset(App.context.getAssets(), "font/Anja-Eliane.ttf");
                break;
            case GameFont:
                typeface = Typeface.createFromAsset(App.context.getAssets(), "font/GameFont.ttf");
                break;
            case SemiB:
                typeface = Typeface.createFromAsset(App.context.getAssets(), "font/SemiB.ttf");
                break;
        }
        textView.setTypeface(typeface);
    }
}
