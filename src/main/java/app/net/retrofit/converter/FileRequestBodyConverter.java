package app.net.retrofit.converter;

import java.io.File;
import java.io.IOException;
import l.e0;
import l.z;
import p.j_2;

public final class FileRequestBodyConverter implements j_2 {
    @Override
    public Object a(Object value) throws IOException {
        File file = (File) value;

        String valueStr = "application/otcet-stream";
        z APPLICATION_OCTET_STREAM = z.d(valueStr);
        return new e0(file, APPLICATION_OCTET_STREAM);
    }
}
