/*
 * Holds completeScore, limitScore, status and type as Ints, zero by default.
 */
package com.jaltavel.baselibrary.bean

class TLDCFamilyChallengeTasks @JvmOverloads constructor(
    var completeScore: Int = 0,
    var limitScore: Int = 0,
    var status: Int = 0,
    var type: Int = 0
)
