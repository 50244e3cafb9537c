package app.jallalix;

/** State of the home pop-up chain. */
public class HomeDialogState {
    /** Set while the teenager-mode dialog is on screen. */
    public static boolean teenagerDialogShowing;
}
