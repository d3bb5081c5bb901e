/*
 * Serializable record of one notice's popup state: its id, the time of the popup and whether it
 * popped up, so the record can be stored or passed as one object.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.io.Serializable;

public class DialogShowStatus implements Serializable {

    private long noticeId;//消息id
    private long ejectTime;//弹窗时间
    private boolean isEject;//是否弹窗
    public long getNoticeId() {
        return noticeId;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    /**
     * The boolean field isEject is reached through isEject() and setEject().
     */
    public boolean isEject() {
        return isEject;
    }

    public void setEject(boolean eject) {
        isEject = eject;
    }


    public long getEjectTime() {
        return ejectTime;
    }

    public void setEjectTime(long ejectTime) {
        this.ejectTime = ejectTime;
    }
}
