package app.register;

import zyxd.ycm.live.data.CacheData;

/** What the register form has chosen so far, and whether the logged-in account still has to register. */
public class RegisterFormState {
    /** The sex picked on the register form (CacheData's values: 0 woman, 1 man). */
    public static int sex;

    /** A logged-in account without a nickname has not finished registering. */
    public static boolean needsRegister() {
        CacheData data = CacheData.INSTANCE;
        return data.isLogin() && data.getMUserId() != 0 && data.getMNick().isEmpty();
    }
}
