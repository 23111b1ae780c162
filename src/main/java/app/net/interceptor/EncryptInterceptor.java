package app.net.interceptor;

import android.net.Uri;
import android.text.TextUtils;
import fileops.api.FileOperations;
import app.net.error.NetworkException;
import app.net.retrofit.RetrofitConfig;
import app.util3.AppUtils;
import j.o.g_2;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import l.a0;
import l.c0;
import l.d0;
import l.g0;
import l.h0;
import l.i0;
import l.j0;
import l.u;
import l.v;
import l.w;
import l.x;
import l.y;
import l.z;
import m.f_2;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EncryptInterceptor implements y {
  public FileOperations encryptor;
  public EncryptInterceptor(FileOperations cryptor) {
    this.encryptor = cryptor;
  }

  /**
   * 添加公参
   */
  public final void addCommonParams(JSONObject jsonObject) throws JSONException {
      HashMap<String, String> commonParams = AppUtils.getCommonParams();
      if (commonParams != null && !commonParams.isEmpty()) {
          for (Map.Entry<String, String> entry : commonParams.entrySet()) {
              jsonObject.put(entry.getKey(), entry.getValue());
          }
      }
  }

  /**
   * post的表单形式请求数据加密
   */
  public d0 encodeFormBody(d0 originalRequest) throws JSONException, UnsupportedEncodingException {
    //1.修改body
    g0 body = originalRequest.e;

    d0.a builder = new d0.a(originalRequest);
    JSONObject jsonObject = new JSONObject();
    //2.添加公参
    addCommonParams(jsonObject);
    g0 requestBody1 = body;
    if (requestBody1 instanceof u) {
      u formBody = (u) requestBody1;
      //原来body的数据存储到json中
      int size = formBody.b_3.size();
      if (size > 0) {
        for (int i = 0; i < size; i++) {
          jsonObject.put(formBody.g(i), formBody.h(i));
        }
      }
    }

    //body数据加密
    String encrypted = encryptor.getRemoteUrl(jsonObject.toString());
    encrypted = encrypted + "&"+encryptor.getToken();

    encrypted = URLEncoder.encode(encrypted, "UTF-8");
    u.a bodyBuilder = new u.a();
    bodyBuilder.a("mdata", encrypted);
    u requestBody = bodyBuilder.b();

    builder.h(requestBody);

    return builder.b();

  }


  /**
   * post的json形式请求数据加密
   */
  public d0 encodeJsonBody(d0 originalRequest) throws JSONException, UnsupportedEncodingException {
    //1.修改body

    g0 body = originalRequest.e;

    d0.a builder = new d0.a(originalRequest);
    JSONObject jsonObject = new JSONObject();
    g0 requestBody1 = body;
    //body加密处理
    if (requestBody1 instanceof u) {
      u formBody = (u) requestBody1;
      //1-1 原来body的数据存储到json中
      int size = formBody.b_3.size();
      if (size > 0) {
        for (int i = 0; i < size; i++) {
          String key = formBody.g(i);
          if (key.endsWith("[]")) {
            JSONArray paramArray = new JSONArray(formBody.h(i));
            String paramArrayContent[] = new String[paramArray.length()];
            for (int j = 0; j < paramArray.length(); j++) {
              paramArrayContent[j] = paramArray.opt(j).toString();
            }

            String newKey = key.replace("[]", "");
            jsonObject.put(newKey, paramArray);
          } else {
            jsonObject.put(formBody.g(i), formBody.h(i));
          }
        }
      }

      //1-2 添加公参
      addCommonParams(jsonObject);

      //1-3 body数据加密
      String encrypted = jsonObject.toString();

      String digest = encryptor.getLocalPath(encrypted);

      digest = URLEncoder.encode(digest, "UTF-8");
      u.a bodyBuilder = new u.a();
      bodyBuilder.a("mdata", digest);
      u requestBody = bodyBuilder.b();

      builder.h(requestBody);
    } else if (requestBody1 instanceof a0) {
      a0 createMultipartBody = (a0) requestBody1;
      a0.a bodyBuilder = new a0.a();
      bodyBuilder.e(a0.h);
      List<a0.c> parts = createMultipartBody.f;
      if (parts.size() > 0) {
        for (a0.c part : parts) {
          bodyBuilder.c(part);
        }
      }
      //添加公参
      HashMap<String, String> commonParams = AppUtils.getCommonParams();
      if (commonParams != null && !commonParams.isEmpty()) {
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
          bodyBuilder.a(entry.getKey(), entry.getValue());
        }
      }
      builder.h(bodyBuilder.d());
    } else {
      //1-2 添加公参
      addCommonParams(jsonObject);
      //1-3 body数据加密
      String encrypted = jsonObject.toString();

      String digest = encryptor.getLocalPath(encrypted);

      digest = URLEncoder.encode(digest, "UTF-8");
      u.a bodyBuilder = new u.a();
      bodyBuilder.a("mdata", digest);
      u requestBody = bodyBuilder.b();

      builder.h(requestBody);
    }
    return builder.b();

  }


  @Override
  public h0 intercept(y.a chain) throws IOException {
    if(encryptor==null){
      return chain.a(chain.request());
    }
    d0 originalRequest = chain.request();
    String clearKey = originalRequest.b("clearKey");
    if (TextUtils.equals(clearKey, "1")) {
      return chain.a(originalRequest);
    }
    if (!TextUtils.equals(originalRequest.c, "POST")) {
      x.a builder = originalRequest.b_3.f();
      HashMap<String, String> commonParams = AppUtils.getCommonParams();
      if (commonParams!=null && !commonParams.isEmpty()){
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
          builder.a(entry.getKey(), entry.getValue());
        }

      }
      //重建请求
      String method = originalRequest.c;
      g0 body = originalRequest.e;
      Map tags = originalRequest.f.isEmpty() ? new LinkedHashMap<>() : g_2.q(originalRequest.f);
      w.a headersBuilder = originalRequest.d_4.e();
      x newUrl = builder.b();
      w headers = headersBuilder.d();
      originalRequest = new d0(newUrl, method, headers, body, l.m0.a.F(tags));
      return chain.a(originalRequest);

    }
    String encryptFlag = originalRequest.b("initEncrypt");
    RetrofitConfig sdkConfig = AppUtils.sdkConfig;
    String url = sdkConfig == null ? "" : sdkConfig.baseUrl;
    Uri.parse(url);
    if (TextUtils.equals("3", encryptFlag)) {

      d0 originalRequest1 = chain.request();

      x.a builderUrlParameters = originalRequest1.b_3.f();
      HashMap<String, String> commonParams = AppUtils.getCommonParams();
      if (commonParams!=null && !commonParams.isEmpty()){
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
          builderUrlParameters.a(entry.getKey(), entry.getValue());
        }

      }

      //重建请求
      String method = originalRequest1.c;
      g0 body = originalRequest1.e;
      Map tags = originalRequest1.f.isEmpty() ? new LinkedHashMap<>() : g_2.q(originalRequest1.f);
      w.a headersBuilder = originalRequest1.d_4.e();
      x newUrl = builderUrlParameters.b();
      w headers = headersBuilder.d();
      originalRequest = new d0(newUrl, method, headers, body, l.m0.a.F(tags));

      return chain.a(originalRequest);
    }
    final int ENCODE_JSON = 0;
    final int ENCODE_FORM = 1;
    final int ENCODE_FILE = 2;
    int encodeMethod = ENCODE_FILE;

    if (TextUtils.equals(encryptFlag, "2")) {
        encodeMethod = ENCODE_JSON;
    }
    if (TextUtils.equals(encryptFlag, "1")) {
        encodeMethod = ENCODE_FORM;
    }

    // 加密失败时发送原请求
    try {
      if (encodeMethod != ENCODE_FILE) {
          originalRequest = encodeFormBody(originalRequest);
      } else {
          originalRequest = encodeJsonBody(originalRequest);
      }
    } catch (Exception e) {

    }


    h0 response = chain.a(originalRequest);
    // 复制响应
    d0 responseRequest = response.b;
    c0 protocol = response.c;
    int code = response.e;
    String message = response.d_4;
    v handshake = response.f;
    w.a responseHeaders = response.g.e();
    i0 responseBody = response.h;
    h0 networkResponse = response.i;
    h0 cacheResponse = response.j_3;
    h0 priorResponse = response.k;
    long sentRequestAtMillis = response.l_3;
    long receivedResponseAtMillis = response.m;
    l.m0.f.c exchange = response.n;
    if (code < 0) {
      throw new IllegalStateException("code < 0: " + code);
    }
    if (responseRequest == null) {
      throw new IllegalStateException("request == null");
    }
    if (protocol == null) {
      throw new IllegalStateException("protocol == null");
    }
    if (message == null) {
      throw new IllegalStateException("message == null");
    }
    h0 originalResponse = new h0(responseRequest, protocol, message, code, handshake, responseHeaders.d(),
        responseBody, networkResponse, cacheResponse, priorResponse, sentRequestAtMillis,
        receivedResponseAtMillis, exchange);

    String respBody = originalResponse.h.o();
    String resultStr = respBody;

    if (encodeMethod == ENCODE_JSON) {
      String decryptData = encryptor.getExtension(respBody);
      if (!TextUtils.isEmpty(decryptData)) {
        // 判断json类型
        JSONObject resultJSON = null;
        try {
          resultJSON = new JSONObject(decryptData);
        } catch (JSONException ex) {
          ex.printStackTrace();
        }
        if (resultJSON != null) {
          resultStr = resultJSON.toString();
        } else {
          resultStr = "";
        }
      }
    } else if(encodeMethod==ENCODE_FORM) {
      String decryptData = encryptor.getExtension(respBody);
      if (TextUtils.isEmpty(decryptData)) {
        NetworkException exception = new NetworkException("数据解密失败，decodeData is null||result=>" + respBody);
        throw exception;
      }
      String[] split = decryptData.split("&");
      if (split.length < 3) {
        NetworkException exception = new NetworkException("解密失败，length不对");
        throw exception;
      }
      if (!encryptor.isSameVersion(split[0], split[1])) {
          NetworkException exception = new NetworkException("生成key加密失败");
        throw exception;
      }
        String data = decryptData.replace(split[0] + "&" + split[1] + "&", "");
        resultStr = data;
    } else {
      String jsonFromZipFile = encryptor.getCachePath(respBody);
      if (!TextUtils.isEmpty(jsonFromZipFile)) {
        // 判断json类型
        JSONObject resultJSON = null;
        try {
          resultJSON = new JSONObject(jsonFromZipFile);
        } catch (JSONException ex) {
          ex.printStackTrace();
        }
        if (resultJSON != null) {
          resultStr = resultJSON.toString();
        } else {
          resultStr = "";
        }
      }

    }

    if (TextUtils.isEmpty(resultStr)) {
        NetworkException exception = new NetworkException("数据解密失败，解密结果空");
        throw exception;
    }

    // 创建新的响应体的响应数据
    z mediaType = z.d("application/json");
    Charset charset = j.x.a.b;
    if (mediaType != null) {
      charset = z.b(mediaType, null, 1);
      if (charset == null) {
        charset = j.x.a.b;
        mediaType = z.a.b(mediaType + "; charset=utf-8");
      }
    }
    f_2 buffer = new f_2().i0(resultStr, 0, resultStr.length(), charset);
    long contentLength = buffer.b_3;
    final j0 rspBody = new j0(buffer, mediaType, contentLength);

    // 修改响应
    d0 newRequest = originalResponse.b;
    c0 newProtocol = originalResponse.c;
    int newCode = originalResponse.e;
    String newMessage = originalResponse.d_4;
    v newHandshake = originalResponse.f;
    w.a newHeaders = originalResponse.g.e();
    h0 newNetworkResponse = originalResponse.i;
    h0 newCacheResponse = originalResponse.j_3;
    h0 newPriorResponse = originalResponse.k;
    long newSentRequestAtMillis = originalResponse.l_3;
    long newReceivedResponseAtMillis = originalResponse.m;
    l.m0.f.c newExchange = originalResponse.n;
    if (newCode < 0) {
      throw new IllegalStateException("code < 0: " + newCode);
    }
    if (newRequest == null) {
      throw new IllegalStateException("request == null");
    }
    if (newProtocol == null) {
      throw new IllegalStateException("protocol == null");
    }
    if (newMessage == null) {
      throw new IllegalStateException("message == null");
    }
    return new h0(newRequest, newProtocol, newMessage, newCode, newHandshake, newHeaders.d(), rspBody,
        newNetworkResponse, newCacheResponse, newPriorResponse, newSentRequestAtMillis,
        newReceivedResponseAtMillis, newExchange);
  }
}
