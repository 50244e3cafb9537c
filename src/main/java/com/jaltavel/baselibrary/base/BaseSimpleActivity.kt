package com.jaltavel.baselibrary.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import dialog.LoadingDialog
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.EventBusException

/** Activity base: sets the layout of attachLayoutRes(), registers its @Subscribe methods with EventBus, then runs initViews(); can show a loading overlay. */
abstract class BaseSimpleActivity : AppCompatActivity() {
    private var loading: LoadingDialog? = null
    private var busRegistered = false

    abstract fun attachLayoutRes(): Int

    abstract fun initViews()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(attachLayoutRes())
        try {
            EventBus.getDefault().register(this)
            busRegistered = true
        } catch (e: EventBusException) {
            // No @Subscribe method on this screen: nothing to register.
        }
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

    override fun onDestroy() {
        hideLoadingDialog()
        if (busRegistered) EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
