/*
 * Describes one product in detail: a response code and message plus a DataBean with texts, images,
 * author info, many boolean flags, counts, two prices and a nested ProductBean. DataBean is filled
 * either reflectively through its public no-arg constructor or from a Parcel through the
 * package-private constructor. The Parcel constructor reads one fixed sequence of values, so that
 * order must match the order the values were written, or every later field is misread.
 */
package com.edu.lzdx.liangjianpro.bean;

import android.os.Parcel;

public class ColumnDetailBean {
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
        /**
         * productId is a boxed Long, so it can be null; assigning getProductId() to a primitive
         * long then throws NullPointerException.
         */
        private Long productId;
        private int type;
        private String title;
        private String subTitle;
        private String faceImg;
        private String posterImg;
        /**
         * Stored as a float, 4.5 is exact while 4.7 becomes about 4.6999998.
         */
        private float userScore;
        private String detail;
        /**
         * This is a String here, while ProductBean.authorUserId is an int, so converting between
         * them needs parsing.
         */
        private String authorUserId;
        private String authorName;
        private String authorIcon;
        private String icon;
        private String company;
        private String bounty;
        /**
         * Each flag reads false when unset, so a missing flag and an explicit false look alike.
         */
        private boolean bountyFlg;
        private boolean partnerFlg;
        private boolean collectionFlg;
        private boolean buyFlg;
        private boolean userBuyFlg;
        private boolean vipChooseFlg;
        private boolean vipProductFlg;
        private boolean userActivationFlg;
        private boolean quotaFlg;
        private int vipStatus;
        private int studyNum;
        private int readNum;
        private int markNum;
        /**
         * Prices are doubles, so decimal amounts are approximated: 19.9 - 9.9 yields
         * 9.999999999999998, not 10.0.
         */
        private double originalPrice;
        private double discountPrice;
        private int interventions;
        private int times;
        private ProductBean product;

        public Long getProductId() {
            return productId;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getFaceImg() {
            return faceImg;
        }

        public String getPosterImg() {
            return posterImg;
        }

        public float getUserScore() {
            return userScore;
        }

        public String getDetail() {
            return detail;
        }

        public String getAuthorUserId() {
            return authorUserId;
        }

        public String getAuthorName() {
            return authorName;
        }

        public String getAuthorIcon() {
            return authorIcon;
        }

        public String getIcon() {
            return icon;
        }

        public String getCompany() {
            return company;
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

        public boolean isCollectionFlg() {
            return collectionFlg;
        }

        public boolean isBuyFlg() {
            return buyFlg;
        }

        public boolean isUserBuyFlg() {
            return userBuyFlg;
        }

        public boolean isVipChooseFlg() {
            return vipChooseFlg;
        }

        public boolean isVipProductFlg() {
            return vipProductFlg;
        }

        public boolean isUserActivationFlg() {
            return userActivationFlg;
        }

        public boolean isQuotaFlg() {
            return quotaFlg;
        }

        public int getVipStatus() {
            return vipStatus;
        }

        public int getStudyNum() {
            return studyNum;
        }

        public int getReadNum() {
            return readNum;
        }

        public int getMarkNum() {
            return markNum;
        }

        public double getOriginalPrice() {
            return originalPrice;
        }

        public double getDiscountPrice() {
            return discountPrice;
        }

        public int getInterventions() {
            return interventions;
        }

        public int getTimes() {
            return times;
        }

        public ProductBean getProduct() {
            return product;
        }

        /**
         * Leaves every field at its default until the fields are set reflectively.
         */
        public DataBean() {
        }

        /**
         * Some fields are never read here: posterImg, vipProductFlg, userActivationFlg, quotaFlg,
         * vipStatus, interventions, times and product. They keep their defaults of null, false or
         * 0 after this constructor.
         */
        DataBean(Parcel in) {
            // readValue returns whatever value was written, including null, which matches the
            // boxed Long field.
            productId = (Long) in.readValue(Long.class.getClassLoader());
            title = in.readString();
            subTitle = in.readString();
            type = in.readInt();
            faceImg = in.readString();
            userScore = in.readFloat();
            detail = in.readString();
            bounty = in.readString();
            authorUserId = in.readString();
            authorName = in.readString();
            authorIcon = in.readString();
            // This read and the later unassigned reads each consume one value and discard it,
            // keeping the following reads aligned with the written sequence. Removing one shifts
            // every later field.
            in.readString();
            // Booleans arrive as single bytes, and any nonzero byte means true, so 1 and 255 both
            // read as true.
            collectionFlg = in.readByte() != 0;
            in.readInt();
            studyNum = in.readInt();
            readNum = in.readInt();
            markNum = in.readInt();
            in.readInt();
            icon = in.readString();
            in.readString();
            company = in.readString();
            buyFlg = in.readByte() != 0;
            bountyFlg = in.readByte() != 0;
            partnerFlg = in.readByte() != 0;
            userBuyFlg = in.readByte() != 0;
            vipChooseFlg = in.readByte() != 0;
            originalPrice = in.readDouble();
            discountPrice = in.readDouble();
        }

        /**
         * A nested product view with its own title, image, score, author and detail. Reading
         * DataBean's fields does not update these, nor the reverse.
         */
        public static class ProductBean {
            private String title;
            private String faceImg;
            private float userScore;
            private String authorName;
            private int authorUserId;
            private String detail;

            public String getTitle() {
                return title;
            }

            public String getFaceImg() {
                return faceImg;
            }

            public float getUserScore() {
                return userScore;
            }

            public String getAuthorName() {
                return authorName;
            }

            public int getAuthorUserId() {
                return authorUserId;
            }

            public String getDetail() {
                return detail;
            }
        }
    }
}
