// Stand-in for AndroidVideoCache (com.danikula.videocache.HttpProxyCacheServer). No local proxy runs: a URL
// whose file is already in the cache folder is given as that file's URI, any other URL is given back as it
// is, so the player always gets a usable address.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import com.danikula.videocache.file.FileNameGenerator;

import java.io.File;

public class HttpProxyCacheServer {
    private final File cacheRoot;
    private final FileNameGenerator nameGenerator;

    private HttpProxyCacheServer(Builder b) {
        cacheRoot = b.cacheRoot;
        nameGenerator = b.nameGenerator;
    }

    public String getProxyUrl(String url) {
        return isCached(url) ? Uri.fromFile(cacheFile(url)).toString() : url;
    }

    public boolean isCached(String url) {
        return url != null && cacheFile(url).isFile();
    }

    private File cacheFile(String url) { return new File(cacheRoot, nameGenerator.generate(url)); }

    public static final class Builder {
        private final File cacheRoot;
        private FileNameGenerator nameGenerator = url -> ProxyCacheUtils.computeMD5(url);

        public Builder(Context context) {
            File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
            cacheRoot = new File(base, "video-cache");
        }

        /** Accepted; this stand-in writes nothing into the cache, so there is nothing to trim. */
        public Builder maxCacheSize(long bytes) {
            return this;
        }

        public Builder fileNameGenerator(FileNameGenerator generator) {
            nameGenerator = generator;
            return this;
        }

        public HttpProxyCacheServer build() { return new HttpProxyCacheServer(this); }
    }
}
