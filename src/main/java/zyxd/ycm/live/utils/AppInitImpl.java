/*
 * Accessors for app start settings such as the server check, verification-code length, agreement
 * texts, default avatars and birthdays, plus the whole TLDCAppInitResult.
 */
package zyxd.ycm.live.utils;

import com.jaltavel.baselibrary.bean.TLDCAppInitResult;

/**
 * App start configuration (AppInit).
 */
public interface AppInitImpl {
    boolean isCheckServer();

    int checkCodeLength();

    String privateAgreement();

    String userAgreement();

    boolean isNeedInviteCode();

    String defaultIconBoy();

    String defaultIconGirl();

    String birthdayDefault();

    String getDefaultIcon();

    String birthdayEarly();

    String birthdayLate();

    TLDCAppInitResult getInitInfo();
}

