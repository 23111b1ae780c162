/*
 * Supplies the default media type for an animation provider, always returning ANIMATION whatever
 * the argument.
 */
package justice.provider;

import com.talvetra.justice.mediadataprovider.JTAnimationDataProvider;
import com.talvetra.justice.mediadataprovider.JTMediaType;

public final class AnimationMediaDefaults {
    public static JTMediaType $default$mediaType(JTAnimationDataProvider animation) {
        return JTMediaType.ANIMATION;
    }
}
