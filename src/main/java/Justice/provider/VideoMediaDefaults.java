/*
 * Supplies the default media type for a video provider, always returning VIDEO whatever the
 * argument.
 */
package justice.provider;

import com.talvetra.justice.mediadataprovider.JTMediaType;
import com.talvetra.justice.mediadataprovider.JTVideoDataProvider;

public final class VideoMediaDefaults {
    public static JTMediaType $default$mediaType(JTVideoDataProvider video) {
        return JTMediaType.VIDEO;
    }
}
