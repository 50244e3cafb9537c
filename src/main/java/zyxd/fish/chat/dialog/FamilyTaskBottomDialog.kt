/*
 * Shows a family's task sheet as a bottom dialog with three prestige ranks, a contribution section
 * (treasure progress and three avatars), a weekly challenge list and a task list. A caller
 * supplies data through initData before the view is built. initViews wires click handlers and then
 * runs the four bind methods, and updateTaskInfo reruns those same binds with new data. Clicks on
 * list buttons are passed out through the FamilyTaskActions callback along with the stored
 * familyId. The started flag covers the span from onStart to onDestroy, so a caller can ask
 * whether the sheet is live.
 */
package zyxd.fish.chat.dialog

import adapter.ChallengeAdapter
import adapter.TaskAdapter
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ScreenUtils
import com.jaltavel.baselibrary.base.BaseBottomSheetDialogFragment
import com.jaltavel.baselibrary.bean.TLDCFamilyChallengeTasks as FamilyChallengeTasks
import com.jaltavel.baselibrary.bean.FamilyTaskInfo
import com.jaltavel.baselibrary.bean.TopUserData
import com.jaltavel.baselibrary.view.AvatarOverlayLayout
import com.jaltavel.baselibrary.widget.round.RoundConstraintLayout
import com.jaltavel.baselibrary.view.round.RoundRelativeLayout
import ext.gone
import ext.setSingleClick
import ext.setVisible
import ext.singleClick
import ext.visible
import family.FamilyTaskActions
import router.JumpHelper
import treasure.TreasureDialog
import zyxd.fish.chat.R
import zyxd.fish.chat.widget.ContributionAvatarView
import zyxd.fish.chat.widget.TreasureLayout

class FamilyTaskBottomDialog : BaseBottomSheetDialogFragment() {

    private var familyId: Long = 0L
    private var taskInfo: FamilyTaskInfo? = null
    private var isFamilyMember: Boolean = false
    /**
     * Set true in onStart and false in onDestroy, and read through isStarted.
     */
    private var started = false

    private val challengeAdapter by lazy { ChallengeAdapter() }
    private val taskAdapter by lazy { TaskAdapter() }

    private var callback: FamilyTaskActions.Callback? = null
    /**
     * Created in onActivityCreated, so it stays null until then, and every use goes through a safe
     * call.
     */
    private var helper: TreasureDialog? = null

    override fun getLayoutId(): Int = R.layout.bdxy_dialog_family_task

    /**
     * Takes 80% of the screen width, for example 1080 px gives (1080 * 0.8).toInt() = 864 px.
     */
    override fun getDialogWidth(): Int {
        val screenWidth = ScreenUtils.getScreenWidth()
        return (screenWidth * 0.8f).toInt()
    }

    override fun getDialogHeight(): Int {
        val screenHeight = ScreenUtils.getScreenWidth()
        return (screenHeight * 0.8f).toInt()
    }

