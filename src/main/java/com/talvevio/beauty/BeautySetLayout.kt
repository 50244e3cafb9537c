/*
 * Provides a three-tab panel of beauty and filter options with one shared slider, and reports each
 * change as a (type, value) pair through BeautyListener. Each tab has its own BeautyTypeAdapter
 * list. A tap goes through selectItem, which marks the row and, for tabs 2 and 3, stores the
 * chosen type in AppConfig2. selectItem then calls updateProgress, which loads that type's stored
 * value into the slider and reports it. Releasing the slider reports round(progress × 100) for the
 * active tab's selected type, and selectedTab is the shared state every handler reads to find the
 * active adapter.
 */
package com.talvevio.beauty

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCBeautyBean
import com.jaltavel.baselibrary.view.ProgressBar
import com.jaltavel.baselibrary.view.round.RoundTextView

import le.click
import le.gone
import le.goneWith
import le.setAlphas
import le.setTextValue
import le.visible
import le.visibleIf

import app.manager.LayoutManagerFactory

import wd.BeautyTypeData

import app.config2.AppConfig2

/**
 * Inflates layout_beauty_seting into itself. It is its own click listener for the reset button and
 * the three tab labels.
 */
class BeautySetLayout @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attributeSet, defStyleAttr), View.OnClickListener {

    /**
     * One adapter per tab. List 1's highlight keeps no stored choice, while lists 2 and 3 start
     * from AppConfig2.filterSelect2 and filterSelect.
     */
    private val typeAdapter1 = BeautyTypeAdapter()
    private val typeAdapter2 = BeautyTypeAdapter()
    private val typeAdapter3 = BeautyTypeAdapter()

    /**
     * Active tab, 1 to 3. It decides which adapter selectItem and currentBeautyType use.
     */
    private var selectedTab = 1

    /**
     * Stays null until setOnBeautyListener is called. Every report goes through listener?., so
     * anything raised before then, including during construction, is not delivered.
     */
    private var listener:BeautyListener? = null

    init {
        // Attaches the inflated views to this layout, so the findViewById calls below search them.
        LayoutInflater.from(context).inflate(R.layout.layout_beauty_seting,this,true)
        initViews()
    }

    private fun initViews() {
        findViewById<RoundTextView>(R.id.beautyResetTv).click(this)
        findViewById<ProgressBar>(R.id.beautyProcessView).setOnProgressChangedListener(object : ProgressBar.OnProgressChangedListener{
            // Dragging reports nothing; only the release callback below forwards a value.
            override fun onProgressChanging(progressBar: ProgressBar?, progress: Float, fromUser: Boolean) {

            }

            override fun onProgressChanged(progressBar: ProgressBar?, progress: Float, fromUser: Boolean) {
                // Turns the slider fraction into an integer percent: progress 0.37f gives 37.0,
                // and rint keeps 37, while an exact half such as 24.5 rounds to the even 24. The
                // type is read from the active tab at release time, not captured when the row was
                // chosen.
                notifyUpdateBeauty(
                    Math.rint((progress*100).toDouble()).toFloat().toInt(),
                    currentBeautyType()
                )
            }
        })

        findViewById<RecyclerView>(R.id.beautyTypeList1).apply {
            layoutManager = LayoutManagerFactory.create(context)
            adapter = typeAdapter1
        }
        typeAdapter1.setList(BeautyTypeData.typeList1())
        typeAdapter1.setOnItemClickListener { adapter, view, position ->
            onList1ItemClick(adapter,view,position)
        }

        findViewById<RecyclerView>(R.id.beautyTypeList2).apply {
            layoutManager = LayoutManagerFactory.create(context)
            adapter = typeAdapter2
        }
        typeAdapter2.setList(BeautyTypeData.typeList2())
        // List 2 starts at position 1 unless the stored filterSelect2 is type 31, in which case it
        // starts at 0. reset() repeats this rule, so both places must change together.
        if (AppConfig2.filterSelect2 != 31) {
            typeAdapter2.setSelectedPosition(1)
        } else {
            typeAdapter2.setSelectedPosition(0)

        }

        typeAdapter2.setOnItemClickListener { adapter, view, position ->
            onList2ItemClick(adapter,view,position)
        }

        findViewById<RecyclerView>(R.id.beautyTypeList3).apply {
            layoutManager = LayoutManagerFactory.create(context)
            adapter = typeAdapter3
        }
        typeAdapter3.setList(BeautyTypeData.typeList3())
        // List 3 starts at the row whose type equals the stored AppConfig2.filterSelect.
        typeAdapter3.setSelectedPosition(getDefPosition())
        typeAdapter3.setOnItemClickListener { adapter, view, position ->
            onList3ItemClick(adapter,view,position)
        }

        findViewById<TextView>(R.id.beautyTypeTv1).setOnClickListener(this)
        findViewById<TextView>(R.id.beautyTypeTv2).setOnClickListener(this)
        findViewById<TextView>(R.id.beautyTypeTv3).setOnClickListener(this)
        // Draws a black shadow of radius 10 with no offset behind the range labels.
        findViewById<TextView>(R.id.leftValueTv).setShadowLayer(10f,0f,0f,Color.BLACK)
        findViewById<TextView>(R.id.rightValueTv).setShadowLayer(10f,0f,0f,Color.BLACK)

        // Sets the starting tab, highlighted rows and list visibility. It reads AppConfig2 but
        // reports nothing to the listener.
        reset()
    }

