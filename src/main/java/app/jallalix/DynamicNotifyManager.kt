/*
 * Drives the shared views of the interaction-notification screen. It shows or hides the
 * empty/error panel found by id on the given activity, and hides the comment input bar and its
 * keyboard. It opens a notification's dynamic detail, or shows a toast when that entry is flagged
 * as deleted, and appends a newly loaded page to the existing list, skipping items whose n id is
 * already present. getInstance hands out one shared instance. The retry button set up in
 * showErrorView reaches the caller through OnUpdateListener.onUpdate(1), but only once the network
 * reports as connected.
 */
package app.jallalix

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.config2.CommonUtil
import app.config2.DomesticLog
import app.config2.NetworkUtils2
import app.config2.ToastUtil
import app.manager.SoftKeyboardManager
import com.bdxunyou.yikuo.R
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyMsg
import com.jaltavel.baselibrary.bean.TLDCUserMoney
import listener.OnUpdateListener
import zyxd.ycm.live.R as LiveR
import zyxd.ycm.live.ui.activity.DynamicNotifyImpl
import zyxd.ycm.live.utils.MFGT

open class DynamicNotifyManager private constructor() : DynamicNotifyImpl {

    var userMoney: TLDCUserMoney? = null

    /**
     * Maps emptyType to the tip text: 0 gives notify_like_null, 1 notify_comment_null, 2
     * notify_ait_null, and any other value, such as 3 or -1, dynamic_energy_null. The activity is
     * only checked for null, which yields an empty string.
     */
    private fun getEmptyText(activity: Activity?, emptyType: Int): String {
        activity ?: return ""
        return when (emptyType) {
            0 -> {
                CommonUtil.getString(R.string.notify_like_null)
            }
            1 -> {
                CommonUtil.getString(R.string.notify_comment_null)
            }
            2 -> {
                CommonUtil.getString(R.string.notify_ait_null)
            }
            else -> {
                CommonUtil.getString(R.string.dynamic_energy_null)
            }
        }

    }


    /**
     * isNull == 1 is the empty-result case, and any other value is handled as a failed request. In
     * both branches a non-empty dataList only hides nullLl, so the panel appears only when there
     * is nothing to list. Each view is looked up as nullable, so a layout missing an id just skips
     * that step.
     */
    override fun showErrorView(
        activity: Activity?,
        isNull: Int,
        dataList: MutableList<TLDCDynamicNotifyMsg>,
        emptyType: Int,
        listener: OnUpdateListener?
    ) {
        activity ?: return
        if (isNull == 1) {// 空列表
            if (dataList.size > 0) {
                (activity.findViewById(LiveR.id.nullLl) as LinearLayout?)?.let {
                    it.visibility = View.GONE
                }
            } else {
                DomesticLog.info("DynamicNotifyManager_互动通知列表数据为空：--${dataList.size}")
                (activity.findViewById(LiveR.id.nullTip) as TextView?)?.let {
                    it.text = getEmptyText(activity, emptyType)
                }
                (activity.findViewById(LiveR.id.nullIcon) as ImageView?)?.let {
                    it.setImageResource(R.mipmap.bdxunyou_lib_icon_null_home_empty)
                }
                (activity.findViewById(LiveR.id.nullLl) as LinearLayout?)?.let {
                    it.visibility = View.VISIBLE
                }
                (activity.findViewById(LiveR.id.nullBtn) as TextView?)?.let {
                    // The empty state has no retry button, so it is hidden explicitly in case the
                    // failure branch made it visible earlier.
                    it.visibility = View.GONE
                }
            }
        } else {// 网络请求失败，暂无网络
            if (dataList.size > 0) {            // 隐藏错误提示页
                (activity.findViewById(LiveR.id.nullLl) as LinearLayout?)?.let {
                    it.visibility = View.GONE
                }
            } else {
                DomesticLog.info("DynamicNotifyManager_互动通--网络情况--无网--列表没数据= ${dataList.size}")
                (activity.findViewById(LiveR.id.nullLl) as LinearLayout?)?.let {
                    it.visibility = View.VISIBLE
                }
                (activity.findViewById(LiveR.id.nullTip) as TextView?)?.let {
                    it.text = CommonUtil.getString(R.string.error_null)
                }
                (activity.findViewById(LiveR.id.nullIcon) as ImageView?)?.let {
                    it.setImageResource(R.mipmap.bdxunyou_lib_icon_null_home_empty)
                }
                (activity.findViewById(LiveR.id.nullBtn) as TextView?)?.let {
                    it.visibility = View.VISIBLE
                }
                (activity.findViewById(LiveR.id.nullBtn) as TextView?)?.let {
                    it.text = CommonUtil.getString(R.string.error_btn)
                }
                (activity.findViewById(LiveR.id.nullBtn) as TextView?)?.let {
                    // Retry goes through the connectivity check first. A null listener means the
                    // click only logs or toasts.
                    it.setOnClickListener { // 加载错误页，点击重试
                        onRetryClick(listener, it)
                    }
                }
            }
        }
    }


