/*
 * Runtime class annotation naming the namespace JsBridge.register files a subscriber under; it
 * must be non-empty.
 */
package bridge.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
public @interface BridgeNamespace {
    String nameSpace();
}
