/*
 * Names the fonts FontManager can apply; No selects the default typeface.
 */
package com.belvolio.home.view.font;

public enum FontType {
    No,
    DinBold,
    AnjaEliane,
    GameFont,
    SemiB
}
