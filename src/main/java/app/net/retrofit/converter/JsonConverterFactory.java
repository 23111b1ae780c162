/*
 * Gson-based Retrofit converter factory: a File request parameter becomes a raw file body and
 * every other one a form built by FormBodyConverter, while every response goes through
 * ApiResponseConverter with the declared return type.
 */
package app.net.retrofit.converter;

import d.a.n.log.Log2;
import com.google.gson.Gson;
import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Converter factory which uses Gson for JSON.
 */
public final class JsonConverterFactory extends Converter.Factory {
  public final Gson gson;

  public JsonConverterFactory(Gson gson) {
    this.gson = gson;
  }


  @Override
  public Converter<?, RequestBody> requestBodyConverter(Type type,
                                                 Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
    Converter<?, RequestBody> result;

    try {
      // Class names are compared, so only java.io.File itself gets the file converter; generic
      // types take the form converter.
      if (type instanceof Class) {
        result = ((Class<?>) type).getName().equals(File.class.getName()) ? new FileRequestBodyConverter() : new FormBodyConverter(gson);
      } else {
        result = new FormBodyConverter(gson);
      }
    } catch (Exception e) {
      Log2.error("biz", e.toString());
      result = new FormBodyConverter(gson);
    }
    return result;
  }

  @Override
  public Converter<ResponseBody, ?> responseBodyConverter(
      Type type, Annotation[] annotations, Retrofit retrofit) {
    Converter<ResponseBody, ?> result;
    // A converter is returned for every type, so converter factories registered after this one are
    // never consulted for responses.
    result = new ApiResponseConverter<Object>(gson, type);
    return result;
  }
}
