package chat;

import java.util.List;

/** View of the family (group) actions of a web page: the member ids loaded. */
public interface FamilyView {
    void onUserIdsLoaded(List<Long> userIds);
}
