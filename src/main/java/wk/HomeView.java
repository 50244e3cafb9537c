/*
 * Callback receiving a dynamic id, a type string and a list position.
 */
package wk;

public interface HomeView {
    void onUpdate(Long dynamicId, String type, int position);
}
