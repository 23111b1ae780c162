/*
 * Builds a url-encoded form from an object's own declared fields, read through their getX methods
 * and skipping fields with no such getter or a null value. ArrayList values become one Gson JSON
 * array under name[], which EncryptInterceptor turns back into an array.
 */
package app.net.retrofit.converter;

import com.google.gson.Gson;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import okhttp3.FormBody;
import okhttp3.RequestBody;
import retrofit2.Converter;

public class FormBodyConverter<T> implements Converter<T, RequestBody> {

  public final Gson gson;

  public FormBodyConverter(Gson gson) {
    this.gson = gson;
  }

  @Override
  public RequestBody convert(T value) throws IOException {

    FormBody.Builder builder = new FormBody.Builder();

    try {
      Class<?> aClass = value.getClass();
      // Fields declared in superclasses are not included.
      Field[] fields = aClass.getDeclaredFields();

      for (Field field : fields) {
        field.setAccessible(true);
        String fieldName = field.getName();
        // Only the first letter is capitalised, e.g. userId looks up getUserId; isX getters are
        // not found.
        String methodFieldName = fieldName.substring(0, 1).toUpperCase() + fieldName.substring(1);
        Method getterMethod;
        try {
          getterMethod = value.getClass().getDeclaredMethod("get" + methodFieldName);
        } catch (NoSuchMethodException e) {
          continue;
        }
        Object result = getterMethod.invoke(value);

        if (result != null) {
          if (result instanceof ArrayList) {
            String str = gson.toJson(result);
            builder.add(fieldName + "[]", str);
          } else {
            String str = result + "";
            builder.add(fieldName, str);
          }
        }
      }
    } catch (Exception e) {
    }

    // Any other reflection failure ends the loop, and only the fields added before it are sent.
    return builder.build();
  }
}
