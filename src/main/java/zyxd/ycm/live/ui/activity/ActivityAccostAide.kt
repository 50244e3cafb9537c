/*
 * Lets the user greet a group of users, either with a prepared greeting chosen in a dialog or with
 * a recorded voice clip, and keeps a locally cached list of accost entries. An AccostEvent
 * supplies the target ids and uid, then the greeting config is fetched, and its contents decide
 * what the main button does. The dialog path goes through HelloPresenter and returns in
 * getquickAccostToUserSuccess. The voice path goes from onCallback to reportUpdateChatV2, which
 * reports to the server and then sends an IM sound message to each target. mRelationUsers is
 * shared with the adapter and is saved to CacheData.accost_msg as a reversed JSON fragment that
 * initData parses back.
 */
package zyxd.ycm.live.ui.activity

import android.Manifest
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.adapter.AccostUserAdapter

import app.jallalix.VoiceRecordButton

import app.config2.AppConfig3
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.JsonUtils
import app.config2.ToastUtil

import app.event.AccostEvent

import contract.HelloView

import app.permission.PermissionUtil

import app.request.ApiCalls
import app.request.RequestCallbackAdapter

import com.google.gson.Gson
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.jaltavel.baselibrary.bean.TLDCFollow
import com.jaltavel.baselibrary.bean.TLDCHelloContentAdviceList
import com.jaltavel.baselibrary.bean.TLDCHelloContentList
import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg
import com.jaltavel.baselibrary.bean.TLDCQuickAccostToUserRequest
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserResult
import com.jaltavel.baselibrary.bean.TLDCQuickAccostUserResultList
import com.jaltavel.baselibrary.bean.TLDCRefreshHello
import com.jaltavel.baselibrary.bean.TLDCRefreshHello2
import com.jaltavel.baselibrary.utils.http.CallbackIntString

import java.util.ArrayList

import org.greenrobot.eventbus.ThreadMode

import org.greenrobot.eventbus.Subscribe

import zyxd.fish.chat.data.bean.TLCFMsgCustomInfoBean
import zyxd.ycm.live.R
import zyxd.ycm.live.base.BaseActivity
import zyxd.ycm.live.data.CacheData
import zyxd.ycm.live.mvp.presenter.HelloPresenter
import zyxd.ycm.live.ui.view.SelectHelloDialog
import zyxd.ycm.live.utils.AppUtil
import zyxd.ycm.live.utils.CustHelloListener
import zyxd.ycm.live.utils.MFGT
import zyxd.ycm.live.utils.RecyclerViewAtViewPager2
import zyxd.ycm.live.utils.showToast

class ActivityAccostAide : BaseActivity(), HelloView, CallbackIntString {

    /**
     * Greeting config from myHelloContentCfg; it stays null until that request succeeds, and the
     * button click does nothing while it is null.
     */
    var userinfo: TLDCMyHelloContentCfg? = null

    /**
     * Target user ids taken from the last AccostEvent; the dialog path dereferences it with !!,
     * and reportUpdateChatV2 checks it for null first.
     */
    var userlist: MutableList<Long>? = null

    /**
     * No shown code changes totalPage, so the load-more listener leaves currentPage at 1.
     */
    private var currentPage = 1//当前是第几页
    private var totalPage = 1 // 总共多少页


    /**
     * The same list instance is handed to AccostUserAdapter, so changes to it appear after
     * notifyDataSetChanged.
     */
    private var mRelationUsers: MutableList<TLDCQuickAccostUserResult> = ArrayList()
    /**
     * Entries whose e equals this id get z set to true after a successful greeting.
     */
    var uid: String = ""

    internal val mHelloPresenter: HelloPresenter by lazy {
        HelloPresenter()
    }

    override fun attachLayoutRes(): Int {
        return com.bdxunyou.yikuo.R.layout.bdxunyou_activity_accost__aide
    }

