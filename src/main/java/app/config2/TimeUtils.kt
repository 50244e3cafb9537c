/*
 * Time helpers that compare, format and test timestamps against the local clock. todayStartMillis
 * recomputes local midnight on each read, and isToday builds on it. isOverTwoDaysSinceFirstLogin
 * reads the first-login time from PrefStore. Clock-time formatting is left to utilcode's
 * TimeUtils, while durations are split by hand into hours, minutes and seconds.
 */
package app.config2

import android.text.TextUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

object TimeUtils {

    /**
     * Local midnight of the current day, recomputed on each read from a fresh Calendar.
     */
    private val todayStartMillis: Long
        get() {
            val calendar = Calendar.getInstance()
            calendar[Calendar.HOUR_OF_DAY] = 0
            calendar[Calendar.SECOND] = 0
            calendar[Calendar.MINUTE] = 0
            calendar[Calendar.MILLISECOND] = 0
            return calendar.timeInMillis
        }

    /**
     * Returns -1, 0 or 1 by chronological order at minute precision. Null, blank or unparseable
     * input gives 0, so an error reads as equal. The format is built per call.
     */
    fun compareDateStrings(dateString1: String?, dateString2: String?): Int {
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault())
        try {
            if (!dateString1.isNullOrBlank() &&
                !dateString2.isNullOrBlank()
            ) {
                val date1 = format.parse(dateString1)
                val date2 = format.parse(dateString2)
                return if (date1 != null && date2 != null) {
                    when {
                        date1.before(date2) -> -1
                        date1.after(date2) -> 1
                        else -> 0
                    }
                } else {
                    0
                }
            } else {
                return 0
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return 0
    }


    
    /**
     * Takes seconds, and hours appear only when non-zero. For example, 3725 gives 01:02:05 and 125
     * gives 02:05, while negative input gives an empty string.
     */
    fun formatDuration(duration: Long): String {
        var seconds = duration
        if (seconds < 0) return ""

        val hours = seconds / 3600
        seconds %= 3600
        val minutes = seconds / 60
        seconds %= 60

        return when {
            hours > 0 -> String.format("%02d:%02d:%02d", hours, minutes, seconds)
            else -> String.format("%02d:%02d", minutes, seconds)
        }
    }


    /**
     * Whole days are truncated toward zero and the sign is dropped, so 36 hours ahead and 36 hours
     * ago both give "1".
     */
    fun daysUntil(milliseconds: Long): String {
        val currentMilliseconds = System.currentTimeMillis()
        val difference = milliseconds - currentMilliseconds
        val days = TimeUnit.MILLISECONDS.toDays(difference)

        return when {
            days > 0 -> days.toString()
            days == 0L -> "0"
            else -> (-days).toString()
        }
    }

    /**
     * The normalized value is split into minutes and seconds, with single digits padded; for
     * example, 125 gives 02:05. Minutes above 99 keep all their digits.
     */
    fun formatMinutesSeconds(time: Long): String {
        val adjustedTime = normalizeToMillis(time)
        val minutes = adjustedTime / 60
        val minutesText = if (minutes.toString().length == 1) "0$minutes" else minutes.toString()
        val seconds = adjustedTime % 60
        return minutesText + ":" + (if (seconds.toString().length == 1) "0$seconds" else seconds.toString())
    }

    // A value with as many digits as the current millisecond clock is taken as milliseconds and turned into seconds
    fun normalizeToMillis(input: Long): Long {
        val currentMillis = Calendar.getInstance().timeInMillis
        val digitsMatch = !TextUtils.isEmpty(currentMillis.toString()) &&
                currentMillis.toString().length == input.toString().length

        return if (digitsMatch) input / 1_000 else input
    }

    /**
     * True only once the current time is strictly more than 48 hours past the stored first-login
     * time.
     */
    fun isOverTwoDaysSinceFirstLogin(): Boolean {
        val firstLoginTime = PrefStore.getLong("key_first_login_time")
        val currentTime = System.currentTimeMillis()
        val twoDaysInMillis = 2 * 24 * 60 * 60 * 1000L

        return currentTime > firstLoginTime + twoDaysInMillis
    }

    @JvmStatic
    fun formatTime(input: Long): String {
        val date = Date(input)
        val format = com.blankj.utilcode.util.TimeUtils.getSafeDateFormat("HH:mm:ss")
        return com.blankj.utilcode.util.TimeUtils.date2String(date, format)
    }

    @JvmStatic
    fun formatDateTime(input: Long): String {
        val date = Date(input)
        val format = com.blankj.utilcode.util.TimeUtils.getSafeDateFormat("yyyy-MM-dd HH:mm")
        return com.blankj.utilcode.util.TimeUtils.date2String(date, format)
    }

    @JvmStatic
    fun isDaysPassed(targetTime: Long, delayDay: Int = 1): Boolean {
        val currentTime = System.currentTimeMillis()
        val dayInMillis = 24 * 60 * 60 * 1000L
        return currentTime > targetTime + delayDay * dayInMillis
    }

    /**
     * Half-open range: local midnight counts as today, but the next midnight does not.
     */
    fun isToday(timestamp: Long): Boolean {
        val todayStart = todayStartMillis
        return timestamp >= todayStart && timestamp < todayStart + 24 * 60 * 60 * 1000
    }

    /**
     * True only when utilcode reads the yyyy-MM-dd string as today's date.
     */
    fun isValidDate(date: String): Boolean {
        return com.blankj.utilcode.util.TimeUtils.isToday(
            date,
            com.blankj.utilcode.util.TimeUtils.getSafeDateFormat("yyyy-MM-dd")
        )
    }
}
