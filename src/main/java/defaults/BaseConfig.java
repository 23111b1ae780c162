package defaults;

/**
 * A resource config; getTopicImageUrl builds its image URL from hash and ext. Only hash and ext are
 * read, so only they are kept.
 */
public class BaseConfig {

    public final String hash;
    public final String ext;

    protected BaseConfig(String id, String name, String hash, String ext, int type, String url, int width,
            int height, String md5) {
        this.hash = hash;
        this.ext = ext;
    }
}
