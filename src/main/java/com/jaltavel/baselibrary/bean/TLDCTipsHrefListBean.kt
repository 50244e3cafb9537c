package com.jaltavel.baselibrary.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

class TLDCTipsHrefListBean : Parcelable {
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
