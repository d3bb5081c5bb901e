/*
 * Holds the details of one product shown as a column: titles, images, author data, counters,
 * prices and several purchase and membership flags. It can be written into an Android Parcel and
 * rebuilt from one. writeToParcel and the Parcel constructor must stay in step field by field.
 * Their order differs from the order of the field declarations, so a new field has to be added at
 * the same place in both methods.
 */
package com.edu.lzdx.liangjianpro.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ColumnDetailABean implements Parcelable {

    /**
     * Boxed Long rather than long, so it can be null; it is parcelled with writeValue so that null
     * survives the round trip.
     */
    private Long productId;
    private String title;
    private String subTitle;
    private int type;
    private String faceImg;
    /**
     * A float, parcelled with writeFloat; a new instance starts at 0.
     */
    private float userScore;
    private String detail;
    private String authorUserId;
    private String authorName;
    private String authorIcon;
    private String authorCompany;
    private boolean collectionFlg;
    /**
     * A String, kept separate from the boolean bountyFlg; the two are parcelled at different
     * places in the stream.
     */
    private String bounty;

    private boolean bountyFlg;
    private boolean partnerFlg;
    private int courseNum;
    private int studyNum;
    private int readNum;
    private int markNum;
    private int collectionNum;

    private String icon;
    private String name;
    private String company;
    private boolean buyFlg;


    private boolean userBuyFlg;
    /**
     * Both prices are doubles and are written one after the other, original price first.
     */
    private double originalPrice;
    private double discountPrice;
    private boolean vipChooseFlg;
    public boolean vipProductFlg;// 当前专栏是否是会员专栏
    /**
     * A plain int with no range check here; it is parcelled with writeInt after the two
     * VIP-related booleans.
     */
    public int vipStatus;
    public boolean userActivationFlg;//用户是否激活
    public boolean quotaFlg;//课程是否在可用课时
    private String posterImg;

    public int getVipStatus() {
        return vipStatus;
    }

    public void setVipStatus(int vipStatus) {
        this.vipStatus = vipStatus;
    }

    public boolean isQuotaFlg() {
        return quotaFlg;
    }

    public void setQuotaFlg(boolean quotaFlg) {
        this.quotaFlg = quotaFlg;
    }

    public boolean isVipProductFlg() {
        return vipProductFlg;
    }

    public void setVipProductFlg(boolean vipProductFlg) {
        this.vipProductFlg = vipProductFlg;
    }

    public boolean isUserActivationFlg() {
        return userActivationFlg;
    }

    public void setUserActivationFlg(boolean userActivationFlg) {
        this.userActivationFlg = userActivationFlg;
    }

    public String getPosterImg() {
        return posterImg;
    }

    public void setPosterImg(String posterImg) {
        this.posterImg = posterImg;
    }

    public boolean isCollectionFlg() {
        return collectionFlg;
    }

    public void setCollectionFlg(boolean collectionFlg) {
        this.collectionFlg = collectionFlg;
    }

    public int getStudyNum() {
        return studyNum;
    }

    public void setStudyNum(int studyNum) {
        this.studyNum = studyNum;
    }

    public int getReadNum() {
        return readNum;
    }

    public void setReadNum(int readNum) {
        this.readNum = readNum;
    }

    public int getMarkNum() {
        return markNum;
    }

    public void setMarkNum(int markNum) {
        this.markNum = markNum;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCompany() {
        return company;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isBuyFlg() {
        return buyFlg;
    }

    public void setBuyFlg(boolean buyFlg) {
        this.buyFlg = buyFlg;
    }

    public boolean isUserBuyFlg() {
        return userBuyFlg;
    }

    public void setUserBuyFlg(boolean userBuyFlg) {
        this.userBuyFlg = userBuyFlg;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(double originalPrice) {
        this.originalPrice = originalPrice;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public Long getProductId() {
        return productId;
    }

    public void setProductId(Long productId) {
        this.productId = productId;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFaceImg() {
        return faceImg;
    }

    public void setFaceImg(String faceImg) {
        this.faceImg = faceImg;
    }

    public float getUserScore() {
        return userScore;
    }

    public void setUserScore(float userScore) {
        this.userScore = userScore;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }


    public String getAuthorUserId() {
        return authorUserId;
    }

    public void setAuthorUserId(String authorUserId) {
        this.authorUserId = authorUserId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorIcon() {
        return authorIcon;
    }

    public void setAuthorIcon(String authorIcon) {
        this.authorIcon = authorIcon;
    }

    public String getAuthorCompany() {
        return authorCompany;
    }

    public void setAuthorCompany(String authorCompany) {
        this.authorCompany = authorCompany;
    }

    public int getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(int courseNum) {
        this.courseNum = courseNum;
    }

    public boolean isBountyFlg() {
        return bountyFlg;
    }

    public void setBountyFlg(boolean bountyFlg) {
        this.bountyFlg = bountyFlg;
    }

    public boolean isPartnerFlg() {
        return partnerFlg;
    }

    public void setPartnerFlg(boolean partnerFlg) {
        this.partnerFlg = partnerFlg;
    }

    public String getBounty() {
        return bounty;
    }

    public void setBounty(String bounty) {
        this.bounty = bounty;
    }

    public int getCollectionNum() {
        return collectionNum;
    }

    public void setCollectionNum(int collectionNum) {
        this.collectionNum = collectionNum;
    }
    public boolean isVipChooseFlg() {
        return vipChooseFlg;
    }

    public void setVipChooseFlg(boolean vipChooseFlg) {
        this.vipChooseFlg = vipChooseFlg;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue puts a type tag before the value, so a null productId is written as a null
        // marker; readValue in the constructor restores it and needs the cast to Long.
        dest.writeValue(this.productId);
        dest.writeString(this.title);
        dest.writeString(this.subTitle);
        dest.writeInt(this.type);
        dest.writeString(this.faceImg);
        dest.writeFloat(this.userScore);
        dest.writeString(this.detail);
        dest.writeString(this.authorUserId);
        dest.writeString(this.authorName);
        dest.writeString(this.authorIcon);
        dest.writeString(this.authorCompany);
        // Each boolean takes one byte: 1 for true, 0 for false.
        dest.writeByte(this.collectionFlg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.bountyFlg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.partnerFlg ? (byte) 1 : (byte) 0);
        dest.writeInt(this.courseNum);
        dest.writeInt(this.studyNum);
        // collectionNum is written before readNum and markNum, not in declaration order; the
        // constructor reads it at the same position.
        dest.writeInt(this.collectionNum);
        dest.writeInt(this.readNum);
        dest.writeInt(this.markNum);
        dest.writeString(this.icon);
        dest.writeString(this.name);
        dest.writeString(this.company);
        // bounty is written here, after company, even though it is declared near the top; moving
        // this line without moving its read would shift every later field.
        dest.writeString(this.bounty);
        dest.writeByte(this.buyFlg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.userBuyFlg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vipChooseFlg ? (byte) 1 : (byte) 0);
        dest.writeDouble(this.originalPrice);
        dest.writeDouble(this.discountPrice);
        // userActivationFlg goes before vipProductFlg, the reverse of their declaration order; the
        // constructor matches this order.
        dest.writeByte(this.userActivationFlg ? (byte) 1 : (byte) 0);
        dest.writeByte(this.vipProductFlg ? (byte) 1 : (byte) 0);
        dest.writeInt(this.vipStatus);
        dest.writeByte(this.quotaFlg ? (byte) 1 : (byte) 0);
        // posterImg is the last value in the stream. Adding any new field at the end of both this
        // method and the constructor keeps older positions unchanged.
        dest.writeString(this.posterImg);
    }

    public ColumnDetailABean() {
    }

    /**
     * Reads values in exactly the order writeToParcel wrote them; each read takes the next value
     * from the stream.
     */
    protected ColumnDetailABean(Parcel in) {
        this.productId = (Long) in.readValue(Long.class.getClassLoader());
        this.title = in.readString();
        this.subTitle = in.readString();
        this.type = in.readInt();
        this.faceImg = in.readString();
        this.userScore = in.readFloat();
        this.detail = in.readString();
        this.authorUserId = in.readString();
        this.authorName = in.readString();
        this.authorIcon = in.readString();
        this.authorCompany = in.readString();
        // Any nonzero byte reads as true, so the 1/0 written above maps back exactly.
        this.collectionFlg = in.readByte() != 0;
        this.bountyFlg = in.readByte() != 0;
        this.partnerFlg = in.readByte() != 0;
        this.courseNum = in.readInt();
        this.studyNum = in.readInt();
        this.collectionNum = in.readInt();
        this.readNum = in.readInt();
        this.markNum = in.readInt();
        this.icon = in.readString();
        this.name = in.readString();
        this.company = in.readString();
        this.bounty = in.readString();
        this.buyFlg = in.readByte() != 0;
        this.userBuyFlg = in.readByte() != 0;
        this.vipChooseFlg = in.readByte() != 0;
        this.originalPrice = in.readDouble();
        this.discountPrice = in.readDouble();
        this.userActivationFlg = in.readByte() != 0;
        this.vipProductFlg = in.readByte() != 0;
        this.vipStatus = in.readInt();
        this.quotaFlg = in.readByte() != 0;
        this.posterImg = in.readString();
    }

    /**
     * Android looks up this static CREATOR to rebuild ColumnDetailABean objects and arrays of them
     * from a Parcel.
     */
    public static final Creator<ColumnDetailABean> CREATOR = new Creator<ColumnDetailABean>() {
        @Override
        public ColumnDetailABean createFromParcel(Parcel source) {
            return new ColumnDetailABean(source);
        }

        @Override
        public ColumnDetailABean[] newArray(int size) {
            return new ColumnDetailABean[size];
        }
    };
}
