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
import app.config2.AppContextStore
import app.config2.PrefDelegate

/**
 * Greeting rows. An isPlay of 1 shows the voice text (f) with a play icon; any other value shows
 * the plain text (c) and hides the icon.
 */
class HelloDialogHiAdapter(data: MutableList<TLDCUserHelloContentVoV3>, isPlay: Int) :
    BaseQuickAdapter<TLDCUserHelloContentVoV3, BaseViewHolder>(R.layout.bdxunyou_hello_dialog_hi_item, data) {
    private val ossPathPref = PrefDelegate<String>("oss_path", "")
    protected val mOssPath: String by ossPathPref
    /**
     * The default of 2 is always replaced by the constructor value in init.
     */
    private var isPlay = 2
    init {
        this.isPlay = isPlay
    }
    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    override fun convert(holder: BaseViewHolder, item: TLDCUserHelloContentVoV3) {
        val voiceImg = holder.getView<ImageView>(R.id.yuanVoiceImg)
        val selectV = holder.getView<ImageView>(R.id.selectIv)
        val helloTv = holder.getView<TextView>(R.id.yuanHiTxt)
        if (isPlay == 1) {
            helloTv.text = item.f
            voiceImg.visibility = View.VISIBLE
            // Any of the four numbered UI styles uses the ui12 play icon; every other style uses
            // the default icon.
            if (!UiStyle.isUi1() && !UiStyle.isUi2() && !UiStyle.isUi3() && !UiStyle.isUi4()) {
                voiceImg.setImageResource(R.mipmap.bdxunyou_app_ic_play_voice)
            } else {
                voiceImg.setImageResource(R.mipmap.bdxunyou_lib_icon_hello_voice_play_icon_ui12)
            }
        } else {
            helloTv.text = item.c
            voiceImg.visibility = View.GONE
        }
        initHelloDialogHiSelect(item,selectV,voiceImg,helloTv)
    }

    private fun initHelloDialogHiSelect(
        item: TLDCUserHelloContentVoV3,
        selectV: ImageView,
        voiceImg: ImageView,
        helloTv: TextView
    ) {
        if (!UiStyle.isUi1() && !UiStyle.isUi2() && !UiStyle.isUi3() && !UiStyle.isUi4()) {
            selectV.setImageResource(R.mipmap.bdxunyou_icon_hello_right)
        } else {
            selectV.setImageResource(R.mipmap.bdxunyou_icon_hello_right_ui12)
        }
        // In voice mode the select mark's visibility is left untouched here, so it keeps the
        // layout's value or an earlier bind's.
        if (!UiStyle.isVoiceMode()) {
            AppContext.setVisibleIf(selectV, item.d)
        }
        if (item.d) {
            // Styles 3 and 4 use a fixed color resource for the selected text; the others use
            // main_color.
            if (!UiStyle.isUi3() && !UiStyle.isUi4()) {
                helloTv.setTextColor(
                    AppContextStore.context
                        .getColor(R.color.main_color)
                )
            } else {
                helloTv.setTextColor(
                    AppContextStore.context
                        .getColor(R.color.color_FF4382)
                )
            }
            // This runs after convert set the play icon, so in voice mode it replaces that icon
            // with the selected or unselected voice icon.
            if (isPlay == 1 && UiStyle.isVoiceMode()) {
                voiceImg.setImageResource(R.mipmap.bdxunyou_lib_icon_hello_voice_normal)
            }
        } else {
            helloTv.setTextColor(
                AppContextStore.context
                    .getColor(R.color.main_color2)
            )
            if (isPlay == 1 && UiStyle.isVoiceMode()) {
                voiceImg.setImageResource(R.mipmap.bdxunyou_lib_icon_hello_voice)
            }
        }
    }

}
