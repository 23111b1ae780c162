package app.net.retrofit.converter;

import d.a.n.log.Log2;
import com.google.gson.Gson;
import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import l.g0;
import l.i0;
import p.e0;
import p.j_2;

/**
 * Converter factory which uses Gson for JSON.
 */
public final class JsonConverterFactory extends j_2.a {
  public final Gson gson;

  public JsonConverterFactory(Gson gson) {
    this.gson = gson;
  }


  @Override
  public j_2<?, g0> a(Type type,
                                                 Annotation[] parameterAnnotations, Annotation[] methodAnnotations, e0 retrofit) {
    j_2<?, g0> result;

    try {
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
  public j_2<i0, ?> b(
      Type type, Annotation[] annotations, e0 retrofit) {
    j_2<i0, ?> result;
    result = new ApiResponseConverter<Object>(gson, type);
    return result;
  }
}
