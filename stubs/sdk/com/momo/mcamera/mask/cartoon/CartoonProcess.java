// Stand-in for the maker's camera SDK (com.momo.mcamera, not served by any registry; native): the cartoon effect's model
// path; it keeps the path it is given, and nothing is loaded.
package com.momo.mcamera.mask.cartoon;

public class CartoonProcess {
    public static String modelPath;

    public static void resetPath(String path) {
        modelPath = path;
    }
}
