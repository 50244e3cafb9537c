/*
 * Generic callback: a loaded list of T, or a failure message.
 */
package callback;

import java.util.List;

public interface ListCallback<T> {
    void onLoaded(List<T> list);

    void onFail(String msg);
}
