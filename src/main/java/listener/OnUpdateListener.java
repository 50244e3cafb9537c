/*
 * Callback that is told of an update as a single integer state.
 */
package listener;

public interface OnUpdateListener {
    void onUpdate(int state);
}
