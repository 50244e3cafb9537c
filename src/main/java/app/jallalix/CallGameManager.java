/*
 * Runs a rock-paper-scissors game inside a call's message list, with gestures coded 0 scissors, 1
 * rock, 2 paper and -1 for not chosen yet. bindGameView makes the game button visible and sends
 * each click through a check of the opponent's version, an analytics event and addGameMessage.
 * addGameMessage appends our own type-4 GameMessage and scrolls to it, and addOpponentMessage does
 * the same for the other side's gesture. refreshGameView binds one list row: it tags the row's
 * image with its bean, then either animates the gesture through showGesture or shows its static
 * icon. showGesture writes the chosen gesture into the bean and, 1500 ms later, swaps the
 * animation for the icon only if the row still shows that bean.
 */
package app.jallalix;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bdxunyou.yikuo.R;
import com.jaltavel.baselibrary.view.MaxHeightRecyclerView;

import java.util.List;
import java.util.Random;

import app.adapter.MessageAdapter;

import app.config2.ActivityManager2;
import app.config2.CommonUtil;
import app.config2.DomesticLog;
import app.config2.ImageLoaderUtil;
import app.config2.ToastUtil;
import app.config2.VersionComparator;

import game.GameMessage;

import zyxd.ycm.live.App;
import zyxd.ycm.live.data.CacheData;
import zyxd.ycm.live.utils.AppUtil;

/**
 * 处理通话中游戏的模块
 */
public class CallGameManager {

    /**
     * Single shared instance, created on the first getInstance call and kept for the life of the
     * process.
     */
    private static CallGameManager instance;
    /**
     * Size of the message list after the last append by either add method, used only to scroll to
     * the last row.
     */
    private int itemCount = 0;

    private CallGameManager() {

    }

    public static CallGameManager getInstance() {
        if (instance == null) {
            synchronized (CallGameManager.class) {
                instance = new CallGameManager();
            }
        }
        return instance;
    }

    /**
     * Animated gesture resources indexed by gesture value, so index 0 is scissors, 1 rock and 2
     * paper; showGesture plays one of these before switching to handIcons.
     */
    private final int[] handDrawables = {
            R.drawable.bdxunyou_game_cut,
            R.drawable.bdxunyou_game_hand,
            R.drawable.bdxunyou_game_clothes,
    };

    /**
     * Static gesture icons with the same indexing as handDrawables; setGestureImage shows one of
     * these once the animation time has passed.
     */
    private final int[] handIcons = {
            R.mipmap.bdxunyou_app_game_cut_icon,
            R.mipmap.bdxunyou_app_game_hand_icon,
            R.mipmap.bdxunyou_app_game_close_icon,
    };

    /**
     * Created on the first random draw and reused after that.
     */
    private Random random;
    /**
     * Null or empty means the version check in onGameClick is skipped and every click is accepted.
     */
    private String opponentVersion;

    /**
     * 随机手势
     * 需统一 0:剪刀, 1:石头, 2:布
     */
    private synchronized int randomGesture(int gesture) {
        // A fixed gesture passes through unchanged, for example 2 returns 2, while -1 draws
        // nextInt(3), which is always 0, 1 or 2 and so always a valid index into both arrays.
        if (gesture != -1) {
            // -1 表示需要随机
            return gesture;
        }
        if (random == null) {
            random = new Random();
        }
        return random.nextInt(3);
    }

    /**
     * 处理点击猜拳，触发添加我方消息
     */
    private void onGameClick(MessageAdapter adapter, List<GameMessage> messageList, MaxHeightRecyclerView recyclerView, long time, View view) {
        // A negative compareVersions result against 1.8.30 shows a toast and returns before any
        // tracking or message is added.
        if (!TextUtils.isEmpty(opponentVersion)) {
            int result = VersionComparator.compareVersions(opponentVersion, "1.8.30");
            // 如果 result < 0 提示不支持
            if (result < 0) {
                ToastUtil.show("对方版本过低，无法参与");
                return;
            }
        }

        // The event is sent only for clicks that pass the version check; addGameMessage may still
        // add nothing if its interval check fails.
        trackGameClick();
        addGameMessage(adapter, messageList, recyclerView, time);
    }

    /**
     * 封装刷新手势显示的部分代码
     */
    private synchronized void refreshGestureIcon(GameMessage bean, ImageView gameGif, int gesture) {
        // For -1 a random gesture is drawn and stored in the bean by showGesture, so the next
        // refresh of the same bean takes the static-icon branch. Any value outside -1 to 2 leaves
        // the image as it was.
        switch (gesture) {
            case -1:
                // 没有手势时随机出一个手势
                showGesture(ActivityManager2.getCurrentAppCompat(), gameGif, bean, -1);
                break;
            case 0:
                // 剪刀
                gameGif.setImageResource(R.mipmap.bdxunyou_app_game_cut_icon);
                break;
            case 1:
                // 石头
                gameGif.setImageResource(R.mipmap.bdxunyou_app_game_hand_icon);
                break;
            case 2:
                // 布
                gameGif.setImageResource(R.mipmap.bdxunyou_app_game_close_icon);
                break;
        }
    }

