package app.base

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.ViewGroup
import com.bdxunyou.yikuo.R

/**
 * Dialog of one layout (getLayoutId()); on create it applies isCancelable() and, when
 * isFullScreen(), fills the screen, then runs initViews().
 */
abstract class BaseDialog(activity: Activity) : Dialog(activity, R.style.theme_dialog) {
    abstract fun getLayoutId(): Int

    open fun initViews() {}

    open fun isCancelable(): Boolean = true

    open fun isFullScreen(): Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        setCancelable(isCancelable())
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        if (isFullScreen()) window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        initViews()
    }
}
