package com.jaltavel.baselibrary.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dialog.LoadingDialog

/** Activity base: sets the layout of attachLayoutRes(), then runs initViews(); can show a loading overlay. */
abstract class BaseSimpleActivity : AppCompatActivity() {
    private var loading: LoadingDialog? = null

    abstract fun attachLayoutRes(): Int

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(attachLayoutRes())
        initViews()
    }

    fun showLoadingDialog() {
        hideLoadingDialog()
        loading = LoadingDialog(this).apply { show() }
    }

    fun hideLoadingDialog() {
        loading?.dismiss()
        loading = null
    }

    override fun onDestroy() { hideLoadingDialog(); super.onDestroy() }
}
