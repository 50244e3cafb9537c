package app.config2;

import java.util.ArrayList;

/** Result of a media pick: the picked items. */
public interface MediaSelectCallback<T> {
    void onResult(ArrayList<T> result);
}
