/*
 * Asks the server whether a newer offline package exists for a bid. doPost sends the bid, the
 * installed package version and a Wi-Fi flag as a form POST to the configured base URL and blocks
 * until the reply arrives. A reply whose "ec" isn't 200 raises OfflineException; otherwise the
 * result holds the new package's url and meta, or stays empty without data.
 */
package offline.api;

import android.text.TextUtils;

import app.config3.AppConfigHolder;
import app.device.util.NetworkUtil;
import d.a.n.log.Log2;
import offline.error.OfflineException;
import offline.model.LoadResult;
import offline.model.PackageMeta;

import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;

public class OfflineApi {

    public static OfflineApi instance;

    public LoadResult doPost(String bid, String appVersion, long packageVersion) throws Exception{


        String url = AppConfigHolder.config.baseUrl;

        HashMap<String, String> params = new HashMap<>();
        params.put("bid", bid);
        // The installed version as a decimal string; a version of 0, for example, is sent as "0".
        params.put("version", packageVersion + "");
        params.put("net", NetworkUtil.isWifi() ? "1" : "0");

        Log2.debug("OfflineAPI", "dev-----doPost params " + params);

        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(url).header("initEncrypt", "3").post(form.build()).build();
        try (Response response = AppConfigHolder.getHttpClient().newCall(request).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            // optInt gives 0 for a missing ec, so such replies also throw.
            if (json.optInt("ec") != 200) {
                throw new OfflineException();
            }
            // no data: the installed package is the latest
            LoadResult result = new LoadResult();
            JSONObject data = json.optJSONObject("data");
            if (data != null) {
                result.url = data.getString("url");
                result.meta = PackageMeta.parse(data.toString());
            }
            return result;
        }
    }

}
