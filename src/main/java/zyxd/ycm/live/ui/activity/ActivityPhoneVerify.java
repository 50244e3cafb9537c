package zyxd.ycm.live.ui.activity;

/**
 * 手机号验证 (VerifyNavigator status 1, the bind-phone step of the task centre, the account page and the
 * web pages): a code to the number, then the number saved, as on the change-number page.
 */
public class ActivityPhoneVerify extends ChangePhoneActivity {
}
