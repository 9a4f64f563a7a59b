// Stand-in for Aliyun phone-number auth (com.mobile.auth.gatewayauth): the look of the auth page.
// The stand-in's plain page (LoginAuthActivity) shows its texts; colours, sizes, offsets, images
// and animations have nothing to act on.
package com.mobile.auth.gatewayauth;

public class AuthUIConfig {

    String navText = "";
    String logBtnText = "本机号码一键登录";
    String switchAccText = "切换到其他方式";
    private String privacyBefore = "";
    private String privacyEnd = "";
    private String privacyOne = "";
    private String privacyTwo = "";

    private AuthUIConfig() {
    }

    /** The consent text: the text before, the app's agreements and the text after. */
    String privacy() {
        // Unlike the SDK's consent text, this one has no carrier agreement, since
        // setVendorPrivacyPrefix and setVendorPrivacySuffix are ignored. The app's agreements are
        // plain text here: the second argument of setAppPrivacyOne and setAppPrivacyTwo, the
        // agreement's URL, is dropped, where the SDK makes each name a link to its page.
        return privacyBefore + privacyOne + privacyTwo + privacyEnd;
    }

    public static class Builder {

        private final AuthUIConfig config = new AuthUIConfig();

        public AuthUIConfig create() {
            return config;
        }

        public Builder setLightColor(boolean lightColor) { return this; }
        public Builder setAppPrivacyColor(int baseColor, int color) { return this; }
        public Builder setStatusBarColor(int statusBarColor) { return this; }
        public Builder setNavColor(int navColor) { return this; }
        public Builder setNavTextColor(int navTextColor) { return this; }
        public Builder setNavTextSize(int navTextSize) { return this; }
        public Builder setNavReturnImgWidth(int navReturnImgWidth) { return this; }
        public Builder setNavReturnImgHeight(int navReturnImgHeight) { return this; }
        public Builder setWebNavColor(int webNavColor) { return this; }
        public Builder setWebNavTextColor(int webNavTextColor) { return this; }
        public Builder setWebNavTextSize(int webNavTextSize) { return this; }
        public Builder setSloganTextColor(int sloganTextColor) { return this; }
        public Builder setSloganTextSize(int sloganTextSize) { return this; }
        public Builder setSloganOffsetY(int sloganOffsetY) { return this; }
        public Builder setNumberColor(int numberColor) { return this; }
        public Builder setNumberSize(int numberSize) { return this; }
        public Builder setNumFieldOffsetY(int numFieldOffsetY) { return this; }
        public Builder setLogBtnHeight(int logBtnHeight) { return this; }
        public Builder setLogBtnOffsetY(int logBtnOffsetY) { return this; }
        public Builder setLogBtnTextColor(int logBtnTextColor) { return this; }
        public Builder setLogBtnMarginLeftAndRight(int logBtnMarginLeftAndRight) { return this; }
        public Builder setLogBtnTextSize(int logBtnTextSize) { return this; }
        public Builder setSwitchOffsetY(int switchOffsetY) { return this; }
        public Builder setSwitchAccTextColor(int switchAccTextColor) { return this; }
        public Builder setSwitchAccTextSize(int switchAccTextSize) { return this; }
        public Builder setPrivacyOffsetY(int privacyOffsetY) { return this; }
        public Builder setProtocolGravity(int protocolGravity) { return this; }
        public Builder setPrivacyTextSize(int privacyTextSize) { return this; }
        public Builder setCheckBoxWidth(int checkBoxWidth) { return this; }
        public Builder setCheckBoxHeight(int checkBoxHeight) { return this; }
        public Builder setNavText(String navText) { config.navText = navText; return this; }
        public Builder setNavReturnImgPath(String navReturnImgPath) { return this; }
        public Builder setWebNavReturnImgPath(String webNavReturnImgPath) { return this; }
        public Builder setLogBtnBackgroundPath(String logBtnBackgroundPath) { return this; }
        public Builder setSwitchAccText(String switchAccText) { config.switchAccText = switchAccText; return this; }
        public Builder setPrivacyBefore(String privacyBefore) { config.privacyBefore = privacyBefore; return this; }
        public Builder setPrivacyEnd(String privacyEnd) { config.privacyEnd = privacyEnd; return this; }
        public Builder setVendorPrivacyPrefix(String vendorPrivacyPrefix) { return this; }
        public Builder setVendorPrivacySuffix(String vendorPrivacySuffix) { return this; }
        public Builder setCheckedImgPath(String checkedImgPath) { return this; }
        public Builder setUncheckedImgPath(String uncheckedImgPath) { return this; }
        public Builder setAppPrivacyOne(String first, String second) { config.privacyOne = first; return this; }
        public Builder setAppPrivacyTwo(String first, String second) { config.privacyTwo = first; return this; }
        public Builder setAuthPageActIn(String first, String second) { return this; }
        public Builder setAuthPageActOut(String first, String second) { return this; }
    }
}
