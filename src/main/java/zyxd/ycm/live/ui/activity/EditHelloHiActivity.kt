package zyxd.ycm.live.ui.activity

import android.view.View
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
import com.jaltavel.baselibrary.bean.TLDCDelHelloContentRequest
import com.jaltavel.baselibrary.bean.TLDCEditHelloContentRequest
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
 * whose text is added as a new text greeting (type 1). A row's edit button puts that greeting in the input: the
 * button then saves the changed text, and a delete button removes it. Extra "add": open on a new greeting (the
 * input focused).
 */
class EditHelloHiActivity : BaseActivity(), HelloView {
    private val texts = mutableListOf<TLDCUserHelloContentVoV3>()
    private val adapter by lazy { HelloHiAdapter(texts, false) }
    private val presenter = HelloPresenter()
    /** The greeting in the input after its edit button, or null for a new one. */
    private var editing: TLDCUserHelloContentVoV3? = null

    override fun attachLayoutRes(): Int = R.layout.bdxunyou_activity_edit_hello_hi

    override fun initView() {
        presenter.attachView(this)
        val list = findViewById<RecyclerView>(R.id.editHelloHiList)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        val input = findViewById<EditText>(R.id.editHelloHiInput)
        if (intent.getBooleanExtra("add", false)) input.requestFocus()
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.helloHiEdit && position < texts.size) {
                editing = texts[position]
                input.setText(texts[position].c)
                findViewById<TextView>(R.id.editHelloHiAdd).text = "保存"
                findViewById<TextView>(R.id.editHelloHiDelete).visibility = View.VISIBLE
            }
        }
        findViewById<TextView>(R.id.editHelloHiAdd).setOnClickListener {
            val text = input.text.toString().trim()
            val item = editing
            if (text.isEmpty()) return@setOnClickListener
            if (item == null) presenter.addHelloContent(TLDCAddHelloContentRequest(CacheData.mUserId, 1, text))
            else presenter.editHelloContent(TLDCEditHelloContentRequest(CacheData.mUserId, item.a, text))
        }
        findViewById<TextView>(R.id.editHelloHiDelete).setOnClickListener {
            editing?.let { presenter.deleteHelloContent(TLDCDelHelloContentRequest(CacheData.mUserId, it.a)) }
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

    /** Add, edit and delete all end here: the input is cleared for a new greeting and the list reloaded. */
    override fun getaddHelloContentSuccess() {
        editing = null
        findViewById<TextView>(R.id.editHelloHiAdd).text = "添加"
        findViewById<TextView>(R.id.editHelloHiDelete).visibility = View.GONE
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
