// Stand-in for the one-click carrier login SDK custom-view click callback (com.shlogin.sdk.listener).
package com.shlogin.sdk.listener;

import android.content.Context;
import android.view.View;

public interface CustomInterface {
    void onClick(Context context, View view);
}
