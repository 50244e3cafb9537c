/*
 * Keeps a per-user cache of intimacy level info for C2C conversations and answers lookups from it.
 * addTask first loads the persisted cache on a background thread, then startRequest splits the
 * conversations' user ids into batches of 50 and starts a single chain in which executeTask
 * requests one batch at a time, and parser writes each response into dataMap and storage before
 * the next batch is sent. A 30-second check task on the main handler sets stopInit, so the next
 * response ends the chain and the stored init callback fires. getIntimacy, getMedalInfo and
 * isReply answer from dataMap only once initState is 1; update refreshes a few users outside the
 * chain, and loginOut resets the shared state.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import com.tencent.imsdk.message.Message;
import com.jaltavel.baselibrary.bean.TLDCIntimacyInfoRespond;
import com.jaltavel.baselibrary.bean.TLDCIntimacyLevelInfo;
import com.jaltavel.baselibrary.callback.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.config2.ActivityManager2;
import app.config2.AppContextStore;
import app.config2.AppPrefs;
import app.config2.CommonUtil;
import app.config2.ConversationCacheUtil;
import app.config2.DomesticLog;
import app.config2.PrefStore;
import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import zyxd.ycm.live.utils.NetUtil;

public class IntimacyTaskManager {
    /**
     * Volatile so the double-checked locking in getInstance sees a fully built instance.
     */
    private static volatile IntimacyTaskManager ourInstance;
    /**
     * Keyed by String.valueOf(info.getA()); every access synchronizes on the map itself because
     * parser writes from worker threads.
     */
    private HashMap<String, TLDCIntimacyLevelInfo> dataMap;
    /**
     * -1 means the cache is not loaded, 0 means loading is in progress and 1 means ready; lookups
     * give their fallback result until it is 1.
     */
    private int initState = -1;
    private boolean stopInit = false;
    /**
     * True while a batch chain is active; prepareTask's compare-and-set keeps a second chain from
     * starting, and update backs off while it is set.
     */
    private AtomicBoolean isRunning = new AtomicBoolean(false);
    /**
     * Marks a single-user update in flight; together with startUpdateTime it counts as stale after
     * 3 seconds.
     */
    private AtomicBoolean isUpdateIng = new AtomicBoolean(false);
    /**
     * Each entry holds up to 50 user ids with state 0 (queued) or 1 (taken by executeTask);
     * synchronized because packTask and the chain run on different threads.
     */
    private List<IntimacyTaskInfo> taskInfoList = Collections.synchronizedList(new ArrayList<>());
    /**
     * Non-null while the 30-second timeout is posted, so it is armed at most once per cycle.
     */
    private Runnable checkTask;
    private Callback initCallback;
    //单人更新开始时间
    private long startUpdateTime;

    private IntimacyTaskManager() {
        dataMap = new HashMap<>();
    }

    /**
     * The stored initCallback wins over the argument; the argument is used only when nothing is
     * stored.
     */
    private void callbackResult(Callback callback) {
        DomesticLog.flow("亲密信息获取 回调入口");
        if (initCallback == null) {
            initCallback = callback;
        }
        if (initCallback != null) {
            startCallbackResult(initCallback);
        } else {
            DomesticLog.flow("亲密信息获取 回调入口 callback null");
        }
    }

    /**
     * Takes the first queued batch, marks it 1 and sends it; each response schedules the next
     * call, so the chain advances one batch per response until nothing is queued.
     */
    private void executeTask(Callback callback) {
        isRunning.set(true);
        if (taskInfoList.size() <= 0) {
            // isRunning is cleared and the queue re-checked so a batch added by packTask between
            // the size check and the clear is not stranded; the compare-and-set lets only one
            // thread resume.
            isRunning.set(false);
            if (hasPendingTask() && isRunning.compareAndSet(false, true)) {
                executeTask(callback);
                return;
            }
            DomesticLog.flow("亲密信息获取，执行，任务完成");
            callbackResult(callback);
            return;
        }
        // Scans a snapshot because other threads may append batches; the index still matches
        // taskInfoList since entries are only removed while idle.
        List<IntimacyTaskInfo> temp = new ArrayList<>(taskInfoList);
        IntimacyTaskInfo info = null;
        int index = -1;
        for (IntimacyTaskInfo info1 : temp) {
            index++;
            if (info1.getTaskState() == 0) {
                info1.setTaskState(1);
                if (index < taskInfoList.size()) {
                    taskInfoList.set(index, info1);
                }
                info = info1;
                break;
            }
        }
        if (info == null) {
            isRunning.set(false);
            if (hasPendingTask() && isRunning.compareAndSet(false, true)) {
                executeTask(callback);
                return;
            }
            DomesticLog.flow("亲密信息获取，执行，任务完成2");
            callbackResult(callback);
            return;
        }
        List<String> idList = info.getUserIdList();
        // An empty batch is already marked 1, so recursing just moves on to the next one.
        if (idList == null || idList.size() == 0) {
            executeTask(callback);
            return;
        }
        DomesticLog.flow("亲密信息获取，执行开始：" + idList.size());
        ApiCalls.getIntimacyLevels(idList, null, 0, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int type, int requestId) {
                super.onFail(msg, type, requestId);
                DomesticLog.flow("亲密信息获取，执行失败,stopInit：" + stopInit);
                isRunning.set(true);
                if (stopInit) {
                    isRunning.set(false);
                    taskInfoList.clear();
                    callbackResult(callback);
                    return;
                }
                // The 100 ms delay goes through the main handler, but the follow-up work runs on a
                // new thread so the request and parsing stay off the main thread.
                ActivityManager2.mainHandler.postDelayed(() -> new Thread(() -> {
                    isRunning.set(true);
                    executeTask(callback);
                }).start(), 100);
            }

            @Override
            public void onSuccess(Object data, String requestUrlKey, int resultType, int requestId) {
                super.onSuccess(data, requestUrlKey, resultType, requestId);
                DomesticLog.flow("亲密信息获取，执行成功,stopInit：" + stopInit);
                isRunning.set(true);
                if (stopInit) {
                    isRunning.set(false);
                    taskInfoList.clear();
                    callbackResult(callback);
                    return;
                }
                ActivityManager2.mainHandler.postDelayed(() -> new Thread(() -> {
                    isRunning.set(true);
                    parser(data);
                    executeTask(callback);
                }).start(), 100);
            }
        });
    }

    public static IntimacyTaskManager getInstance() {
        if (ourInstance == null) {
            synchronized (IntimacyTaskManager.class) {
                if (ourInstance == null) {
                    ourInstance = new IntimacyTaskManager();
                }
            }
        }
        return ourInstance;
    }

    /**
     * Fills dataMap from the persisted cache only when it is empty, so entries already in memory
     * are not overwritten.
     */
    private void init() {
        try {
            if (dataMap == null || dataMap.size() == 0) {
                HashMap<String, TLDCIntimacyLevelInfo> cache = ConversationCacheUtil.loadIntimacyCache();
                if (cache != null && cache.size() > 0) {
                    synchronized (dataMap) {
                        dataMap.putAll(cache);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An already armed check keeps its original deadline. When it fires after 30,000 ms it sets
     * stopInit, which ends the chain at the next response, and it runs the stored callback right
     * away.
     */
    private void initCheckTask() {
        if (checkTask != null) {
            return;
        }
        stopInit = false;
        checkTask = () -> {
            stopInit = true;
            DomesticLog.flow("亲密信息获取，执行 校验初始化状态");
            removeCheckTask();
            callbackResult(initCallback);
        };
        ActivityManager2.mainHandler.postDelayed(checkTask, 30 * 1000);
    }

    /**
     * Ids for which CommonUtil.toLong returns 0 are skipped and duplicates are kept; for example,
     * 120 valid ids become batches of 50, 50 and 20.
     */
    private void packTask(List<Conversation> messageList) {
        if (messageList != null && messageList.size() > 0) {
            DomesticLog.flow("亲密信息获取，执行 数据大小：" + messageList.size());
            List<String> tempList = new ArrayList<>();
            for (Conversation chatInfo : messageList) {
                if (chatInfo == null) {
                    continue;
                }
                String id = chatInfo.getC2cUserID();
                if (CommonUtil.toLong(id) == 0) {
                    continue;
                }
                tempList.add(id);
                if (tempList.size() >= 50) {
                    List<String> innerList = new ArrayList<>(tempList);
                    IntimacyTaskInfo info = new IntimacyTaskInfo();
                    info.setTaskState(0);
                    info.setUserIdList(innerList);
                    tempList.clear();
                    taskInfoList.add(info);
                }
            }
            if (tempList.size() > 0) {
                List<String> innerList = new ArrayList<>(tempList);
                IntimacyTaskInfo info = new IntimacyTaskInfo();
                info.setTaskState(0);
                info.setUserIdList(innerList);
                tempList.clear();
                taskInfoList.add(info);
            }
        }
    }

    /**
     * Ignores responses of another type and empty lists, leaving existing entries. Each entry is
     * stored under a user-scoped PrefStore key and in dataMap, and then the whole map is saved
     * once.
     */
    private void parser(Object data) {
        if (!(data instanceof TLDCIntimacyInfoRespond)) {
            return;
        }
        List<TLDCIntimacyLevelInfo> source = ((TLDCIntimacyInfoRespond) data).getA();
        if (source == null || source.size() == 0) {
            return;
        }
        try {
            for (TLDCIntimacyLevelInfo info : source) {
                if (info == null) {
                    continue;
                }
                PrefStore.putObject(AppPrefs.INSTANCE.buildUserKey("key_intimacy_cache_", info.getA()), info);
                synchronized (dataMap) {
                    dataMap.put(String.valueOf(info.getA()), info);
                }
            }
            synchronized (dataMap) {
                DomesticLog.flow("亲密信息获取，缓存大小：" + dataMap.size());
                ConversationCacheUtil.saveIntimacyCache(dataMap);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If a chain is already running this returns, and the running chain still picks up the newly
     * queued batches because executeTask re-reads taskInfoList.
     */
    private void prepareTask(Callback callback) {
        DomesticLog.flow("亲密信息获取,isRunning:" + isRunning);
        if (!isRunning.compareAndSet(false, true)) {
            return;
        }
        new Thread(() -> {
            isRunning.set(true);
            executeTask(callback);
        }).start();
    }

    /**
     * Iterates a copy so concurrent additions cannot break the loop.
     */
    private boolean hasPendingTask() {
        for (IntimacyTaskInfo info : new ArrayList<>(taskInfoList)) {
            if (info.getTaskState() == 0) {
                return true;
            }
        }
        return false;
    }

    private void removeCheckTask() {
        if (checkTask != null) {
            ActivityManager2.mainHandler.removeCallbacks(checkTask);
            checkTask = null;
        }
    }

    /**
     * Only while idle: drops batches marked 1, whether they succeeded or failed, so the list does
     * not grow across calls, and keeps queued ones.
     */
    private void removeFinishTask() {
        if (isRunning.get()) return;
        if (taskInfoList.size() <= 0) return;
        List<IntimacyTaskInfo> temp = new ArrayList<>(taskInfoList);
        for (IntimacyTaskInfo info : temp) {
            if (info.getTaskState() == 1) {
                taskInfoList.remove(info);
            }
        }
    }

    /**
     * In special mode the callback runs on a new thread and initCallback is cleared only if it
     * throws a NullPointerException; otherwise it runs inline and is cleared after it returns.
     */
    private void startCallbackResult(Callback callback) {
        if (callback != null) {
            if (CommonUtil.isSpecialMode()) {
                new Thread(() -> {
                    try {
                        DomesticLog.flow("亲密信息获取 回调成功1");
                        callback.callback();
                    } catch (NullPointerException e) {
                        e.printStackTrace();
                        initCallback = null;
                    }
                }).start();
            } else {
                try {
                    DomesticLog.flow("亲密信息获取 回调成功2");
                    callback.callback();
                    initCallback = null;
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Replaces the stored callback; when offline it reports at once and queues nothing.
     */
    private void startRequest(List<Conversation> messageList, Callback callback) {
        initCallback = callback;
        if (!NetUtil.isConnect(AppContextStore.Companion.getContext())) {
            callbackResult(callback);
            return;
        }
        // The timeout is armed before queuing, and finished batches are purged before new ones are
        // added.
        initCheckTask();
        removeFinishTask();
        packTask(messageList);
        prepareTask(callback);
    }

    /**
     * The first call moves initState from -1 to 0 and loads the cache on a worker thread before
     * requesting; calls made while it is 0 are neither queued nor called back.
     */
    public synchronized void addTask(List<Conversation> messageList, Callback callback) {
        synchronized (IntimacyTaskManager.class) {
            if (initState == -1) {
                initState = 0;
                new Thread(() -> {
                    init();
                    initState = 1;
                    startRequest(messageList, callback);
                }).start();
            } else if (initState == 1) {
                startRequest(messageList, callback);
            }
        }
    }

    /**
     * Returns null until the cache is loaded, for an empty id, or when the user has no entry.
     */
    public TLDCIntimacyLevelInfo getIntimacy(String id) {
        DomesticLog.print("获取当前用户的亲密度：" + id + "_initState:" + initState);
        if (initState != 1) {
            return null;
        }
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        try {
            synchronized (dataMap) {
                return dataMap.get(id);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the entry only when getE() is positive or getC() is non-empty; otherwise null.
     */
    public TLDCIntimacyLevelInfo getMedalInfo(String id) {
        if (initState != 1) {
            return null;
        }
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        try {
            TLDCIntimacyLevelInfo info;
            synchronized (dataMap) {
                info = dataMap.get(id);
            }
            if (info != null) {
                if (info.getE() > 0) {
                    return info;
                } else if (!TextUtils.isEmpty(info.getC())) {
                    return info;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Falls back to true in special mode, before the cache is loaded, for a missing conversation
     * or id, when there is no entry, and on exceptions. When the entry's getG() is false, the
     * result depends on whether the last message is under 24 hours old.
     */
    public boolean isReply(Conversation chatInfo, int location) {
        if (CommonUtil.isSpecialMode()) {
            return true;
        }
        if (initState != 1) {
            return true;
        }
        if (chatInfo == null) {
            return true;
        }
        String id = chatInfo.getC2cUserID();
        if (TextUtils.isEmpty(id)) {
            return true;
        }
        try {
            DomesticLog.flow("当前未回复过滤查询：" + Thread.currentThread().getName() + "入口标签：" + location);
            TLDCIntimacyLevelInfo info;
            synchronized (dataMap) {
                info = dataMap.get(id);
            }
            if (info != null) {
                boolean is = info.getG();
                if (!is) {
                    Message message = chatInfo.getLastMessage();
                    if (message != null) {
                        long time = message.getTimestamp();
                        long now = System.currentTimeMillis();
                        // a 10-digit timestamp is in seconds, so compare against the current time in seconds
                        is = (String.valueOf(time).length() == 10 ? now / 1000 - time : (now - time) / 1000) < 24 * 60 * 60;
                    }
                }
                return is;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns to the unloaded state so the next addTask reloads the cache and starts a fresh
     * cycle.
     */
    public void loginOut() {
        initState = -1;
        initCallback = null;
        removeCheckTask();
        stopInit = false;
        isRunning.set(false);
        synchronized (dataMap) {
            dataMap.clear();
        }
        taskInfoList.clear();
        startUpdateTime = 0L;
    }

    /**
     * 单人回复更新入口
     */
    public void update(List<Conversation> messageList) {
        DomesticLog.flow("亲密信息获取，执行 单人入口:" + isUpdateIng.get());
        // An update less than 3 seconds old blocks this call; an older one is treated as stale and
        // its flag is reset.
        if (isUpdateIng.get()) {
            if (startUpdateTime > 0) {
                if (System.currentTimeMillis() - startUpdateTime < 3 * 1000) {
                    DomesticLog.flow("亲密信息获取，执行 单人updateIng");
                    return;
                }
            }
            isUpdateIng.set(false);
        }
        // Skipped while the batch chain runs, since that chain will also refresh these users.
        if (isRunning.get()) {
            DomesticLog.flow("亲密信息获取，执行 单人initIng");
            return;
        }
        if (messageList == null || messageList.size() == 0) {
            DomesticLog.flow("亲密信息获取，执行 size=0");
            return;
        }
        List<String> idList = new ArrayList<>();
        for (Conversation chatInfo : messageList) {
            if (chatInfo == null) {
                continue;
            }
            String id = chatInfo.getC2cUserID();
            if (CommonUtil.toLong(id) == 0) {
                continue;
            }
            idList.add(id);
            DomesticLog.flow("亲密信息获取，执行 单人更新用户：" + id);
        }
        if (idList.size() <= 0) {
            DomesticLog.flow("亲密信息获取，执行 id null");
            return;
        }
        isUpdateIng.set(true);
        startUpdateTime = System.currentTimeMillis();
        // Sends all ids in one request, without the 50-id batching.
        ApiCalls.getIntimacyLevels(idList, null, 0, new RequestCallbackAdapter() {
            @Override
            public void onFail(String msg, int type, int requestId) {
                super.onFail(msg, type, requestId);
                // Failure only clears the flag, and existing entries stay in place.
                isUpdateIng.set(false);
            }

            @Override
            public void onSuccess(Object data, String requestUrlKey, int resultType, int requestId) {
                super.onSuccess(data, requestUrlKey, resultType, requestId);
                isUpdateIng.set(false);
                // Checked again on the worker thread, so a batch chain that starts in between
                // takes precedence over this response.
                if (isRunning.get()) {
                    return;
                }
                new Thread(() -> {
                    if (isRunning.get()) {
                        return;
                    }
                    DomesticLog.flow("亲密信息获取，执行 单人刷新");
                    parser(data);
                }).start();
            }
        });
    }

}
