/*
 * Keeps one shared holder for the current popup: setPopup stores it, getPopup returns it, and
 * dismiss resets it and drops the reference, so getPopup returns null until setPopup is called
 * again.
 */
package app.jallalix;

public class JallaLixPopupHolder {
    private String logTag = "今日缘分弹框-manager-";
    private static JallaLixPopupHolder instance;

    public static JallaLixPopupHolder getInstance() {
        if (instance == null) {
            synchronized (JallaLixPopupHolder.class) {
                instance = new JallaLixPopupHolder();
            }
        }
        return instance;
    }

    private JallaLixPopup fateDialog;

    public void dismiss() {
        if (fateDialog != null) {
            fateDialog.reset();
            fateDialog = null;
        }
    }

    public JallaLixPopup getPopup() {
        return fateDialog;
    }

    public void setPopup(JallaLixPopup dialog) {
        fateDialog = dialog;
    }
}
