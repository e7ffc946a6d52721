/*
 * Outgoing body that the same class serves for each step, so fields a given step does not set stay
 * null.
 */
package com.galnoza.roulian.bean;

/** Request body for the onboarding steps (invite code, channel). */
public class UpdateUserCode {

    private String userCode;
    /**
     * A primitive int, so it serializes as 0 when never set, unlike the string fields, which stay
     * null.
     */
    private int stepNum;
    private String inviteCode;
    /**
     * channelSid and channelParentId are independent strings; nothing here checks that one is set
     * when the other is.
     */
    private String channelSid;
    private String channelParentId;

    public String getUserCode() {
        return userCode;
    }

    public void setUserCode(String userCode) {
        this.userCode = userCode;
    }

    public int getStepNum() {
        return stepNum;
    }

    public void setStepNum(int stepNum) {
        this.stepNum = stepNum;
    }

    public String getInviteCode() {
        return inviteCode;
    }

    public void setInviteCode(String inviteCode) {
        this.inviteCode = inviteCode;
    }

    public String getChannelSid() {
        return channelSid;
    }

    public void setChannelSid(String channelSid) {
        this.channelSid = channelSid;
    }

    public String getChannelParentId() {
        return channelParentId;
    }

    public void setChannelParentId(String channelParentId) {
        this.channelParentId = channelParentId;
    }
}
