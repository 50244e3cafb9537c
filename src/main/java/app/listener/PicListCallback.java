/*
 * A single callback that passes a type, a position and picture URLs.
 */
package app.listener;

import java.util.List;

public interface PicListCallback {
    void onPicListChanged(int type, int position, List<String> picUrls);
}
