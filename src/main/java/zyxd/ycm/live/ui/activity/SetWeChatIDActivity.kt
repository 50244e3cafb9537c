/*
 * Lets the user enter a WeChat ID, checks it locally and sends it to the server through
 * DailyRewardPresenter. A save click reads the input, runs isWeChatID only when the text is
 * non-empty, and then calls setContactMethod, so an empty entry is sent as it is. The presenter
 * reports back through setContactDetailsSuccess, which caches the ID and either shows a disclaimer
 * dialog or a toast. The presenter must have this view attached in initData before a save request
 * is made.
 */
package zyxd.ycm.live.ui.activity

import android.app.Activity
import android.text.TextUtils
import android.widget.TextView

import contract.RealPersonVerifyView

import com.jaltavel.baselibrary.bean.TLDCChangeContactData
import com.jaltavel.baselibrary.bean.TLDCRefreshHello2
import com.jaltavel.baselibrary.bean.TLDCTaskInfoResponds

import app.config2.CommonUtil
import app.config2.DomesticLog

import java.util.regex.Matcher
import java.util.regex.Pattern

import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.DailyRewardPresenter
import zyxd.ycm.live.ui.view.ForbidDialog
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.showToast

/**
 * 功能:  设置微信号
 */
class SetWeChatIDActivity : BaseActivity(), RealPersonVerifyView {

    var mActivity: Activity? = null
    private val TAG = "添加微信号"
    /**
     * Last text read from the input field; startSaveClick writes it and setContactDetailsSuccess
     * reads it, so the cached value is whatever was read at the most recent click.
     */
    private var weChatId = ""

    private val mPresenter by lazy {
        DailyRewardPresenter()
    }

    override fun start() {

    }

    override fun attachLayoutRes(): Int {
        return com.bdxunyou.yikuo.R.layout.bdxunyou_activity_set_wechat_id
    }

    override fun initView() {
        mActivity = this
        initBackView()
        initAddWeChatIdView()
    }

    private fun initAddWeChatIdView() {
        // This value is only logged here; startSaveClick reads the field again on every click.
        weChatId = CommonUtil.getEditText(findViewById(R.id.et_add_wechat_id))
        DomesticLog.infoTagged(TAG, "初始化添加微信View $weChatId")

        findViewById<TextView>(R.id.start_save_button).apply {
            setOnClickListener {
                // The event below is tracked after startSaveClick returns, so it is recorded even
                // when validation rejects the input.
                startSaveClick()
                // mSex 0 selects the female event name; any other value selects the male one.
                if (CacheData.mSex == 0) {
                    AppUtil.trackEvent(this@SetWeChatIDActivity, "click_SaveWevhat_InSetContactDetails_Female")
                } else {
                    AppUtil.trackEvent(this@SetWeChatIDActivity, "click_SaveWevhat_InSetContactDetails_Male")
                }

            }
        }


    }

    override fun onBackPressed() {
        super.onBackPressed()
        backLastActivity()
    }


    override fun initData() {
        mPresenter.attachView(this)

    }

    override fun hideLoading() {
        hideLoadingDialog()
    }

    override fun showLoading() {
        showLoadingDialog()
    }

    override fun showError(errorCode: Int, subCode: Int, msg: String) {
        showToast(msg)
    }

    override fun sendTaskRewardSuccess(taskInfoResponds: TLDCTaskInfoResponds) {

    }

    override fun setContactDetailsSuccess(code: Int, msg: String) {
        DomesticLog.infoTagged(TAG, "设置微信号成功存储id-$weChatId")
        // The ID is cached even when it is empty, which replaces any earlier cached value.
        CacheData.setWeChatId = weChatId
        // A non-empty ID gets the disclaimer dialog, which closes the page only on agree; an empty
        // one only gets a toast and the page stays open.
        if (weChatId.isNotEmpty()) {
            showDisclaimerDialog()
        } else {
            showToast("保存成功")
        }
        if (CacheData.mSex == 0) {
            AppUtil.trackEvent(this, "click_SuccessSaveWevhat_InSetContactDetails_Female")
        } else {
            AppUtil.trackEvent(this, "click_SuccessSaveWevhat_InSetContactDetails_Male")
        }
    }


