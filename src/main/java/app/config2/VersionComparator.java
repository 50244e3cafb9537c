/*
 * Compares dot-separated numeric versions part by part and returns the first non-zero difference
 * itself, not just its sign, then the difference in part counts.
 */
package app.config2;

import android.text.TextUtils;

public class VersionComparator {

    public static int compareVersions(String version1, String version2) {
        // Either side being null or empty gives -1, even when both are.
        if (TextUtils.isEmpty(version1) || TextUtils.isEmpty(version2)) {
            return -1;
        }
        if(version1.equals(version2)){
            return 0;
        }

        int result = 0;
        String[] versionParts1 = version1.split("\\.");
        String[] versionParts2 = version2.split("\\.");
        int minVersionLength = Math.min(versionParts1.length, versionParts2.length);
        for (int i = 0; i < minVersionLength; i++) {
            int number1 = Integer.parseInt(versionParts1[i]);
            int number2 = Integer.parseInt(versionParts2[i]);
            result = number1 - number2;
            if (result != 0) {
                return result;
            }
        }
        // When all shared parts are equal, the longer version is greater: "1.2" vs "1.2.0" returns
        // -1, while "1.2.10" vs "1.2.9" already returned 1 above.
        result = versionParts1.length - versionParts2.length;
        return result;
    }
}
