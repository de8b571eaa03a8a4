/*
 * Holds one group row exactly as the server returns it, with every field kept as a String,
 * including the view count that the adapter parses to increment. The nine-argument constructor
 * fills a real row. The two-argument one builds the paging marker, which the adapter recognizes by
 * the name "shownextoption" and which has a null id, category, link and other text fields. Getters
 * and setters plainly read and write each field, and the adapter changes only the view count after
 * a successful update.
 */
package com.ixtanex.agrop.whsap;

public class Groupsdata {

    private String id;
    private String groupName;
    private String groupCategory;
    private String groupUrl;
    private String imgUrl;
    private String groupApproved;
    /**
     * Kept as text, so a value that is not numeric makes the adapter's increment fail and leaves
     * the count unchanged.
     */
    private String groupViews;
    private String userid;
    private String groupDisc;

    /**
     * Set only by the two-argument constructor or setImg and is 0 on server rows. The adapter's
     * paging marker passes 200 here.
     */
    int img;

    public Groupsdata(String id, String groupName, String groupCategory, String groupUrl, String imgUrl, String groupApproved, String groupViews, String userid, String groupDisc) {
        this.id = id;
        this.groupName = groupName;
        this.groupCategory = groupCategory;
        this.groupUrl = groupUrl;
        this.imgUrl = imgUrl;
        this.groupApproved = groupApproved;
        this.groupViews = groupViews;
        this.userid = userid;
        this.groupDisc = groupDisc;
    }

    /**
     * Leaves every String field except groupName null, so callers must check the name before
     * reading any other field.
     */
    public Groupsdata(int img,String groupName) {
        this.img = img;
        this.groupName = groupName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupCategory() {
        return groupCategory;
    }

    public void setGroupCategory(String groupCategory) {
        this.groupCategory = groupCategory;
    }

    public String getGroupUrl() {
        return groupUrl;
    }

    public void setGroupUrl(String groupUrl) {
        this.groupUrl = groupUrl;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getGroupApproved() {
        return groupApproved;
    }

    public void setGroupApproved(String groupApproved) {
        this.groupApproved = groupApproved;
    }

    public String getGroupViews() {
        return groupViews;
    }

    public void setGroupViews(String groupViews) {
        this.groupViews = groupViews;
    }

    public String getGroupDisc() {
        return groupDisc;
    }

    public void setGroupDisc(String groupDisc) {
        this.groupDisc = groupDisc;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setImg(int img) {
        this.img = img;
    }

    public int getImg() {
        return img;
    }
}
