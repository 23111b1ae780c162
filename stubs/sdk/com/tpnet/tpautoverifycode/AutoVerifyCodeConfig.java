// Stand-in for the TPAutoVerifyCode SMS-code reader (JitPack only, not served): its settings: a code length, b the
// permission request code, c the sender sign, d a keyword the SMS must hold, e and f optional filters.
package com.tpnet.tpautoverifycode;

public class AutoVerifyCodeConfig {
    public int a;
    public int b;
    public String c;
    public String d;
    public String e;
    public String f;
}
