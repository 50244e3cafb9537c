package tracking;

/** Tracker point ids passed to the tracker; the value is the constant name. */
public enum TrackPoint {
    click_checkbox_Register,
    click_sjhdl_Register,
    click_WechatBT_inLoginPage,
    click_tyyhxytk_ty_Register,
    pop_SignIn,
    pop_Award_SignIn,
    click_closeBT_Award_SignIn,
    click_BT_Award_SignIn,
    click_JumpOverBT_InAvatarPage,
    click_NextStepBT_InAvatarPage,
    click_UploadAvatar_InAvatarPage;

    public String getValue() {
        return name();
    }
}
