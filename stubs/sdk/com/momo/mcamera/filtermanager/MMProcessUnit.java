// Stand-in for the maker's camera SDK (com.momo.mcamera, not served by any registry; a GL renderer): one unit
// of a preset filter: its texture path and whether it is a decoration.
package com.momo.mcamera.filtermanager;

public class MMProcessUnit {
    public String texturePath1;
    public boolean decoration;

    public String getTexturePath1() {
        return texturePath1;
    }

    public boolean isDecoration() {
        return decoration;
    }
}
