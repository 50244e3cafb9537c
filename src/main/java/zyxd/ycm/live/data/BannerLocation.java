package zyxd.ycm.live.data;

/** Where a banner is shown; each place reads its own list of the banner response. */
public enum BannerLocation {
    INIT,
    SPLASH,
    HOME_DIALOG,
    HOME_TOP,
    HOME_INSERT,
    FAMILY_SQUARE,
    CHAT_PAGE_TOP,
    CHAT_PAGE_AD,
    CHAT_PAGE_AD_FAMILY,
    CHAT_PAGE_AD_FAMILY2,
    DYNAMIC,
    MINE,
    VOICE_ROOM,
    TASK_PAGE_TOP,
    RECHARGE
}
