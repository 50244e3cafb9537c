/*
 * An interface of dynamic-notification list actions with no behaviour of its own. The activity
 * argument may be null in each method. getDedList takes the full list and a new batch and returns
 * a list.
 */
package zyxd.ycm.live.ui.activity

import android.app.Activity
import com.jaltavel.baselibrary.bean.TLDCDynamicNotifyMsg
import listener.OnUpdateListener

/**
 * Dynamic notification list operations (DynamicNotifyManager).
 */
interface DynamicNotifyImpl {
    fun showErrorView(activity: Activity?, isNull: Int, dataList: MutableList<TLDCDynamicNotifyMsg>, emptyType: Int, listener: OnUpdateListener?)

    fun hideInputView(activity: Activity?)

    fun jumpToDynamicDetailAt(activity: Activity?, list: MutableList<TLDCDynamicNotifyMsg>, pos: Int)

    fun getDedList(allList: MutableList<TLDCDynamicNotifyMsg>, newList: MutableList<TLDCDynamicNotifyMsg>): MutableList<TLDCDynamicNotifyMsg>
}

