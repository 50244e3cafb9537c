package zyxd.ycm.live.ui.view

import android.app.Activity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HelloDialogHiAdapter
import app.adapter.HelloDialogPhotoAdapter
import app.config2.ToastUtil
import app.manager.DialogManager
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.jaltavel.baselibrary.bean.TLDCMyHelloContentCfg
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3
import dialog.CommonDialog
import zyxd.ycm.live.utils.CustHelloListener

/**
 * Picks the greeting the accost assistant sends: at most one text (c1), one voice (a1) and one
 * photo (b1) greeting of one's own; send hands their ids (a) to the listener as (voice, text, photo),
 * "" for a kind not picked. Nothing picked sends nothing.
 */
class SelectHelloDialog {
    private var dialog: CommonDialog? = null

    fun showDialog(activity: Activity, cfg: TLDCMyHelloContentCfg, listener: CustHelloListener) {
        if (activity.isFinishing) return
        val texts = cfg.c1.toMutableList()
        val voices = cfg.a1.toMutableList()
        val photos = cfg.b1.toMutableList()
        (texts + voices + photos).forEach { it.d = false }
        dialog = CommonDialog.Builder(activity)
            .setLayout(R.layout.bdxunyou_dialog_select_hello)
            .setOnClick(R.id.selectHelloSend) { send(texts, voices, photos, listener) }
            .setCancelable(true).fromBottom().setFullWidth()
            .create()
        bind(dialog?.findViewById(R.id.selectHelloText), HelloDialogHiAdapter(texts, 0), LinearLayoutManager(activity))
        bind(dialog?.findViewById(R.id.selectHelloVoice), HelloDialogHiAdapter(voices, 1), LinearLayoutManager(activity))
        bind(dialog?.findViewById(R.id.selectHelloPhoto), HelloDialogPhotoAdapter(photos), GridLayoutManager(activity, 3))
        dialog?.show()
    }

    /** A tap picks that row of its kind and clears the others of the same kind. */
    private fun bind(list: RecyclerView?, adapter: BaseQuickAdapter<TLDCUserHelloContentVoV3, *>, manager: RecyclerView.LayoutManager) {
        list ?: return
        list.layoutManager = manager
        list.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            adapter.data.forEachIndexed { i, item -> item.d = i == position && !item.d }
            adapter.notifyDataSetChanged()
        }
    }

    private fun picked(list: List<TLDCUserHelloContentVoV3>) = list.firstOrNull { it.d }?.a ?: ""

    private fun send(texts: List<TLDCUserHelloContentVoV3>, voices: List<TLDCUserHelloContentVoV3>,
                     photos: List<TLDCUserHelloContentVoV3>, listener: CustHelloListener) {
        val voice = picked(voices)
        val text = picked(texts)
        val photo = picked(photos)
        if (voice.isEmpty() && text.isEmpty() && photo.isEmpty()) {
            ToastUtil.show("请选择招呼")
            return
        }
        DialogManager.getInstance().dismissSafely(dialog)
        listener.SendMessage2(voice, text, photo)
    }
}
