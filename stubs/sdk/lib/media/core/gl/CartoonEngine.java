// Stand-in for the maker's camera SDK (lib.media.core.gl, not served by any registry; a GL renderer): the offscreen GL
// context the cartoon filter draws in. There is no GL here, so it makes no context.
package lib.media.core.gl;

public class CartoonEngine {
    public void init() {
    }

    public void start() {
    }

    public void destroy() {
    }
}
