/*
 * Binds greeting entries into a quick-adapter list, where each row shows either text or a voice
 * clip with a tap-to-play toggle. `convert` picks which views to show from `d` and `b`. It then
 * installs the playback toggle on the voice image and wires the edit icon to post the row position
 * on the default EventBus. Playback builds its audio path from `mOssPath`, a preference-backed
 * value read under the key `oss_path`, followed by the item's `c`.
 */
package app.adapter

import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVo
import app.manager.GifAudioPlayer
import org.greenrobot.eventbus.EventBus
import app.config2.ActivityManager2
import yk.PositionEvent
import app.config2.PrefDelegate

class CustHelloAdapter(
    data: MutableList<TLDCUserHelloContentVo>
) : BaseQuickAdapter<TLDCUserHelloContentVo, BaseViewHolder>(
    R.layout.bdxunyou_holder_item_cust_hello,data
) {
    /**
     * With `d` equal to 1, the edit icon shows and `cust_hello_text3` hides; any other `d`
     * reverses the two. Inside either branch, `b` equal to 2 puts `c` in `text1` and hides the
     * sound row. Any other `b` shows the sound row, writes `e` plus a closing quote into `text2`,
     * and labels `text1` with a 1-based index, so position 0 shows 1.
     */
    override fun convert(
        holder: BaseViewHolder, item: TLDCUserHelloContentVo
    ) {
        if (item.d==1) {
            holder.getView<TextView>(R.id.cust_hello_text3).visibility= GONE
            holder.getView<ImageView>(R.id.cust_hello_bianji).visibility= VISIBLE
            if (item.b==2) {
                holder.getView<TextView>(R.id.cust_hello_text1).text=item.c
                holder.getView<RelativeLayout>(R.id.cust_hello_soundre).visibility=GONE
            } else {
                holder.getView<TextView>(R.id.cust_hello_text2).text=item.e+"”"
                holder.getView<TextView>(R.id.cust_hello_text1).text="语音打招呼${holder.position + 1}"
                holder.getView<RelativeLayout>(R.id.cust_hello_soundre).visibility=VISIBLE
            }
        } else {
            holder.getView<ImageView>(R.id.cust_hello_bianji).visibility= GONE
            holder.getView<TextView>(R.id.cust_hello_text3).visibility= VISIBLE
            if (item.b==2) {
                holder.getView<TextView>(R.id.cust_hello_text1).text=item.c
                holder.getView<RelativeLayout>(R.id.cust_hello_soundre).visibility=GONE
            } else {
                holder.getView<TextView>(R.id.cust_hello_text2).text=item.e+"”"
                holder.getView<TextView>(R.id.cust_hello_text1).text="语音打招呼${holder.position + 1}"
                holder.getView<RelativeLayout>(R.id.cust_hello_soundre).visibility=VISIBLE
            }

        }
        // The toggle runs on every bind, so a recycled row's image is reset to tag 1 and its next
        // tap plays.
        bindVoiceView(item,holder.getView<ImageView>(R.id.helloVoiceBg))
        // `holder.position` is read inside the listener, so the event carries the row's position
        // at tap time rather than at bind time.
        holder.getView<ImageView>(R.id.cust_hello_bianji).setOnClickListener {
            EventBus.getDefault().post(PositionEvent(holder.position))
        }

    }



    /**
     * Installs the toggle listener at bind time, so the first tap plays.
     */
    private fun bindVoiceView(vo: TLDCUserHelloContentVo, iv: ImageView) {
        initVoiceToggle(iv,this,vo)
    }

    /**
     * `mOssPath` is delegated to this object, so each read of `mOssPath` goes through the delegate
     * for the `oss_path` key.
     */
    private val ossPathPref = PrefDelegate<String>("oss_path", "")
    protected val mOssPath: String by ossPathPref

    /**
     * The adapter is passed in only so the listener can read `mOssPath`. The clip path is that
     * value with `vo.c` appended directly, with no separator added.
     */
    private fun initVoiceToggle(
        iv: ImageView,
        mAdapter: CustHelloAdapter,
        vo: TLDCUserHelloContentVo
    ) {
        // With tag 1 the next tap plays and sets tag 0. The tap after that stops playback and sets
        // tag 1 again.
        iv.setTag(1)
        iv.setOnClickListener { iv_ ->
            // Tag 1 starts playback, any other tag stops it
            val shouldPlay = iv_.getTag() == 1
            if (shouldPlay) {
                iv_.setTag(0)
                // The current AppCompat activity is passed together with the gif to show while
                // playing and the still image for this view.
                GifAudioPlayer.playAudioWithGif(ActivityManager2.getCurrentAppCompat(),
                    iv,
                    R.mipmap.bdxunyou_app_ic_sound_hello_gif,
                    R.mipmap.bdxunyou_app_ic_sound_hello_img,
                    mAdapter.mOssPath + vo.c,
                    null)
            } else {
                iv_.setTag(1)
                // Stopping also resets the view to the still sound image, the same resource passed
                // to the play call.
                GifAudioPlayer.stopAndResetView(iv, R.mipmap.bdxunyou_app_ic_sound_hello_img)
            }
        }
    }
}
