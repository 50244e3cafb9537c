/*
 * Top-level shortcuts to ToastUtil.show; the context argument is ignored.
 */
package zyxd.ycm.live.utils

import android.content.Context
import app.config2.ToastUtil

fun showToast(msg: CharSequence?) = ToastUtil.show(msg)

fun showToast(context: Context?, msg: CharSequence?) = ToastUtil.show(msg)
