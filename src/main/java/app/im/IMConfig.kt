/*
 * Holds the app id and isOverseas flag read by ImAuthHelper.init.
 */
package app.im

data class IMConfig(
    val appId: String,
    val isOverseas: Boolean
)
