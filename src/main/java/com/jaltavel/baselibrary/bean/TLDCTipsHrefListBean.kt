package com.jaltavel.baselibrary.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/** A link inside a tip's text: the range start..end it covers, the page it opens (type) and its url. */
class TLDCTipsHrefListBean @JvmOverloads constructor(
    var start: Int = 0,
    var end: Int = 0,
    var page: Int = 0,
    var url: String? = null
) : Parcelable {
    override fun describeContents() = 0

    // the bean travels in a Parcel as its JSON form
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TLDCTipsHrefListBean> {
            override fun createFromParcel(source: Parcel): TLDCTipsHrefListBean = Gson().fromJson(source.readString(), TLDCTipsHrefListBean::class.java)
            override fun newArray(size: Int) = arrayOfNulls<TLDCTipsHrefListBean>(size)
        }
    }
}
