/*
 * Plain mutable holder for one construction-site order record: where it is, what kind of
 * renovation and budget, how many people follow or share it, whether the current user has
 * collected it, who posted it, and the pictures and followers attached. Every getter returns its
 * field and every setter overwrites it with no checks, so values are stored exactly as the caller
 * supplies them. No field has an initializer, so an unfilled record has null strings and lists and
 * zero numbers.
 */
package com.caldemex.wwmodel;

import java.util.List;

public class CaseClientModelGongDi {
    private String        community;           //小区名称;
    private int           id;                  //接单id;
    private String        decorationTypes;     //装修类型;
    private String        designStyle;         //设计风格;
    /**
     * Held as an int, so a fractional budget cannot be stored; a float amount has to be cast or
     * rounded before it is set.
     */
    private int           renovationBudget;    //装修预算;
    /**
     * Kept as the raw comma-separated string; nothing in this class splits or validates it, so
     * readers must parse the counts themselves.
     */
    private String        detail;              //未填写的预算方案信息 例：三房两厅，一厨一卫 ，则返回：3,2,1,1
    /**
     * attentionCount, userSize and the size of userList are separate values; the class never keeps
     * them in step with one another.
     */
    private int           attentionCount;      //关注数量;
    private int           shareCount;          //分享数量;
    private int           userSize;            //关注人数;
    /**
     * Reads 0 until set, because int fields default to zero; read it together with collectId,
     * which is also 0 until set.
     */
    private int           isCollect;           //是否收藏（1收藏，0未收藏）;
    private int           collectId;           //收藏id;
    private float         score;               //客量分数;
    private String        comImg;              //客量头像图片地址;
    private String        comName;             //客量昵称;
    private String        url;                 //分享的地址;
    private String        orderType;           //个人接单类型;
    private int           distance;            //距离;
    private int           quantity;            //订单数量
    /**
     * Both lists are held by reference: the setters store the caller's list and the getters hand
     * back that same object, so edits on either side are seen by both.
     */
    private List<CasePicModel> imgList;        //图片集合;
    private List<CareUserModel> userList;      //关注用户列表;

    public String getCommunity() {
        return community;
    }

    public void setCommunity(String community) {
        this.community = community;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDecorationTypes() {
        return decorationTypes;
    }

    public void setDecorationTypes(String decorationTypes) {
        this.decorationTypes = decorationTypes;
    }

    public String getDesignStyle() {
        return designStyle;
    }

    public void setDesignStyle(String designStyle) {
        this.designStyle = designStyle;
    }

    public int getRenovationBudget() {
        return renovationBudget;
    }

    public void setRenovationBudget(int renovationBudget) {
        this.renovationBudget = renovationBudget;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public int getAttentionCount() {
        return attentionCount;
    }

    public void setAttentionCount(int attentionCount) {
        this.attentionCount = attentionCount;
    }

    public int getShareCount() {
        return shareCount;
    }

    public void setShareCount(int shareCount) {
        this.shareCount = shareCount;
    }

    public int getUserSize() {
        return userSize;
    }

    public void setUserSize(int userSize) {
        this.userSize = userSize;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }

    public int getCollectId() {
        return collectId;
    }

    public void setCollectId(int collectId) {
        this.collectId = collectId;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public String getComImg() {
        return comImg;
    }

    public void setComImg(String comImg) {
        this.comImg = comImg;
    }

    public String getComName() {
        return comName;
    }

    public void setComName(String comName) {
        this.comName = comName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getOrderType() {
        return orderType;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public int getQuantity() {
        return quantity;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    /**
     * Returns null if setImgList was never called, so callers iterating it need a null check.
     */
    public List<CasePicModel> getImgList() {
        return imgList;
    }

    public void setImgList(List<CasePicModel> imgList) {
        this.imgList = imgList;
    }

    /**
     * Same by-reference and null-until-set behaviour as getImgList.
     */
    public List<CareUserModel> getUserList() {
        return userList;
    }

    public void setUserList(List<CareUserModel> userList) {
        this.userList = userList;
    }

}
