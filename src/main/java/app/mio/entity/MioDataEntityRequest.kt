/*
 * Upload shape of one event: its key plus its value parsed as JSON.
 */
package app.mio.entity

import com.google.gson.JsonObject
import java.io.Serializable

data class MioDataEntityRequest(var key : String ? = "",var value : JsonObject ?= null) : Serializable