    /**
     * Depends on initData having run first, because the bind calls at the end read taskInfo,
     * familyId and isFamilyMember and do nothing while taskInfo is null.
     */
    override fun initViews() {
        super.initViews()

        // taskInfo is read when the click happens, not when the handler is set, so it uses the
        // latest info from updateTaskInfo.
        view?.findViewById<LinearLayout>(R.id.rule)?.singleClick {
            taskInfo?.let { info ->
                JumpHelper.openPage(51, 3, info.ruleH5Url)
            }
        }

        requireView().findViewById<TreasureLayout>(R.id.treasureView).setOnTreasureClickListener { v ->
            when (v?.id) {
                R.id.rf_treasure -> {
                    // Non-members get a toast instead of the treasure dialog, and the dialog gets
                    // the current challenge task list.
                    if (isFamilyMember) {
                        helper?.show()
                        helper?.openTreasure(familyId, taskInfo?.familyChallengeTasks)
                    } else {
                        ToastUtils.showShort("您不是家族成员，无法查看威望奖励")
                    }
                }
            }
        }

        requireView().findViewById<RecyclerView>(R.id.rv_family_task).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = taskAdapter
        }
        requireView().findViewById<RecyclerView>(R.id.rv_family_challenge).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = challengeAdapter
        }

        taskAdapter.apply {
            val taskAdapter = this
            addChildClickViewIds(R.id.btn_goto)
            // position indexes the adapter's current data, which bindTasks replaces through
            // setList.
            setOnItemChildClickListener { _, view, position ->
                if (view.id == R.id.btn_goto) {
                    val task = taskAdapter.data[position]
                    callback?.onTaskGo(familyId, task)
                }
            }
        }
        challengeAdapter.apply {
            val taskAdapter = this
            addChildClickViewIds(R.id.btn)
            // Only R.id.btn is registered as a child click view, so the when branch is the only
            // path that reaches the callback.
            setOnItemChildClickListener { _, view, position ->
                val task = taskAdapter.data[position]
                when (view.id) {
                    R.id.btn -> {
                        callback?.onChallengeGo(familyId, task)
                    }
                }
            }
        }
        bindRankViews()
        bindContribution()
        bindChallengeTasks()
        bindTasks()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The dialog receives whatever callback is stored at this moment, so a later setCallback
        // changes only this fragment's field.
        helper = TreasureDialog(requireActivity(), callback)
    }

    override fun onDestroy() {
        super.onDestroy()
        started = false
    }

    override fun onStart() {
        super.onStart()
        started = true
    }

    /**
     * Only stores values and touches no views; it must come before the view is created for
     * initViews to bind this data.
     */
    fun initData(taskInfo: FamilyTaskInfo, familyId: Long, isFamilyMember: Boolean) {
        this.familyId = familyId
        this.taskInfo = taskInfo
        this.isFamilyMember = isFamilyMember
    }

    fun isStarted(): Boolean = started

    fun setCallback(cb: FamilyTaskActions.Callback?) {
        this.callback = cb
    }

    /**
     * Rebinds every section with the new info; each bind reaches views through view?, so nothing
     * changes on screen if the view does not exist.
     */
    fun updateTaskInfo(taskInfo: FamilyTaskInfo) {
        this.taskInfo = taskInfo
        bindRankViews()
        bindContribution()
        bindChallengeTasks()
        bindTasks()
    }

    /**
     * All three rank blocks share one item layout, so each title and value is found inside its own
     * container (daily, weekly, overall).
     */
    private fun bindRankViews() {
        taskInfo?.let { taskInfo ->
            view?.findViewById<TextView>(R.id.tv_prestige_value)?.text = taskInfo.familyScoreDay.toString()

            setSingleClick(view?.findViewById<View>(R.id.daily_rank_layout)){
                JumpHelper.openPage(51, 3, taskInfo.familyRank + "&type=1")
            }
            val dailyRankLayout = view?.findViewById<View>(R.id.daily_rank_layout)
            dailyRankLayout?.findViewById<TextView>(R.id.tv_prestige_rank_title)?.setText("日威望排行")

            // A rank of 0 or less shows "未上榜", 1 to 99 shows the number, and anything above 99
            // becomes "99+", with both placed into R.string.family_rank; e.g. 150 is formatted as
            // "99+" and 5 as "5".
            view?.findViewById<View>(R.id.daily_rank_layout)
                ?.findViewById<TextView>(R.id.tv_prestige_rank_value)?.text =
                if (taskInfo.familyRankDay <= 0) "未上榜" else String.format(
                    getString(R.string.family_rank),
                    if (taskInfo.familyRankDay > 99) "99+" else taskInfo.familyRankDay.toString()
                )


            setSingleClick(view?.findViewById<View>(R.id.weekly_rank_layout)){
                JumpHelper.openPage(51, 3, taskInfo.familyRank + "&type=2")
            }
            val weeklyRankLayout = view?.findViewById<View>(R.id.weekly_rank_layout)
            weeklyRankLayout?.findViewById<TextView>(R.id.tv_prestige_rank_title)?.setText("周威望排行")

            view?.findViewById<View>(R.id.weekly_rank_layout)
                ?.findViewById<TextView>(R.id.tv_prestige_rank_value)?.text =
                if (taskInfo.familyRankWeek <= 0) "未上榜" else String.format(
                    getString(R.string.family_rank),
                    if (taskInfo.familyRankWeek > 99) "99+" else taskInfo.familyRankWeek.toString()
                )


            setSingleClick(view?.findViewById<View>(R.id.overall_rank_layout)){
                JumpHelper.openPage(51, 3, taskInfo.familyRank + "&type=0")
            }
            val overallRankLayout = view?.findViewById<View>(R.id.overall_rank_layout)
            overallRankLayout?.findViewById<TextView>(R.id.tv_prestige_rank_title)?.setText("总威望排行")

            view?.findViewById<View>(R.id.overall_rank_layout)
                ?.findViewById<TextView>(R.id.tv_prestige_rank_value)?.text =
                if (taskInfo.familyRankTotal <= 0) "未上榜" else String.format(
                    getString(R.string.family_rank), if (taskInfo.familyRankTotal > 99) "99+" else
                        taskInfo.familyRankTotal.toString()
                )

        }
    }

    private fun bindContribution() {
        // A nonzero familyChallengeTask hides the whole contribution card and returns early, which
        // skips the treasure, avatar and click setup below.
        taskInfo?.let { taskInfo ->
            if (taskInfo.familyChallengeTask != 0){
                view?.findViewById<RoundConstraintLayout>(R.id.family_contribution_cl).gone()
                return
            }else{
                view?.findViewById<RoundConstraintLayout>(R.id.family_contribution_cl).visible()
            }
            // The treasure bar appears only when there are challenge tasks, and the same list
            // drives both the progress and the milestones.
            if (taskInfo.familyChallengeTasks.isNullOrEmpty()){
                view?.findViewById<TreasureLayout>(R.id.treasureView).gone()
            }else{
                view?.findViewById<TreasureLayout>(R.id.treasureView).visible()
                view?.findViewById<TreasureLayout>(R.id.treasureView)?.setProgress(taskInfo.familyChallengeTasks!!)
                view?.findViewById<TreasureLayout>(R.id.treasureView)?.setMilestone(taskInfo.familyChallengeTasks!!)
            }

            // With no top users, three local entries are built with ranks 1 to 3 and empty icons,
            // so the overlay still shows three avatars.
            if (taskInfo.topUserList.isNullOrEmpty()) {
                view?.findViewById<AvatarOverlayLayout>(R.id.avatar_overlay_layout).visible()
                view?.findViewById<AvatarOverlayLayout>(R.id.avatar_overlay_layout)?.removeAllViews()

                val userList = mutableListOf<TopUserData>()

                // 添加前3个用户
                for (i in 0 until 3) {
                    val topUserData = TopUserData(
                        name = "占位用户${i + 1}",
                        icon = "",
                        rank = i + 1
                    )
                    userList.add(topUserData)
                }

                // 反着添加view
                val startIndex = minOf(userList.size - 1, 2) // 最多显示前3个
                // Views are added from index 2 down to 0, so the rank 1 entry is added last.
                for (i in startIndex downTo 0) {
                    val userData = userList[i]
                    // If the view is gone the loop stops and adds no further avatars.
                    val contributionView = ContributionAvatarView(view?.context ?: break)
                    contributionView.bind(userData)

                    view?.findViewById<AvatarOverlayLayout>(R.id.avatar_overlay_layout)?.addView(contributionView)
                }
            } else {
                view?.findViewById<AvatarOverlayLayout>(R.id.avatar_overlay_layout).visible()
                view?.findViewById<AvatarOverlayLayout>(R.id.avatar_overlay_layout)?.removeAllViews()

                // Sorting by rank puts the list in order before it is padded or cut to three.
                val userList = taskInfo.topUserList!!.sortedBy { it.rank}.toMutableList()
                val currentSize = userList.size
                val needCount = 3 - currentSize

                // Example: ranks [2, 1] sort to [1, 2], so needCount = 1 and lastRank = 2, and one
                // entry with rank 3 is added; five users give a negative needCount and nothing is
                // added.
                if (needCount > 0) {
                    val lastRank = userList.lastOrNull()?.rank ?: 0
                    // 需要补充用户数据
                    for (i in 1..needCount) {
                        val topUserData = TopUserData(
                            name = "占位用户${lastRank + i}",
                            icon = "",
                            rank = lastRank + i
                        )
                        userList.add(topUserData)
                    }
                }

                // 反着添加view
                val endIndex = minOf(userList.size - 1, 2) // 最多显示前3个
                // endIndex is capped at 2, so only the first three sorted entries get views even
                // when more users exist.
                for (i in endIndex downTo 0) {
                    val userData = userList[i]
                    val contributionView = ContributionAvatarView(view?.context ?: break)
                    contributionView.bind(userData)

                    view?.findViewById<AvatarOverlayLayout>(R.id.avatar_overlay_layout)?.addView(contributionView)
                }
            }
            // Set again on every bind; at click time it reads the fragment's current taskInfo
            // rather than the captured one.
            view?.findViewById<RoundRelativeLayout>(R.id.contribution_rl)?.singleClick {
               JumpHelper.openPage(52, 3, this@FamilyTaskBottomDialog.taskInfo?.familyPersonRank)
            }

        }
    }

    /**
     * The single weekly challenge is wrapped in a one-item list for the adapter.
     */
    private fun bindChallengeTasks() {
        val list = mutableListOf<FamilyChallengeTasks>()
        taskInfo?.let { taskInfo ->
           val familyChallengeTaskWeek = taskInfo.familyChallengeTaskWeek
            // The card is hidden when there is no weekly challenge; in that case setList is not
            // called and the adapter keeps its earlier items.
            view?.findViewById<RoundConstraintLayout>(R.id.family_challenge_cl).setVisible(familyChallengeTaskWeek != null)
            familyChallengeTaskWeek?.let {
                list.add(it)
                challengeAdapter.setList(list)
            }

        }
    }

    /**
     * A null familyTasks leaves the task adapter's current list as it is.
     */
    private fun bindTasks() {
        taskInfo?.let { taskInfo ->
            taskInfo.familyTasks?.let { taskAdapter.setList(it) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