    /**
     * EventBus delivers this on the main thread; userlist and uid are assigned only inside the
     * callback given to PermissionUtil.checkPermission for RECORD_AUDIO, so they stay unchanged
     * until that callback runs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun checkHomeHeart(accosteve: AccostEvent) {
        PermissionUtil.checkPermission(this, {
            userlist = accosteve.userList
            uid = accosteve.uid
            myHelloContentCfg()
        }, Manifest.permission.RECORD_AUDIO)

    }

    /*发起招呼成功*/
    override fun getquickAccostToUserSuccess() {
        showToast(this, "招呼已发出，请静候佳音")
        DomesticLog.infoTagged("搭讪助手--女--recordComplete", "搭讪成功111" + CacheData.accost_msg)
        AppConfig3.hasAccosted = true
        for (index in mRelationUsers.indices) {
            if (mRelationUsers[index].e == uid) {
                mRelationUsers[index].z = true
            }
        }
        // The cache format is the list reversed, with the outer brackets removed and a trailing
        // comma added; for [A,B] it becomes "{B},{A},". Both serializations contain the same
        // elements, so zzzzz.length gives the right end index, and an empty list yields just ",".
        val zzzzz = Gson().toJson(mRelationUsers)
        mRelationUsers.reverse()
        CacheData.accost_msg = Gson().toJson(mRelationUsers).substring(1, zzzzz.length - 1) + ","
        // The second reverse restores display order, because the adapter reads this same list.
        mRelationUsers.reverse()

        DomesticLog.infoTagged("搭讪助手--女--recordComplete", "搭讪成功2222" + zzzzz)
        mAdapter.notifyDataSetChanged()
        DomesticLog.infoTagged("搭讪助手--女--recordComplete", "搭讪成功333" + CacheData.accost_msg)
    }


    override fun sureExitRoom() {
    }


    /**
     * Created on first access in initView, with mRelationUsers as its backing data.
     */
    private val mAdapter by lazy {
        AccostUserAdapter(mRelationUsers)
    }

    /**
     * Attaches the presenter, wires the record button to this activity's onCallback, resets
     * accost_num, and rebuilds the list from the cached fragment.
     */
    override fun initData() {
        mHelloPresenter.attachView(this)

        recordVoiceMedia.setCallback(this)
        recordVoiceMedia.bindRecordButton(this)
        CacheData.accost_num = 0

        val zzz: String = CacheData.accost_msg
        if (!TextUtils.isEmpty(zzz)) {
            // Drops the trailing comma that the save step appended.
            val zzzz = zzz.substring(0, zzz.length - 1)
            // Wraps the fragment so Gson can read it as TLDCQuickAccostUserResultList; "{B},{A}"
            // becomes {"a":[{B},{A}]}.
            val zzzzz = "{\"a\":[$zzzz]}"
            DomesticLog.infoTagged("搭讪助手--女--Accost页面--getQuickAccostUser", "数据=    $zzzzz")

            val gson = Gson()
            val accost_msg: TLDCQuickAccostUserResultList =
                gson.fromJson(zzzzz, TLDCQuickAccostUserResultList::class.java)
            // Undoes the reverse applied when saving, so [B,A] comes back as [A,B].
            accost_msg.a.reverse()
            DomesticLog.infoTagged(
                "搭讪助手--女--Accost页面--accost_msg3.a= " + accost_msg.a,
                "mRelationUsers.size= " + mRelationUsers.size
            )
            for (index in accost_msg.a.indices) {
                // Only entries with a non-empty c list are restored.
                if (accost_msg.a[index].c.size > 0) {
                    mRelationUsers.add(accost_msg.a[index])
                    DomesticLog.info("搭讪助手--女--Accost页面--mRelationUsers.size = " + mRelationUsers.size)
                }
            }
            // Both branches call showErrorView(1), so the empty placeholder reflects the list size
            // after restoring.
            showErrorView(1)
        } else {
            showErrorView(1)
        }

    }

