/*
 * Every switch goes through bind. It shows the stored 0/1 value, and on each toggle it builds a
 * request with only that switch's field set, using the given lambda, and sends it through a new
 * FindPresenter. The callbacks capture the view id, the new value and the lambda, so one bind call
 * serves every later toggle of that switch.
 */
package zyxd.ycm.live.ui.activity

import android.widget.CompoundButton
import app.config2.AppConfig3
import app.config2.DomesticLog
import app.config2.ToastUtil
import com.bdxunyou.yikuo.R
import com.jaltavel.baselibrary.bean.TLDCSayHelloInfo
import com.jaltavel.baselibrary.callback.RequestCallback
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.FindPresenter

/**
 * Privacy switches (auto greeting, auth, location; 1 = on). A change is sent to the backend and
 * kept in AppConfig3 only once the backend accepts it; a refused change turns the switch back.
 */
class ActivityPrivateSet : BaseActivity() {
    override fun attachLayoutRes(): Int = R.layout.bdxunyou_activity_private_set

    override fun initView() {
        bind(R.id.privateHelloSwitch, AppConfig3.helloState) { TLDCSayHelloInfo(CacheData.mUserId, hello = it) }
        bind(R.id.privateAuthSwitch, AppConfig3.authState) { TLDCSayHelloInfo(CacheData.mUserId, auth = it) }
        bind(R.id.privateLocationSwitch, AppConfig3.locationState) { TLDCSayHelloInfo(CacheData.mUserId, location = it) }
    }

    private fun bind(id: Int, state: Int, request: (Int) -> TLDCSayHelloInfo) {
        val switch = findViewById<CompoundButton>(id)
        switch.isChecked = state == 1
        switch.setOnCheckedChangeListener { button, checked ->
            val value = if (checked) 1 else 0
            FindPresenter().sayHello(request(value), object : RequestCallback {
                override fun onSuccess(o: Any?, msg: String?, code: Int, flag: Int) {
                    // The view id picks which AppConfig3 field to update; any id other than the
                    // hello and auth switches goes to locationState.
                    when (id) {
                        R.id.privateHelloSwitch -> AppConfig3.helloState = value
                        R.id.privateAuthSwitch -> AppConfig3.authState = value
                        else -> AppConfig3.locationState = value
                    }
                }

                override fun onFail(msg: String?, code: Int, flag: Int) {
                    DomesticLog.info("私密设置更新失败:$msg")
                    ToastUtil.show(msg)
                    // The listener is removed first so that bind setting isChecked back does not
                    // fire it and send a second request; bind then attaches a new one. Example:
                    // switching on fails, so bind runs with state 0 and the switch shows unchecked
                    // again.
                    button.setOnCheckedChangeListener(null)
                    bind(id, if (checked) 0 else 1, request)
                }
            })
        }
    }

    override fun initData() {}

    override fun start() {}
}
