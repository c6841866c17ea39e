/*
 * Holds one record made only of String fields, reached through getter and setter pairs that store
 * and return values unchanged. It implements Serializable, so instances can pass through Java
 * object streams. No field is parsed or checked here: values such as LookCount, AddTime or IfTop
 * stay text, and any number, date or yes/no reading is left to the caller. There is only the
 * default constructor, no equals, hashCode or toString, and every field starts as null.
 */
package com.selmeria.mimc.shsy.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime computes one from the shape of the class.
 * Adding, removing or renaming any field changes that value and breaks reading of previously
 * written streams.
 */
public class NewListInfo implements Serializable {
    /**
     * Field names start with a capital, but the accessors follow bean casing, such as getID/setID
     * and getUserID. Gson maps the JSON keys to these field names, not to the accessors.
     */
    private String ID;
    private String UserID;
    private String ClassID;
    private String DepartID;
    private String Flag;
    private String ContentID;
    /**
     * LookCount is text, so sorting by it compares characters rather than numbers: "9" sorts after
     * "10".
     */
    private String LookCount;
    /**
     * IfTop, IfMax and IfFirst are separate strings. The class enforces no relation between them,
     * so any of the three may be set at the same time.
     */
    private String IfTop;
    private String IfMax;
    private String IfFirst;
    /**
     * AddTime and GetTime are both text and independent of each other; no accessor turns either of
     * them into a date.
     */
    private String AddTime;
    private String Title;
    private String SeTitle;
    /**
     * TitleColor, TitleFont, TitleIfBold and TitleLength are kept only as text. Nothing here
     * applies them to Title or shortens Title to TitleLength.
     */
    private String TitleColor;
    private String TitleFont;
    private String TitleImg;
    private String TitleIfBold;
    private String TitleLength;
    private String Intro;
    private String Doc;
    private String GetTime;
    private String Source;
    private String Author;
    private String Offer;
    private String DataIndex;

    public String getDataIndex() {
        return DataIndex;
    }
    public void setDataIndex(String dataIndex) {
        DataIndex = dataIndex;
    }
    /**
     * The accessors are not in field order, with DataIndex and TitleLength coming first. The order
     * has no effect on behaviour.
     */
    public String getTitleLength() {
        return TitleLength;
    }
    public void setTitleLength(String titleLength) {
        TitleLength = titleLength;
    }
    /**
     * setID takes a parameter spelled iD and assigns the upper-case field without "this.". That
     * works because the two names differ in case, the same pattern every other setter in the class
     * follows.
     */
    public String getID() {
        return ID;
    }
    public void setID(String iD) {
        ID = iD;
    }
    public String getUserID() {
        return UserID;
    }
    public void setUserID(String userID) {
        UserID = userID;
    }
    public String getClassID() {
        return ClassID;
    }
    public void setClassID(String classID) {
        ClassID = classID;
    }
    public String getDepartID() {
        return DepartID;
    }
    public void setDepartID(String departID) {
        DepartID = departID;
    }
    public String getFlag() {
        return Flag;
    }
    public void setFlag(String flag) {
        Flag = flag;
    }
    public String getContentID() {
        return ContentID;
    }
    public void setContentID(String contentID) {
        ContentID = contentID;
    }
    public String getLookCount() {
        return LookCount;
    }
    public void setLookCount(String lookCount) {
        LookCount = lookCount;
    }
    public String getIfTop() {
        return IfTop;
    }
    public void setIfTop(String ifTop) {
        IfTop = ifTop;
    }
    public String getIfMax() {
        return IfMax;
    }
    public void setIfMax(String ifMax) {
        IfMax = ifMax;
    }
    public String getIfFirst() {
        return IfFirst;
    }
    public void setIfFirst(String ifFirst) {
        IfFirst = ifFirst;
    }
    public String getAddTime() {
        return AddTime;
    }
    public void setAddTime(String addTime) {
        AddTime = addTime;
    }
    public String getTitle() {
        return Title;
    }
    public void setTitle(String title) {
        Title = title;
    }
    public String getSeTitle() {
        return SeTitle;
    }
    public void setSeTitle(String seTitle) {
        SeTitle = seTitle;
    }
    public String getTitleColor() {
        return TitleColor;
    }
    public void setTitleColor(String titleColor) {
        TitleColor = titleColor;
    }
    public String getTitleFont() {
        return TitleFont;
    }
    public void setTitleFont(String titleFont) {
        TitleFont = titleFont;
    }
    public String getTitleImg() {
        return TitleImg;
    }
    public void setTitleImg(String titleImg) {
        TitleImg = titleImg;
    }
    public String getTitleIfBold() {
        return TitleIfBold;
    }
    public void setTitleIfBold(String titleIfBold) {
        TitleIfBold = titleIfBold;
    }
    public String getIntro() {
        return Intro;
    }
    public void setIntro(String intro) {
        Intro = intro;
    }
    public String getDoc() {
        return Doc;
    }
    public void setDoc(String doc) {
        Doc = doc;
    }
    /**
     * Under bean naming, the field GetTime produces the accessor pair getGetTime and setGetTime.
     */
    public String getGetTime() {
        return GetTime;
    }
    public void setGetTime(String getTime) {
        GetTime = getTime;
    }
    public String getSource() {
        return Source;
    }
    public void setSource(String source) {
        Source = source;
    }
    public String getAuthor() {
        return Author;
    }
    public void setAuthor(String author) {
        Author = author;
    }
    public String getOffer() {
        return Offer;
    }

    public void setOffer(String offer) {
        Offer = offer;
    }
}
