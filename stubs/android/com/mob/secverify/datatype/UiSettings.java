// Stand-in for SecVerify's UiSettings (not served): how the app wants the sign-in page to look.
package com.mob.secverify.datatype;

import java.util.HashMap;
import java.util.Map;

public class UiSettings {
    /**
     * The settings are only stored here, and nothing reads them back, so they leave the sign-in
     * page's look unchanged, unlike SecVerify, whose sign-in page is styled from them.
     */
    private final Map<String, Object> values;

    private UiSettings(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder put(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setImmersiveTheme(boolean value) {
            return put("ImmersiveTheme", value);
        }

        public Builder setImmersiveStatusTextColorBlack(boolean value) {
            return put("ImmersiveStatusTextColorBlack", value);
        }

        public Builder setNavCloseImgId(int value) {
            return put("NavCloseImgId", value);
        }

        public Builder setNavCloseImgHidden(boolean value) {
            return put("NavCloseImgHidden", value);
        }

        public Builder setLogoImgId(int value) {
            return put("LogoImgId", value);
        }

        public Builder setLogoWidth(int value) {
            return put("LogoWidth", value);
        }

        public Builder setLogoHeight(int value) {
            return put("LogoHeight", value);
        }

        public Builder setLoginBtnTextSize(int value) {
            return put("LoginBtnTextSize", value);
        }

        public Builder setLoginBtnImgId(int value) {
            return put("LoginBtnImgId", value);
        }

        public Builder setLoginBtnTextId(String value) {
            return put("LoginBtnTextId", value);
        }

        public Builder setSwitchAccHidden(boolean value) {
            return put("SwitchAccHidden", value);
        }

        public Builder setSwitchAccTextSize(int value) {
            return put("SwitchAccTextSize", value);
        }

        public Builder setNumberColorId(int value) {
            return put("NumberColorId", value);
        }

        public Builder setNumberSizeId(int value) {
            return put("NumberSizeId", value);
        }

        public Builder setNumberOffsetY(int value) {
            return put("NumberOffsetY", value);
        }

        public Builder setCheckboxImgId(int value) {
            return put("CheckboxImgId", value);
        }

        public Builder setAgreementColorId(int value) {
            return put("AgreementColorId", value);
        }

        public Builder setAgreementGravityLeft(boolean value) {
            return put("AgreementGravityLeft", value);
        }

        public Builder setAgreementBaseTextColorId(int value) {
            return put("AgreementBaseTextColorId", value);
        }

        public Builder setAgreementTextSize(int value) {
            return put("AgreementTextSize", value);
        }

        public Builder setAgreementCmccText(String value) {
            return put("AgreementCmccText", value);
        }

        public Builder setAgreementCuccText(String value) {
            return put("AgreementCuccText", value);
        }

        public Builder setAgreementCtccText(String value) {
            return put("AgreementCtccText", value);
        }

        public Builder setAgreementTextStart(String value) {
            return put("AgreementTextStart", value);
        }

        public Builder setAgreementTextAnd1(String value) {
            return put("AgreementTextAnd1", value);
        }

        public Builder setAgreementTextAnd2(String value) {
            return put("AgreementTextAnd2", value);
        }

        public Builder setAgreementTextEnd(String value) {
            return put("AgreementTextEnd", value);
        }

        public Builder setAgreementHidden(boolean value) {
            return put("AgreementHidden", value);
        }

        public Builder setAgreementAlignParentRight(boolean value) {
            return put("AgreementAlignParentRight", value);
        }

        public Builder setCusAgreementNameId1(String value) {
            return put("CusAgreementNameId1", value);
        }

        public Builder setCusAgreementUrl1(String value) {
            return put("CusAgreementUrl1", value);
        }

        public Builder setCusAgreementNameId2(String value) {
            return put("CusAgreementNameId2", value);
        }

        public Builder setCusAgreementUrl2(String value) {
            return put("CusAgreementUrl2", value);
        }

        public Builder setCusAgreementColor1(int value) {
            return put("CusAgreementColor1", value);
        }

        public Builder setCusAgreementColor2(int value) {
            return put("CusAgreementColor2", value);
        }

        public Builder setSloganTextSize(int value) {
            return put("SloganTextSize", value);
        }

        public Builder setSloganOffsetY(int value) {
            return put("SloganOffsetY", value);
        }

        public UiSettings build() {
            return new UiSettings(new HashMap<>(values));
        }
    }
}
