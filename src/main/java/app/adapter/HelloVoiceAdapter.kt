/*
 * Shows a list of voice greetings, each with a play button, either a text line with a delete
 * button or a review view, and a tap area for playback. Play state lives in each item's e flag.
 * convert starts audio for a flagged item it has not started yet and resets the icon for unflagged
 * ones. The click handler in bindPlayClick sets e on the tapped item, clears it on all others,
 * then refreshes the whole list so every row is rebound. GifAudioPlayer swaps the row icon between
 * an animated and a still image and clears e on completion.
 */
package app.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.config2.ActivityManager2
import app.config2.DomesticLog
import app.config2.ToastUtil
import app.manager.GifAudioPlayer
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3
import zyxd.ycm.live.ui.activity.EditHelloVoiceActivity
import app.config2.PrefDelegate

class HelloVoiceAdapter(data: MutableList<TLDCUserHelloContentVoV3>) :
    BaseQuickAdapter<TLDCUserHelloContentVoV3, BaseViewHolder>(R.layout.bdxunyou_hello_voice_item, data) {
    /**
     * Prefix joined to each item's c to form the audio location, read through PrefDelegate under
     * the key oss_path with an empty default.
     */
    protected val mOssPath: String by PrefDelegate("oss_path", "")

    // Item whose playback was last started, so a rebind does not start it again.
    private var startedItem: TLDCUserHelloContentVoV3? = null

    override fun convert(holder: BaseViewHolder, item: TLDCUserHelloContentVoV3) {
        // The identity check against startedItem stops the full refresh after a tap from starting
        // the same audio a second time. When e is true and the item was already started, the row
        // is left as it is.
        if (item.e && startedItem !== item) {
            GifAudioPlayer.playAudioWithGif(
                ActivityManager2.getCurrentAppCompat(),
                holder.getView<ImageView>(R.id.voiceItemImg),
                R.mipmap.bdxunyou_lib_icon_hello_voice_gif,
                R.mipmap.bdxunyou_lib_icon_hello_voice_play,
                mOssPath + item.c
            ) { complete: Boolean
                ->
                if (complete) {
                    item.e = false
                }
            }
            startedItem = item
        } else if (!item.e) {
            GifAudioPlayer.resetView(
                holder.getView<ImageView>(R.id.voiceItemImg),
                R.mipmap.bdxunyou_lib_icon_hello_voice_play
            )
        }

        // A b of 1 shows the text and the delete button. Any other value hides them and shows the
        // review view instead.
        if (item.b == 1) {
            holder.getView<TextView>(R.id.voiceItemTxt).visibility = View.VISIBLE
            holder.getView<TextView>(R.id.voiceItemReview).visibility = View.GONE
            holder.getView<ImageView>(R.id.voiceItemDelete).visibility = View.VISIBLE

            holder.getView<TextView>(R.id.voiceItemTxt).text = item.f
        } else {
            holder.getView<TextView>(R.id.voiceItemTxt).visibility = View.GONE
            holder.getView<TextView>(R.id.voiceItemReview).visibility = View.VISIBLE
            holder.getView<ImageView>(R.id.voiceItemDelete).visibility = View.GONE
        }
        //设置播放点击
        bindPlayClick(
            item,
            holder.getView<ImageView>(R.id.voiceItemImg),
            holder.getView<LinearLayout>(R.id.voicePlayLl)
        )
        //其它点击
        addChildClickViewIds(R.id.voiceItemDelete)
        // Registering the delete id lets the adapter's child click listener receive taps on that
        // button.
        bindViewClickListener(holder, R.id.voiceItemDelete)
    }

    @SuppressLint("WrongConstant")
    private fun bindPlayClick(v: TLDCUserHelloContentVoV3, view: ImageView, layout: LinearLayout) {
        layout.setOnClickListener { view1 ->
            // Playback is only handled inside the voice editing screen
            val activity = this@HelloVoiceAdapter.context as? EditHelloVoiceActivity
                ?: return@setOnClickListener
            // Taps are ignored while the screen is recording, and a toast is shown instead of
            // playback.
            if (activity.recording) {
                ToastUtil.show("录制中，请稍后尝试")
                return@setOnClickListener
            }
            DomesticLog.info("语音招呼播放--点击_" + v.a)

            var i = 0
            // Items are matched by a, not by reference. A tap on a playing item stops it and
            // clears e. A tap on an idle one starts it and records it in startedItem, so the
            // rebind skips it. Every other item has e cleared.
            for (a in data) {
                DomesticLog.info("语音招呼播放--遍历--" + i + "_" + this@HelloVoiceAdapter.data[i].a + "_" + this@HelloVoiceAdapter.data[i].e)
                if (data[i].a != v.a) {
                    data[i].e = false //其它都不是播放中状态
                } else {
                    DomesticLog.info("语音招呼播放--当前item_" + i + "_" + view1.getTag() + "_" + v.e + "_" + this@HelloVoiceAdapter.data[i].a + "_" + this@HelloVoiceAdapter.data[i].e)
                    if (v.e) {
                        GifAudioPlayer.stopAndResetView(
                            view,
                            R.mipmap.bdxunyou_lib_icon_hello_voice_play
                        )
                        v.e = false
                    } else {
                        GifAudioPlayer.playAudioWithGif(
                            ActivityManager2.getCurrentAppCompat(),
                            view,
                            R.mipmap.bdxunyou_lib_icon_hello_voice_gif,
                            R.mipmap.bdxunyou_lib_icon_hello_voice_play,
                            mOssPath + v.c
                        ) { complete: Boolean ->
                            if (complete) {
                                v.e = false
                            }
                        }
                        v.e = true
                        startedItem = v
                    }
                }
                i++
            }
            notifyDataSetChanged() //通知刷新item ui
        }
    }
}
