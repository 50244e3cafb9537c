/*
 * Binds guard records into rows: the avatar, the same name in three nickname views, guard days,
 * age, a city-or-job line, the remaining days, and a click target on guardLayout. The name may be
 * replaced later by a remark that AppUtil.getRemarkName returns through a callback. The row is
 * tagged with its item so that a late answer cannot land on a row that has since been rebound.
 */
package app.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.config2.DomesticLog
import app.config2.ImageLoader
import app.config2.UserConfig
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCGuardRecordInfo
import zyxd.ycm.live.utils.AppUtil

class GuardianAdapter(data: MutableList<TLDCGuardRecordInfo>) :
    BaseQuickAdapter<TLDCGuardRecordInfo, BaseViewHolder>(
        R.layout.bdxunyou_holder_item_guardian_view,
        data
    ) {

    protected override fun convert(holder: BaseViewHolder, item: TLDCGuardRecordInfo) {
        DomesticLog.infoTagged("守护列表 adapter：", item.toString())
        ImageLoader.loadGif(holder.getView<ImageView>(R.id.guardUserIcon), item.getIcon())
        holder.setText(R.id.guardNick, item.getName())
            .setText(R.id.guardNick2, item.getName())
            .setText(R.id.guardNick3, item.getName())
        // The item object is stored as the tag, and the callback compares it with ===, so only
        // that same instance passes; if the holder was rebound to another item meanwhile, the
        // remark is dropped.
        holder.getView<TextView>(R.id.guardNick).tag = item
        AppUtil.getRemarkName(item.getUserId(), item.getName()) { remark ->
            if (remark != null && holder.getView<TextView>(R.id.guardNick).tag === item) {
                val remarkNick = remark as String
                if (!TextUtils.isEmpty(remarkNick)) {
                    // All three nickname views are rewritten together, and only when the remark is
                    // non-empty and differs from getName().
                    if (item.getName() != remarkNick) {
                        holder.setText(R.id.guardNick, remarkNick)
                            .setText(R.id.guardNick2, remarkNick)
                            .setText(R.id.guardNick3, remarkNick)
                    }
                }
            }
        }
        // setText returns the holder, which allows the chain; the age is turned into a string
        // before "岁" is appended.
        holder.setText(R.id.guardTime, "已守护" + item.getGuardDays() + "天")
            .setText(R.id.guardAge, item.getAge().toString() + "岁")
        val guardJobTxt = holder.getView<TextView>(R.id.guardJob)
        // When UserConfig.mSex is 0, the guardJob view shows the city; otherwise it shows the
        // job. It is hidden when that value is empty.
        if (UserConfig.mSex == 0) {
            if (!TextUtils.isEmpty(item.getCity())) {
                guardJobTxt.visibility = View.VISIBLE
                guardJobTxt.text = item.getCity().toString()
            } else {
                guardJobTxt.visibility = View.GONE
            }
        } else {
            if (!TextUtils.isEmpty(item.getJob())) {
                guardJobTxt.visibility = View.VISIBLE
                guardJobTxt.text = item.getJob().toString()
            } else {
                guardJobTxt.visibility = View.GONE
            }
        }

        val guardOverTxt = holder.getView<TextView>(R.id.guardOver)
        // The remaining-days line appears only when getGuardSurplusDays() is non-empty, with null
        // counting as empty; otherwise the view is set to GONE.
        if (!TextUtils.isEmpty(item.getGuardSurplusDays())) {
            guardOverTxt.visibility = View.VISIBLE
            guardOverTxt.text = "本次还可以守护" + item.getGuardSurplusDays() + "天"
        } else {
            guardOverTxt.visibility = View.GONE
        }
        addChildClickViewIds(R.id.guardLayout)
        bindViewClickListener(holder, R.id.guardLayout)
    }

}
