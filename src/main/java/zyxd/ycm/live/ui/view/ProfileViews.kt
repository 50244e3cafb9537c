package zyxd.ycm.live.ui.view

import com.jaltavel.baselibrary.bean.TLDCIntroduceState
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.Glide

/** Heart that is red when liked and grey otherwise. */
class HeartLikeView2 @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : AppCompatTextView(c, a, s) {
    init { text = "♥"; setLiked(false) }

    fun setLiked(liked: Boolean) { isSelected = liked; setTextColor(if (liked) Color.parseColor("#FF4D6A") else Color.LTGRAY) }
}

/** Self-introduction block: text and an optional picture. */
class IntroduceView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : LinearLayout(c, a, s) {
    private val content = TextView(c)
    private val image = ImageView(c)

    init { orientation = VERTICAL; addView(content); addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)) }

    /** Shows [text] and the picture at [imagePath]; with [hint] an empty text shows an invitation to write one. */
    @Suppress("UNUSED_PARAMETER")
    fun bindContent(text: String?, imagePath: String?, editable: Boolean, hint: Boolean) {
        content.text = if (text.isNullOrEmpty() && hint) "写点什么介绍一下自己吧~" else text
        if (imagePath.isNullOrEmpty()) image.visibility = View.GONE
        else { image.visibility = View.VISIBLE; Glide.with(this).load(imagePath).into(image) }
    }

    fun setData(text: String?, imagePath: String?, editable: Boolean, hint: Boolean) = bindContent(text, imagePath, editable, hint)

    /** Shows the introduction under review, [state]'s text and picture. */
    fun bindState(state: TLDCIntroduceState?, editable: Boolean, hint: Boolean) = bindContent(state?.content, state?.imagePath, editable, hint)

    /** Same as bindState; an empty text invites only the profile's owner ([isSelf]) to write one. */
    fun updateCheckState(state: TLDCIntroduceState?, editable: Boolean, isSelf: Boolean) = bindState(state, editable, isSelf)
}

/** Personality-test card; a tap asks the listener to open the test page. */
class MyLoveCharacterView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : FrameLayout(c, a, s) {
    fun interface OnTestInviteListener { fun onTestInvite(url: String?) }

    var testUrl: String? = null
    /** The user's test report as the server gave it. */
    var report: com.jaltavel.baselibrary.bean.TLDCUserCoReportRes? = null
    private var listener: OnTestInviteListener? = null

    init { setOnClickListener { listener?.onTestInvite(testUrl) } }

    fun setOnTestInviteListener(l: OnTestInviteListener?) { listener = l }
}

/** Login background scroller; it scrolls only from code (LoginBackgroundScroller swallows touches). */
class MyScrollView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : ScrollView(c, a, s)

/** Banner slot of the daily reward page: shows the first banner's picture. */
class BannerPanel @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : FrameLayout(c, a, s) {
    fun setBannerData(list: List<com.jaltavel.baselibrary.bean.TLDCBannerBean>?, style: Int) {
        removeAllViews()
        val banner = list?.firstOrNull() ?: return
        val image = android.widget.ImageView(context)
        image.scaleType = android.widget.ImageView.ScaleType.CENTER_CROP
        addView(image, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        app.config2.ImageLoader.loadUrl(image, banner.img)
    }
}

/** Gift-wall section of a profile. */
class FamilyGiftWallPanel @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : LinearLayout(c, a, s) {
    /** Shown only while the user's wall holds gifts. */
    fun setData(list: List<com.jaltavel.baselibrary.bean.TLDCGiftWallVOList>?, userId: Long, count: String?) {
        visibility = if (list.isNullOrEmpty()) GONE else VISIBLE
    }
}

/** Family section of a profile. */
class PersonFamilyView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : LinearLayout(c, a, s) {
    /** The name of the user's family group; the section hides when the user has none. */
    fun setData(userId: Long, familyGroup: String?) {
        removeAllViews()
        visibility = if (familyGroup.isNullOrEmpty()) GONE else VISIBLE
        if (!familyGroup.isNullOrEmpty()) addView(android.widget.TextView(context).apply { text = familyGroup })
    }
}
