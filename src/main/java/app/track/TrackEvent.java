package app.track;

/**
 * Analytics events: the Umeng event id and the backend event name are the constant name, the event type is what
 * the user did (load a page or dialog, click).
 */
public enum TrackEvent {
    Load_LoginPage("load"),
    Load_AgreementDialog_InLoginPage("load"),
    Load_RetrieveDialog("load"),
    Click_AgreementBT_InLoginPage("click"),
    Click_LogInImmediatelyeBT_InLoginPage("click"),
    Click_Bjhmyjdl_RegisterBT_InLoginPage("click"),
    Click_Sjhdl_RegisterBT_InLoginPage("click"),
    Click_BjhmyjdlBT_InYjdlPage("click"),
    Click_Wechat_RegisterBT_InLoginPage("click"),
    Click_AgreeBT_InAgreementDialog("click"),
    Click_RefuseBT_InAgreementDialog("click"),
    click_InvitationCode_InNicknamePage("click");

    private final String eventType;

    TrackEvent(String eventType) {
        this.eventType = eventType;
    }

    public String getEventType() {
        return eventType;
    }

    public String getEventName() {
        return name();
    }

    public String getUmengId() {
        return name();
    }
}
