package app.net.interceptor;

import android.net.Uri;
import android.text.TextUtils;
import fileops.api.FileOperations;
import app.net.error.NetworkException;
import app.net.retrofit.RetrofitConfig;
import app.util3.AppUtils;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class EncryptInterceptor implements Interceptor {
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
  public Request encodeFormBody(Request originalRequest) throws JSONException, UnsupportedEncodingException {
    //1.修改body
    RequestBody body = originalRequest.body();

    Request.Builder builder = originalRequest.newBuilder();
    JSONObject jsonObject = new JSONObject();
    //2.添加公参
    addCommonParams(jsonObject);
    RequestBody requestBody1 = body;
    if (requestBody1 instanceof FormBody) {
      FormBody formBody = (FormBody) requestBody1;
      //原来body的数据存储到json中
      int size = formBody.size();
      if (size > 0) {
        for (int i = 0; i < size; i++) {
          jsonObject.put(formBody.name(i), formBody.value(i));
        }
      }
    }

    //body数据加密
    String encrypted = encryptor.getRemoteUrl(jsonObject.toString());
    encrypted = encrypted + "&"+encryptor.getToken();

    encrypted = URLEncoder.encode(encrypted, "UTF-8");
    FormBody.Builder bodyBuilder = new FormBody.Builder();
    bodyBuilder.add("mdata", encrypted);
    FormBody requestBody = bodyBuilder.build();

    builder.post(requestBody);

    return builder.build();

  }


  /**
   * post的json形式请求数据加密
   */
  public Request encodeJsonBody(Request originalRequest) throws JSONException, UnsupportedEncodingException {
    //1.修改body

    RequestBody body = originalRequest.body();

    Request.Builder builder = originalRequest.newBuilder();
    JSONObject jsonObject = new JSONObject();
    RequestBody requestBody1 = body;
    //body加密处理
    if (requestBody1 instanceof FormBody) {
      FormBody formBody = (FormBody) requestBody1;
      //1-1 原来body的数据存储到json中
      int size = formBody.size();
      if (size > 0) {
        for (int i = 0; i < size; i++) {
          String key = formBody.name(i);
          if (key.endsWith("[]")) {
            JSONArray paramArray = new JSONArray(formBody.value(i));
            String paramArrayContent[] = new String[paramArray.length()];
            for (int j = 0; j < paramArray.length(); j++) {
              paramArrayContent[j] = paramArray.opt(j).toString();
            }

            String newKey = key.replace("[]", "");
            jsonObject.put(newKey, paramArray);
          } else {
            jsonObject.put(formBody.name(i), formBody.value(i));
          }
        }
      }

      //1-2 添加公参
      addCommonParams(jsonObject);

      //1-3 body数据加密
      String encrypted = jsonObject.toString();

      String digest = encryptor.getLocalPath(encrypted);

      digest = URLEncoder.encode(digest, "UTF-8");
      FormBody.Builder bodyBuilder = new FormBody.Builder();
      bodyBuilder.add("mdata", digest);
      FormBody requestBody = bodyBuilder.build();

      builder.post(requestBody);
    } else if (requestBody1 instanceof MultipartBody) {
      MultipartBody createMultipartBody = (MultipartBody) requestBody1;
      MultipartBody.Builder bodyBuilder = new MultipartBody.Builder();
      bodyBuilder.setType(MultipartBody.FORM);
      List<MultipartBody.Part> parts = createMultipartBody.parts();
      if (parts.size() > 0) {
        for (MultipartBody.Part part : parts) {
          bodyBuilder.addPart(part);
        }
      }
      //添加公参
      HashMap<String, String> commonParams = AppUtils.getCommonParams();
      if (commonParams != null && !commonParams.isEmpty()) {
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
          bodyBuilder.addFormDataPart(entry.getKey(), entry.getValue());
        }
      }
      builder.post(bodyBuilder.build());
    } else {
      //1-2 添加公参
      addCommonParams(jsonObject);
      //1-3 body数据加密
      String encrypted = jsonObject.toString();

      String digest = encryptor.getLocalPath(encrypted);

      digest = URLEncoder.encode(digest, "UTF-8");
      FormBody.Builder bodyBuilder = new FormBody.Builder();
      bodyBuilder.add("mdata", digest);
      FormBody requestBody = bodyBuilder.build();

      builder.post(requestBody);
    }
    return builder.build();

  }


  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    if(encryptor==null){
      return chain.proceed(chain.request());
    }
    Request originalRequest = chain.request();
    String clearKey = originalRequest.header("clearKey");
    if (TextUtils.equals(clearKey, "1")) {
      return chain.proceed(originalRequest);
    }
    if (!TextUtils.equals(originalRequest.method(), "POST")) {
      HttpUrl.Builder builder = originalRequest.url().newBuilder();
      HashMap<String, String> commonParams = AppUtils.getCommonParams();
      if (commonParams!=null && !commonParams.isEmpty()){
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
          builder.addQueryParameter(entry.getKey(), entry.getValue());
        }

      }
      //重建请求
      originalRequest = originalRequest.newBuilder().url(builder.build()).build();
      return chain.proceed(originalRequest);

    }
    String encryptFlag = originalRequest.header("initEncrypt");
    RetrofitConfig sdkConfig = AppUtils.sdkConfig;
    String url = sdkConfig == null ? "" : sdkConfig.baseUrl;
    Uri.parse(url);
    if (TextUtils.equals("3", encryptFlag)) {

      Request originalRequest1 = chain.request();

      HttpUrl.Builder builderUrlParameters = originalRequest1.url().newBuilder();
      HashMap<String, String> commonParams = AppUtils.getCommonParams();
      if (commonParams!=null && !commonParams.isEmpty()){
        for (Map.Entry<String, String> entry : commonParams.entrySet()) {
          builderUrlParameters.addQueryParameter(entry.getKey(), entry.getValue());
        }

      }

      //重建请求
      originalRequest = originalRequest1.newBuilder().url(builderUrlParameters.build()).build();

      return chain.proceed(originalRequest);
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


    Response response = chain.proceed(originalRequest);
    // 复制响应
    Response originalResponse = response.newBuilder().build();

    String respBody = originalResponse.body().string();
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
    MediaType mediaType = MediaType.parse("application/json");
    final ResponseBody rspBody = ResponseBody.create(resultStr, mediaType);

    // 修改响应
    return originalResponse.newBuilder().body(rspBody).build();
  }
}
