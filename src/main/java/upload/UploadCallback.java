/*
 * Receives an upload's success with file name and code, failure text, or progress sizes.
 */
package upload;

public interface UploadCallback {
    void uploadSuccess(String fileName, int code);

    void uploadFail(String errMsg);

    void uploadProgress(long currentSize, long totalSize);
}
