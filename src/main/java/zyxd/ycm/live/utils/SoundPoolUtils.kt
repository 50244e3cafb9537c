/*
 * Gives a short two-pulse vibration as feedback; each getInstance call builds a new object holding
 * the system vibrator, and release cancels any vibration still running.
 */
package zyxd.ycm.live.utils

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator

/** Feedback of greeting and strike actions: a short vibration wave. */
class SoundPoolUtils private constructor(context: Context, val sayHi: Boolean, val isPlayIng: Boolean) {
    private val vibrator = context.applicationContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator?

    /** Two short pulses. */
    fun startVibratorWave() {
        val v = vibrator ?: return
        if (!v.hasVibrator()) return
        // Wait 0 ms, vibrate 200 ms, pause 100 ms, vibrate 200 ms; the repeat index -1 plays the
        // pattern once.
        val pattern = longArrayOf(0, 200, 100, 200)
        if (Build.VERSION.SDK_INT >= 26) v.vibrate(VibrationEffect.createWaveform(pattern, -1))
        else @Suppress("DEPRECATION") v.vibrate(pattern, -1)
    }

    fun release() {
        vibrator?.cancel()
    }

    companion object {
        @JvmStatic
        fun getInstance(context: Context, sayHi: Boolean, isPlayIng: Boolean) = SoundPoolUtils(context, sayHi, isPlayIng)
    }
}
