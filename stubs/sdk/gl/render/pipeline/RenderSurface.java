// Stand-in for the maker's image-processing SDK (GL filter chain, not served by any registry; a GL renderer):
// a surface that renders on request; nothing is drawn here.
package gl.render.pipeline;

public interface RenderSurface {
    void requestRender();

    void runOnGlThread(Runnable task);
}
