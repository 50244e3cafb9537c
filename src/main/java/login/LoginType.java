package login;

/** Actions of the login page: sign-in way or agreement page to open. */
public enum LoginType {
    LOGIN_BY_PHONE,
    LOGIN_BY_WE_CHAT,
    USER_PROTOCOL,
    PRIVACY_POLICY
}
