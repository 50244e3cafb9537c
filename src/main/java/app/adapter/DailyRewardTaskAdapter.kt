/*
 * Binds each TLDCTaskInfo to one reward task row of a RecyclerView through BaseQuickAdapter, which
 * calls convert for every row it shows. convert fills the title, description, reward amount and
 * icon, then sets the action button's text, color and background from the status in item.g through
 * setButtonStyle. bindRewardLabel turns item.d into a formatted amount with a matching color and
 * icon. Each view is either set or hidden in both branches, so a recycled row does not keep values
 * from an earlier item. Taps on the button and on the title go to the adapter's child click
 * listener.
 */
package app.adapter

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCTaskInfo
import style.UiStyle
import app.config2.ViewHelper
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.ImageLoader
import zyxd.ycm.live.data.CacheData

class DailyRewardTaskAdapter(data: MutableList<TLDCTaskInfo>) :
    BaseQuickAdapter<TLDCTaskInfo, BaseViewHolder>(
        R.layout.bdxunyou_reward_check_in_task_item_view,
        data
    ) {

    private val maxVisible: Int = 3
    /**
     * Expects a label of the form type:amount. For "4:20" the split gives [4, 20] and the text
     * becomes "+20 钻石"; for "1:50" it becomes "+50 金币". Any other part count, such as "1:2:3" or a
     * string with no colon, hides the view instead.
     */
    private fun bindRewardLabel(view: TextView, rewardLabel: String) {
        val rewardList = rewardLabel.split(":")
        if (rewardList.size == 2) {
            val rewardType = rewardList[0]
            val rewardNum = rewardList[1]
            val desc = when (rewardType) {
                "1", "3", "5" -> {
                    // +num 金币
                    "+" + rewardNum + " " + "金币"
                }

                "4" -> {
                    // +num 钻石
                    "+" + rewardNum + " " + "钻石"
                }

                "6" -> {
                    // +num VIP天数
                    "+" + rewardNum + " " + "天VIP"
                }

                else -> {
                    ""
                }
            }
            view.setText(desc)

            // Styling depends on the built text, so only type 4 gets the blue color and diamond
            // icon. Every other case falls to the gold coin branch, including an unknown type
            // whose text is empty.
            if (desc.contains("钻石")) {
                ViewHelper.setTextColor(view,context.resources.getColor(R.color.color_366CFD))
                ViewHelper.setDrawableResource(
                    view,
                    R.mipmap.bdxunyou_app_ic_like_diamond,
                    2
                )
            } else {
                ViewHelper.setTextColor(view,context.resources.getColor(R.color.color_F8BD5A))
                ViewHelper.setDrawableResource(
                    view,
                    R.mipmap.bdxunyou_app_ic_like_coin,
                    2
                )
            }
        } else {
            // convert sets the view VISIBLE before each call, so hiding it here lasts only for
            // this binding.
            view.visibility = View.GONE
        }
    }

    override fun convert(holder: BaseViewHolder, item: TLDCTaskInfo) {
        DomesticLog.info("每日奖励-真实交友：convert $item")
        val titleTV = holder.getView<TextView>(R.id.reward_task_title)
        // A blank title clears the text.
        if (!item.b.isNullOrBlank()) {
            titleTV.text = item.b
        } else {
            titleTV.text = ""
        }

        // 根据功能动态设置图标
        if (!item.label.isNullOrEmpty()) {
            // The question mark icon shows only when item.label has content; clearing the drawable
            // in the else branch stops a recycled row from keeping the icon.
            ViewHelper.setDrawableResource(
                titleTV,
                R.mipmap.bdxunyou_app_ic_question_mark_black,
                2
            )
        } else {
            ViewHelper.setDrawable(titleTV, null, 2)
        }

        val rewardTV = holder.getView<TextView>(R.id.reward_task_gold)

        // 任务描述
        val descTV = holder.getView<TextView>(R.id.reward_task_desc)
        if (!TextUtils.isEmpty(item.c)) {
            descTV.visibility = View.VISIBLE
            descTV.text = item.c
        } else {
            descTV.visibility = View.GONE
        }

        // bindRewardLabel can still hide this view if item.d does not split into exactly two
        // parts.
        if (!TextUtils.isEmpty(item.d)) {
            rewardTV.visibility = View.VISIBLE
            bindRewardLabel(rewardTV, item.d)
        } else {
            rewardTV.visibility = View.GONE
        }


        // 显示图片
        val ivImg = holder.getView<ImageView>(R.id.reward_task_icon)
        // With no URL the placeholder is set directly, which also replaces any image left over
        // from a recycled row.
        if (!item.h.isNullOrBlank()) {
            ImageLoader.loadUrlWithPlaceholder(
                ivImg,
                item.h,
                R.mipmap.bdxunyou_lib_iv_bg_tv_gift_default
            )
        } else {
            ivImg.setImageResource(R.mipmap.bdxunyou_lib_iv_bg_tv_gift_default)
        }

        val taskStatus = item.g
        val tvBtn = holder.getView<TextView>(R.id.rewardTaskDoTv)
        var btnDesc = item.m
        // A null or empty item.m falls back to the gold text when CacheData.mSex is 1 and to the
        // diamond text otherwise. Status 2 does not use this text.
        if (btnDesc.isNullOrEmpty()){
            DomesticLog.info("任务列表---按钮文案为空= " + item.m)
            btnDesc = CommonUtil.getString(
                if(CacheData.mSex == 1) R.string.daily_get_gold else R.string.daily_get_diamond
            )
        }
        // Statuses 0 and 1 differ only in text color and background. A status outside 0 to 2
        // matches no branch and leaves the button's text and style unchanged.
        when (taskStatus) {
            0 -> {
                // 未完成，点击去完成
                // 设置按钮背景图
                DomesticLog.error("真实交友列表 去完成 $taskStatus")
                setButtonStyle(
                    tvBtn,
                    btnDesc,
                    R.color.dynamic_main_color,
                    R.drawable.bdxunyou_reward_btn_get_bg
                )
            }

            1 -> {
               // 已完成，点击领取
                DomesticLog.error("真实交友列表 领取 $taskStatus")
                setButtonStyle(
                    tvBtn,
                    btnDesc,
                    R.color.color_282828,
                    R.drawable.bdxunyou_reward_btn_get_gold_bg
                )
            }

            2 -> {
                // 已领取
                DomesticLog.error("真实交友列表 已完成 $taskStatus")
                // The finished state uses white text in the dark theme and the default main color
                // otherwise.
                val color = if (UiStyle.isDarkTheme()) {
                    R.color.white
                }else{
                    R.color.main_color_default
                }

                setButtonStyle(
                    tvBtn,
                    CommonUtil.getString(R.string.daily_reward_finish),
                    color,
                    R.drawable.bdxunyou_reward_btn_finish_bg
                )
            }
        }
        // 给按钮增加点击事件
        addChildClickViewIds(R.id.rewardTaskDoTv, R.id.reward_task_title)
        // The ids are registered first so that taps on the button and the title reach the
        // adapter's child click listener.
        bindViewClickListener(holder, R.id.rewardTaskDoTv)
        bindViewClickListener(holder, R.id.reward_task_title)

    }

    /**
     * color and style are resource ids: color is resolved through the context's resources before
     * it is applied, and style is set as the background drawable.
     */
    private fun setButtonStyle(tvBtn: TextView, content: String, color: Int, style: Int) {
        tvBtn.text = content
        ViewHelper.setTextColor(tvBtn, context.resources.getColor(color))
        ViewHelper.setBackgroundResource(tvBtn, style)
    }
}
