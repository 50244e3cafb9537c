package com.jaltavel.baselibrary.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatSeekBar

/** Seek bar of the beauty panel. */
class MSeekBar @JvmOverloads constructor(c: Context, a: AttributeSet? = null, s: Int = androidx.appcompat.R.attr.seekBarStyle) :
    AppCompatSeekBar(c, a, s)
