/*
 * Classifies an activity class name by substring match against two fixed key lists, one for
 * chat-style screens and one for restricted screens. Matching uses String.contains, so a name
 * holding a key anywhere matches, and some keys sit in both lists.
 */
package app.config2;

public class ActivityNameFilter {
    public static boolean matchesChatActivity(String className) {
        String[] chatKeys = new String[]{"ChatActivity", "AnswerActivity", "ActivityCall"};
        for (String key : chatKeys) {
            if (className.contains(key)) {
                return true;
            }
        }
        return false;
    }
    public static boolean matchesRestrictedActivity(String className) {
        String[] restrictedKeys = new String[]{
                "LoginActivity", "PersonHomePage2", "ActivityCall", "ActivityBeautyByte",
                "AnswerActivity", "VipMemberCenterActivity", "AdvertiseActivity",
                "MyWebPageTransparent", "TopicDetailsActivity"
        };
        for (String key : restrictedKeys) {
            if (className.contains(key)) {
                return true;
            }
        }
        return false;
    }

}
