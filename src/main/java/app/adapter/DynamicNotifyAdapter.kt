/*
 * Binds each TLDCDynamicNotifyMsg to one interaction notification row. The row shows the sender's
 * avatar, name and time, a preview of the post, and one of three layouts chosen by item.d. The
 * preview shows a deleted marker when item.j is set; otherwise item.h picks a text or image
 * preview. Both the preview and the comment area open the post's detail page through MFGT, and
 * they show a toast instead when the post is flagged as deleted. Tapping the sender's avatar may
 * open that user's profile, and taps on the reply view go to the adapter's child click listener.
 */
package app.adapter

import android.text.TextUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyMsg
import image.CornerImageLoader
import app.config2.ActivityManager2
import app.config2.ImageShape
import app.config2.DomesticLog
import app.config2.ImageLoader
import app.config2.ToastUtil
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.utils.MFGT

// layoutResId 未使用，布局固定
class DynamicNotifyAdapter(
    data: MutableList<TLDCDynamicNotifyMsg>, layoutResId: Int
) :
    BaseQuickAdapter<TLDCDynamicNotifyMsg, BaseViewHolder>(
        R.layout.bdxunyou_holder_item_dynamic_notify, data
    ) {

    override fun convert(holder: BaseViewHolder, item: TLDCDynamicNotifyMsg) {

        val avatarIv = holder.getView<ImageView>(R.id.avatarIv)!!
        ImageLoader.loadCornersFit(avatarIv, item.c, ImageShape.ALL, 8)
        holder.setText(R.id.notifyName, item.b)
            .setText(R.id.notifyTime, item.g)

        // When the post is deleted, only the deleted marker is shown and both the picture and text
        // previews are hidden.
        if (item.j) {// 动态已删除
            holder.setGone(R.id.notifyPicBg, true)
            holder.setGone(R.id.notifyContent, true)
            holder.setGone(R.id.dynamicDeleted, false)

        } else {
            holder.setGone(R.id.dynamicDeleted, true)
            // item.h picks the preview: 1 shows text, 2 an image, 3 a video thumbnail. An empty
            // item.i or an unknown kind leaves both preview views hidden.
            holder.setGone(R.id.notifyPicBg, true)
            holder.setGone(R.id.notifyContent, true)
            when (item.h) {
                1 -> { // 纯文字
                    if (!TextUtils.isEmpty(item.i)) {
                        holder.setGone(R.id.notifyPicBg, true)
                        holder.setGone(R.id.notifyContent, false)
                        holder.setText(R.id.notifyContent, item.i)
                    }
                }

                2, 3 -> { // 2图片，3视频
                    if (!TextUtils.isEmpty(item.i)) {
                        holder.setGone(R.id.notifyPicBg, false)
                        holder.setGone(R.id.notifyContent, true)

                        ImageLoader.loadCorners(holder.getView(R.id.notifyIv), item.i, ImageShape.ALL, 9)

                        // Only kind 3 shows the play icon over the thumbnail. Kind 2 hides it, so
                        // a row recycled from a video does not keep the icon.
                        if (item.h == 3) { // 视频要显示播放icon
                            holder.setGone(R.id.notifyPlayIv, false)
                        } else {
                            holder.setGone(R.id.notifyPlayIv, true)
                        }
                    }
                }
            }

            // 跳转该图片的动态详情
            holder.getView<LinearLayout>(R.id.notifyPic).setOnClickListener { // 互动通知跳转该动态详情页
                // The listener reads item.j again when tapped, so a post flagged as deleted after
                // binding shows a toast instead of opening its detail page.
                DomesticLog.info(
                    "互动通跳转该动态详情页_动态的用户id= " + item.q + "_详情id= " + item.k
                )
                // 动态已被删除
                if (item.j) {
                    ToastUtil.show("该动态已被删除")
                } else {
                    MFGT.gotoDynamicDetailAt(
                        ActivityManager2.getCurrentAppCompat(),
                        item.k, item.q
                    )
                }
            }
        }

        // 头像跳转
        holder.getView<FrameLayout>(R.id.avatarFl).setOnClickListener {
                DomesticLog.info(
                    "互动通知用户ID= " + item.a + "_用户性别= " + item.l
                )
                // 同性或自己的不跳转
                if (item.l == CacheData.mSex || item.a == CacheData.mUserId) {
                } else {
                    // Apart from the same-sex and own-user checks, a zero or negative item.a opens
                    // nothing.
                    if (item.a > 0) {
                        MFGT.gotoUserInfoActivity(context, item.a)
                    }
                }
            }

        // The current user's avatar from CacheData is loaded on every bind, but only the item.d ==
        // 2 layout makes it visible.
        CornerImageLoader.loadRound(
            holder.getView(R.id.myAvatarIv), CacheData.mAvatar, 5F
        )
        // Each branch sets the visibility of all six views, so the layouts do not mix on recycled
        // rows. Branch 1 shows notifyZan and likeIv, branch 2 shows the comment area, the reply
        // view and the user's own avatar, and branch 3 shows notifyAit. Any other value leaves the
        // previous visibility in place.
        when (item.d) {
            1 -> { // 赞动态
                holder.setGone(R.id.notifyComment, true)
                holder.setGone(R.id.notifyZan, false)
                holder.setGone(R.id.likeIv, false)
                holder.setGone(R.id.notifyAit, true)
                holder.setGone(R.id.notifyReplay, true)
                holder.setGone(R.id.myAvatarIv, true)
            }

            2 -> { // 给动态评论
                // The comment area opens the same detail page as the preview and runs the same
                // deleted check when tapped.
                holder.getView<LinearLayout>(R.id.notifyComment)
                    .setOnClickListener { // 互动通知跳转该动态详情页
                        DomesticLog.info(
                            "互动通跳转该动态详情页_动态的用户id= " + item.q + "_详情id= " + item.k
                        )
                        // 动态已被删除
                        if (item.j) {
                            ToastUtil.show("该动态已被删除")
                        } else {
                            MFGT.gotoDynamicDetailAt(
                                ActivityManager2.getCurrentAppCompat(),
                                item.k, item.q
                            )
                        }
                    }

                holder.setGone(R.id.notifyComment, false)
                holder.setGone(R.id.notifyZan, true)
                holder.setGone(R.id.likeIv, true)
                holder.setGone(R.id.notifyAit, true)
                holder.setGone(R.id.notifyReplay, false)
                holder.setGone(R.id.myAvatarIv, false)
                // The two reply lines are hidden independently: item.e is shown with a 回复： prefix
                // and item.f is shown as is.
                if (!TextUtils.isEmpty(item.e)) {
                    holder.setGone(R.id.notifyReplyTxt, false)
                    holder.setText(R.id.notifyReplyTxt, "回复：" + item.e)
                } else {
                    holder.setGone(R.id.notifyReplyTxt, true)
                }

                if (!TextUtils.isEmpty(item.f)) {
                    holder.setGone(R.id.notifyReplyTxt2, false)
                    holder.setText(R.id.notifyReplyTxt2, item.f)
                } else {
                    holder.setGone(R.id.notifyReplyTxt2, true)
                }

                // When both item.o and item.p are set, only replyDeleted is shown. Otherwise
                // item.o controls replyDeleted2 and item.p controls replyDeleted separately; for
                // example, o true and p false shows only replyDeleted2.
                if (item.o && item.p) {
                    holder.setGone(R.id.replyDeleted, false)
                    holder.setGone(R.id.replyDeleted2, true)
                } else {
                    if (item.o) {
                        holder.setGone(R.id.replyDeleted2, false)
                    } else {
                        holder.setGone(R.id.replyDeleted2, true)
                    }

                    if (item.p) {
                        holder.setGone(R.id.replyDeleted, false)
                    } else {
                        holder.setGone(R.id.replyDeleted, true)
                    }
                }
            }

            3 -> { // @
                holder.setGone(R.id.notifyComment, true)
                holder.setGone(R.id.notifyZan, true)
                holder.setGone(R.id.likeIv, true)
                holder.setGone(R.id.notifyAit, false)
                holder.setGone(R.id.notifyReplay, true)
                holder.setGone(R.id.myAvatarIv, true)
            }
        }

        // Taps on notifyReplay are handled by the adapter's child click listener rather than by a
        // listener set in this method.
        addChildClickViewIds(
            R.id.notifyReplay,
        )

        bindViewClickListener(holder, R.id.notifyReplay)

    }


}
