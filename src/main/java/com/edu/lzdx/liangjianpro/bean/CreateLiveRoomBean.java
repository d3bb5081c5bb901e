/*
 * Models the response for a live room: a code plus a DataBean with the room's id, cid, roomName,
 * anchorName, pushUrl, rtmpPullUrl and two flags. Both classes implement Serializable but declare
 * no serialVersionUID, so the JVM computes one from the class shape, and any field change stops
 * older serialized forms from being read.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.io.Serializable;

public class CreateLiveRoomBean implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private long id;
        private String cid;
        private String roomName;
        private String anchorName;
        private String pushUrl;
        private String rtmpPullUrl;
        private boolean hasLive;
        private boolean anchor;

        public long getId() {
            return id;
        }

        public String getCid() {
            return cid;
        }

        public String getRoomName() {
            return roomName;
        }

        /**
         * roomName is the only field with a setter, so it alone can change after the object is
         * filled.
         */
        public void setRoomName(String roomName) {
            this.roomName = roomName;
        }

        public String getAnchorName() {
            return anchorName;
        }

        public String getPushUrl() {
            return pushUrl;
        }

        public String getRtmpPullUrl() {
            return rtmpPullUrl;
        }

        public boolean isHasLive() {
            return hasLive;
        }

        public boolean isAnchor() {
            return anchor;
        }
    }
}
