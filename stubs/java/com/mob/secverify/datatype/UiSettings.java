// Replaces com.mob.secverify.datatype.UiSettings (MobTech one-tap phone-number sign-in SDK): the look of the
// sign-in page. The stand-in SecVerify opens no page, so the builder keeps none of it.
package com.mob.secverify.datatype;

public class UiSettings {

    public static class Builder {
        public Builder setLoginBtnImgId(int id) {
            return this;
        }

        public Builder setLoginBtnTextColorId(int id) {
            return this;
        }

        public Builder setCheckboxDefaultState(boolean checked) {
            return this;
        }

        public Builder setAgreementTextStart(String text) {
            return this;
        }

        public Builder setAgreementCmccText(String text) {
            return this;
        }

        public Builder setAgreementCuccText(String text) {
            return this;
        }

        public Builder setAgreementCtccText(String text) {
            return this;
        }

        public Builder setAgreementTextEnd(String text) {
            return this;
        }

        public Builder setCusAgreementNameId1(String name) {
            return this;
        }

        public Builder setCusAgreementUrl1(String url) {
            return this;
        }

        public UiSettings build() {
            return new UiSettings();
        }
    }
}
