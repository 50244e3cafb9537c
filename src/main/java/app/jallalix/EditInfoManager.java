package app.jallalix;

/**
 * Whether the user went to edit the profile from a task ("信息完善" in the daily reward page):
 * onEditStart marks it, onEditEnd clears it.
 */
public class EditInfoManager {
    private static final EditInfoManager INSTANCE = new EditInfoManager();
    private boolean editing;

    public static EditInfoManager getInstance() {
        return INSTANCE;
    }

    public void onEditStart() {
        editing = true;
    }

    public void onEditEnd() {
        editing = false;
    }

    public boolean isEditing() {
        return editing;
    }
}
