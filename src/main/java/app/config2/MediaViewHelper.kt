/*
 * Builds placeholder avatar URLs in a fixed rotation and binds avatars, cover frames and shortened
 * names to views. createHeadImageList takes successive URLs from nextHeadImageUrl, whose shared
 * counter persists across calls. bindAvatar loads the avatar, turns coverUrl into a frame path
 * through CommonUtil and passes it to showCoverUrl. showCover and showCoverUrl make exactly one of
 * the image and SVGA views visible, chosen by file ending.
 */
package app.config2

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.opensource.svgaplayer.SVGAImageView
import com.jaltavel.baselibrary.view.AvatarView
import le.formatUrl
import le.hide
import le.hideIf
import le.ifTrue
import le.orElse
import le.showIf

object MediaViewHelper {
    /**
     * Next index to hand out, from 1 to 15. It is shared by all callers and not synchronized.
     */
    private var avatarIndex = 1

    /**
     * 生成头像列表
     */
    fun createHeadImageList(count: Int): MutableList<String> {
        val list = mutableListOf<String>()
        for (i in 0 until count) {
            // Each call advances the shared counter, so a count of 20 wraps the index: it yields
            // indices 1 to 15, then 1 to 5.
            list.add(nextHeadImageUrl())
        }
        return list
    }

    /**
     * 依次获取头像地址
     */
    fun nextHeadImageUrl(): String {
        // Wraps after 15 so indices run 1 to 15 and repeat. Indices 4 to 8 select the second URL
        // pattern.
        if (avatarIndex > 15) {
            avatarIndex = 1
        }
        val index = avatarIndex++
        val isMale = index in 4..8
        return if (isMale) {
            "https://resource.avatars.example/server/public/other/quick_match_headImg_man__example$index.png"
        } else {
            "https://resource.avatars.example/server/public/other/quick_match_headImg_example$index.png"
        }
    }

    /**
     * 绑定头像封面
     * @param avatarUrl 头像地址
     * @param coverUrl 头像封面地址
     */
    fun bindAvatar(
        avatarView: AvatarView?, coverImage: ImageView?, coverSvg: SVGAImageView?,
        avatarUrl: String? = null,
        coverUrl: String? = null,
        placeholderRes: Int = AvatarDefaults.placeholderRes(),
        useBasePath: Boolean = false
    ) {
        // The avatar loads whether or not a cover is given.
        avatarView?.loadAvatar(avatarUrl, 3f, placeholderRes, useBasePath)

        val finalUrl = coverUrl.formatUrl()
        // With no usable cover, both cover views are hidden and no load is started.
        if (TextUtils.isEmpty(finalUrl)) {
            coverImage?.hide()
            coverSvg?.hide()
            return
        }

        // useBasePath picks buildBaseFrameUrl, otherwise buildFrameUrl.
        val path = useBasePath.ifTrue { CommonUtil.buildBaseFrameUrl(finalUrl) }
            .orElse { CommonUtil.buildFrameUrl(finalUrl) }
        showCoverUrl(path, coverImage, coverSvg)
    }

    /**
     * 展示封面
     */
    fun showCover(coverPath: String, coverImage: ImageView?, coverSvg: SVGAImageView?) {
        // A path ending in svga plays in the SVGA view and hides the image view. Any other path
        // does the reverse and clears the SVGA view.
        if (coverPath.endsWith("svga")) {
            coverSvg?.showIf(true)
            coverImage?.hideIf(true)

            CommonUtil.loadSvga(coverSvg, coverPath)
        } else {
            coverImage?.showIf(true)
            coverSvg?.hideIf(true)
            coverSvg?.clear()

            ImageLoader.loadUrl(coverImage, coverPath)
        }
    }

    fun showCoverUrl(coverPath: String, coverImage: ImageView?, coverSvg: SVGAImageView?) {
        if (coverPath.endsWith("svga")) {
            coverSvg?.showIf(true)
            coverImage?.hideIf(true)

            CommonUtil.loadSvga(coverSvg, coverPath)
        } else {
            coverImage?.showIf(true)
            coverSvg?.hideIf(true)
            coverSvg?.clear()

            // Differs from showCover only here, loading images with fit-center scaling instead of
            // loadUrl.
            ImageLoader.loadFitCenter(coverImage, coverPath)
        }
    }

    fun setTruncatedText(
        tvNickName: TextView?,
        text: String,
        maxTextLength: Int = 6
    ) {
        // Keeps the first maxTextLength chars and appends an ellipsis: with the default 6,
        // "abcdefgh" shows as "abcdef...".
        tvNickName?.text = if (text.length > maxTextLength) {
            "${text.take(maxTextLength)}..."
        } else {
            text
        }
    }
}
