/*
 * Turns a horizontal LinearLayout into tabs. Each added child gets a click listener that calls
 * selectTab with its current index. selectTab records the position, recolours the text children
 * and calls the subclass hook. dispatchDraw paints the indicator after the children, so it lies
 * over them.
 */
package com.jaltavel.baselibrary.widget.tab

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Tab strip: each child view is a tab; a tap selects it. Text children take the selected or
 * unselected colour and an indicator line is drawn under the selected tab.
 */
open class XTabLayout @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = 0) : LinearLayout(c, a, s) {
    private val indicator = Paint().apply { color = Color.BLACK }
    private var selectColor = Color.BLACK
    private var unselectColor = Color.GRAY
    var selectedPosition = 0
        private set

    init { orientation = HORIZONTAL; setWillNotDraw(false) }

    override fun onViewAdded(child: View) {
        super.onViewAdded(child)
        // The index is looked up at tap time, so it stays correct after children are added or
        // removed. This listener replaces any click listener the child had.
        child.setOnClickListener { selectTab(indexOfChild(it), true) }
        applyColors()
    }

    fun selectTab(position: Int, smoothScroll: Boolean) {
        // Positions out of range are ignored. Selecting the current tab again still calls the
        // hook, with the same value for position and previous.
        if (position !in 0 until childCount) return
        val previous = selectedPosition
        selectedPosition = position
        applyColors()
        onTabSelectChanged(smoothScroll, position, getChildAt(position), position, previous)
    }

    /** Hook for subclasses; called after the selection moved. */
    protected open fun onTabSelectChanged(smoothScroll: Boolean, position: Int, tabView: View, currentPosition: Int, previousPosition: Int) {}

    fun setTextSelectColor(color: Int) { selectColor = color; applyColors() }

    fun setTextUnselectColor(color: Int) { unselectColor = color; applyColors() }

    fun setIndicatorColor(color: Int) { indicator.color = color; invalidate() }

    private fun applyColors() {
        for (i in 0 until childCount) (getChildAt(i) as? TextView)?.setTextColor(if (i == selectedPosition) selectColor else unselectColor)
        invalidate()
    }

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        val tab = getChildAt(selectedPosition) ?: return
        // The indicator is a 3dp strip along the bottom edge, spanning the selected tab's left to
        // right. At density 2 it is 6px tall.
        val h = 3 * resources.displayMetrics.density
        canvas.drawRect(tab.left.toFloat(), height - h, tab.right.toFloat(), height.toFloat(), indicator)
    }
}