    /**
     * 设置手势动画，并在1.5秒后还原为手势图片
     * 不是对方的手势时，保存随机的手势
     *
     * @param currentActivity 用于播放gif图片，有有效性处理
     */
    private synchronized void showGesture(Activity currentActivity, ImageView gameGif, GameMessage bean, int gesture) {
        // A null or finishing activity or a missing image view skips everything, so the bean keeps
        // its old gesture and nothing is saved.
        if (currentActivity == null || currentActivity.isFinishing() || gameGif == null)
            return;

        int newGesture = randomGesture(gesture);
        int res = handDrawables[newGesture];
        // The gesture is stored on the bean before the animation starts, so a row that is rebound
        // during the animation already reads the final value.
        bean.setGesture(newGesture);
        gameGif.setImageDrawable(null);
        ImageLoaderUtil.loadAnimatedResource(currentActivity, gameGif, res, 1);
        // 游戏数据的手势保存
        if (!bean.isOpponent()) {
            App.instance.getGameRecordManager().saveGesture(bean.getTimestamp(), newGesture);
        }
        // Recycled rows are retagged by refreshGameView. The identity check on the tag stops a
        // delayed callback from putting this bean's icon on a row that now shows a different
        // message.
        ActivityManager2.mainHandler.postDelayed(() -> {
            if (gameGif.getTag(R.id.callGameGif) == bean) {
                setGestureImage(gameGif, newGesture);
            }
        }, 1500);
    }


    /**
     * 在游戏被点击之后，添加一条我方的猜拳消息
     */
    private synchronized void addGameMessage(MessageAdapter messageAdapter, List<GameMessage> list, MaxHeightRecyclerView messageList, long time) {
        // Nothing is built or added unless CommonUtil.isIntervalPassed(2000) allows it, so
        // repeated clicks within that interval are ignored.
        if (CommonUtil.isIntervalPassed(2000)) {
            GameMessage bean = new GameMessage();
            bean.setType(4);

            bean.setOpponent(false);
            // The click time captured by bindGameView becomes the timestamp, which showGesture
            // later uses as the key for saving the gesture.
            bean.setTimestamp(time + "");

            // The bean is built before this check, so a null list simply discards it.
            if (list == null) {
                return;
            }

            list.add(bean);
            itemCount = list.size();
            if (messageAdapter != null) {
                messageAdapter.notifyDataSetChanged();
            }

            if (itemCount > 0 && messageList != null) {
                messageList.scrollToPosition(itemCount - 1);
            }
        }
    }

    /**
     * 上报游戏点击的埋点
     */
    private void trackGameClick() {
        // Sex value 0 sends the female event name; any other value, including -1 after logout,
        // sends the male one.
        if (CacheData.INSTANCE.getMSex() == 0) {
            AppUtil.trackEvent(ActivityManager2.getCurrentAppCompat(), "click_GameBT_Female_InVedioCall");
        } else {
            AppUtil.trackEvent(ActivityManager2.getCurrentAppCompat(), "click_GameBT_Male_InVedioCall");
        }
    }

    /**
     * 设置游戏布局显示
     */
    public synchronized void bindGameView(View gameView, MessageAdapter messageAdapter, List<GameMessage> list, MaxHeightRecyclerView messageList, long time) {
        // The click listener captures the adapter, list, recycler view and time at bind time;
        // binding again replaces it with the new values.
        if (gameView == null) return;
        DomesticLog.flow("设置游戏视图可见");
        gameView.setVisibility(View.VISIBLE);
        gameView.setOnClickListener(v -> onGameClick(messageAdapter, list, messageList, time, v));
    }

    /**
     * 刷新游戏item，分别显示我方的和对方的内容
     */
    public synchronized void refreshGameView(View view, GameMessage bean) {
        if (view == null || bean == null) return;
        ImageView gameGif = view.findViewById(R.id.callGameGif);
        if (gameGif != null) {
            // The tag is set before any gesture is shown so that delayed callbacks from
            // showGesture compare against this bean.
            gameGif.setTag(R.id.callGameGif, bean);
        }
        TextView userName = view.findViewById(R.id.callGameUserName);
        int gesture = bean.getGesture(); // -1,0,1,2

        // Background alpha 40 out of 255 makes the row background mostly transparent.
        view.getBackground().setAlpha(40);

        view.setVisibility(View.VISIBLE);
        boolean opponent = bean.isOpponent();
        if (opponent) {
            userName.setText("对方：");
            userName.setTextColor(Color.parseColor("#FFB56C"));
        } else {
            userName.setText("我方：");
            userName.setTextColor(Color.parseColor("#FFFFFF"));
        }

        // 只有在未播放完手势，才会播放动画图片
        if (opponent && gesture != -1 && !bean.hasPlayed()) {
            bean.setPlayed(true);
            showGesture(ActivityManager2.getCurrentAppCompat(), gameGif, bean, gesture);
            return;
        }
        // 刷新手势图标
        refreshGestureIcon(bean, gameGif, gesture);
    }

    /**
     * 添加对方的猜拳数据
     */
    public synchronized void addOpponentMessage(MessageAdapter messageAdapter, List<GameMessage> messageList, MaxHeightRecyclerView messageListView, int gesture, long timeStamp) {
        // The opponent's gesture is stored as received; refreshGameView then animates it once when
        // the row is first bound.
        GameMessage bean = new GameMessage();
        bean.setType(4);
        bean.setTimestamp(timeStamp + "");
        bean.setGesture(gesture);
        bean.setOpponent(true);

        if (messageList == null) {
            return;
        }

        messageList.add(bean);
        itemCount = messageList.size();
        if (messageAdapter != null) {
            messageAdapter.notifyDataSetChanged();
        }

        if (itemCount > 0 && messageListView != null) {
            messageListView.scrollToPosition(itemCount - 1);
        }
    }

    /**
     * 设置手势图片，手势图片都在开头定义了
     * 需统一手势的值 0:剪刀, 1:石头, 2:布
     */
    private void setGestureImage(ImageView gameGif, int gesture) {
        // The gesture must be 0, 1 or 2, the valid indexes of handIcons.
        gameGif.setImageResource(handIcons[gesture]);
    }

    /**
     * Must be set before the user clicks for the version check in onGameClick to apply.
     */
    public void setOpponentVersion(String opponentVersion) {
        this.opponentVersion = opponentVersion;
    }
}
