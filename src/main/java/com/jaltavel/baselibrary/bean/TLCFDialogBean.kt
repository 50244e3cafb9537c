package com.jaltavel.baselibrary.bean

import android.app.Dialog

class TLCFDialogBean(
    var confirmDesc: String = "",
    var cancelDesc: String = "",
    var clickConfirmDismiss: Boolean = false,
    var cancelable: Boolean = false,
    var dialog: Dialog? = null
) {
    /** The dialog's layout and the ids of its confirm and cancel views in it. */
    var layoutId: Int = 0
    var confirmId: Int = 0
    var cancelId: Int = 0
}
