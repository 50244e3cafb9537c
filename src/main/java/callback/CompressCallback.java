/*
 * Callback that receives one resulting File through onResult.
 */
package callback;

import java.io.File;

public interface CompressCallback {
    void onResult(File file);
}