    /**
     * selectItem acts on selectedTab's adapter, not the list that was clicked. This works because
     * only the active tab's list is visible.
     */
    private fun onList1ItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectItem(position)
        typeAdapter1.notifyDataSetChanged()
    }

    private fun onList2ItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectItem(position)
        typeAdapter2.notifyDataSetChanged()
    }

    private fun onList3ItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        selectItem(position)
        typeAdapter3.notifyDataSetChanged()
    }

    /**
     * Single exit for every report: it logs the pair and, when no listener is set, does nothing
     * more.
     */
    private fun notifyUpdateBeauty(value: Int, type: Int){
        LogUtils.i(">>>>>>toUpdateBeauty"+value+">>>"+type)
        listener?.onBeautyChanged(type, value)
    }

    /**
     * Shows the slider and sets its range labels, then loads the stored value for type from
     * AppConfig2 and reports what the slider then holds. Stored values are percents scaled by
     * 0.01: beauty4 = 37 gives progress 0.37f and a report of 37.
     */
    private fun updateProgress(type : Int){
        val progressBarLayout = R.id.progressBarLayout
        findViewById<LinearLayout>(progressBarLayout).visible()
        // types 3..13 use a slider centred on zero
        if (type in 3..13) {
            findViewById<TextView>(R.id.leftValueTv).setTextValue("-50")
            findViewById<TextView>(R.id.rightValueTv).setTextValue("50")
            findViewById<ProgressBar>(R.id.beautyProcessView)?.setNegativeable(true)

        } else {
            findViewById<TextView>(R.id.leftValueTv).setTextValue("0")
            findViewById<TextView>(R.id.rightValueTv).setTextValue("100")
            findViewById<ProgressBar>(R.id.beautyProcessView)?.setNegativeable(false)
        }

        // Types 1 to 17 read beauty1 to beauty17, and 21 to 30, 32 and 33 read filter1 to
        // filter12. Any other type leaves the slider at its previous progress, and the final
        // report sends that value under the new type.
        when(type){
            // Type 0 restores defaults: 0 for types 1, 2 and 14 to 17, and 50 for types 3 to 13,
            // whose slider is labelled -50 to 50. It reports all 17 types one by one and then
            // returns early, so no report is made with type 0 and the slider stays hidden.
            0 ->{
                findViewById<LinearLayout>(progressBarLayout).gone()
                AppConfig2.apply {
                    beauty1 = 0
                    beauty2 = 0
                    beauty3 = 50
                    beauty4 = 50
                    beauty5 = 50
                    beauty6 = 50
                    beauty7 = 50
                    beauty8 = 50
                    beauty9 = 50
                    beauty10 = 50
                    beauty11 = 50
                    beauty12 = 50
                    beauty13 = 50
                    beauty14 = 0
                    beauty15 = 0
                    beauty16 = 0
                    beauty17 = 0
                    notifyUpdateBeauty(beauty1, 1)
                    notifyUpdateBeauty(beauty2, 2)
                    notifyUpdateBeauty(beauty3, 3)
                    notifyUpdateBeauty(beauty4, 4)
                    notifyUpdateBeauty(beauty5, 5)
                    notifyUpdateBeauty(beauty6, 6)
                    notifyUpdateBeauty(beauty7, 7)
                    notifyUpdateBeauty(beauty8, 8)
                    notifyUpdateBeauty(beauty9, 9)
                    notifyUpdateBeauty(beauty10, 10)
                    notifyUpdateBeauty(beauty11, 11)
                    notifyUpdateBeauty(beauty12, 12)
                    notifyUpdateBeauty(beauty13, 13)
                    notifyUpdateBeauty(beauty14, 14)
                    notifyUpdateBeauty(beauty15, 15)
                    notifyUpdateBeauty(beauty16, 16)
                    notifyUpdateBeauty(beauty17, 17)
                }
                return
            }

            1 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.beauty1 *0.01f)
            2 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.beauty2 *0.01f)
            3 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.beauty3 *0.01f)
            4 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.beauty4 *0.01f)
            5 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.beauty5 *0.01f)
            6 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.beauty6 *0.01f)
            7 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.beauty7 *0.01f)
            8 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.beauty8 *0.01f)
            9 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.beauty9 *0.01f)
            10 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.beauty10 *0.01f)
            11 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.beauty11 *0.01f)
            12 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.beauty12 *0.01f)
            13 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.beauty13 *0.01f)
            14 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.beauty14 *0.01f)
            15 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.beauty15 *0.01f)
            16 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.beauty16 *0.01f)
            17 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.beauty17 *0.01f)

            // Types 20 and 31 hide the slider and zero it, so the report at the end sends 0 for
            // them.
            20 ->{
                findViewById<LinearLayout>(progressBarLayout).gone()
                findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(0f)
            }
            21 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.filter1*0.01f)
            22 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.filter2*0.01f)
            23 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.filter3*0.01f)
            24 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.filter4*0.01f)
            25 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.filter5*0.01f)
            26 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.filter6*0.01f)
            27 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.filter7*0.01f)
            28 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.filter8*0.01f)
            29 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.filter9*0.01f)
            30 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.filter10*0.01f)

            // Same handling as type 20. List 2's starting position also depends on whether this
            // type is the stored filterSelect2.
            31->{
                findViewById<LinearLayout>(progressBarLayout).gone()
                findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(0f)
            }

            32 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.filter11*0.01f)
            33 -> findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress(AppConfig2.filter12*0.01f)
        }
        // Reads the value back from the bar rather than using the stored number, so the report
        // matches the slider. If the bar is missing, 0 is reported.
        val bar = findViewById<ProgressBar>(R.id.beautyProcessView)
        notifyUpdateBeauty(Math.rint(((bar?.progress ?: 0f)*100).toDouble()).toFloat().toInt(), type)
    }

    /**
     * Gives the type of the highlighted row in the active tab. It gives 0 when selectedTab is
     * outside 1 to 3 or the adapter's position is past the end of its list.
     */
    private fun currentBeautyType() = when (selectedTab) {
        1 -> typeAdapter1.getSelectedType()
        2 -> typeAdapter2.getSelectedType()
        3 -> typeAdapter3.getSelectedType()
        else -> 0
    }

    /**
     * Scans a fresh list from BeautyTypeData, so it relies on typeList3() returning the same order
     * the adapter was given. There is no break, so the last matching index wins, and no match
     * gives 0.
     */
    private fun getDefPosition(): Int {
        var pos = 0
        BeautyTypeData.typeList3().forEachIndexed { index, bean ->
            if (bean.type == AppConfig2.filterSelect) {
                pos = index
            }
        }
        return pos
    }


    /**
     * Marks position in the active tab's adapter and applies that row's type; getItem is called
     * here without a bounds check, so position must lie inside the list. Tab 1 stores nothing, tab
     * 2 stores the type in filterSelect2 and tab 3 in filterSelect. The store happens before
     * updateProgress reads and reports.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun selectItem(position: Int){
        when(selectedTab){
            1 ->{
                typeAdapter1.setSelectedPosition(position)
                val bean = typeAdapter1.getItem(position)
                typeAdapter1.notifyDataSetChanged()
                updateProgress(bean.type)
            }
            2 ->{
                typeAdapter2.setSelectedPosition(position)
                val bean = typeAdapter2.getItem(position)
                typeAdapter2.notifyDataSetChanged()
                AppConfig2.filterSelect2 = bean.type
                updateProgress(bean.type)
            }
            3 -> {
                val bean = typeAdapter3.getItem(position)
                typeAdapter3.setSelectedPosition(position)
                typeAdapter3.notifyDataSetChanged()
                AppConfig2.filterSelect = bean.type
                updateProgress(bean.type)
            }
        }
    }

    /**
     * Returns the panel to tab 1 without reporting anything. The slider is set to the 0 to 100
     * range and loads beauty1's stored value. List 1 highlights row 0, lists 2 and 3 follow the
     * same stored-choice rules as initViews, all lists scroll to the top, and only list 1 is
     * shown.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun reset(){
        selectedTab = 1
        findViewById<ProgressBar>(R.id.beautyProcessView)?.setNegativeable(false)
        findViewById<ProgressBar>(R.id.beautyProcessView)?.setProgress( AppConfig2.beauty1 *0.01f)
        findViewById<LinearLayout>(R.id.progressBarLayout).visible()
        typeAdapter1.setSelectedPosition(0)
        typeAdapter1.notifyDataSetChanged()
        if (AppConfig2.filterSelect2 != 31) {
            typeAdapter2.setSelectedPosition(1)
        } else {
            typeAdapter2.setSelectedPosition(0)

        }
        typeAdapter2.notifyDataSetChanged()
        typeAdapter3.setSelectedPosition(getDefPosition())
        typeAdapter3.notifyDataSetChanged()

        findViewById<RecyclerView>(R.id.beautyTypeList1)?.scrollToPosition(0)
        findViewById<RecyclerView>(R.id.beautyTypeList2)?.scrollToPosition(0)
        findViewById<RecyclerView>(R.id.beautyTypeList3)?.scrollToPosition(0)
        findViewById<RecyclerView>(R.id.beautyTypeList1).visible()
        findViewById<RecyclerView>(R.id.beautyTypeList2).goneWith(
            findViewById<RecyclerView>(R.id.beautyTypeList3)
        )
        findViewById<TextView>(R.id.beautyTypeTv1)?.setAlpha(1f)
        setAlphas(
            arrayOf<View?>(findViewById<TextView>(R.id.beautyTypeTv2), findViewById<TextView>(R.id.beautyTypeTv3)),
            0.7f
        )
    }

    /**
     * Re-applies the active tab's highlighted row, which reloads the slider and reports to the
     * listener; for tab 3 it also rewrites filterSelect. The stored position must be in range,
     * because selectItem indexes the list directly.
     */
    fun refreshSelection() {
        when(selectedTab){
            1 -> selectItem(typeAdapter1.getSelectedPosition())
            // Tab 2 re-selects the highlighted position. Re-selecting also writes that item's
            // type to filterSelect2.
            2 -> selectItem(typeAdapter2.getSelectedPosition())
            3 -> selectItem(typeAdapter3.getSelectedPosition())
        }
    }

    /**
     * Views are matched by equality against fresh findViewById lookups. A tab label sets
     * selectedTab, shows its own list and hides the other two, and sets its label to full alpha
     * and the others to 0.7. It then calls refreshSelection, so every tab switch triggers a report
     * for that tab's highlighted row.
     */
    override fun onClick(v: View?) {
        when(v){
            // The reset button only forwards to the listener; it does not call reset() or change
            // any stored value here.
            findViewById<RoundTextView>(R.id.beautyResetTv) -> {
                listener?.onResetClicked()
            }
            findViewById<TextView>(R.id.beautyTypeTv1) -> {
                selectedTab = 1
                findViewById<RecyclerView>(R.id.beautyTypeList1).visible()
                findViewById<RecyclerView>(R.id.beautyTypeList2).goneWith(
                    findViewById<RecyclerView>(R.id.beautyTypeList3)
                )
                findViewById<TextView>(R.id.beautyTypeTv1)?.setAlpha(1f)

                setAlphas(
                    arrayOf<View?>(findViewById<TextView>(R.id.beautyTypeTv2), findViewById<TextView>(R.id.beautyTypeTv3)),
                    0.7f
                )
                refreshSelection()
            }
            findViewById<TextView>(R.id.beautyTypeTv2) -> {
                selectedTab = 2
                findViewById<RecyclerView>(R.id.beautyTypeList2).visible()

                findViewById<RecyclerView>(R.id.beautyTypeList1).goneWith(
                    findViewById<RecyclerView>(R.id.beautyTypeList3)
                )
                findViewById<TextView>(R.id.beautyTypeTv2)?.setAlpha(1f)
                setAlphas(
                    arrayOf<View?>(findViewById<TextView>(R.id.beautyTypeTv1), findViewById<TextView>(R.id.beautyTypeTv3)),
                    0.7f
                )
                refreshSelection()
            }
            findViewById<TextView>(R.id.beautyTypeTv3) -> {
                selectedTab = 3
                findViewById<RecyclerView>(R.id.beautyTypeList3).visible()
                findViewById<RecyclerView>(R.id.beautyTypeList2).goneWith(
                    findViewById<RecyclerView>(R.id.beautyTypeList1)
                )
                findViewById<TextView>(R.id.beautyTypeTv3)?.setAlpha(1f)
                setAlphas(
                    arrayOf<View?>(findViewById<TextView>(R.id.beautyTypeTv2), findViewById<TextView>(R.id.beautyTypeTv1)),
                    0.7f
                )
                refreshSelection()
            }
        }
    }

    /**
     * In onBeautyChanged, value is the slider progress times 100 rounded with rint, and type is
     * the row's type id, not the tab number.
     */
    interface BeautyListener{
        fun onResetClicked()
        fun onBeautyChanged(type:Int, value:Int)
    }

    /**
     * Holds a single listener; a later call replaces the earlier one.
     */
    fun setOnBeautyListener(onBeautyListener : BeautyListener){
        this.listener = onBeautyListener
    }

    /**
     * Returns the active tab number 1 to 3, not the selected row's type; currentBeautyType gives
     * the type.
     */
    fun getType(): Int = selectedTab

    /**
     * Keeps one highlighted index and draws the row at that index with its select marker and full
     * alpha, and every other row at 0.7 alpha. setSelectedPosition does not redraw, so callers
     * call notifyDataSetChanged after it.
     */
    inner class BeautyTypeAdapter : BaseQuickAdapter<TLDCBeautyBean, BaseViewHolder>(R.layout.holder_item_beauty){
        /**
         * Starts at 1, but reset() overwrites it for all three lists during construction.
         */
        private var selectedPosition = 1
        override fun convert(holder: BaseViewHolder, item: TLDCBeautyBean) {
            val textTv = holder.getView<TextView>(R.id.textTv)
            textTv.setTextValue(item.title)
            val selectView = holder.getView<View>(R.id.selectView)
            val iconIv = holder.getView<ImageView>(R.id.iconIv)
            iconIv.setImageResource(item.res)
            // The marker is tied to the stored index, not to an item, so it stays on the same
            // position if the list contents change.
            selectView.visibleIf(selectedPosition == holder.absoluteAdapterPosition)
            holder.absoluteAdapterPosition.let { pos ->
                if (selectedPosition == pos){
                    textTv.setAlpha(1f)
                    iconIv.setAlpha(1f)
                }else{
                    textTv.setAlpha(0.7f)
                    iconIv.setAlpha(0.7f)
                }
            }
        }

        fun getSelectedPosition() = selectedPosition
        /**
         * getOrNull returns null for a negative index or one past the end, which yields type 0
         * instead of throwing.
         */
        fun getSelectedType() = (data.getOrNull(selectedPosition) as TLDCBeautyBean?)?.type ?: 0
        fun setSelectedPosition(pos:Int){
            selectedPosition = pos
        }
    }
}