    override fun start() {
    }

    override fun followOther(userId: Long) {
    }


    fun showLoading() {
    }

    /**
     * Sets up the vertical list, the overlay dismissal, the refresh listeners and the greeting
     * button.
     */
    override fun initView() {
        AppUtil.initBackView(this, "上线通知", 0, true, null)
        var mRcl = findViewById<RecyclerViewAtViewPager2>(R.id.rcl_anchor)
        mRcl.isNestedScrollingEnabled = true
        mRcl.adapter = mAdapter
        val linearLayoutManager = LinearLayoutManager(
            mRcl.context,
            RecyclerView.VERTICAL,
            false
        )
        mRcl.layoutManager = linearLayoutManager
        mRcl.setHasFixedSize(true)

        // Tapping the overlay hides it together with the chat_lin2 panel.
        findViewById<TextView>(R.id.accost_bg).setOnClickListener {
            findViewById<TextView>(R.id.accost_bg).visibility = View.GONE
            findViewById<LinearLayout>(R.id.chat_lin2).visibility = View.GONE
        }

        var smartRefreshLayout: SmartRefreshLayout = findViewById(R.id.smart_refresh)

        //这里没有做分页处理
        smartRefreshLayout.setOnRefreshListener { refreshLayout ->
            DomesticLog.infoTagged("999999999", "刷新中")
            currentPage = 1
            refreshLayout.finishRefresh(500)
        }
        smartRefreshLayout.setOnLoadMoreListener { refreshLayout ->
            if (currentPage < totalPage) {
                currentPage = currentPage + 1
            }
            refreshLayout.finishLoadMore(500)
        }

        findViewById<Button>(R.id.chat_voice_check).setOnClickListener {
            //发起招啾
            //打招呼
            findViewById<TextView>(R.id.accost_bg).visibility = View.GONE
            findViewById<LinearLayout>(R.id.chat_lin2).visibility = View.GONE
            // The label was set by myHelloContentCfg: with prepared greetings it opens the
            // selection dialog, otherwise it opens the greeting editor via MFGT.
            if (findViewById<Button>(R.id.chat_voice_check).text == "选择招呼") {
                if (userinfo == null) {
                    return@setOnClickListener
                }
                val zzz = SelectHelloDialog()
                zzz.showDialog(this, userinfo!!, object : CustHelloListener {
                    override fun SendMessage2(id: String, textid: String, photoId: String) {
                        // Builds the request from the current user id, uid, the target ids and the
                        // ids returned by the dialog; the result arrives in
                        // getquickAccostToUserSuccess or showError2.
                        mHelloPresenter.quickAccostToUser(
                            TLDCQuickAccostToUserRequest(
                                CacheData.mUserId,
                                uid,
                                userlist!!,
                                textid,
                                id,
                                photoId
                            )
                        )
                    }
                })
            } else {
                MFGT.gotoEditHelloAt(this)
            }
        }

        DomesticLog.infoTagged(
            "getQuickAccostUser",
            "数据解析" + Gson().toJson(mRelationUsers).toString()
        )
    }

    /**
     * Recording result from VoiceRecordButton. A duration of 1 or less shows "too short" and
     * clears mAudioCancel2, while a duration of 2 or more with a non-empty path is uploaded. An
     * empty path returns with mAudioCancel2 left true.
     */
    override fun onCallback(duration: Int, voicePath: String?) {
        mAudioCancel2 = true
        DomesticLog.flow("当前的录音文件地址,时长" + duration + "_" + voicePath)
        if (TextUtils.isEmpty(voicePath)) {
            return
        }
        if (mAudioCancel) {
            DomesticLog.infoTagged("recordComplete", "搭讪失败")
        } else if (duration > 1) {
            //提交接口
            reportUpdateChatV2(duration, voicePath)
        } else {
            mAudioCancel2 = false
            showToast(this, "录音太短")
        }
    }

