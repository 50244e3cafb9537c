/*
 * Splits text on semicolons, trimming each part and dropping blank ones; null gives an empty list,
 * e.g. " a; ;b " gives [a, b].
 */
package zyxd.ycm.live.utils;

import java.util.ArrayList;
import java.util.List;

public class XUtils {
    /** The non-empty trimmed parts between semicolons. */
    public static List<String> splitBySemicolon(String s) {
        List<String> parts = new ArrayList<>();
        if (s == null) return parts;
        for (String p : s.split(";")) {
            if (!p.trim().isEmpty()) parts.add(p.trim());
        }
        return parts;
    }
}
