/*
 * Clears CallFloatWindow's launch guard when the delayed main-handler post runs.
 */
package app.jallalix;

class ResetLaunchTask implements Runnable {
    @Override
    public void run() {
        CallFloatWindow.setLaunching(false);
    }
}
