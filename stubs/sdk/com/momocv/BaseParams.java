// Stand-in for the maker's vision SDK (com.momocv, not served by any registry; native): a frame's rotation and mirroring.
package com.momocv;

public class BaseParams {
    public int rotate_degree_;
    public int restore_degree_;
    public boolean fliped_show_;
}
