// Stand-in for the TPAutoVerifyCode SMS-code reader (obfuscated d.y.a.a = AutoVerifyCode; JitPack only, not served):
// a plain stand-in. This host has no SMS inbox, so start (c()) reads nothing and no code is ever filled in; the app's
// user types the code. Fields: b context, c config, d handler filling the EditText, f code callback, h reader service.
package d.y.a;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.EditText;

import com.tpnet.tpautoverifycode.AutoVerifyCodeConfig;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class a {
    public static a j;

    public Context b;
    public AutoVerifyCodeConfig c;
    public CodeHandler d;
    public Object e;
    public Function1<String, Unit> f;
    public Object g;
    public Intent h;

    public static a a() {
        if (j == null) {
            j = new a();
        }
        return j;
    }

    /** Returns the handler that fills the given input. */
    public CodeHandler a(EditText input) {
        CodeHandler handler = new CodeHandler();
        handler.a = new ArrayList<>();
        handler.a.add(input);
        return handler;
    }

    /** Starts reading; there is no SMS inbox to read here. */
    public void c() {
    }

    public static class CodeHandler extends Handler {
        public List<EditText> a;

        public CodeHandler() {
            super(Looper.getMainLooper());
        }
    }
}
