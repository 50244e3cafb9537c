/*
 * Binds colon-separated option strings into guard rows, taking the day count from field 2 and the
 * amount from field 3, with the wording set by guardType and the wording and currency word set by
 * CacheData.getMSex().
 */
package app.adapter

import app.config2.CommonUtil
import app.config2.DomesticLog
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import zyxd.ycm.live.data.CacheData

class GuardMoneyAdapter(data: MutableList<String>, private val guardType: Int) :
    BaseQuickAdapter<String, BaseViewHolder>(
        R.layout.bdxunyou_dialog_guard_money_item_view,
        data
    ) {

    protected override fun convert(holder: BaseViewHolder, item: String) {
        DomesticLog.info("守护金额：convert $item--守护类型--$guardType")
        // The item must split into at least four fields; a null result returns before any text is
        // set, and fewer than four fields would throw on the parts index.
        var parts = CommonUtil.split(item, ":")
        if (parts == null) {
            return
        }
        var guardChat = ""
        // Only guardType 1 and 2 produce day text; any other value leaves guardChat empty, so
        // guardItemDay shows an empty string.
        when (guardType) {
            1 -> {
                guardChat = if (CacheData.getMSex() == 0) {
                    "邀请守护" + parts[2] + '天'
                } else {
                    "守护她" + parts[2] + '天'
                }
            }
            2 -> {
                guardChat = if (CacheData.getMSex() == 0) {
                    "邀请延长守护" + parts[2] + '天'
                } else {
                    "延长守护她" + parts[2] + '天'
                }
            }
        }
        holder.setText(R.id.guardItemDay, guardChat)
        // getMSex() == 0 labels the amount 钻石; any other value labels it 金币.
        val guardHoney = if (CacheData.getMSex() == 0) {
            parts[3] + "钻石"
        } else {
            parts[3] + "金币"
        }
        holder.setText(R.id.guardItemMoney, guardHoney)
        addChildClickViewIds(R.id.guardItemLayout)
        bindViewClickListener(holder, R.id.guardItemLayout)
    }
}
