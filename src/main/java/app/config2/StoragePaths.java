package app.config2;

import android.content.Context;

import java.io.File;

/** App-private directories for downloaded and generated files, one per kind. */
public class StoragePaths {
    public static final StoragePaths instance = new StoragePaths();

    public enum Kind { images, audio }

    /** The directory of the kind (created when missing), without a trailing separator. */
    public String get(Kind kind) {
        Context c = ActivityManager2.getApplication();
        File base = c.getExternalFilesDir(null);
        if (base == null) base = c.getFilesDir();
        File dir = new File(base, kind.name());
        if (!dir.exists()) dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
