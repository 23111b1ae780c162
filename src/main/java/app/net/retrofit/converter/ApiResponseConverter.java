/*
 * Turns a response body into the requested type: empty text gives null, a String target gets the
 * raw text, and anything else is parsed by Gson. A parsed ApiResponseNonDataWareEntity whose ec is
 * not 200 becomes an exception chosen by its code, so callers see server failures as IOExceptions.
 */
package app.net.retrofit.converter;

import android.text.TextUtils;
import app.net.error.ApiAuthException;
import app.net.error.ApiException;
import app.net.error.ServerErrorException;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.talvetra.mdp.netlib.bean.ApiResponseNonDataWareEntity;
import java.io.IOException;
import java.lang.reflect.Type;
import okhttp3.ResponseBody;
import retrofit2.Converter;

public final class ApiResponseConverter<T> implements Converter<ResponseBody, T> {
  public Gson gson;
  public Type type;

  public ApiResponseConverter(Gson gson, Type type) {
    this.gson = gson;
    this.type = type;
  }

  @Override
  public T convert(ResponseBody o) throws IOException {

    String response = o.string();
    if (TextUtils.isEmpty(response)) {
      return null;
    }
    T t = null;
    // The comparison is exact, so any target other than String.class itself goes through Gson.
    if (type == String.class) {
      t = (T) response;
    } else {
      try {
        t = gson.fromJson(response, type);
      } catch (JsonSyntaxException e) {
        e.getMessage();
        e.printStackTrace();
        // JsonSyntaxException is unchecked, so it leaves convert as is, not wrapped in an
        // IOException.
        throw e;
      }
    }

    //服务端返回的结果包含错误码
    if (t instanceof  ApiResponseNonDataWareEntity) {
      if (((ApiResponseNonDataWareEntity) t).getEc() != 200) {
        int code = ((ApiResponseNonDataWareEntity) t).getEc();
        String em = ((ApiResponseNonDataWareEntity)t).getEm();
        // Each thrown exception uses em as both its message and its getErrorMessage text; ec 0 is
        // treated like 200 and the object is returned.
        if (code == 1016){
          throw new ServerErrorException(em,code,em);
        }else if(code == 400100){
          throw new ServerErrorException(em,code,em);
        }else if(code == 1017){
          throw new ServerErrorException(em,code,em);
        }else if(code == 1217){
          throw new ApiAuthException(em,code,em);
        }else if(code == 100102){
          throw new ApiException(em,code,em);
        }else if(code == 100602){
          throw new ApiException(em,code,em);
        }else if(code == 100603){
          throw new ApiException(em,code,em);
        }else if(code == 200 || code == 0){

        }else{
          throw new ApiException(em,code,em);
        }
      }
    }
    return t;
  }
}
