package app.mio.entity

import java.io.Serializable

/**
 * value holds a JSON object as text, which is parsed at upload.
 */
data class MioDataEntity(var id: Long = 0,
                         var key: String = "",
                         var value: String = "") : Serializable
