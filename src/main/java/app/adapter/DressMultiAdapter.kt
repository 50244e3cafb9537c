/*
 * Chooses one item provider per row from a single view type fixed at construction, so a list shows
 * only one kind of dress item, plus rows whose userStatus is -1, which go to the footer provider.
 * The four providers registered in init cover types 1, 2, 3 and 1000.
 */
package app.adapter

import com.chad.library.adapter.base.BaseProviderMultiAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jaltavel.baselibrary.bean.TLDCMyDressInfoData

class DressMultiAdapter(data: MutableList<TLDCMyDressInfoData>, private val viewType: Int) :
    BaseProviderMultiAdapter<TLDCMyDressInfoData>(data) {
    protected override fun convert(holder: BaseViewHolder, item: TLDCMyDressInfoData) {
        super.convert(holder, item)
    }

    init {
        addItemProvider(DressBubbleProvider())
        addItemProvider(DressIconProvider())
        addItemProvider(DressEffectProvider())
        addItemProvider(DressFooterProvider())
    }

    override fun getItemType(data: List<TLDCMyDressInfoData>, position: Int): Int {
        var type: Int = viewType
        // A user status of -1 marks the footer row
        if (data[position].userStatus == -1) {
            type =
                1000
        }
        return type
    }

    companion object
}
