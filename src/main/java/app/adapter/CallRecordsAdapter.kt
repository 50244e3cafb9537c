/*
 * Binds call-record entries into list rows through BaseQuickAdapter. convert fills in the avatar,
 * the ID, a status view switched by item.f, the display name, an icon and duration picked by
 * item.g, and the date, then wires the video view for child clicks. The name starts from item.c
 * and is replaced by item.l when that is non-empty; otherwise it may be replaced later by a remark
 * that AppUtil.getRemarkName returns through a callback. formatDuration turns the item.i seconds
 * into the text that follows "时长:".
 */
package app.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.ImageLoader
import app.config2.ImageShape
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCCallRecord
import zyxd.ycm.live.utils.AppUtil

class CallRecordsAdapter(data: MutableList<TLDCCallRecord>) :
    BaseQuickAdapter<TLDCCallRecord, BaseViewHolder>(R.layout.bdxunyou_holder_item_call_records_user,data) {
    override fun convert(holder: BaseViewHolder, item: TLDCCallRecord) {
        DomesticLog.infoTagged("通话记录 adapter：", item.toString())
        ImageLoader.loadCornersFit(holder.getView<ImageView>(R.id.call_records_iv_avatar), item.d, ImageShape.ALL, 3)
        holder.setText(R.id.call_records_id, "ID：" + item.b)
        val statusView = holder.getView<View>(R.id.call_records_user_state)
        // The status view is shown only when item.f is true; otherwise it is set to GONE, so the
        // row keeps no space for it.
        if (item.f) {
            statusView.visibility = View.VISIBLE
        } else {
            statusView.visibility = View.GONE
        }
        // 显示备注，没有备注显示昵称
        var nickName = item.c
        val mKeFuZh = item.l
        // TextUtils.isEmpty treats null and an empty string alike, so only real text in item.l
        // overrides item.c.
        if (!TextUtils.isEmpty(mKeFuZh)) nickName = mKeFuZh
        CommonUtil.setNickName(
            nickName, holder.getView(R.id.call_records_tv_nick), item.j,
            item.k
        )
        // The remark lookup runs only when item.l is empty, so nickName still equals item.c here
        // and the callback compares the remark against that original name.
        if (item.l.isEmpty()) {
            AppUtil.getRemarkName(item.b,nickName){ remark ->
                if (remark != null) {
                    val remarkNick = remark as String
                    if (!TextUtils.isEmpty(remarkNick)) {
                        // The nickname view is rewritten only for a non-empty remark that differs
                        // from the name already set, using the same item.j and item.k as the first
                        // setNickName call.
                        if (nickName != remarkNick) {
                            DomesticLog.info(
                                "通话记录昵称" + nickName + "--备注昵称= " + remarkNick + "--列表昵称= " + nickName
                            )
                            CommonUtil.setNickName(
                                remarkNick,
                                holder.getView(R.id.call_records_tv_nick),
                                item.j,
                                item.k
                            )
                        }
                    }
                }
            }
        }
        // item.g picks the row style: 1 and 4 share one icon, only 2 shows the status text, and
        // only 3 and 4 show the duration view; values outside 1 to 4 match no branch.
        when (item.g) {
            1 -> {
                holder.setImageResource(
                    R.id.call_records_status_img, R.mipmap.bdxunyou_app_call_records_missed_my_icon)
                holder.getView<TextView>(R.id.call_records_status_txt).visibility = View.GONE
                holder.getView<TextView>(R.id.call_records_all_time).visibility = View.GONE
            }
            2 -> {
                holder.setImageResource(
                    R.id.call_records_status_img,  R.mipmap.bdxunyou_app_call_records_missed_icon)
                holder.getView<TextView>(R.id.call_records_status_txt).visibility = View.VISIBLE
                holder.getView<TextView>(R.id.call_records_all_time).visibility = View.GONE
            }
            3 -> {
                holder.setImageResource(
                    R.id.call_records_status_img, R.mipmap.bdxunyou_call_records_pass_icon)
                holder.getView<TextView>(R.id.call_records_status_txt).visibility = View.GONE
                holder.getView<TextView>(R.id.call_records_all_time).visibility = View.VISIBLE
                // Only a positive item.i writes the duration, for example 125 becomes "时长:2分5秒";
                // zero or less leaves the duration text unwritten.
                if (item.i > 0L) {
                    holder.setText(R.id.call_records_all_time, "时长:" + formatDuration(item.i))
                }
            }
            4 -> {
                holder.setImageResource(
                    R.id.call_records_status_img, R.mipmap.bdxunyou_app_call_records_missed_my_icon)
                holder.getView<TextView>(R.id.call_records_status_txt).visibility = View.GONE
                holder.getView<TextView>(R.id.call_records_all_time).visibility = View.VISIBLE
                if (item.i > 0L) {
                    holder.setText(R.id.call_records_all_time, "时长:" + formatDuration(item.i))
                }
            }
        }
        val time = item.e
        // The date text is written only when item.e is neither null nor blank.
        if (!time.isNullOrBlank()) {
            holder.setText(R.id.call_records_date, item.e)
        }
        // Registering the video view's id and then binding the listeners lets taps on it reach the
        // adapter's child-click listener; this happens on every bind.
        addChildClickViewIds(R.id.call_records_video)
        bindViewClickListener(holder, R.id.call_records_video)
    }

    // 将秒数转换为时分秒
    fun formatDuration(seconds: Long): String {
        DomesticLog.info("通话转换秒：" + seconds + "秒")
        // Whole minutes and hours come from integer division, and each tier returns as soon as it
        // applies: 45 gives minutes 0, so the result is "45秒".
        val minutes = seconds / 60
        if (minutes < 1) {
            DomesticLog.info("通话秒：" + seconds + "秒--转换分钟--" + minutes)
            return "$seconds" + "秒"
        }
        val hours = seconds / 3600
        // Under an hour only minutes and the leftover seconds appear, e.g. 125 gives minutes 2,
        // seconds 5 and returns "2分5秒".
        if (hours < 1) {
            val remainingSeconds = seconds % 60
            DomesticLog.info("通话分秒：" + minutes + "分" + remainingSeconds + "秒")
            return "$minutes" + "分" + remainingSeconds + "秒"
        }
        val remainingSeconds = seconds % 60
        // Whole hours are removed before dividing by 60: 3725 gives hours 1, 3725 % 3600 = 125,
        // 125 / 60 = 2, seconds 5, so "1时2分5秒"; hours have no cap, so 90000 gives "25时0分0秒".
        val remainingMinutes = seconds % 3600 / 60
        DomesticLog.info("通话时分秒：" + hours + "时" + remainingMinutes + "分" + remainingSeconds + "秒")
        return "$hours" + "时" + remainingMinutes + "分" + remainingSeconds + "秒"
    }
}
