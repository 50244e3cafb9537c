/*
 * The subclass gives the layout resource and can override initView and the hooks for width,
 * height, gravity and outside-touch cancelling. By default the dialog is full width, wraps its
 * height, sits at the bottom and closes on an outside touch. These hooks are read again on every
 * onStart, so overrides take effect each time the dialog is shown.
 */
package com.jaltavel.baselibrary.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment

/**
 * Dialog fragment base: inflates getLayoutRes(), hands the view to initView(), and on start
 * sizes and places the window (width, height, gravity) with a transparent background.
 */
abstract class BaseDialogFragment : DialogFragment() {
    abstract fun getLayoutRes(): Int

    open fun initView(view: View) {}

    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    open fun getGravity(): Int = Gravity.BOTTOM

    open fun isCanceledOnTouchOutside(): Boolean = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutRes(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView(view)
    }

    override fun onStart() {
        super.onStart()
        // When the fragment has no dialog, there is no window to set up.
        val d = dialog ?: return
        d.setCanceledOnTouchOutside(isCanceledOnTouchOutside())
        d.window?.apply {
            // The transparent window background lets the layout's own background show instead of
            // the default dialog frame.
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Applied in onStart, once the dialog's window exists, and before the size and gravity
            // are shown.
            setLayout(getDialogWidth(), getDialogHeight())
            setGravity(getGravity())
        }
    }
}
