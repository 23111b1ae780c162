// Stand-in for China Telecom's one-tap sign-in SDK's addresses (a sign-in service, not served): there is no
// carrier log server here, so the log report address is empty (cn.com.chinatelecom.account.a.a sends nothing).
package cn.com.chinatelecom.account.api.e;

public class g_2 {

    public static String c() {
        return "";
    }
}
