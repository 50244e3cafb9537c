/*
 * Handles incoming IM messages that carry custom call data. onMessage looks only at the first
 * element and passes custom ones to handleCustomMessage. That method drops messages 30 seconds or
 * older and toggles AppConfig3.isCameraClosed for two fixed payloads. For a JSON invitation whose
 * command is "videoCall", it stores the inviteID and call type in CacheData.
 */
package app.manager;

import android.text.TextUtils;

import com.tencent.imsdk.message.CustomElement;
import com.tencent.imsdk.message.Message;
import com.tencent.imsdk.message.MessageBaseElement;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.config2.AppConfig3;
import app.config2.DomesticLog;

/**
 * @Description:通话邀请消息处理
 */
public class CallInviteHandler {

    /**
     * 接收到消息后做处理
     *
     */
    public static void onMessage(Message mMessage) {
        if (mMessage == null) {
            return;
        }
        List<MessageBaseElement> list = mMessage.getMessageBaseElements();
        if (list == null || list.size() == 0) {
            return;
        }
        MessageBaseElement messageBaseElement = list.get(0);
        if (messageBaseElement == null) {
            return;
        }
        if (messageBaseElement instanceof CustomElement) {
            handleCustomMessage(mMessage, (CustomElement) messageBaseElement);
        }
    }

    private static void handleCustomMessage(Message message, CustomElement messageBaseElement) {
        byte[] data = messageBaseElement.getData();
        if (data == null) {
            return;
        }
        if (isOverdueCustomMsg(message)) {
            return;
        }
        // The bytes are turned into text with the platform default charset.
        String resultData = new String(data);
        //判断当前是否是关闭摄像头
        if ("gbsxt".equals(resultData)) {
            AppConfig3.isCameraClosed = true;
        }
        if ("dksxt".equals(resultData)) {
            AppConfig3.isCameraClosed = false;
        }
        DomesticLog.flow("当前是否是关闭摄像头：" + AppConfig3.isCameraClosed);
        if (!TextUtils.isEmpty(resultData)) {
            try {
                // The two plain payloads above are not JSON, so parsing them throws JSONException,
                // which the catch below absorbs.
                JSONObject object = new JSONObject(resultData);
                String inviteID = object.optString("inviteID");//呼叫id
                DomesticLog.flow("用户邀请的id:" + inviteID);
                if (!TextUtils.isEmpty(inviteID)) {
                    String data1 = object.optString("data");
                    DomesticLog.flow("用户邀请的callInfo:" + data1);
                    if (!TextUtils.isEmpty(data1)) {
                        JSONObject object1 = new JSONObject(data1);
                        int callType = object1.optInt("call_type");
                        String cmd = object1.optString("cmd");
                        if (TextUtils.isEmpty(cmd)) {
                            // When cmd is missing at this level it is read from the nested "data"
                            // object. If that key is absent too, optString gives "" and the
                            // JSONObject constructor throws, which ends the handling.
                            String cmdData = object1.optString("data");
                            JSONObject cmdDataObject = new JSONObject(cmdData);
                            cmd = cmdDataObject.optString("cmd");
                        }
                        DomesticLog.flow("用户邀请的cmd:" + cmd);
                        if ("videoCall".equals(cmd)) {
                            // Example: inviteID "abc" with call_type 2 stores "abc_2".
                            zyxd.ycm.live.data.CacheData.INSTANCE.setCallInfo(inviteID + "_" + callType);

                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 如果时间超过30秒，不执行这条消息
     *
     * @param message
     * @return
     */
    private static boolean isOverdueCustomMsg(Message message) {
        long messageTIme = message.getTimestamp();
        long currentTIme = System.currentTimeMillis();
        long timeValue = (currentTIme - messageTIme) / 1000;
        // A 10-digit timestamp is read as seconds and compared with the current time in seconds;
        // any other length is taken as milliseconds. Example: a message 29,999 ms old gives 29 and
        // is handled, while one 30,000 ms old gives 30 and is dropped.
        if (String.valueOf(messageTIme).length() == 10) {
            timeValue = (currentTIme / 1000) - messageTIme;
        }
        if (timeValue < 30) {
            return false;
        } else {
            return true;
        }
    }
}
