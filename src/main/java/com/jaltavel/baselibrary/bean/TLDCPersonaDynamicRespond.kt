/*
 * Holds one dynamic in thirty-eight defaulted constructor properties and exposes three of them
 * under readable aliases. It passes between Android components as a Parcelable by converting
 * itself to and from Gson JSON. writeToParcel writes the whole object as a single string, and
 * CREATOR parses that string back into a new instance. Any change to a property therefore reaches
 * the other side only if Gson can serialise it.
 */
package com.jaltavel.baselibrary.bean

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

class TLDCPersonaDynamicRespond @JvmOverloads constructor(
    var a: String = "",
    var b: Int = 0,
    var c: String = "",
    var d: List<String> = ArrayList(),
    var e: String = "",
    var f: Int = 0,
    var g: List<String> = ArrayList(),
    var h: String = "",
    var i: String = "",
    var j: Int = 0,
    var k: String = "",
    var l: String = "",
    var m: String = "",
    var n: Boolean = false,
    var o: String = "",
    var p: Long = 0,
    var q: Boolean = false,
    var r: Boolean = false,
    var s: Boolean = false,
    var t: Boolean = false,
    var u: Boolean = false,
    var v: Boolean = false,
    var w: String = "",
    var x: Int = 0,
    var y: Boolean = false,
    var z: String = "",
    var a1: Int = 0,
    var b1: Int = 0,
    var c1: String = "",
    var d1: List<TLDCTopicSquareData> = ArrayList(),
    var e1: Int = 0,
    var f1: String = "",
    var g1: String = "",
    var h1: Int = 0,
    var i1: Int = 0,
    var dynamicId: String = "",
    var local1: Int = 0,
    var a5: String = ""
) : Parcelable {
    // the own list reads the name, media and kind under these names
    val nickName: String get() = l
    /**
     * Returns the same list object as d, so both names see one list.
     */
    val mediaList: List<String> get() = d
    val dynamicType: Int get() = b

    /**
     * 0 means the Parcel holds no file descriptors, because only a JSON string is written.
     */
    override fun describeContents() = 0

    // the bean travels in a Parcel as its JSON form
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        // @JvmField exposes CREATOR as a plain static field, which Android's Parcelable lookup
        // requires.
        @JvmField
        val CREATOR = object : Parcelable.Creator<TLDCPersonaDynamicRespond> {
            // Reads back the single string that writeToParcel wrote and lets Gson build a fresh
            // bean from it.
            override fun createFromParcel(source: Parcel): TLDCPersonaDynamicRespond = Gson().fromJson(source.readString(), TLDCPersonaDynamicRespond::class.java)
            // Allocates the typed, null-filled array the framework fills when it reads arrays of
            // this bean.
            override fun newArray(size: Int) = arrayOfNulls<TLDCPersonaDynamicRespond>(size)
        }
    }
}
