/*
 * Turns a timestamp into a Chinese relative-time label. It compares calendar fields of now and of
 * the timestamp in the default time zone, narrowing from year to day, hour, minute and second.
 */
package app.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Description:时间格式转化工具类
 */
object TimeFormatter {

    /**
     * 格式化时间戳为相对时间描述（中文）。
     *
     * 此函数将给定的时间戳与当前时间比较，并返回一个人性化的时间描述字符串。根据时间差的不同，
     * 描述可能会涉及年、月、日、小时或分钟，采用合理的文字描述。
     *
     * @param timestamp 时间戳，表示要格式化的时间点。
     * @return 返回一个表示时间差的人性化描述字符串，如"1分钟前"或"2019年01月03日"。
     *
     * 注：
     * - 如果时间戳与当前时间不在同一年，则返回完整日期形式。
     * - 超过7天则返回月日形式。
     * - 距离1天以内则按小时计算，依此类推至分钟。
     * - 对于不足一分钟的时间差，返回"刚刚"。
     */
    @JvmStatic
    fun formatRelative(timestamp: Long): String {
        val givenDate = Date(timestamp)
        val nowCalendar = Calendar.getInstance()
        val nowYear = nowCalendar[Calendar.YEAR]
        val nowDay = nowCalendar[Calendar.DAY_OF_YEAR]
        val nowHour = nowCalendar[Calendar.HOUR_OF_DAY]
        val nowMinute = nowCalendar[Calendar.MINUTE]
        val nowSecond = nowCalendar[Calendar.SECOND]

        val timeCalendar = Calendar.getInstance()
        timeCalendar.time = givenDate
        val timeYear = timeCalendar[Calendar.YEAR]

        // Years are compared as calendar fields, so a time on the previous 31 December already
        // gets the full date.
        if (nowYear != timeYear) {
            return SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault()).format(givenDate)
        } else {
            // Counts calendar days, not 24-hour spans: a time late yesterday gives 1 even if it
            // was minutes ago.
            val dayDifference = nowDay - timeCalendar[Calendar.DAY_OF_YEAR]
            if (dayDifference > 7) {
                return SimpleDateFormat("MM月dd日", Locale.getDefault()).format(givenDate)
            }
            val timeHour = timeCalendar[Calendar.HOUR_OF_DAY]
            if (dayDifference > 0) {
                if (dayDifference == 1) {
                    // Yesterday at 22:00 seen at 03:00 gives 3 + 24 - 22 = 5, so "5小时前"; from
                    // 22:00 on it returns "1天前".
                    val hourDifference = nowHour + 24 - timeHour
                    if (hourDifference < 24) {
                        return "${hourDifference}小时前"
                    }
                }
                return "$dayDifference" + "天前"
            }
            val timeMinutes = timeCalendar[Calendar.MINUTE]
            val hourDifference = nowHour - timeHour
            if (hourDifference > 0) {
                // When the current minute is still below the timestamp's minute, a partial hour is
                // taken back. 10:50 seen at 11:20 gives 60 - 50 + 20 = 30 minutes, and 9:50 seen
                // at 12:20 gives 2 hours.
                if (nowMinute < timeMinutes) {
                    return if (hourDifference == 1) {
                        val minuteDifference = 60 - timeMinutes + nowMinute
                        "$minuteDifference" + "分钟前"
                    } else {
                        (hourDifference - 1).toString() + "小时前"
                    }
                }
                return "$hourDifference" + "小时前"
            }
            val timeSecond = timeCalendar[Calendar.SECOND]
            val minuteDifference = nowMinute - timeMinutes
            if (minuteDifference > 0) {
                // Seconds are handled the same way: 10:05:40 seen at 10:06:10 returns "刚刚", while
                // 10:03:40 gives 3 - 1 = 2 minutes.
                if (nowSecond < timeSecond) {
                    if (minuteDifference == 1) {
                        return "刚刚"
                    }
                    return (minuteDifference - 1).toString() + "分钟前"
                } else {
                    return "$minuteDifference" + "分钟前"
                }
            } else {
                // Reached whenever the minute counter has not moved past the timestamp's minute.
                return "刚刚"
            }
        }
    }
}
