/*
 * Listener receiving two parallel lists: path strings and the matching LocalMedia entries.
 */
package com.jaltavel.baselibrary.callback;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

public interface CallbackListStringMedia {
    void onCallback(List<String> paths, List<LocalMedia> media);
}
