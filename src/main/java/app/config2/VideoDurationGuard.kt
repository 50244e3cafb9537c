/*
 * Handles the picture selector's limit tips for codes 8 and 9 with its own duration toast and
 * returns true; any other code returns false.
 */
package app.config2

import android.content.Context
import com.luck.picture.lib.config.SelectorConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnSelectLimitTipsListener
import com.luck.picture.lib.utils.ToastUtils

class VideoDurationGuard : OnSelectLimitTipsListener {
    override fun onSelectLimitTips(context: Context?, media: LocalMedia?, config: SelectorConfig?, code: Int): Boolean {
        if (code == 8 || code == 9) {
            // Example: selectMaxDurationSecond 60000 shows 60; a null config gives 1 / 1000, which
            // is 0 in integer division.
            ToastUtils.showToast(context, "暂时只支持长度在5~" + (config?.let { config.selectMaxDurationSecond } ?: 1) / 1000 + "秒的视频")
            return true
        }
        return false

    }
}
