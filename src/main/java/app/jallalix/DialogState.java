/*
 * Static flags that the dialog chains raise while one of their dialogs waits for a result.
 */
package app.jallalix;

public class DialogState {
    public static boolean advertisementShowing = false; // 首页弹框是否正在显示
    public static boolean dailySignShowing = false; // 动态页弹框是否正在显示
    public static boolean comebackGiftShowing = false;
}
