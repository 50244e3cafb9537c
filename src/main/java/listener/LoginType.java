package listener;

/** Which part of the title bar was tapped. */
public enum LoginType {
    TOP_VIEW_BACK,
    TOP_VIEW_RIGHT_ICON
}
