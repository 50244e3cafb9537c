package style;

/**
 * The UI variants (themed layouts and resources) the code knows; {@link #id} is the number in the
 * names of a variant's numbered resources ("_ui14"), 0 where none is named.
 */
public enum UiStyle2 {
    UI1(1), UI2(2), UI3(3), UI4(4), UI5(5), UI_YDD(7), UI_AY(8), UI_TCCL(9), UI_FJSL(10), UI_SPYL(10),
    UI_MY(11), UI_HXL(12), UI_BDXY(14), UI_FJCL(0), UI_FJJY(0), UI_FJZNYA(0), UI_FJMNYL(0), UI_LXYH(0),
    UI_AXY(0), UI_LELE(0), UI_LXLLA(0), UI_MEIAI(0), UI_LL(0);

    public final int id;

    UiStyle2(int id) {
        this.id = id;
    }
}
