/*
 * Holds named integer codes for server responses: account states such as insufficient balance and
 * the two verification requirements, voice-room outcomes in the 3000 range, and the 105/106
 * join-dialog codes.
 */
package com.jaltavel.baselibrary.utils.http;

import androidx.annotation.Keep;

@Keep
public final class XErrorCode {

    public static final int CODE_BALANCE_INSUFFICIENT = 5;

    /**
     * 需要实名认证 CODE
     */
    public static final int CODE_REAL_NAME_VERIFICATION = 10;


    /**
     * 需要真人认证 CODE
     */
    public static final int CODE_REAL_PERSON_VERIFICATION = 9;

    // CODE_FAMILY_VOICE_ROOM
    /**
     * 房间不存在
     */
    public static final int CODE_FAMILY_VOICE_ROOM_NONENTITY = 3001;

    /*** 该直播间已结束 */
    public static final int CODE_FAMILY_VOICE_ROOM_FINISH = 3008;

    /*** 创建房间重复 */
    public static final int CODE_FAMILY_VOICE_ROOM_CREATE_REPEAT = 3028;
    /*** 房间已被解散 */
    public static final int CODE_FAMILY_VOICE_ROOM_DISSOLVE = 3030;
    /*** 被踢 */
    public static final int CODE_FAMILY_VOICE_ROOM_KILL = 3036;

    /*** 进入房间时、在黑名单 */
    public static final int CODE_FAMILY_VOICE_ROOM_BLACK = 3035;

    /*** APP版本过低 */
    public static final int CODE_FAMILY_VOICE_ROOM_VERSION_LOW = 3038;

    /*** 请求进入语音房 返回弹窗 */
    public static final int CODE_FAMILY_JOIN_DIALOG = 105;
    /*** 请求进入语音房 返回检查弹窗 */
    public static final int CODE_FAMILY_JOIN_CHECK_DIALOG = 106;

    /**
     * The private constructor makes this the only instance; all members are static constants.
     */
    public static final XErrorCode INSTANCE = new XErrorCode();

    private XErrorCode() {
    }

}
