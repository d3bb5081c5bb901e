/*
 * Describes one live room in detail, with a code and message at the top and a DataBean below them.
 * The DataBean holds room and account identifiers, a stream address, timing and status, purchase
 * and preview flags, prices, teacher details and a list of video entries. Everything is read-only
 * through getters, and object fields are null and primitives 0 or false whenever they were not
 * filled. Callers reach the nested values through getData, so a null data object must be checked
 * before any DataBean getter is used.
 */
package com.edu.lzdx.liangjianpro.bean;

import java.util.List;

public class LiveDetailBean {
    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private long roomId;
        private String accid;
        private String accToken;
        private String origAccid;
        private String name;
        private String faceImg;
        private String rtmpPullUrl;
        private long startTime;
        private int status;
        private boolean buyFlg;
        /**
         * Both prices are double here, unlike the String prices in MarketClassListBean. No parsing
         * is needed, but display still needs rounding.
         */
        private double discountPrice;
        private double oriPrice;
        private String typeId;
        private String typeName;
        private String posterUrl;
        private boolean previewFlg;
        /**
         * previewTime is a plain int with no unit stated in the code. It and previewFlg are stored
         * independently of each other.
         */
        private int previewTime;
        private int teacherUserId;
        private String teacherName;
        private String teacherIcon;
        /**
         * bounty is a String while bountyFlg is a boolean. They are separate fields, and nothing
         * here keeps them consistent with each other.
         */
        private String bounty;
        private boolean bountyFlg;
        private boolean partnerFlg;
        /**
         * Returned as the stored list, and null when absent. Each VidInfoListBean entry pairs URLs
         * with a size held as long.
         */
        private List<VidInfoListBean> vidInfoList;

        public long getRoomId() {
            return roomId;
        }

        public String getAccid() {
            return accid;
        }

        public String getAccToken() {
            return accToken;
        }

        public String getOrigAccid() {
            return origAccid;
        }

        public String getName() {
            return name;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public String getRtmpPullUrl() {
            return rtmpPullUrl;
        }

        public long getStartTime() {
            return startTime;
        }

        public int getStatus() {
            return status;
        }

        public boolean isBuyFlg() {
            return buyFlg;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public double getOriPrice() {
            return oriPrice;
        }

        public String getTypeId() {
            return typeId;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getPosterUrl() {
            return posterUrl;
        }

        public boolean isPreviewFlg() {
            return previewFlg;
        }

        public int getPreviewTime() {
            return previewTime;
        }

        public int getTeacherUserId() {
            return teacherUserId;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public String getTeacherIcon() {
            return teacherIcon;
        }

        public String getBounty() {
            return bounty;
        }

        public boolean isBountyFlg() {
            return bountyFlg;
        }

        public boolean isPartnerFlg() {
            return partnerFlg;
        }

        public List<VidInfoListBean> getVidInfoList() {
            return vidInfoList;
        }

        public static class VidInfoListBean {
            private String shdMp4Url;
            private long shdMp4Size;
            private String origUrl;

            public String getShdMp4Url() {
                return shdMp4Url;
            }

            public long getShdMp4Size() {
                return shdMp4Size;
            }

            public String getOrigUrl() {
                return origUrl;
            }
        }
    }
}
