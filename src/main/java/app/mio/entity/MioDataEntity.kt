package app.mio.entity

import java.io.Serializable

/**
 * value holds a JSON object as text, which is parsed at upload. type is not stored (mio_data keeps id, key and
 * value); MioEventCreator makes events with type 1.
 */
data class MioDataEntity(var id: Long = 0,
                         var key: String = "",
                         var value: String = "",
                         var type: Int = 0) : Serializable
