// Stand-in for the maker's camera SDK filter group (com.momo.mcamera, not served by any registry; a GL renderer): runs
// its filters in a line and passes the vision info to those that take it; no GL work.
package com.momo.mcamera.dokibeauty;

import imageprocessing.filter.BaseFilter;
import imageprocessing.filter.ListGroupFilter;
import mmcv.MMCVInfo;
import mmcv.MMCVInfoReceiver;

import java.util.List;

public class DokiSingleLineGroupFilter extends ListGroupFilter implements MMCVInfoReceiver {
    public DokiSingleLineGroupFilter(List<BaseFilter> filters) {
        super(filters);
    }

    @Override
    public void setMMCVInfo(MMCVInfo info) {
        for (BaseFilter filter : filters) {
            if (filter instanceof MMCVInfoReceiver) ((MMCVInfoReceiver) filter).setMMCVInfo(info);
        }
    }
}
