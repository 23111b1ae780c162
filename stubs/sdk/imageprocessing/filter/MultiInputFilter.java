// Stand-in for the maker's image-processing SDK (GL filter chain, not served by any registry; a GL renderer):
// a filter fed by several sources, each kept at the input slot it is registered at; no GL program is built and nothing is drawn.
package imageprocessing.filter;

import java.util.ArrayList;
import java.util.List;

import imageprocessing.source.TextureSource;

public class MultiInputFilter extends BaseFilter implements TextureSource {
    protected final List<TextureSource> filterLocations = new ArrayList<>();
    protected int programHandle;
    protected int width;
    protected int height;

    public MultiInputFilter(int numOfInputs) {
    }

    protected void initShaderHandles() {
    }

    protected void passShaderValues() {
    }

    protected String getFragmentShader() {
        return "";
    }

    public void registerFilterLocation(TextureSource source, int location) {
        filterLocations.remove(source);
        filterLocations.add(Math.min(location, filterLocations.size()), source);
    }

    public void clearRegisteredFilterLocations() {
        filterLocations.clear();
    }

    public void newTextureReady(int texture, TextureSource source, boolean newData) {
    }

    public void releaseFrameBuffer() {
    }
}
