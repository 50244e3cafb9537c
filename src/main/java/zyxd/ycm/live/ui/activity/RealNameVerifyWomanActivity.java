package zyxd.ycm.live.ui.activity;

/**
 * 实名认证 for a woman's account (register state 6, AppUtil.goToRealNameVerifyWoman with extra
 * fromActivity): the same page as RealNameVerifyActivity.
 */
public class RealNameVerifyWomanActivity extends RealNameVerifyActivity {
}
