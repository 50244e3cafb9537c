/*
 * Tab layout that restyles itself and the status bar of the top activity whenever the selected tab
 * changes. The optional listener is notified first with the new position; then tabs 1 and 2 get
 * white text and indicator with status-bar light mode off, while every other position gets the
 * theme colors with light mode on.
 */
package com.jaltavel.baselibrary.widget.tab

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.jaltavel.baselibrary.R
import app.config2.ViewHelper
import common.StatusBarUtil

class OnlyOneTabLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : XTabLayout(context, attrs, defStyleAttr) {
    override fun onTabSelectChanged(
        smoothScroll: Boolean,
        position: Int,
        tabView: View,
        currentPosition: Int,
        previousPosition: Int,
    ) {
        tabChangeListener?.onTabChanged(currentPosition)
        val activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
        // Only positions 1 and 2 take the white scheme; any other index, including 0, falls to the
        // else branch.
        if (currentPosition == 1 || currentPosition == 2) {
            StatusBarUtil.setLightMode(activity,false)
            setTextSelectColor(ViewHelper.getColor(R.color.white))
            setTextUnselectColor(ViewHelper.getColor(R.color.translucent_white_40))
            setIndicatorColor(ViewHelper.getColor(R.color.white))
        } else {
            StatusBarUtil.setLightMode(activity,true)
            setTextSelectColor(ViewHelper.getColor(R.color.main_color2))
            setTextUnselectColor(ViewHelper.getColor(R.color.color_666666))
            setIndicatorColor(ViewHelper.getColor(R.color.color_FF6A7D))
        }
    }

    /**
     * Null until setOnTabChangeListener is called, so notification is skipped until then.
     */
    private var tabChangeListener: TabChangeListener? = null
    interface TabChangeListener {
        fun onTabChanged(position: Int)
    }

    fun setOnTabChangeListener(listener: TabChangeListener?) {
        this.tabChangeListener = listener
    }


}
