/*
 * Completion handler for the location upload: the failure path runs the adapter's default handling
 * first, which shows the forbid dialog for codes 2 or 7, and both paths then write a flow log
 * line.
 */
package app.request;

import app.config2.DomesticLog;

class UploadLocationCallback extends RequestCallbackAdapter {

    final MyLocationManager manager;

    UploadLocationCallback(MyLocationManager manager) {
        this.manager = manager;
    }

    @Override
    public void onFail(String msg, int code, int messageNumber) {
        super.onFail(msg, code, messageNumber);
        DomesticLog.flow("MyLocationManager_上传地理位置信息 失败：" + code + "_" + msg);
    }

    @Override
    public void onSuccess(Object obj, String msg, int code, int messageNumber) {
        super.onSuccess(obj, msg, code, messageNumber);
        DomesticLog.flow("MyLocationManager_上传地理位置信息 成功");
    }
}
