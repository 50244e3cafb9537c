package app.adapter

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bdxunyou.yikuo.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCUserHelloContentVoV3
import le.AppContext
import xe.UiStyle
import app.config2.PrefDelegate

/**
 * The list may be null.
 */
class HelloDialogHi2Adapter(list: MutableList<TLDCUserHelloContentVoV3>?, isPlay: Int) :
    BaseQuickAdapter<TLDCUserHelloContentVoV3, BaseViewHolder>(R.layout.bdxunyou_hello_dialog_hi2_item, list) {
    private var isPlay = 2
    private val ossPathPref = PrefDelegate<String>("oss_path", "")
    protected val mOssPath: String by ossPathPref

    init {
        this.isPlay = isPlay

    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: TLDCUserHelloContentVoV3) {
        val chatChose = holder.getView<ImageView>(R.id.chatHiChose)
        val chatVoiceImg = holder.getView<ImageView>(R.id.chatVoiceImg)
        val chatTxt = holder.getView<TextView>(R.id.chatHiTxt)
        val selectV = holder.getView<View>(R.id.selectIv)

        // An isPlay of 1 shows the voice text (f) with the voice icon; any other value shows text
        // c without it.
        if (isPlay == 1) {
            chatVoiceImg.visibility = View.VISIBLE
            chatTxt.text = item.f
        } else {
            chatVoiceImg.visibility = View.GONE
            chatTxt.text = item.c
        }

        // Both branches set an icon, so a recycled row never keeps the previous item's mark.
        if (item.d) {
            chatChose.setImageResource(R.mipmap.bdxunyou_lib_icon_send_remind_select)
        } else {
            chatChose.setImageResource(R.mipmap.bdxunyou_lib_icon_send_remind_normal)
        }
        // Only one selection mark is used: voice mode always shows chatChose and hides selectIv.
        // Other modes hide chatChose and show selectIv only when d is true.
        if (UiStyle.isVoiceMode()) {
            AppContext.showView(chatChose)
            AppContext.hideView(selectV)
        } else {
            AppContext.hideView(chatChose)
            holder.setVisible(R.id.selectIv, item.d)
        }

    }

}
