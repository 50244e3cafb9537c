package zyxd.ycm.live.utils;

import java.io.File;

/** Size of a file or of a directory tree. */
public class XFileUtil {
    /** In unit 1 = B, 2 = KB, 3 = MB, 4 = GB. */
    public static double getFileOrFilesSize(String path, int unit) {
        double size = path == null ? 0 : sizeOf(new File(path));
        for (int i = 1; i < unit && i < 4; i++) size /= 1024;
        return size;
    }

    private static long sizeOf(File f) {
        if (!f.isDirectory()) return f.length();
        long total = 0;
        File[] children = f.listFiles();
        if (children != null) for (File c : children) total += sizeOf(c);
        return total;
    }
}
