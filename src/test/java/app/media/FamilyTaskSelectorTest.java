/*
 * Checks FamilyTaskSelector's choices over tasks built as (score, limit, status).
 * selectCurrentTask prefers a status 3 task, and otherwise takes the status 2 task whose limit the
 * score has reached. selectTaskForScore picks by comparing a given score with each limit. An empty
 * list gives null.
 */
package app.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.jaltavel.baselibrary.bean.TLDCFamilyChallengeTasks;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Which family challenge task the task sheet shows for the family's score. */
public class FamilyTaskSelectorTest {

    private static TLDCFamilyChallengeTasks task(int score, int limit, int status) {
        return new TLDCFamilyChallengeTasks(score, limit, status);
    }

    @Test
    public void currentTaskPrefersStatusThreeThenReachedStatusTwo() {
        // Status 3 beats status 2 regardless of order. Among two status 2 tasks, score 250 has
        // reached limit 200 but not 300.
        List<TLDCFamilyChallengeTasks> tasks = Arrays.asList(task(250, 300, 2), task(250, 100, 3));
        assertEquals(100, FamilyTaskSelector.INSTANCE.selectCurrentTask(tasks).getLimitScore());
        tasks = Arrays.asList(task(250, 300, 2), task(250, 200, 2));
        assertEquals(200, FamilyTaskSelector.INSTANCE.selectCurrentTask(tasks).getLimitScore());
    }

    @Test
    public void scoreRuleTakesLastReachedThenFirstUnreached() {
        // Score 250 reaches limits 100 and 200 and gets 200. Score 50 reaches none and gets 100,
        // the lowest limit, not the first in the list.
        List<TLDCFamilyChallengeTasks> tasks = Arrays.asList(task(0, 300, 0), task(0, 100, 1), task(0, 200, 1));
        assertEquals(200, FamilyTaskSelector.INSTANCE.selectTaskForScore(tasks, 250).getLimitScore());
        assertEquals(100, FamilyTaskSelector.INSTANCE.selectTaskForScore(tasks, 50).getLimitScore());
    }

    @Test
    public void emptyListGivesNull() {
        assertNull(FamilyTaskSelector.INSTANCE.selectCurrentTask(Collections.emptyList()));
    }
}
