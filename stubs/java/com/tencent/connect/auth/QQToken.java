// Replaces com.tencent.connect.auth.QQToken (Tencent QQ connect SDK): a QQ sign-in's token; the stand-in Tencent
// never signs in, so it carries none.
package com.tencent.connect.auth;

public class QQToken {
}
