/*
 * Shows the phone value from the settings response and opens ChangePhoneActivity from the change
 * button. The presenter is attached in initViews and asked for settings on every onResume, so
 * returning to this page refetches and redraws it. getSettingInfoSuccess writes bean.f into the
 * text and wires the button. Loading and error callbacks go to the base dialog helpers and
 * SettingUtil.
 */
package zyxd.ycm.live.ui.activity

import android.view.View
import android.widget.TextView

import contract.GlobalState

import com.jaltavel.baselibrary.base.BaseSimpleActivity
import com.jaltavel.baselibrary.bean.TLDCSettingInfo

import app.config2.CommonUtil
import app.config2.DomesticLog

import zyxd.ycm.live.R
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.bean.User
import zyxd.ycm.live.mvp.presenter.SetPresenter
import zyxd.ycm.live.utils.BusinessHelper
import zyxd.ycm.live.utils.SettingUtil

/**
 * 更换手机号
 */
class ActivityAccountChange : BaseSimpleActivity(), GlobalState {
    private val TAG = "AccountChangeActivity--"

    override fun attachLayoutRes(): Int {
        return com.bdxunyou.yikuo.R.layout.bdxunyou_activity_account_change
    }

    override fun initViews() {
        mPresenter.attachView(this)
        initBackView()
    }

    /**
     * Lazy, so the presenter is created on its first use in initViews even though this declaration
     * comes later in the class.
     */
    private val mPresenter: SetPresenter by lazy {
        SetPresenter()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.requestSettingInfo(User(CacheData.mUserId))
    }

    /**
     * 初始化顶部视图
     */
    private fun initBackView() {
        val topTitle = getString(com.bdxunyou.yikuo.R.string.change_phone_title)
        BusinessHelper.initBackView(this, topTitle)
        val topFrameLayout = findViewById<View>(com.bdxunyou.yikuo.R.id.topLayoutRoot)
        topFrameLayout?.setBackgroundColor(getColor(com.bdxunyou.yikuo.R.color.color_F8F8F8))
    }

    /**
     * 跳转手机换绑手机号
     */
    private fun jumpToChangePhonePage() {
        DomesticLog.infoTagged(TAG, "跳转更换手机号页面")
        CommonUtil.start(this, ChangePhoneActivity::class.java, false)
    }

    override fun getSettingInfoSuccess(bean: TLDCSettingInfo) {
        DomesticLog.infoTagged(TAG, "请求账户管理设置接口成功：$bean")
        findViewById<TextView>(R.id.account_change_phone)?.text = bean.f
        // The button has no listener until the first successful response; each later response sets
        // the listener again, replacing the earlier one.
        findViewById<TextView>(R.id.change_phone_btn)?.setOnClickListener {
            jumpToChangePhonePage()
        }
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showError(errorCode: Int, errorType: Int, msg: String) {
        SettingUtil.dealWithError(errorCode, errorType, this@ActivityAccountChange, msg)
    }

}
