/*
 * Listener receiving a FixedTextureVideoView, its video URL and an int position.
 */
package com.jaltavel.baselibrary.callback;

import com.jaltavel.baselibrary.widget.FixedTextureVideoView;

public interface TLCFMyVideoCallback {
    void onCallback(FixedTextureVideoView videoView, String videoUrl, int position);
}
