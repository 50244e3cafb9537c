package com.jaltavel.baselibrary.manager;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/** The list layout manager the dynamic and report pages give their RecyclerViews. */
public class TLCFMyLinearLayoutManager extends LinearLayoutManager {
    public TLCFMyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }
}
