/*
 * Sends one share request to QQ, Qzone, WeChat or the Android share sheet, and reports the outcome
 * through the request's ShareCallback. Callers create a ShareParams from the singleton, fill it
 * with the chained setters, then call share(), shareToSystem() or showDialog(). doShare records
 * the request as pendingRequest, checks that the target is available, and then does one of three
 * things: launches an intent with request code 1000, passes a Bundle to the Tencent SDK with a
 * QqShareHolder listener, or starts a ThumbFetchThread for WeChat. The host activity's
 * onActivityResult must forward here, or those results never reach the callback.
 */
package d.a.d.a.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import app.util3.AppUtils;

import d.a.n.log.Log2;

import androidx.fragment.app.FragmentActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShareHelper {

    /**
     * Set at the start of every doShare (and by showDialog) and not cleared here, so it always refers to the most
     * recent request.
     */
    public ShareParams pendingRequest=null;


    /**
     * The holder class is loaded on the first getInstance call, and JVM class initialisation
     * creates the instance exactly once.
     */
    public static class ShareHolder{
        public static ShareHelper instance=new ShareHelper();
    }

    /**
     * Private, so getInstance is the only way to reach the helper.
     */
    private ShareHelper(){

    }

    public static ShareHelper getInstance(){
        return ShareHolder.instance;
    }

    /** The screen that shared is gone: drop its request (and the context it holds). */
    public void onDestroy(){
        pendingRequest=null;
    }

    /**
     * Matches a returned activity result to pendingRequest and reports it to that request.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data){
        // Results other than RESULT_OK are dropped. A share the user backs out of therefore
        // reports neither cancel nor error here.
        if(resultCode!=Activity.RESULT_OK){
            return;
        }
        ShareParams request=pendingRequest;
        if(request!=null){
            ShareCallback callback1=request.callback;
            // 1000 is the code doShare uses for its own intents: RESULT_OK reports onSuccess for
            // the pending request. The three listed codes go to the Tencent SDK. Any other code is
            // ignored.
            if(requestCode!=10103&&requestCode!=10104&&requestCode!=11103){
                if(requestCode==1000&&callback1!=null){
                    callback1.onSuccess(request.channel,request.contentType);
                }
            }else{
                // QQ results are delivered to the pending listener
                QqShareHolder.QqShareListener qqListener=QqShareHolder.listener;
                // Results are forwarded only when the pending request has a callback and a QQ
                // listener exists. QqShareHolder.onDestroy sets that listener to null.
                if(callback1!=null&&qqListener!=null){
                    Tencent.onActivityResultData(requestCode,resultCode,data,qqListener);
                }
            }
        }
    }

    /**
     * An inner class, so it needs a helper instance, for example ShareHelper.getInstance().new
     * ShareParams(activity). Its share methods act on that helper.
     */
    public final class ShareParams implements Serializable {

        public Context context;
        public ShareCallback callback;// 分享结果回调
        public String title;
        public String summary;
        public String targetUrl;
        public String imageUrl;
        public String imageLocalUrl;

        // 1: QQ, 2: Qzone, 3/4: WeChat, 6: share dialog / system share
        public int channel = 1;

        // 101: text, 102: local image, others: text with image
        public int contentType = 100;

        /**
         * share() goes on only if context is an Activity. Any other context gets onError.
         */
        public ShareParams(Context context1) {
            this.context=context1;
        }

        /**
         * Each setter returns this so calls can be chained. For example,
         * setChannel(1).setContentType(101).setSummary("hi").share() sends text to QQ. There is no
         * setter for imageLocalUrl, so it is set as a field.
         */
        public ShareParams setChannel(int channel1){ channel=channel1; return this; }
        public ShareParams setContentType(int contentType1){ contentType=contentType1; return this; }
        public ShareParams setTitle(String title1){ title=title1; return this; }
        public ShareParams setSummary(String summary1){ summary=summary1; return this; }
        public ShareParams setImageUrl(String imageUrl1){ imageUrl=imageUrl1; return this; }
        public ShareParams setTargetUrl(String targetUrl1){ targetUrl=targetUrl1; return this; }
        public ShareParams setCallback(ShareCallback callback1){ callback=callback1; return this; }

        // The system sheet straight away, without the in-app ShareDialog that share() opens for channel 6.
        public void shareToSystem(){
            // Skips the finishing and destroyed checks that share() makes. A context that is not
            // an Activity fails with ClassCastException.
            ShareHelper.this.doShare((Activity) context, this);
        }

        public void share(){
            // Channel 6 opens ShareDialog first. That is the only path where the request is not
            // checked against the activity state here.
            if(channel==6){
                showDialog();
            }else{
                //调用分享
                ShareCallback callback1=callback;
                if(context instanceof Activity){
                    Activity activity=(Activity) context;
                    // A finishing or destroyed activity gets onError and starts nothing.
                    if(activity!=null&&!activity.isFinishing()&&!activity.isDestroyed()){
                        ShareHelper.this.doShare(activity, this);
                        return;
                    }
                    if(callback1!=null){
                        callback1.onError(channel,contentType,"分享所在Activity已经被销毁");
                    }
                }else if(callback1!=null){
                    callback1.onError(channel,contentType,"分享所在Activity不存在");
                }

            }
        }

        public void showDialog(){
            // The sheet's share comes back through onActivityResult: this request must be the one it answers.
            pendingRequest=this;
            ShareDialog shareDialog = new ShareDialog(this);
            // context must be an instance of FragmentActivity, otherwise this cast throws ClassCastException.
            shareDialog.show(((FragmentActivity) context).getSupportFragmentManager(), "share");
        }

    }

    /**
     * Shares synchronously for QQ, Qzone and the system sheet, and through a background thread for
     * WeChat. Failures found here go to onError. Successes arrive later, through onActivityResult,
     * a QqShareListener or the WeChat path.
     */
    public final void doShare(Activity activity,ShareParams params){
        List<PackageInfo> pinfo = null;
        // Set before any check, so even a request that fails straight away becomes pendingRequest
        // and replaces the previous one.
        pendingRequest=params;
        final ShareCallback callback1=params.callback;
        switch(params.channel){
            case 3:case 4:
                pinfo = activity.getPackageManager().getInstalledPackages(0);
                if (pinfo != null) {

                    for (int i = 0; i < pinfo.size(); i++) {
                        if (pinfo.get(i).packageName
                                .equals("com.tencent.mm")) {

                            break;
                        }
                    }
                }
                String APP_ID = "YOUR_WECHAT_APP_ID";
                IWXAPI api_m;
                api_m = WXAPIFactory.createWXAPI(activity, APP_ID);
                // Without the WeChat app, the request stops here with onError and no thread is
                // started.
                if(!api_m.isWXAppInstalled()){
                    if(callback1!=null){
                        callback1.onError(params.channel,params.contentType,"未检测到客户端");
                    }
                    return;
                }
                api_m.registerApp(APP_ID);
                // Null when the local path is unset or cannot be decoded. ThumbFetchThread then
                // tries imageUrl.
                Bitmap thumb = BitmapFactory.decodeFile(params.imageLocalUrl);
                String imageUrl = params.imageUrl;
                // Decoding, downloading and the WeChat call all run on this thread. doShare
                // returns at once and makes no callback itself on this path.
                ThumbFetchThread thumbFetchThread=new ThumbFetchThread(thumb,api_m,params, imageUrl);
                thumbFetchThread.start();
                break;
            case 1:case 2:
                String APP_ID_QQ = "YOUR_QQ_APP_ID";
                pinfo = activity.getPackageManager().getInstalledPackages(0);
                if (pinfo != null) {

                    for (int i = 0; i < pinfo.size(); i++) {
                        if (pinfo.get(i).packageName
                                .equals("com.tencent.mobileqq")) {

                            break;
                        }
                    }
                }
                Tencent mTencent = Tencent.createInstance(APP_ID_QQ,
                        activity.getApplicationContext());
                // Without QQ, the request stops here with onError.
                if(!mTencent.isQQInstalled(activity)){
                    if(callback1!=null){
                        callback1.onError(params.channel,params.contentType,"未检测到客户端");
                    }
                    return;
                }
                if(params.channel==1){
                    switch(params.contentType){
                        // Sends plain text straight to a QQ activity with request code 1000. A
                        // later RESULT_OK therefore reports onSuccess through onActivityResult.
                        case 101:{
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            intent.setType("text/plain");
                            intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
                            intent.putExtra(Intent.EXTRA_TEXT, ""+params.summary);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            ComponentName componentName = new ComponentName("com.tencent.mobileqq","com.tencent.mobileqq.activity.JumpActivity");
                            intent.setComponent(componentName);
                            if (intent.resolveActivity(activity.getPackageManager()) != null) {
                                activity.startActivityForResult(intent, 1000);
                            }else{
                                if(callback1!=null){
                                    callback1.onError(params.channel,params.contentType,"分享所在Activity异常!");
                                }
                            }
                        }break;
                        // Needs a local image file that exists. Otherwise onError is called and
                        // nothing is sent.
                        case 102:
                            String imageLocalUrl=params.imageLocalUrl;
                            if (TextUtils.isEmpty(imageLocalUrl)||!AppUtils.isFileExists(imageLocalUrl)) {
                                if(callback1!=null){
                                    callback1.onError(params.channel,params.contentType,"分享的图片不能为空!");
                                }
                                return;
                            }
                            Bundle params1 = new Bundle();
                            QqShareHolder.QqShareListener qqShareListener = new QqShareHolder.QqShareListener(params);
                            // Stored in the static slot so onActivityResult can pass QQ result
                            // codes to it.
                            QqShareHolder.listener=qqShareListener;
                            params1.putInt("req_type", 5);
                            params1.putString("title", ""+params.title);
                            params1.putString("summary", ""+params.summary);
                            params1.putString("targetUrl", params.targetUrl);
                            params1.putString("imageLocalUrl", params.imageLocalUrl);
                            mTencent.shareToQQ(activity, params1, qqShareListener);
                            break;
                        // This includes the default contentType 100: title, summary, link and both
                        // image sources go to shareToQQ.
                        default:
                            Bundle bundle = new Bundle();
                            bundle.putInt("req_type", 1);
                            bundle.putString("title", ""+params.title);
                            bundle.putString("summary", ""+params.summary);
                            bundle.putString("targetUrl", params.targetUrl);
                            bundle.putString("imageUrl", params.imageUrl);
                            bundle.putString("imageLocalUrl", params.imageLocalUrl);
                            // The assignment inside the argument stores the listener in
                            // QqShareHolder.listener, as the other QQ branches do.
                            mTencent.shareToQQ(activity, bundle,QqShareHolder.listener=new QqShareHolder.QqShareListener(params));
                            break;
                    }

                }else{
                    //设置分享类型为纯图文分享
                    Bundle bundle = new Bundle();
                    bundle.putInt("req_type", 1);
                    bundle.putString("title", ""+params.title);
                    bundle.putString("summary", ""+params.summary);
                    bundle.putString("targetUrl",params.targetUrl);

                    // The local path comes first and the remote URL second. Either entry is null
                    // if it was never set.
                    ArrayList<String> imageUrls=new ArrayList<>();
                    imageUrls.add(params.imageLocalUrl);
                    imageUrls.add(params.imageUrl);
                    bundle.putStringArrayList("imageUrl", imageUrls);
                    bundle.putInt("cflag", 1);
                    QqShareHolder.QqShareListener qqShareListener = new QqShareHolder.QqShareListener(params);
                    QqShareHolder.listener=qqShareListener;
                    mTencent.shareToQzone(activity, bundle,qqShareListener);

                }
                break;
            // The Android share sheet, reached directly or through ShareDialog. Content types
            // other than 101 and 102 do nothing and call no callback.
            case 6:
                switch (params.contentType){
                    case 101:
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("text/plain");
                        intent.putExtra(Intent.EXTRA_TEXT, ""+params.summary);
                        Intent chooser = Intent.createChooser(intent, params.title);// 自定义分享列表的title
                        // The check runs on the plain send intent, and the chooser that wraps it
                        // is launched with code 1000.
                        if (intent.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivityForResult(chooser, 1000);
                        }else{
                            if(callback1!=null){
                                callback1.onError(params.channel,params.contentType,"分享所在Activity异常!");
                            }
                        }
                        break;
                    case 102:
                        final int flag=Intent.FLAG_GRANT_READ_URI_PERMISSION|Intent.FLAG_GRANT_WRITE_URI_PERMISSION;
                        String imageLocalUrl=params.imageLocalUrl;
                        if (TextUtils.isEmpty(imageLocalUrl)||!AppUtils.isFileExists(imageLocalUrl)) {
                            if(callback1!=null){
                                callback1.onError(params.channel,params.contentType,"分享的图片不能为空!");
                            }
                            return;
                        }
                        String fileUrl=params.imageLocalUrl;
                        // A path that cannot be turned into a content Uri ends with onError before
                        // any grant is made.
                        Uri imageUri= app.util3.AppUtils.getFileUri(activity, fileUrl);
                        if (imageUri == null) {
                            if(callback1!=null){
                                callback1.onError(params.channel,params.contentType,"分享本地视频地址异常!");
                            }
                            return;
                        }
                        // 比如是图片文件就设置为 image/*
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.addFlags(flag);
                        share.setType("image/*");
                        // Read and write access to the Uri is granted to every activity that can
                        // receive an image send. Whichever one the user picks can then open the
                        // file. A grant that fails for one package is ignored and the loop goes
                        // on.
                        List<ResolveInfo> resInfoList = activity.getPackageManager()
                                .queryIntentActivities(share,
                                        PackageManager.MATCH_DEFAULT_ONLY);
                        List<Intent> intents = new ArrayList<>();
                        for (ResolveInfo resolveInfo : resInfoList) {
                            Log2.info("xie", "" + resolveInfo.activityInfo.packageName);
                            String packageName = resolveInfo.activityInfo.packageName;
                            try {
                                activity.grantUriPermission(packageName, imageUri, flag);
                            }catch (Exception e){

                            }
                        }
                        share.putExtra(Intent.EXTRA_TEXT, ""+params.title);
                        share.putExtra(Intent.EXTRA_SUBJECT, ""+params.summary);
                        share.putExtra(Intent.EXTRA_STREAM, imageUri);
                        share.setFlags(flag);
                        // Launched with code 1000, so RESULT_OK later reports onSuccess to the
                        // pending request.
                        if (share.resolveActivity(activity.getPackageManager()) != null) {
                            activity.startActivityForResult(share, 1000);
                        }else{
                            if(callback1!=null){
                                callback1.onError(params.channel,params.contentType,"分享所在Activity异常!");
                            }
                        }
                        break;
                }

                // Channels other than 1, 2, 3, 4 and 6 match no case, so nothing is shared and no
                // callback runs. pendingRequest has still been replaced.
                break;
        }
    }


}
