package app.config2

import android.content.Context
import ec.f_2
import ic.a_2
import kc.e0_2
import tc.s_2

class VideoDurationGuard : e0_2 {
    override fun a(context: Context?, media: a_2?, config: f_2?, code: Int): Boolean {
        // For codes 8 and 9 this toasts the limit, e.g. s = 60000 gives "5~60秒", while a null
        // config gives 1/1000 = 0.
        if (code == 8 || code == 9) {
            s_2.c(context, "暂时只支持长度在5~" + (config?.let { config.s } ?: 1) / 1000 + "秒的视频")
            return true
        }
        return false

    }
}
