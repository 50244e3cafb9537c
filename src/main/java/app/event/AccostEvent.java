/*
 * Immutable holder of a uid string and a list of user ids, set once at construction and read
 * through getters.
 */
package app.event;

import java.util.List;

public class AccostEvent {
    private final String uid;
    private final List<Long> userList;

    public AccostEvent(String uid, List<Long> userList) {
        this.uid = uid;
        this.userList = userList;
    }

    public String getUid() {
        return uid;
    }

    public List<Long> getUserList() {
        return userList;
    }
}
