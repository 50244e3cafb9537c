// Stand-in for the video compressor engine (com.jaltavel.baselibrary.videocompressor.VideoCompressor):
// no transcoder runs here; the source is copied to the output path as the "compressed" file.
package com.jaltavel.baselibrary.videocompressor;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

public class VideoCompressor {
    public interface CompressListener {
        void onStart();

        void onSuccess();

        void onFail();

        void onProgress(float percent);
    }

    public static void compress(String srcPath, String destPath, CompressListener listener) {
        listener.onStart();
        try {
            Files.copy(new File(srcPath).toPath(), new File(destPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
            listener.onProgress(100f);
            listener.onSuccess();
        } catch (Exception e) {
            listener.onFail();
        }
    }
}
