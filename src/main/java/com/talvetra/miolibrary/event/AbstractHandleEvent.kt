/*
 * Contract for consuming events, either one entity at a time or in database batches up to a limit.
 */
package com.talvetra.miolibrary.event

import app.mio.entity.MioDataEntity

interface AbstractHandleEvent {

    /**
     * 消化单个event
     */
    fun  handleEvent(mioDataEntity: MioDataEntity): Boolean

    /**
     * 从db中消化多个event
     */
    fun handleEventFromDb(limit : Int): Int
}
