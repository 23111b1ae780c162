// Stand-in for the maker's vision SDK (com.momocv, not served by any registry; native): the beauty processor; nothing to release.
package com.momocv.beauty;

public class BeautyProcessor {
    public void Release() {
    }
}
