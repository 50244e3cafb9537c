/*
 * Keeps the intimacy level list in memory, persists it through ConversationCacheUtil, and maps
 * level names to icon resources. A server response is merged into the in-memory list by matching
 * getA() values: matching entries are replaced in place and unknown ones are appended. After a
 * merge the list is saved. Lookups for a single user go either to IntimacyTaskManager or to a
 * per-user preference entry. Batch requests are queued with IntimacyTaskManager.
 */
package com.tencent.imsdk.conversation;

import android.text.TextUtils;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.bean.TLDCIntimacyInfoRespond;
import com.jaltavel.baselibrary.bean.TLDCIntimacyLevelInfo;
import com.jaltavel.baselibrary.callback.Callback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.request.ApiCalls;
import app.request.RequestCallbackAdapter;

import app.config2.AppPrefs;
import app.config2.ConversationCacheUtil;
import app.config2.DomesticLog;
import app.config2.PrefStore;

/**
 * 亲密度管理单例
 */
public class GuardManager {
    private static GuardManager ourInstance;

    private final List<TLDCIntimacyLevelInfo> intimacyList = new ArrayList<>();//列表
    /**
     * Filled once when the class loads with four level names; any other name has no icon.
     */
    private final static HashMap<String, Integer> intimacyResMap = new HashMap<>();//亲密度级别名称对应的icon资源

    static {
        intimacyResMap.put("如胶似漆", R.mipmap.bdxunyou_lib_intimacy_icon_level_6_7);
        intimacyResMap.put("比翼双飞", R.mipmap.bdxunyou_lib_intimacy_icon_level_8);
        intimacyResMap.put("日久天长", R.mipmap.bdxunyou_lib_intimacy_icon_level_9);
        intimacyResMap.put("守护伴侣", R.mipmap.bdxunyou_lib_intimacy_icon_guard);
    }

    /**
     * Creates the single instance on first use and returns the same one afterwards.
     */
    public static GuardManager getInstance() {
        if (ourInstance == null) {
            synchronized (GuardManager.class) {
                ourInstance = new GuardManager();
            }

        }
        return ourInstance;
    }

    private GuardManager() {
    }

    /**
     * 获取默认对等级对应的图标
     */
    public static int getIntimacyIcon(String level) {
        if (TextUtils.isEmpty(level)) {
            return 0;
        }
        int result = 0;
        if (GuardManager.intimacyResMap.containsKey(level)) {
            Integer res = GuardManager.intimacyResMap.get(level);
            if (res != null) {
                result = res;
            }
        }
        return result;
    }

    /**
     * Reads the stored list only while the in-memory list is empty; an empty or missing stored
     * list leaves it empty.
     */
    private void initIntimacy() {
        if (intimacyList != null && intimacyList.size() > 0) {//已经有了缓存的的数据
            return;
        }
        List<TLDCIntimacyLevelInfo> list = ConversationCacheUtil.getIntimacyList();
        if (list != null && list.size() > 0) {
            intimacyList.clear();
            intimacyList.addAll(list);
        }
    }

    //解析
    private void parser(TLDCIntimacyInfoRespond respond) {
        // An empty or null response leaves both the memory list and the stored list unchanged.
        List<TLDCIntimacyLevelInfo> responseList = respond.getA();
        //没有数据不处理
        if (responseList == null || responseList.size() == 0) {
            return;
        }

        //本地没数据
        if (intimacyList.size() == 0) {
            // On first load the response is copied as it is and the method returns without
            // reaching the save step below.
            intimacyList.addAll(responseList);
            return;
        }
        //本地存储的数据

        int len = intimacyList.size();
        // Matches are looked up in cacheList while replacements go into resultList, so indices
        // stay aligned with the original list. Example: local A values [1,2] and response [2,3]
        // give [1, new 2, 3].
        List<TLDCIntimacyLevelInfo> resultList = new ArrayList<>(intimacyList);//最终保存更新的数据
        List<TLDCIntimacyLevelInfo> cacheList = new ArrayList<>(intimacyList);
        boolean isSync = false;
        for (TLDCIntimacyLevelInfo res : responseList) {
            if (res == null) {
                continue;
            }
            // The flag is reset for each response item, so each item is either replaced in place
            // or appended.
            isSync = false;
            // The loop bound is the original size, so items appended during this merge are never
            // matched by later response items.
            for (int j = 0; j < len; j++) {
                try {
                    if (j < cacheList.size()) {
                        TLDCIntimacyLevelInfo cache = cacheList.get(j);
                        //根据值找到配置对应的索引位置 替换
                        if (cache == null) {
                            continue;
                        }
                        if (res.getA() == cache.getA()) {
                            DomesticLog.flow("获取用户亲密等级 更新：" + res.getA());
                            isSync = true;
                            //替换对应的数据
                            resultList.set(j, res);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (!isSync) {//新增的
                DomesticLog.flow("获取用户亲密等级 新增：" + res.getA());
                resultList.add(res);
            }
        }
        try {
            if (resultList.size() > 0) {
                intimacyList.clear();
                intimacyList.addAll(resultList);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The merged list is written back so initIntimacy can restore it on the next start.
        ConversationCacheUtil.saveIntimacyList(intimacyList);
    }

    public void recycle() {
    }

    /**
     * The parse runs on a new thread, and the callback fires right after that thread starts, so it
     * can run before the merge completes.
     */
    private synchronized void request(List<String> userIdList, Callback callback) {

        ApiCalls.getIntimacyLevels(userIdList, null, 0, new RequestCallbackAdapter() {
            @Override
            public void onFail(String error, int code, int tag) {
                super.onFail(error, code, tag);
                DomesticLog.flow("获取用户亲密等级 结果：" + error);
            }

            @Override
            public void onSuccess(final Object o, String msg, int code, int tag) {
                super.onSuccess(o, msg, code, tag);
                DomesticLog.flow("获取用户亲密等级 结果：" + o.toString());
                if (o instanceof TLDCIntimacyInfoRespond) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            parser((TLDCIntimacyInfoRespond) o);
                        }
                    }).start();
                    if (callback != null) {
                        callback.callback();
                    }

                }

            }
        });
    }

    /**
     * A null callback means nothing is queued.
     */
    public synchronized void addTask(List<Conversation> requestList, Callback callback) {
        if (null != callback) {
            IntimacyTaskManager.getInstance().addTask(requestList, callback);
        }
    }

    /**
     * Reads one user's cached level from preferences under a key built per user; any read failure
     * returns null.
     */
    public TLDCIntimacyLevelInfo queryIntimacyInfo(String targetId) {
        try {
            String key = AppPrefs.INSTANCE.buildUserKey("key_intimacy_cache_", targetId);
            return PrefStore.INSTANCE.getObject(key, TLDCIntimacyLevelInfo.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Answers from IntimacyTaskManager's data, not from the preference entry read by
     * queryIntimacyInfo.
     */
    public TLDCIntimacyLevelInfo getIntimacyInfo(String targetId) {
        return IntimacyTaskManager.getInstance().getMedalInfo(targetId);
    }

    public boolean isReply(Conversation custom, int d) {
        return IntimacyTaskManager.getInstance().isReply(custom, d);
    }

}
