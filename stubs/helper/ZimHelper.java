// Stand-in for the face-verification SDK's helper (helper.ZimHelper): init is accepted; no verification
// service exists on this device.
package helper;

public class ZimHelper {
    public static void init() {
    }
}
