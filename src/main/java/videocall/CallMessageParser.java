/*
 * Turns a call-signaling invitation string into a UserProfile used as a holder for call fields, or
 * returns null when the text is empty, is not valid JSON, or is rejected. parseInvitation chooses
 * the parser by whether the text contains "cmd". The new format carries its payload as a nested
 * JSON string under "data". The old format keeps its fields at top level and encodes the peer in
 * str_room_id. The profile setters are reused as slots: sex holds the call type, avatar holds the
 * command ("hangup", "videoCall" or the new-format cmd), and signature holds the receiver id.
 */
package videocall;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.config2.DomesticLog;

/**
 * 消息解析器
 */
public class CallMessageParser {

    //新版消息格式解析
    private static UserProfile parseNewFormat(String message) {
        // Malformed outer JSON throws JSONException and yields null. So does a "data" value that
        // is not a JSON object string; a missing "data" reads as an empty string, which also fails
        // to parse.
        try {
            DomesticLog.flow("RECEIVER_MSG_parseByNewVer:"+message);
            JSONObject jsonData = new JSONObject(message);
            String businessID = jsonData.optString("businessID");
            int callType = jsonData.optInt("call_type");
            long endTime = jsonData.optLong("call_end");
            String dataString = jsonData.optString("data");
            JSONObject dataJson = new JSONObject(dataString);
            String cmd = dataJson.optString("cmd");
            long starTime = dataJson.optLong("startCallTime");
            DomesticLog.flow("onReceiveNewInvitation，inviteID:拨打电话时间：" + starTime);
            UserProfile callBean = new UserProfile();
            JSONArray receiverList = dataJson.optJSONArray("userIDs");
            // The receiver id is taken only when userIDs holds exactly one entry. Zero or several
            // entries leave signature unset.
            if (receiverList != null && receiverList.length() == 1) {
                // 获取数组中的元素
                Object element = receiverList.get(0);
                if (element != null) {
                    callBean.setSignature(element.toString());
                }
            }

            // call_end goes into the start-time slot and startCallTime into the end-time slot.
            // VideoCallManager reads getStartTime() > 0 as a hangup and compares getEndTime() with
            // server time.
            callBean.setStartTime(endTime);
            callBean.setNickname(businessID);
            callBean.setSex(callType);
            callBean.setAvatar(cmd);
            callBean.setEndTime(starTime);
            return callBean;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    //旧版消息格式解析
    private static UserProfile parseOldFormat(String message) {
        try {
            DomesticLog.flow("RECEIVER_MSG_parseByOldVer:"+message);
            JSONObject jsonData = new JSONObject(message);
            String businessID = jsonData.optString("businessID");
            DomesticLog.error("IM初始化流程 businessID:" + businessID);
            // The old format accepts only businessID "av_call".
            if (!TextUtils.equals(businessID, "av_call")) {
                DomesticLog.error("IM初始化流程 businessID:1");
                return null;
            }
            // A positive call_end returns a hangup-only profile, and no further field is read.
            int endTime = jsonData.optInt("call_end");
            if (endTime > 0) {
                UserProfile callBean = new UserProfile();
                callBean.setAvatar("hangup");
                callBean.setStartTime(endTime);
                return callBean;
            }
            // The action check runs only when the raw text contains "action" anywhere. In that
            // case any action other than 1 rejects the message, and a missing action reads as 0.
            if (message.contains("action")) {
                if (jsonData.optInt("action") != 1) {
                    DomesticLog.error("IM初始化流程 businessID:2");
                    return null;
                }
            }
            int callType = jsonData.optInt("call_type");
            String receiverId = jsonData.optString("str_room_id");
            if (TextUtils.isEmpty(receiverId)) {
                DomesticLog.error("IM初始化流程 businessID:3");
                return null;
            }
            // str_room_id must split on underscores into exactly two parts, and the second part
            // becomes the receiver id. For example, "x_123" gives "123", while "123" or "a_b_c"
            // returns null.
            String[] receiverInfo = receiverId.split("_");
            if (receiverInfo.length != 2) {
                DomesticLog.error("IM初始化流程 businessID:4");
                return null;
            }
            receiverId = receiverInfo[1];
            DomesticLog.error("IM初始化流程 businessID:5:" + receiverId);
            UserProfile callBean = new UserProfile();
            callBean.setSex(callType);
            callBean.setSignature(receiverId);
            callBean.setAvatar("videoCall");
            return callBean;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }


    public static UserProfile parseInvitation(String inviteUni, String inviter) {
        if (TextUtils.isEmpty(inviteUni)) return null;
        // Any occurrence of "cmd" in the text, whether as a key or inside a value, selects the new
        // format.
        if (inviteUni.contains("cmd")) {
            return parseNewFormat(inviteUni);
        } else {
            return parseOldFormat(inviteUni);
        }
    }
}
