// Stand-in for the maker's image-processing SDK (GL filter chain, not served by any registry; a GL renderer):
// a source whose output textures a filter takes in.
package imageprocessing.source;

public interface TextureSource {
}
