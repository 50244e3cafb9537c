package zyxd.fish.chat.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatTextView
import app.config2.ImageLoader
import app.media.FamilyTaskSelector
import com.jaltavel.baselibrary.bean.TLDCFamilyChallengeTasks
import com.jaltavel.baselibrary.bean.TopUserData
import zyxd.fish.chat.R

/** Level badge: type 0 wealth, 1 charm. */
class LevelView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : AppCompatTextView(c, a, s) {
    @Suppress("UNUSED_PARAMETER")
    fun setLevel(level: Int, type: Int, isMe: Boolean, isMale: Boolean, small: Boolean) {
        text = (if (type == 0) "财富 Lv" else "魅力 Lv") + level
        setTextColor(Color.WHITE)
        setBackgroundColor(if (type == 0) Color.parseColor("#FFB300") else Color.parseColor("#FF6A7D"))
    }
}

/** Layer over a page on which gift effects play. */
class GiftDisplayView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : FrameLayout(c, a, s) {
    fun init() { removeAllViews(); visibility = View.VISIBLE }

    fun release() { removeAllViews() }

    /** Shows the sent gift's message (its custom text) in place of the previous one. */
    fun showGiftMessage(message: com.tencent.imsdk.v2.V2TIMMessage?) {
        val data = message?.customElem?.data ?: return
        removeAllViews()
        addView(android.widget.TextView(context).apply { text = String(data) })
    }

    /** A prop is shown the same way as a gift. */
    fun showPropMessage(message: com.tencent.imsdk.v2.V2TIMMessage?) = showGiftMessage(message)
}

/** Treasure-chest area of the family task panel; a tap on any of its views goes to the listener. */
class TreasureLayout @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : FrameLayout(c, a, s) {
    private var listener: OnClickListener? = null

    fun setOnTreasureClickListener(l: OnClickListener?) {
        listener = l
        for (i in 0 until childCount) getChildAt(i).setOnClickListener(l)
    }

    override fun onViewAdded(child: View) { super.onViewAdded(child); listener?.let { child.setOnClickListener(it) } }

    /** The progress bar inside shows the family's score (carried by each task) against the goal FamilyTaskSelector picks. */
    fun setProgress(tasks: List<TLDCFamilyChallengeTasks>) {
        val score = tasks.first().completeScore
        val goal = FamilyTaskSelector.selectTaskForScore(tasks, score)
        val bar = findProgressBar() ?: return
        bar.max = goal?.limitScore?.takeIf { it > 0 } ?: 1
        bar.progress = score.coerceAtMost(bar.max)
    }

    /** The treasure is marked while FamilyTaskSelector finds a milestone task to act on. */
    fun setMilestone(tasks: List<TLDCFamilyChallengeTasks>) {
        findViewById<View>(R.id.rf_treasure)?.isSelected = FamilyTaskSelector.selectCurrentTask(tasks) != null
    }

    private fun findProgressBar(): android.widget.ProgressBar? =
        (0 until childCount).map { getChildAt(it) }.firstOrNull { it is android.widget.ProgressBar } as? android.widget.ProgressBar
}

/** One avatar of the family's top contributors, with its rank. */
class ContributionAvatarView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : FrameLayout(c, a, s) {
    private val avatar = android.widget.ImageView(c)
    private val rank = android.widget.TextView(c)

    init {
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(avatar, LayoutParams(size, size))
        addView(rank, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.BOTTOM or android.view.Gravity.CENTER_HORIZONTAL))
    }

    fun bind(user: TopUserData) {
        avatar.setBackgroundColor(Color.LTGRAY)
        if (!user.icon.isNullOrEmpty()) ImageLoader.loadAvatar(avatar, user.icon)
        rank.text = user.rank.toString()
        contentDescription = user.name
    }
}

/** Profile-completion bar, 0..100. */
class TreasureProgressBar @JvmOverloads constructor(c: Context, a: AttributeSet? = null) :
    android.widget.ProgressBar(c, a, android.R.attr.progressBarStyleHorizontal) {
    init { max = 100 }
}

