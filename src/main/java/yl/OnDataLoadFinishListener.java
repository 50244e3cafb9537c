/*
 * Callback told that a data load finished, with one int value.
 */
package yl;

public interface OnDataLoadFinishListener {
    void loadDataFinish(int value);
}