    /**
     * Resets the recorder when the activity is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        recordVoiceMedia?.reset()
    }


    fun geteditHelloContentSuccess(userInfo: TLDCRefreshHello) {

    }

    fun getdelHelloContentSuccess(userInfo: TLDCRefreshHello) {

    }

    override fun getaddHelloContentSuccess() {

    }

    override fun getmyHelloContentListSuccess(userInfo: TLDCHelloContentList) {

    }

    override fun getHelloContentAdviceListSuccess(userInfo: TLDCHelloContentAdviceList) {

    }

    override fun getuploadVoiceSignSuccess(userInfo: TLDCRefreshHello2) {

    }

    /**
     * Presenter errors are shown to the user as a toast with the server message.
     */
    override fun showError2(errorCode: Int, msg: String) {
        showToast(this, msg)
    }

    /**
     * 上报打招呼，成功后向用户列表发送语音消息
     */
    private fun reportUpdateChatV2(duration: Int, voicePath: String?) {
        if (userlist == null) {
            ToastUtil.show("打招呼的用户列表为空")
            return
        }
        //打招呼
        ApiCalls.updateChatOnline(
            TLDCFollow(CacheData.mUserId,userlist!!, uid),
            object : RequestCallbackAdapter() {
                override fun onSuccess(data: Any?, msg: String?, code: Int, mark: Int) {
                    super.onSuccess(data, msg, code, mark)
                    // A non-zero code returns silently, with no UI change and no message sent.
                    if (code != 0) {
                        return
                    }
                    findViewById<TextView>(R.id.accost_bg).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.chat_lin2).visibility = View.GONE

                    for (index in mRelationUsers.indices) {
                        if (mRelationUsers[index].e == uid) {
                            mRelationUsers[index].z = true
                        }
                    }
                    mAdapter.notifyDataSetChanged()
                    //打招呼成功后再发语音消息
                    val message =
                        V2TIMManager.getMessageManager().createSoundMessage(voicePath, duration)
                    val mCustomInfo = TLCFMsgCustomInfoBean()
                    mCustomInfo.showVer = 1

                    message.cloudCustomData = JsonUtils.toJson(mCustomInfo)
                    // Each send runs on its own; a failure for one id logs that id and shows a
                    // toast, and the other sends go ahead.
                    for (userId1 in userlist!!) {
                        DomesticLog.flow(
                            "当前的录音文件地址,时长" + duration + "_" + userlist?.size + "_" + userId1
                        )
                        V2TIMManager.getMessageManager().sendMessage(
                            message,
                            AppUtil.toString(userId1),
                            "",
                            0,
                            false,
                            null,
                            object : V2TIMSendCallback<V2TIMMessage> {
                                override fun onProgress(progress: Int) {

                                }

                                override fun onSuccess(mv2TIMMessage: V2TIMMessage?) {

                                }

                                override fun onError(code: Int, desc: String?) {
                                    DomesticLog.flow("语音消息发送失败" + code + "_" + desc + "_" + userId1)
                                    ToastUtil.show("语音消息发送失败")
                                }
                            })
                    }

                    // Saves the cache in the same reversed, bracket-stripped format as
                    // getquickAccostToUserSuccess, so initData can restore it.
                    val zzzzz = Gson().toJson(mRelationUsers)
                    mRelationUsers.reverse()
                    CacheData.accost_msg =
                        Gson().toJson(mRelationUsers).substring(1, zzzzz.length - 1) + ","
                    mRelationUsers.reverse()
                    AppConfig3.hasAccosted = true

                    ToastUtil.show("招呼已发出，请静候佳音")
                    findViewById<TextView>(R.id.accost_bg).visibility = View.GONE
                    findViewById<LinearLayout>(R.id.chat_lin2).visibility = View.GONE
                }
            })
    }


    private var mStartRecordY = 0f


    private var mAudioCancel = false

    private var mAudioCancel2 = false


    private var mVolumeAnim: AnimationDrawable? = null

    /**
     * Created on first access in initData, which binds it to this activity as both callback and
     * record button host.
     */
    private val recordVoiceMedia: VoiceRecordButton by lazy {
        VoiceRecordButton()
    }

    /**
     * 正常停止
     */
    private fun stopRecording() {
        // The work is posted with runOnUiThread, so callers on any thread can safely stop the
        // animation and hide the recording overlay.
        runOnUiThread {
            mVolumeAnim?.stop()
            findViewById<RelativeLayout>(R.id.mRecordingGroup).visibility = View.GONE
        }
    }

    /**
     * 异常停止
     */
    private fun stopAbnormally(strId: Int) {
    }


    private fun cancelRecording() {
    }

    /**
     * 展示ERROR_VIEW相应的业务
     *
     * @param type 1为暂无数据
     */
    private fun showErrorView(type: Int) {
        // Only type 1 is handled: the empty placeholder is hidden when there are entries, and
        // otherwise shown with its text, its icon and a hidden button.
        if (type == 1) {
            if (mRelationUsers.size > 0) { //有数据
                findViewById<LinearLayout>(R.id.nullLl)?.visibility = View.GONE
            } else { //无数据
                findViewById<LinearLayout>(R.id.nullLl)?.apply {
                    visibility = View.VISIBLE
                }

                findViewById<TextView>(R.id.nullTip)?.apply {
                    text = CommonUtil.getResString(com.bdxunyou.yikuo.R.string.accost_null)
                }

                findViewById<ImageView>(R.id.nullIcon)?.apply {

                    setImageResource(
                        com.bdxunyou.yikuo.R.mipmap.bdxunyou_lib_icon_null_chat_close
                    )
                }
                findViewById<TextView>(R.id.nullBtn)?.apply {
                    visibility = View.GONE
                }


            }
        }
    }

    /**
     * 获取可选拉招呼文案
     */
    private fun myHelloContentCfg() {
        // Requests the greeting config and shows the overlay and panel whenever data is non-null.
        val api = ApiCalls.getHelloContentCfg(
            -1,
            1,
            object : RequestCallbackAdapter() {
                override fun onSuccess(data: Any?, msg: String?, code: Int, mark: Int) {
                    super.onSuccess(data, msg, code, mark)
                    if (data == null) {
                        return
                    }

                    // A safe cast, so data of another type leaves userinfo null; in that case
                    // every size check below fails and the button reads "go record voice
                    // greeting".
                    val user = data as? TLDCMyHelloContentCfg
                    DomesticLog.info("自定义招呼列表--搭讪助手= $user")
                    findViewById<TextView>(R.id.accost_bg).visibility =View.VISIBLE
                    findViewById<LinearLayout>(R.id.chat_lin2).visibility =View.VISIBLE

                    userinfo = user

                    // If any of a1, b1 or c1 is non-empty, the button label becomes "choose
                    // greeting"; the order of checks only affects which branch sets that label.
                    if ((userinfo?.a1?.size ?: 0) > 0) {
                        findViewById<Button>(R.id.chat_voice_check).text = "选择招呼"
                    } else {
                        if (userinfo?.b1 != null && userinfo?.b1?.size!! > 0) {
                            findViewById<Button>(R.id.chat_voice_check).text = "选择招呼"
                        } else {
                            if (userinfo?.c1 != null && userinfo?.c1?.size!! > 0) {
                                findViewById<Button>(R.id.chat_voice_check).text = "选择招呼"
                            } else {
                                findViewById<Button>(R.id.chat_voice_check).text =
                                    "去录制语音招呼"
                            }
                        }
                    }
                }
            })
        // The request handle goes to addDisposable from BaseActivity.
        addDisposable(api)
    }


    override fun hideLoading() {
    }

    override fun showError(errorCode: Int, subCode: Int, errorMsg: String) {
    }


}
