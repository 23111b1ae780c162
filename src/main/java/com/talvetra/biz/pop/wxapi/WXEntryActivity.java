/*
 * Receives results that come back from the WeChat SDK and reports them to the share request that
 * is pending in ShareHelper's shared holder. onCreate hands the launching intent to the SDK with
 * this activity as handler and then finishes, so the activity shows no screen of its own. onResp
 * maps the response code to success, cancel or an error with a fixed message.
 */
package com.talvetra.biz.pop.wxapi;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import d.a.d.a.share.ShareCallback;
import d.a.d.a.share.ShareHelper;

import androidx.appcompat.app.AppCompatActivity;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
    api.handleIntent(getIntent(), this);
    finish();
  }

  @Override
  public void onReq(BaseReq baseReq) {

  }

  @Override
  public void onResp(BaseResp baseResp) {
    // Pending request state is shared through the ShareHolder singleton; with no request or no
    // callback, the response is dropped silently.
    ShareHelper.ShareParams params = ShareHelper.ShareHolder.instance.pendingRequest;
    if(params == null) {
      return;
    }
    int channel = params.channel;
    int type = params.contentType;
    ShareCallback callback = params.callback;
    if(callback == null) {
      return;
    }
    // Only ERR_USER_CANCEL maps to onCancel, and any code not listed here falls through to the
    // generic error.
    if(baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
      callback.onSuccess(channel, type);
    } else if(baseResp.errCode == BaseResp.ErrCode.ERR_SENT_FAILED) {
      callback.onError(channel, type, "发送失败");
    }else if(baseResp.errCode == BaseResp.ErrCode.ERR_AUTH_DENIED) {
      callback.onError(channel, type,"认证被否决");
    }else if(baseResp.errCode == BaseResp.ErrCode.ERR_UNSUPPORT) {
      callback.onError(channel, type,"版本不支持");
    }else if(baseResp.errCode == BaseResp.ErrCode.ERR_COMM) {
      callback.onError(channel, type,"一般错误");
    }else if(baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
      callback.onCancel(channel, type,"取消分享");
    }else {
      callback.onError(channel, type,"未知错误");
    }
  }
}
