// Stand-in for the maker's vision SDK (com.momocv, not served by any registry; native): one frame's pixels and layout.
package com.momocv;

public class MMFrame {
    public int format_;
    public int width_;
    public int height_;
    public byte[] data_ptr_;
    public int data_len_;
    public int step_;
}
