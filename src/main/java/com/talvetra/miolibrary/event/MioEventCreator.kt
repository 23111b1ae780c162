/*
 * Wraps a key and a JSON string into a `MioDataEntity` with fixed first and last arguments.
 */
package com.talvetra.miolibrary.event

import app.mio.entity.MioDataEntity

class MioEventCreator {
    companion object {

        /**
         * 获取具体的event对象
         */
        fun createEvent(key: String, jsonValue: String): MioDataEntity {
            return MioDataEntity(0L, key, jsonValue, 1)
        }
    }
}
