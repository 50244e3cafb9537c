package com.jaltavel.baselibrary.bean

class TLDCFamilyJoin {
    private var live = false

    /** Whether the entry is a live room's rather than a family's. */
    fun setLive(live: Boolean) {
        this.live = live
    }

    fun isLive() = live
}
