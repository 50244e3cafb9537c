package zyxd.ycm.live.ui.activity

import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HelloHiAdapter
import app.config2.ToastUtil
import app.request.ApiCalls
import app.request.RequestCallbackAdapter
import com.bdxunyou.yikuo.R
import com.jaltavel.baselibrary.bean.TLDCAddHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCHelloContentAdviceList
import com.jaltavel.baselibrary.bean.TLDCHelloContentList
import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg
import com.jaltavel.baselibrary.bean.TLDCRefreshHello2
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3
import contract.HelloView
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.HelloPresenter

/**
 * One's text greetings (MFGT.gotoEditHelloHiAt): the list (the c1 greetings of the greeting config) and an input
 * whose text is added as a new text greeting (type 1). Extra "add": open on a new greeting (the input focused).
 */
class EditHelloHiActivity : BaseActivity(), HelloView {
    private val texts = mutableListOf<TLDCUserHelloContentVoV3>()
    private val adapter by lazy { HelloHiAdapter(texts, false) }
    private val presenter = HelloPresenter()

    override fun attachLayoutRes(): Int = R.layout.bdxunyou_activity_edit_hello_hi

    override fun initView() {
        presenter.attachView(this)
        val list = findViewById<RecyclerView>(R.id.editHelloHiList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val input = findViewById<EditText>(R.id.editHelloHiInput)
        if (intent.getBooleanExtra("add", false)) input.requestFocus()
        findViewById<TextView>(R.id.editHelloHiAdd).setOnClickListener {
            val text = input.text.toString().trim()
            if (text.isNotEmpty()) presenter.addHelloContent(TLDCAddHelloContentRequest(CacheData.mUserId, 1, text))
        }
    }

    override fun initData() {
        loadTexts()
    }

    override fun start() {}

    private fun loadTexts() {
        addDisposable(ApiCalls.getHelloContentCfg(-1, 1, object : RequestCallbackAdapter() {
            override fun onSuccess(obj: Any?, msg: String?, code: Int, messageNumber: Int) {
                super.onSuccess(obj, msg, code, messageNumber)
                val cfg = obj as? TLDCMyHelloContentCfg ?: return
                texts.clear()
                texts.addAll(cfg.c1)
                adapter.notifyDataSetChanged()
            }
        }))
    }

    override fun hideLoading() {}

    override fun showError(code: Int, msgCode: Int, msg: String) {
        ToastUtil.show(msg)
    }

    override fun showError2(code: Int, msg: String) {
        ToastUtil.show(msg)
    }

    /** The new greeting is in: the input is cleared and the list reloaded. */
    override fun getaddHelloContentSuccess() {
        findViewById<EditText>(R.id.editHelloHiInput).setText("")
        loadTexts()
    }

    override fun getmyHelloContentListSuccess(list: TLDCHelloContentList) {}

    override fun getHelloContentAdviceListSuccess(list: TLDCHelloContentAdviceList) {}

    override fun getuploadVoiceSignSuccess(data: TLDCRefreshHello2) {}

    override fun getquickAccostToUserSuccess() {}

    override fun sureExitRoom() {}

    override fun followOther(userId: Long) {}
}
