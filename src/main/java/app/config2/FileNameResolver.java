/*
 * Names video-cache files by the MD5 of the full path, adding a short trailing extension when one
 * follows the last slash.
 */
package app.config2;

import com.danikula.videocache.ProxyCacheUtils;
import com.danikula.videocache.file.FileNameGenerator;
import android.text.TextUtils;

public class FileNameResolver implements FileNameGenerator {
    @Override
    public String generate(String path) {
        String ext = extractExtension(path);
        String md5 = ProxyCacheUtils.computeMD5(path);
        return !TextUtils.isEmpty(ext) ? md5 + "." + ext : md5;
    }

    private String extractExtension(String path) {
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        String ext = "";
        if (dot != -1 && dot > slash) {
            // Keeps the extension only if it has at most four characters. For "a/b.mp4" (dot 3,
            // length 7), 9 > 7 keeps "mp4", while "v.mp4?x=1" has a seven-character tail and keeps
            // none.
            if (dot + 2 + 4 > path.length()) {
                ext = path.substring(dot + 1);
            }
        }
        return ext;
    }
}
