/*
 * Processes queued batches of conversations one at a time. For each batch it requests friend info
 * for the conversations' C2C user ids and hands every successful result list to
 * NewFriendParseTask. addTask appends a batch to taskList and starts processing if idle.
 * runningTask moves all pending batches into tempTaskList, and startTask walks that list by
 * taskPosition, running each batch on a new thread. Each finished, failed or skipped batch calls
 * doNextTask to advance. When tempTaskList is exhausted, runningTask checks taskList again, so
 * batches added meanwhile are picked up, and isRunning is cleared only when none remain.
 */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.common.IMCallback;
import com.tencent.imsdk.conversation.Conversation;
import com.tencent.imsdk.conversation.ConversationTask;
import com.tencent.imsdk.relationship.FriendInfoResult;
import com.tencent.imsdk.relationship.RelationshipManager;

import java.util.ArrayList;
import java.util.List;

import app.config2.CommonUtil;
import app.config2.DomesticLog;

public class NewFriendInfoTask {

    private static final String TAG = "更新标签_";
    /**
     * Volatile so the double-checked locking in getInstance never returns a partly constructed
     * instance.
     */
    private static volatile NewFriendInfoTask ourInstance;
    /**
     * Keeps addTask from starting a second processing chain while one is active.
     */
    private static boolean isRunning;
    private static final List<ConversationTask> taskList = new ArrayList<>();

    /**
     * The batch list currently being walked; taskList keeps receiving new batches while this one
     * is processed.
     */
    private static final List<ConversationTask> tempTaskList = new ArrayList<>();

    private static int taskPosition;

    /**
     * Only logs; the actual handling happens in imCallback's overrides.
     */
    private V2TIMValueCallback<List<FriendInfoResult>> v2Callback = new V2TIMValueCallback<List<FriendInfoResult>>() {
        @Override
        public void onSuccess(List<FriendInfoResult> friendInfoResults) {
            DomesticLog.flow(TAG + "v2callback success");
        }

        @Override
        public void onError(int i, String s) {
            DomesticLog.flow(TAG + "v2callback fail");
        }
    };
    /**
     * Declared after v2Callback so that field is already initialized when passed to this
     * constructor.
     */
    private IMCallback<List<FriendInfoResult>> imCallback = new IMCallback<List<FriendInfoResult>>(v2Callback) {

        @Override
        public void fail(int code, String msg) {
            super.fail(code, msg);
            DomesticLog.flow(TAG + "imCallback fail");
            doNextTask();
        }


        @Override
        public void success(List<FriendInfoResult> callbackData) {
            super.success(callbackData);
            DomesticLog.flow(TAG + "imCallback success:" + Thread.currentThread().getName());
            // Results are parsed by NewFriendParseTask, and this chain moves straight on to the
            // next batch.
            NewFriendParseTask.getInstance().addTask(callbackData);
            doNextTask();
        }


        @Override
        public void fail(int code, String msg, List<FriendInfoResult> callbackData) {
            // super.fail hands over to fail(code, msg) above, which moves on to the next batch.
            super.fail(code, msg, callbackData);
            DomesticLog.flow(TAG + "imCallback fail");
        }
    };

    private NewFriendInfoTask() {

    }

    /**
     * Every path that ends a batch must come here; if one did not, isRunning would stay true and
     * later addTask calls would only queue.
     */
    private synchronized void doNextTask() {
        taskPosition++;
        startTask();
    }

    /**
     * Runs on the worker thread started by startTask, holding the instance lock while it builds
     * the request.
     */
    private synchronized void doTask(ConversationTask task) {
        List<Conversation> dataList = task.getDataList();
        int size = dataList.size();
        if (size == 0) {
            DomesticLog.flow(TAG + "当前任务数据为null");
            doNextTask();
            return;
        }

        List<String> c2cUserIDList = new ArrayList<>();
        for (Conversation conversation : dataList) {
            String userId = conversation.getC2cUserID();
            long l = CommonUtil.toLong(userId);
            // Ids for which CommonUtil.toLong yields 0 are left out of the request.
            if (l != 0) {
                c2cUserIDList.add(userId);
            }
        }
        int size1 = c2cUserIDList.size();
        if (size1 > 0) {
            DomesticLog.flow(TAG + "开始请求");
            RelationshipManager.getInstance().getFriendsInfo(c2cUserIDList, imCallback);
        } else {
            // A batch with no usable ids is skipped without a request, so no callback will advance
            // the chain and it must advance here.
            DomesticLog.flow(TAG + "当前没有任务数据不请求");
            doNextTask();
        }
    }


    public static NewFriendInfoTask getInstance() {
        if (ourInstance == null) {
            synchronized (NewFriendInfoTask.class) {
                if (ourInstance == null) {
                    ourInstance = new NewFriendInfoTask();
                }
            }
        }
        return ourInstance;
    }

    /**
     * Locks both the instance and the class before returning the shared list.
     */
    private synchronized List<ConversationTask> getTaskList() {
        synchronized (NewFriendInfoTask.class) {
            return taskList;
        }
    }

    /**
     * Example: three batches queued become tempTaskList with taskPosition 0; after the third
     * batch, startTask sees 3 >= 3, clears tempTaskList and re-enters here to collect anything
     * added meanwhile.
     */
    private synchronized void runningTask() {
        isRunning = true;
        int size = getTaskList().size();
        if (size == 0) {
            taskPosition = 0;
            isRunning = false;
            DomesticLog.flow(TAG + "任务结束");
            return;
        }
        taskPosition = 0;
        tempTaskList.clear();
        tempTaskList.addAll(getTaskList());
        getTaskList().clear();
        startTask();
    }

    private synchronized void startTask() {
        if (taskPosition >= tempTaskList.size()) {
            DomesticLog.flow(TAG + "执行完成最后结束");
            tempTaskList.clear();
            runningTask();
            return;
        }
        final ConversationTask task = tempTaskList.get(taskPosition);
        // A new thread per batch keeps the request setup off the caller's thread, including the
        // SDK callback thread that calls doNextTask.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DomesticLog.flow(TAG + "任务开始");
                doTask(task);
            }
        }).start();
    }

    public synchronized void addTask(List<Conversation> list) {
        int count = list.size();
        // Empty lists are ignored, so no batch ever starts with no data from this path.
        if (count == 0) {
            return;
        }
        DomesticLog.flow(TAG + "添加任务，任务大小[" + count + "],isRunning:" + isRunning);
        ConversationTask task = new ConversationTask();
        task.setDataList(list);
        getTaskList().add(task);
        if (!isRunning) {
            isRunning = true;
            taskPosition = 0;
            synchronized (NewFriendInfoTask.class) {
                DomesticLog.flow(TAG + "开始执行任务");
                runningTask();
            }

        }
    }

    /**
     * A callback still in flight afterwards calls doNextTask, finds the cleared tempTaskList and
     * ends in runningTask, which resets isRunning to false.
     */
    public void recycle() {
        synchronized (this) {
            isRunning = false;
            tempTaskList.clear();
            taskPosition = 0;
            taskList.clear();
        }
        NewFriendParseTask.getInstance().recycle();
    }
}
