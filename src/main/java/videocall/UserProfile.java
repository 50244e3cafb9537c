/*
 * Mutable bean holding a user's display fields (nickname, sex, avatar and signature) and a start
 * and end timestamp. Values are written only through the setters, with no validation and no
 * defaults beyond Java's own.
 */
package videocall;

/**
 * 用户基础资料模型。
 * 用于存储昵称、性别、头像等展示字段。
 */
public class UserProfile {

    // 昵称
    private String nickname;
    // 性别
    private int sex;
    // 头像地址
    private String avatar;
    // 个性签名
    private String signature;

    // 开始时间戳
    private long startTime;
    // 结束时间戳
    private long endTime;

    /**
     * 获取性别
     */
    public int getSex() {
        // Returns 0 until setSex is called; the meaning of each sex code is not defined here.
        return sex;
    }

    /**
     * 获取头像
     */
    public String getAvatar() {
        return avatar;
    }

    /**
     * 获取个性签名
     */
    public String getSignature() {
        return signature;
    }

    /**
     * 获取结束时间戳
     */
    public long getEndTime() {
        // Both timestamps read 0 if never set, and nothing here checks that the end is not before
        // the start.
        return endTime;
    }

    /**
     * 获取开始时间戳
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * 设置昵称
     */
    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    /**
     * 设置性别
     */
    public void setSex(int sex) {
        this.sex = sex;
    }

    /**
     * 设置头像
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    /**
     * 设置个性签名
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }

    /**
     * 设置结束时间戳
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * 设置开始时间戳
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
