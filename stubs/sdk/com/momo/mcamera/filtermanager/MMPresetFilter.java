// Stand-in for the maker's camera SDK preset filter (com.momo.mcamera, not served by any registry): the id and the path
// of a lookup filter, handed to the recorder stand-in, which draws nothing.
package com.momo.mcamera.filtermanager;

public class MMPresetFilter {

    public String mFilterId;
    public String zipPath;
    public String lookupUrl;
    public String manifestUrl;
    public final java.util.List<MMProcessUnit> processUnits = new java.util.ArrayList<>();

    public java.util.List<MMProcessUnit> getProcessUnits() {
        return processUnits;
    }
}
