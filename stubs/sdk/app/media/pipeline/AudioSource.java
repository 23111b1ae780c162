// Stand-in for the maker's camera recorder SDK (app.media.pipeline, not served by any registry; a device): the microphone
// source. There is no microphone: it never starts.
package app.media.pipeline;

public class AudioSource {
    public boolean started;

    public void stop() {
        started = false;
    }

    public void release() {
    }
}
