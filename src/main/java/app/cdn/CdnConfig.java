/*
 * Mutable static CDN settings shared process-wide: two domains in a synchronized Vector, maxRetry
 * 2, timeoutSeconds 10.
 */
package app.cdn;

import java.util.Arrays;
import java.util.Vector;

public class CdnConfig {

    public static Vector<String> CDN_DOMAINS = new Vector<>(Arrays.asList(
            "cdn-primary.example",
            "cdn-secondary.example"
    ));

    public static int maxRetry = 2;

    public static int timeoutSeconds = 10;
}
