// Stand-in for the Photon push SDK's preferences (com.galravan, not served): the SDK's SharedPreferences, with the AP
// list and host IPs saved as JSON arrays under the keys RefereeManager reads them back from.
package com.galravan.photon.push;

import android.content.Context;
import android.content.SharedPreferences;

import com.galravan.photon.push.util.AppUtil;

import java.util.List;

import org.json.JSONArray;

public final class PushPrefs {
    public static SharedPreferences getPrefs() {
        return AppUtil.context.getSharedPreferences("photon_push", Context.MODE_PRIVATE);
    }

    public static void saveApList(List<ApAddress> list) {
        JSONArray array = new JSONArray();
        for (ApAddress address : list) {
            array.put(address.toString());
        }
        getPrefs().edit().putString("p_ap_address_list", array.toString()).commit();
    }

    public static void saveHostIps(String host, List<String> ips) {
        getPrefs().edit().putString("p_rfh_ip_" + host, new JSONArray(ips).toString()).commit();
    }
}
