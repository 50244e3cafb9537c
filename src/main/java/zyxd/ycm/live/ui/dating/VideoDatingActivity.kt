package zyxd.ycm.live.ui.dating

import androidx.appcompat.app.AppCompatActivity

/** The video-dating (quick match) page; whether it is in use (logout marks it inactive). */
class VideoDatingActivity : AppCompatActivity() {
    companion object {
        var datingActive = false

        @JvmStatic
        fun setActive(value: Boolean) {
            datingActive = value
        }
    }
}
