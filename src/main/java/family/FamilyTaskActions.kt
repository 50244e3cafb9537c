package family

import com.jaltavel.baselibrary.bean.TLDCFamilyChallengeTasks
import com.jaltavel.baselibrary.bean.TLDCTaskInfo

/** What the family task sheet hands to its host. */
object FamilyTaskActions {
    interface Callback {
        /** The "go" of a family task row. */
        fun onTaskGo(familyId: Long, task: TLDCTaskInfo)

        /** The button of a challenge row, or a milestone of the treasure. */
        fun onChallengeGo(familyId: Long, task: TLDCFamilyChallengeTasks)
    }
}
