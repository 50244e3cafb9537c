/*
 * Lists a family's challenge tasks as tappable text rows in a plain dialog, ordered by ascending
 * limitScore; a tap passes the family id and that task to callback.onChallengeGo.
 */
package treasure

import android.app.Activity
import android.app.Dialog
import android.widget.LinearLayout
import android.widget.TextView
import com.jaltavel.baselibrary.bean.TLDCFamilyChallengeTasks
import family.FamilyTaskActions

/** The family treasure: one row per challenge milestone; a tap on a row goes to the callback. */
class TreasureDialog(private val activity: Activity, private val callback: FamilyTaskActions.Callback?) {
    private val rows = LinearLayout(activity).apply { orientation = LinearLayout.VERTICAL }
    private val dialog = Dialog(activity).apply { setContentView(rows) }

    fun show() {
        if (!activity.isFinishing) dialog.show()
    }

    fun openTreasure(familyId: Long, tasks: List<TLDCFamilyChallengeTasks>?) {
        // Clearing first lets openTreasure run again without doubling rows; a null tasks list
        // leaves the dialog empty.
        rows.removeAllViews()
        tasks?.sortedBy { it.limitScore }?.forEach { task ->
            rows.addView(TextView(activity).apply {
                text = "威望 ${task.limitScore}"
                setPadding(32, 24, 32, 24)
                setOnClickListener { callback?.onChallengeGo(familyId, task) }
            })
        }
    }
}
