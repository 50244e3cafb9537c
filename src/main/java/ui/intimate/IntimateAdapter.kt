/*
 * Binds IntimateBean rows into the intimate-item layout: relation data fills avatar, name,
 * intimacy, like icon and status tags, and the item's conversation supplies the last message and
 * unread count. mode 5 is conversation mode, showing the message preview and unread badge, and
 * modes 4 and 5 hide the like views. isHeartStyle picks between a static likeView icon and
 * HeartLikeView2, and adjustLayoutParams repositions two tags for one UI style.
 */
package ui.intimate

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.tencent.imsdk.conversation.ConversationUtil
import app.config2.AppConfig2
import app.config2.CommonUtil
import extensions.DelayUtils
import app.config2.ImageLoader
import app.util.StringUtil
import style.UiStyle
import style.UiStyle2
import zyxd.ycm.live.data.IntimateBean
import zyxd.ycm.live.ui.view.HeartLikeView2

/**
 * The unread badge is written only when showUnread is false and mode is 5; otherwise it is left as
 * it is.
 */
class IntimateAdapter(
    private val mode: Int,
    private val showUnread: Boolean
) : BaseQuickAdapter<IntimateBean, BaseViewHolder>(R.layout.bdxunyou_holder_item_intimate) {

    private fun adjustLayoutParams(helper: BaseViewHolder) {
        // Only in the Bdxy style: the unread badge loses its bottom alignment and the online tag
        // moves to bottom-end; runCatching absorbs the cast failure if these views are not in a
        // RelativeLayout.
        runCatching {
            if (UiStyle.isBdxyUi()) {
                val layoutParams = helper.getView<View>(R.id.unReadCountTv).layoutParams as RelativeLayout.LayoutParams
                layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)

                val layoutParams2 = helper.getView<View>(R.id.onlineTv).layoutParams as RelativeLayout.LayoutParams
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_END)
            }
        }
    }

    private fun isHeartStyle(): Boolean {
        // True for the special UI or any of the seven listed styles; these rows use likeView, all
        // others use heartLikeView.
        return UiStyle.isSpecialUi() || UiStyle.isAnyOf(
            UiStyle2.UI_BDXY, UiStyle2.UI_FJCL, UiStyle2.UI_AXY, UiStyle2.UI_FJZNYA,
            UiStyle2.UI_MEIAI, UiStyle2.UI_LELE, UiStyle2.UI_LXLLA
        )
    }

    override fun convert(helper: BaseViewHolder, item: IntimateBean) {
        val clientInfo = item.relation
        if (clientInfo != null) {
            val avatarView = helper.getView<ImageView>(R.id.avatarIv)
            ImageLoader.loadAvatar(avatarView, clientInfo.c)

            val preferredName = clientInfo.p
            val b = clientInfo.b

            // 显示昵称优先用 p，为空用 b
            val displayName = if (!TextUtils.isEmpty(preferredName)) preferredName else b

            CommonUtil.bindNickname(
                displayName,
                helper.getView(R.id.nicknameTv),
                clientInfo.i,
                clientInfo.j
            )

            // Intimacy value h gets a Celsius suffix, so 36 shows as 36℃.
            helper.setText(R.id.intimacyTv, "${clientInfo.h}℃")

            // 根据UI风格设置 likeView 图标
            val likeView = helper.getView<ImageView>(R.id.likeView)
            if (isHeartStyle()) {
                val sex = AppConfig2.mSex

                // The boy message icon is the default. For sex 0, only the Fjcl, Axy, Fjznya and
                // Lele styles switch to a girl icon, hello if m is set, otherwise message; any
                // other sex picks hello or message boy by l. Lele has its own asset set, e.g. sex
                // 0, Lele and m true give the Lele hello-girl icon.
                var drawableAllocs = R.mipmap.bdxunyou_ui7_home_fra_message_boy
                if (sex == 0) {
                    if (UiStyle.isFjclUi() || UiStyle.isAxyUi() || UiStyle.isFjznyaUi() || UiStyle.isLeleUi()) {
                        if (clientInfo.m) {
                            drawableAllocs =
                                if (UiStyle.isLeleUi()) {
                                    R.mipmap.bdxunyou_uilele_dynamic_fra_hello_girl
                                } else {
                                    R.mipmap.bdxunyou_ui7_home_fra_hello_girl
                                }
                        } else {
                            drawableAllocs =
                                if (UiStyle.isLeleUi()) {
                                    R.mipmap.bdxunyou_uilele_dynamic_fra_message_girl
                                } else {
                                    R.mipmap.bdxunyou_ui7_home_fra_message_girl
                                }
                        }
                    } else {
                        drawableAllocs = R.mipmap.bdxunyou_ui7_home_fra_message_boy
                    }
                } else {
                    if (clientInfo.l) {
                        drawableAllocs =
                            if (UiStyle.isLeleUi()) {
                                R.mipmap.bdxunyou_uilele_dynamic_fra_hello_boy
                            } else {
                                R.mipmap.bdxunyou_ui7_home_fra_hello_boy
                            }
                    } else {
                        drawableAllocs =
                            if (UiStyle.isLeleUi()) {
                                R.mipmap.bdxunyou_uilele_dynamic_fra_message_boy
                            } else {
                                R.mipmap.bdxunyou_ui7_home_fra_message_boy
                            }
                    }
                }
                likeView.setImageResource(drawableAllocs)
            } else {
                val heartLikeView = helper.getView<HeartLikeView2>(R.id.heartLikeView)

                // d chooses the flag that drives the heart: l when d is 0, m otherwise.
                if (clientInfo.d == 0) {
                    heartLikeView.setLiked(clientInfo.l)
                } else {
                    heartLikeView.setLiked(clientInfo.m)
                }
            }

            // The online tag shows only when k is true.
            helper.setGone(R.id.onlineTv, !clientInfo.k)

            helper.setGone(R.id.chatHideTag, clientInfo.o == 0)
        }

        // Stays 0 outside conversation mode and when the item has no conversation.
        var unReadCount: Long = 0

        val isConversationMode = (mode == 5)
        // Per style one like view follows the mode and the other is always gone.
        if (isHeartStyle()) {
            // 对话模式或 mode 为 4 时隐藏
            helper.setVisible(R.id.likeView, !(isConversationMode || mode == 4))
            helper.setGone(R.id.heartLikeView, true)
        } else {
            helper.setVisible(R.id.heartLikeView, !(isConversationMode || mode == 4))
            helper.setGone(R.id.likeView, true)
        }

        helper.setGone(R.id.intimacyTv, !isConversationMode)

        if (isConversationMode) {
            // A missing conversation or last content becomes 0 and an empty string; DelayUtils
            // receives the emptiness flag, relation g and the content.
            unReadCount = item.conversation?.unreadCount ?: 0
            val content = ConversationUtil.getConversationLastContent(item.conversation) ?: ""
            val message = DelayUtils.buildContent(content.isEmpty(), item.relation?.g, content)

            helper.setText(R.id.contentTv, message)
        } else {
            val content = StringUtil.formatOrDefault(item.relation?.g)
            helper.setText(R.id.contentTv, content)
        }

        // Example: 3 unread shows "3", while 0 unread hides the badge.
        if (!showUnread && isConversationMode) {
            helper.setText(R.id.unReadCountTv, unReadCount.toString())
            helper.setGone(R.id.unReadCountTv, unReadCount <= 0)
        }
        // Runs on every bind, after all content has been set.
        adjustLayoutParams(helper)
    }
}
