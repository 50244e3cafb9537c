package zyxd.ycm.live.view

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.jaltavel.baselibrary.view.round.clipRound

/** Login background picture that scrolls upwards without end (the picture repeats below itself). */
class VerticalMarqueeImageView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : AppCompatImageView(c, a, s) {
    private var offset = 0f

    override fun onDraw(canvas: Canvas) {
        val d = drawable ?: return super.onDraw(canvas)
        val h = if (d.intrinsicHeight > 0) d.intrinsicHeight * width / d.intrinsicWidth.coerceAtLeast(1) else height
        if (h <= 0) return
        d.setBounds(0, 0, width, h)
        var y = -(offset % h)
        while (y < height) {
            canvas.save(); canvas.translate(0f, y); d.draw(canvas); canvas.restore()
            y += h
        }
        offset += resources.displayMetrics.density
        postInvalidateOnAnimation()
    }
}

/** Round floating image of the home page; it can run and stop a view animation. */
class MyRoundImageView @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : AppCompatImageView(c, a, s) {
    init { clipRound(1000f) }

    fun isAnimating(): Boolean = animation?.let { it.hasStarted() && !it.hasEnded() } == true

    fun stopAnimation() = clearAnimation()
}
