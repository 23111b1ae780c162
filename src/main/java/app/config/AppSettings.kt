/*
 * Key strings for the app's key-value store, plus an accessor for Java callers. Some names share
 * one string, so they read and write the same stored value.
 */
package app.config

/** Names of the values the app keeps in KvStore. */
object AppSettings {
    const val KEY_PEOPLE_JUSTICE_LAST_SHOW_EVENT_TIME = "people_justice_last_show_event_time"
    const val KEY_PEOPLE_JUSTICE_SHOW_TIMES_TODAY = "people_justice_show_times_today"
    const val KEY_PEOPLE_JUSTICE_SHOW_TIMES_TOTAL = "people_justice_show_times_total"
    const val KEY_HAS_SHOW_PERMISSION = "has_show_permission"
    const val KEY_STICK_GUIDE_SHOWN = "stick_guide_shown"
    const val KEY_RATING_POP_COUNT = "rating_pop_count"
    const val FRIEND_PASS_KEY = "friend_pass"
    const val START_CONFIG = "start_config"
    /**
     * Same string as START_CONFIG, so both names address one stored entry.
     */
    const val startConfigKey = START_CONFIG
    const val shareGuideCount = "share_guide_count"
    const val dingGuideKey = "ding_guide"
    const val faceCoverKey = "face_cover"
    const val guideShownKey = "guide_shown"
    const val inviteDoneKey = "invite_done"
    const val launchCountKey = "launch_count"
    const val lastWidgetGuideTime = "last_widget_guide_time"
    /**
     * Shares its string with KEY_HAS_SHOW_PERMISSION, so writing through either name overwrites
     * the other.
     */
    const val uploadRecommendClosedKey = KEY_HAS_SHOW_PERMISSION
    const val promptCountKey = "prompt_count"
    /**
     * Shares its string with guideShownKey, so the two names read and write one stored entry.
     */
    const val feedGuideDismissed = guideShownKey

    /**
     * Returns the object itself. Java reaches it as AppSettings.getInstance().
     */
    @JvmStatic
    val instance: AppSettings
        get() = this

    /** The invites already sent, read back under inviteDoneKey. */
    fun getHasInviteKey(): String = inviteDoneKey
}
