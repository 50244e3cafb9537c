package com.jaltavel.baselibrary.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.jaltavel.baselibrary.bean.TLDCPersonaRespond

/** Voice-sign chip: shows the length and a play/stop mark; a tap toggles and reports the new state. */
class VoicePlayView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : LinearLayout(c, a, s) {
    fun interface OnPlayClickListener { fun onPlayClick(playing: Boolean) }

    private val mark = TextView(c)
    private val time = TextView(c)
    private var listener: OnPlayClickListener? = null
    var isPlaying = false
        private set

    init {
        gravity = Gravity.CENTER_VERTICAL
        addView(mark); addView(time)
        stopPlay()
        setOnClickListener { if (isPlaying) stopPlay() else startPlay(); listener?.onPlayClick(isPlaying) }
    }

    /** The profile whose voice sign this plays, and the viewer's own id. */
    var user: TLDCPersonaRespond? = null
        private set
    var viewerId = 0L
        private set

    fun bindUser(user: TLDCPersonaRespond?, viewerId: Long) { this.user = user; this.viewerId = viewerId }

    fun setOnPlayClickListener(l: OnPlayClickListener?) { listener = l }

    /** [seconds] is the length of the recording; [played] the seconds already heard. */
    fun setVoiceTime(seconds: Int, played: Int) { time.text = "${(seconds - played).coerceAtLeast(0)}\"" }

    fun startPlay() { isPlaying = true; mark.text = "■ " }

    fun stopPlay() { isPlaying = false; mark.text = "▶ " }
}
