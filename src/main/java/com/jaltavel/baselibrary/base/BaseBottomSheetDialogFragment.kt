/*
 * The subclass supplies the layout id and may override initViews() and the size hooks. The view is
 * inflated in onCreateView, and initViews() runs once it exists. Each onStart writes the chosen
 * width and height into the content view's layout params, which by default are full width and
 * wrapped height.
 */
package com.jaltavel.baselibrary.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Bottom sheet base: inflates getLayoutId(), runs initViews(), and sizes the sheet on start. */
abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {
    abstract fun getLayoutId(): Int

    open fun initViews() {}

    open fun getDialogWidth(): Int = ViewGroup.LayoutParams.MATCH_PARENT

    open fun getDialogHeight(): Int = ViewGroup.LayoutParams.WRAP_CONTENT

    /**
     * Not attached to the container here, because the fragment attaches the returned view itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutId(), container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    override fun onStart() {
        super.onStart()
        // When the view or its layout params are still null, the sizes are not applied. Setting
        // the params again makes the view lay out with the new size.
        view?.layoutParams?.let { it.width = getDialogWidth(); it.height = getDialogHeight(); view?.layoutParams = it }
    }
}
