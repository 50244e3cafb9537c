/*
 * Two lists of TLDCMyPropBeanInfo, propList and a, both empty by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCMyPropBean(
    var propList: List<TLDCMyPropBeanInfo> = ArrayList(),
    var a: List<TLDCMyPropBeanInfo> = ArrayList()
)