    /**
     * Both lookups are typed non-null, so a layout without these ids throws. The catch then only
     * prints the stack trace and the bar keeps its visibility. The keyboard is hidden only when
     * SoftKeyboardManager reports a pending show request.
     */
    override fun hideInputView(activity: Activity?) {
        activity ?: return
        try {
            val inputParent: LinearLayout = activity.findViewById(R.id.dynamicCommentInputParent)
            val inputContent: EditText = activity.findViewById(R.id.dynamicCommentInput)
            if (SoftKeyboardManager.isShowRequested()) {
                SoftKeyboardManager.hideKeyboard(activity, inputContent)
            }
            inputParent.visibility = View.GONE
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    override fun jumpToDynamicDetailAt(
        activity: Activity?,
        list: MutableList<TLDCDynamicNotifyMsg>,
        pos: Int
    ) {
        // pos must be a valid index into list. When j is set, the entry is treated as deleted and
        // the user gets a toast instead of navigation; otherwise k and q are passed on to the
        // detail screen.
        if (list[pos].j) {
            ToastUtil.show("该动态已被删除")
        } else {
            DomesticLog.info("DynamicNotifyManager_跳转动态详情页：pos= ${pos}__数据= ${list[pos].toString()}")
            MFGT.gotoDynamicDetailAt(
                activity,
                list[pos].k,
                list[pos].q
            )
        }
    }

    // 把 newList 中 id 不在原列表里的项追加到 allList
    override fun getDedList(
        allList: MutableList<TLDCDynamicNotifyMsg>,
        newList: MutableList<TLDCDynamicNotifyMsg>
    ): MutableList<TLDCDynamicNotifyMsg> {
        // Ids are matched against this snapshot, while appends go into allList itself, so the
        // returned list is the caller's own allList instance.
        val new = allList.toMutableList()
        DomesticLog.info("DynamicNotifyManager_去重__总列表= ${allList.size}")
        DomesticLog.info("DynamicNotifyManager_去重__加载新增的列表= ${newList.size}__列表= $newList")
        DomesticLog.info("DynamicNotifyManager_去重__new的列表= ${new.size}")

        // Example: allList ids [a, b] and newList ids [b, c]. b matches and is skipped, c is
        // appended, and the result is [a, b, c]. TextUtils.equals treats two null n values as
        // equal.
        for (i in newList.indices) {
            var isNew = true
            for (j in new.indices) {
                val itemNewId = newList[i]
                val itemOldId = new[j]
                if (TextUtils.equals(itemNewId.n, itemOldId.n)) {
                    DomesticLog.info("DynamicNotifyManager_去重__id相同= ${itemNewId.n}原数据id= ${itemOldId.n}")
                    isNew = false
                    break
                }
            }
            if (isNew) {
                allList.add(newList[i])
            }
        }
        DomesticLog.info("DynamicNotifyManager_去重__最终得到的列表= ${allList.size}")
        return allList
    }


    companion object {
        private var instance: DynamicNotifyManager? = null

        /**
         * Builds the instance on the first call and returns the cached one on later calls.
         */
        fun getInstance(): DynamicNotifyManager? {
            if (instance == null) {
                synchronized(DynamicNotifyManager::class.java) {
                    instance = DynamicNotifyManager()
                }
            }
            return instance
        }

        /**
         * When NetworkUtils2.isConnected is false, only the no-network toast is shown. Otherwise
         * the listener is asked to reload with the value 1.
         */
        private fun onRetryClick(listener: OnUpdateListener?, view: View) {
            DomesticLog.info("DynamicNotifyManager_点击重试--网络情况--${!NetworkUtils2.isConnected}")
            if (!NetworkUtils2.isConnected) {
                ToastUtil.show(CommonUtil.getString(R.string.no_network_toast))
                return
            }
            listener?.onUpdate(1)
        }
    }

}
