/*
 * Holds a single Int progress value, starting at 0.
 */
package com.jaltavel.baselibrary.bean

class TLDCPersonInfoCompletion(
    var progress: Int = 0
)
