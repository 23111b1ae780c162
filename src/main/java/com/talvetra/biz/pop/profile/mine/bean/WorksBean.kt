/*
 * Wraps a list of multi-type adapter entries, told apart by item type.
 */
package com.talvetra.biz.pop.profile.mine.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

class WorksBean (var hallList: List<MultiItemEntity>)
