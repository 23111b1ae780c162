package app.media.photo.output;

/**
 * Result of a capture written to a file: code 0 when the file was written, otherwise the error.
 */
public interface ImageListener {

    void onResult(int code, Exception e);
}
