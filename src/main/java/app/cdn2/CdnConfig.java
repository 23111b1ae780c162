/*
 * Holds a shared, mutable list of two CDN host names and an enabled flag.
 */
package app.cdn2;

import java.util.Arrays;
import java.util.List;
import java.util.Vector;

public class CdnConfig {

    public static final List<String> cdnHosts = new Vector<>(Arrays.asList("cdn-primary.example", "cdn-secondary.example"));

    public static boolean enabled = true;


}
