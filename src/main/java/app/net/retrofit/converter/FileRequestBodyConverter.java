/*
 * Sends a java.io.File parameter as a raw application/octet-stream body streamed from that file;
 * any other argument fails the cast with ClassCastException.
 */
package app.net.retrofit.converter;

import java.io.File;
import java.io.IOException;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;

public final class FileRequestBodyConverter implements Converter<Object, RequestBody> {
    @Override
    public RequestBody convert(Object value) throws IOException {
        File file = (File) value;

        String valueStr = "application/octet-stream";
        MediaType APPLICATION_OCTET_STREAM = MediaType.parse(valueStr);
        return RequestBody.create(file, APPLICATION_OCTET_STREAM);
    }
}
