/*
 * Picks a challenge task, or its position, from a list by comparing each task's limitScore with a
 * score, walking the tasks in ascending limitScore order; two of the selectors also rank the tasks
 * by status code.
 */
package app.media

import com.jaltavel.baselibrary.bean.TLDCFamilyChallengeTasks

object FamilyTaskSelector {

    /**
     * 选择“当前应该进行”的任务
     */
    fun selectCurrentTask(
        tasks: List<TLDCFamilyChallengeTasks>?
    ): TLDCFamilyChallengeTasks? {

        if (tasks.isNullOrEmpty()) return null

        // The score comes from the first task in the caller's order, not the sorted one. Example:
        // limits 100, 200, 300 with statuses 1, 1, 2 and score 250 fail steps one and two, and
        // step three returns the 200 task.
        val totalScore = tasks.first().completeScore

        val sorted = tasks.sortedBy { it.limitScore }

        // 1️⃣ 有 status == 3 的，直接用
        sorted.find { it.status == 3 }?.let {
            return it
        }

        // 2️⃣ 有 status == 2 且 totalScore >= limitScore
        sorted.find {
            it.status == 2 && totalScore >= it.limitScore
        }?.let {
            return it
        }

        // 3️⃣ 取 status == 1 或 4 且 totalScore >= limitScore 的最后一个
        return sorted
            .findLast {
                (it.status == 1 || it.status == 4) &&
                        totalScore >= it.limitScore
            }
    }

    fun selectTaskForScore(
        tasks: List<TLDCFamilyChallengeTasks>,
        totalScore: Int
    ): TLDCFamilyChallengeTasks? {

        // ✅升序（从小到大）
        val sorted = tasks.sortedBy { it.limitScore }

        // ✅优先找：status == 1 且分数已达到，并取最后一个（最大的limitScore）
        sorted.findLast { task ->
            task.status == 1 && totalScore >= task.limitScore
        }?.let { return it }

        // ✅如果没找到，取第一个分数大于当前totalScore的任务（最小的limitScore）
        sorted.find { task ->
            totalScore < task.limitScore
        }?.let { return it }

        // ✅如果还没找到，取最后一个
        return sorted.lastOrNull()
    }



    fun findTaskIndex(
        tasks: List<TLDCFamilyChallengeTasks>?
    ): Int {

        if (tasks.isNullOrEmpty()) return 0

        val totalScore = tasks.first().completeScore

        val sorted = tasks.sortedBy { it.limitScore }

        // 找到最后一个满足完成度 >= limitScore 的任务
        val targetTask = sorted.findLast { totalScore >= it.limitScore }

        // Returns the position in the unsorted input, and 0 both when nothing qualifies and when
        // the match is already first.
        return targetTask?.let { tasks.indexOf(it) } ?: 0
    }
}
