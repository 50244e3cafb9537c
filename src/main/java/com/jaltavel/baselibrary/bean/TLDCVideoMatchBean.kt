package com.jaltavel.baselibrary.bean

/** The quick-match push (QUICK_MATCH_PUSH): body is the order BasePage's popup offers. */
class TLDCVideoMatchBean(var body: TLDCMatchMsg? = null)
