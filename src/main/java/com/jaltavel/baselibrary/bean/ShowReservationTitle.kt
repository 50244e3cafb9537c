/*
 * Holds one title string, which is empty by default.
 */
package com.jaltavel.baselibrary.bean

class ShowReservationTitle(
    var title: String = ""
)
