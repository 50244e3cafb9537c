/*
 * A guard record row with eight @JvmField properties, whose guardDays, guardSurplusDays and age
 * are strings. @JvmField stops Kotlin from generating accessors, so the explicit get methods give
 * Java getters without a signature clash.
 */
package com.jaltavel.baselibrary.bean

class TLDCGuardRecordInfo(
    @JvmField var icon: String = "",
    @JvmField var name: String = "",
    @JvmField var userId: Long = 0,
    @JvmField var guardDays: String = "",
    @JvmField var age: String = "",
    @JvmField var city: String = "",
    @JvmField var job: String = "",
    @JvmField var guardSurplusDays: String = ""
) {
    fun getAge() = age
    fun getCity() = city
    fun getGuardDays() = guardDays
    fun getGuardSurplusDays() = guardSurplusDays
    fun getIcon() = icon
    fun getJob() = job
    fun getName() = name
    fun getUserId() = userId
}
