/*
 * Finds a thumbnail for a WeChat share and passes it, with the request, to AppUtils.shareToWeixin.
 * It runs on its own thread, so the download does not block the code that started it. The bitmap
 * already decoded is used first, then one downloaded from the image URL, and otherwise none at
 * all.
 */
package d.a.d.a.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;

import app.util3.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class ThumbFetchThread extends Thread {


    public final Bitmap thumb;

    public final IWXAPI api;
    public final ShareHelper.ShareParams params;
    public final String imageUrl;


    public ThumbFetchThread(Bitmap thumb, IWXAPI api, ShareHelper.ShareParams params, String imageUrl) {
        this.thumb = thumb;
        this.api = api;
        this.params = params;
        this.imageUrl = imageUrl;
    }

    @Override
    public void run() {
        // Every branch ends in exactly one shareToWeixin call, with a null bitmap when no image
        // could be obtained.
        if(thumb!=null){
            AppUtils.shareToWeixin(thumb,api,params);
        }else if(!TextUtils.isEmpty(imageUrl)){
            URL bitMapUrl= null;
            Bitmap bitmap = null;

            // The download uses params.imageUrl; the imageUrl field only decides whether to try.
            // doShare passes params.imageUrl for both, so they match unless params changes in
            // between.
            String urlString = params.imageUrl;
            try {
                bitMapUrl = new URL(urlString);
            } catch (MalformedURLException e1) {
                e1.printStackTrace();
            }
            HttpURLConnection conn;
            try {

                // A malformed URL leaves this null, and an IOException or non-image data leaves
                // bitmap null. The share then goes ahead without a thumbnail.
                if (bitMapUrl != null) {
                    conn = (HttpURLConnection) bitMapUrl.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream in = conn.getInputStream();
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
            AppUtils.shareToWeixin(bitmap,api,params);
        }else {
            AppUtils.shareToWeixin(null,api,params);
        }

    }
}
