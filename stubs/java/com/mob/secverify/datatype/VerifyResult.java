// Replaces com.mob.secverify.datatype.VerifyResult (MobTech one-tap phone-number sign-in SDK): the carrier tokens of
// a finished sign-in. The stand-in SecVerify never finishes one, so none is made here.
package com.mob.secverify.datatype;

public class VerifyResult {
    private final String opToken;
    private final String token;
    private final String operator;

    public VerifyResult(String opToken, String token, String operator) {
        this.opToken = opToken;
        this.token = token;
        this.operator = operator;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getToken() {
        return token;
    }

    public String getOperator() {
        return operator;
    }
}
