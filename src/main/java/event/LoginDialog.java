package event;

/** EventBus notice that the profile page should show its login dialog on its next resume. */
public class LoginDialog {
}
