package wd

import com.jaltavel.baselibrary.bean.TLDCBeautyBean

/**
 * The items of the three tabs of BeautySetLayout, by the types ActivityBeauty.applyBeautyValue
 * handles: 1..17 beauty and reshape, makeup (31 none, 33 makeup), filters (20 none, 21..30, 32).
 */
object BeautyTypeData {

    fun typeList1(): List<TLDCBeautyBean> = listOf(
        "美白", "磨皮", "瘦脸", "窄脸", "削脸", "大眼", "眼距", "颧骨", "瘦鼻",
        "鼻子位置", "嘴型", "下巴", "下颌", "黑眼圈", "法令纹", "锐化", "清晰"
    ).mapIndexed { i, title -> TLDCBeautyBean(i + 1, title) }

    fun typeList2(): List<TLDCBeautyBean> = listOf(TLDCBeautyBean(31, "无"), TLDCBeautyBean(33, "白茶"))

    fun typeList3(): List<TLDCBeautyBean> = listOf(TLDCBeautyBean(20, "无")) +
        (21..30).map { TLDCBeautyBean(it, "滤镜" + (it - 20)) } + TLDCBeautyBean(32, "滤镜11")
}
