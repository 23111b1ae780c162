// Stand-in for the maker's camera SDK (com.momo.mcamera, not served by any registry; a GL renderer): the pass-through
// filter.
package com.momo.mcamera.mask;

import imageprocessing.filter.BaseFilter;

public class NormalFilter extends BaseFilter {
}
