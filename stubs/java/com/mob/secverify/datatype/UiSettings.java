// Replaces com.mob.secverify.datatype.UiSettings (MobTech one-tap phone-number sign-in SDK): the look of the
// sign-in page, kept by name. The stand-in SecVerify opens no page, so nothing reads them back.
package com.mob.secverify.datatype;

import java.util.HashMap;
import java.util.Map;

public class UiSettings {
    private final Map<String, Object> values;

    private UiSettings(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> values = new HashMap<>();

        private Builder set(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder setLoginBtnImgId(int id) {
            return set("loginBtnImgId", id);
        }

        public Builder setLoginBtnTextColorId(int id) {
            return set("loginBtnTextColorId", id);
        }

        public Builder setCheckboxDefaultState(boolean checked) {
            return set("checkboxDefaultState", checked);
        }

        public Builder setAgreementTextStart(String text) {
            return set("agreementTextStart", text);
        }

        public Builder setAgreementCmccText(String text) {
            return set("agreementCmccText", text);
        }

        public Builder setAgreementCuccText(String text) {
            return set("agreementCuccText", text);
        }

        public Builder setAgreementCtccText(String text) {
            return set("agreementCtccText", text);
        }

        public Builder setAgreementTextEnd(String text) {
            return set("agreementTextEnd", text);
        }

        public Builder setCusAgreementNameId1(String name) {
            return set("cusAgreementNameId1", name);
        }

        public Builder setCusAgreementUrl1(String url) {
            return set("cusAgreementUrl1", url);
        }

        public UiSettings build() {
            return new UiSettings(new HashMap<>(values));
        }
    }
}
