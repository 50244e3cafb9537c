package style;

/** UI variants (flavours) of the app; the current one decides layouts, colours and texts. */
public enum UiStyle2 {
    UI1,
    UI3,
    UI4,
    UI5,
    UI_AXY,
    UI_AY,
    UI_BDXY,
    UI_FJCL,
    UI_FJJY,
    UI_FJMNYL,
    UI_FJSL,
    UI_FJZNYA,
    UI_HXL,
    UI_LELE,
    UI_LL,
    UI_LXLLA,
    UI_LXYH,
    UI_MEIAI,
    UI_MY,
    UI_SPYL,
    UI_TCCL,
    UI_YDD
}