    private fun startSaveClick() {
        weChatId = CommonUtil.getEditText(findViewById(R.id.et_add_wechat_id))
        // Empty input skips validation entirely and goes straight to the request.
        if (weChatId.isNotEmpty()) {
            val isWecChatId = isWeChatID(weChatId)
            // A non-empty result is an error message; it is shown as a toast and the early return
            // stops the request.
            if (!TextUtils.isEmpty(isWecChatId)) {

                DomesticLog.infoTagged(TAG, "检测输入的微信号 $isWecChatId")
                showToast(isWecChatId)
                return
            } else {
                DomesticLog.infoTagged(TAG, "输入不为空检测微信号---$weChatId")
            }
        }
        // Valid non-empty input also falls through to this log line.
        DomesticLog.infoTagged(TAG, "输入为空不检测微信号---$weChatId")
        // 这里逻辑为不输入的话也会走这个
        mPresenter.setContactMethod(this, TLDCChangeContactData(CacheData.mUserId, weChatId, ""))

    }

    /**
     * 返回空字符串就是正确微信号
     * */
    private fun isWeChatID(weChatId: String?): String {
        // Checks run in order: blank, shorter than 6, longer than 20, then format. For example,
        // "abc" has length 3 and gets the fewer-than-6 message.
        return if (weChatId == null || weChatId.isBlank()) {
            DomesticLog.info("点击保存-微信号为空")
            "微信号不能为空"
        } else if (weChatId.length < 6) {
            DomesticLog.info("点击保存-微信号小于6位")
            "微信号不能少于6个字符"
        } else if (weChatId.length > 20) {
            DomesticLog.info("点击保存-微信号大于20位")
            "微信号不能大于20个字符"
        } else {
            val p: Pattern =
                Pattern.compile("^[a-zA-Z]{1}[-_a-zA-Z0-9]{5,19}+$")
            val m: Matcher = p.matcher(weChatId)
            if (!m.matches()) {
                DomesticLog.info("点击保存-微信号格式不正确-" + m.matches())
                "微信号格式错误，请重新输入"
            } else {
                ""
            }
        }
    }

    /**
     * 设置完值之后关闭当前页面
     * */
    private fun jumpToSetContactInformationPage() {
        DomesticLog.infoTagged(TAG, "跳转设置联系方式页面")
        backLastActivity()
    }

    private fun showDisclaimerDialog() {
        val forbidDialog =
            ForbidDialog(this, com.bdxunyou.yikuo.R.layout.bdxunyou_dialog_set_wechat_disclaimer)
        forbidDialog.run {
            setOnClick(com.bdxunyou.yikuo.R.id.img_add_wechat_id_close) {
                // Closing only dismisses the dialog; the ID is already saved and cached, and the
                // page stays open.
                dismiss()
            }
            setOnClick(com.bdxunyou.yikuo.R.id.btn_read_and_agree) {
                dismiss()
                showToast("微信号提交成功")
                jumpToSetContactInformationPage()
            }
            // Back presses and outside taps do not dismiss the dialog, so only its two buttons
            // close it.
            setCancelable(false)
            show()
        }
    }

    private fun initBackView() {
        // The back arrow in the title bar finishes the activity.
        AppUtil.initBackView(
            this,
            "添加微信号",
            0,
            false
        ) {
            backLastActivity()
        }
    }

    private fun backLastActivity() {
        finish()
    }


    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun uploadUserAuthDataSuccess(
        code: Int,
        msg: String,
        dataRes: TLDCRefreshHello2
    ) {

    }
}
