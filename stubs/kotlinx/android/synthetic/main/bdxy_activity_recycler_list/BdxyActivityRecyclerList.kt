// Stand-in for the Kotlin Android Extensions compiler plugin's generated accessor of the layout
// bdxy_activity_recycler_list (kotlinx.android.synthetic.main.bdxy_activity_recycler_list.*): the view
// with id mIRecyclerView, looked up in the activity.
package kotlinx.android.synthetic.main.bdxy_activity_recycler_list

import android.app.Activity
import com.bdxunyou.yikuo.R
import com.jaltavel.baselibrary.widget.IRecyclerView

val Activity.mIRecyclerView: IRecyclerView
    get() = findViewById(R.id.mIRecyclerView)
