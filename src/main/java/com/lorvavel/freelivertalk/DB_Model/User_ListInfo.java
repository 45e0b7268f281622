/*
 * Holds one row of the chat-partner list as a serializable value object. Every field is public and
 * also reachable through a getter and setter pair. The nine-argument constructor fills all fields
 * at once. DBManager.getDetails uses it, passing the UserInfo columns in table order plus the
 * newest message text read from that partner's own chat table.
 */
package com.lorvavel.freelivertalk.DB_Model;

import java.io.Serializable;

public class User_ListInfo implements Serializable {

    /**
     * Row id taken from the auto-incremented _id column of UserInfo.
     */
    public int ID;
    /**
     * String fields default to "" so an object built with the no-argument constructor never
     * returns null from its getters.
     */
    public String AndroidID = "";
    public String UserName = "";
    public String UniqID = "";
    /**
     * Stored as the INTEGER MaleFemale column; the code gives no meaning to its values.
     */
    public int MaleFemale;
    public String Country = "";
    /**
     * Holds a count of unread messages: DBManager.update writes a count into this column, and
     * messageArrived raises it by one per received message.
     */
    public int isRead;
    /**
     * This is not a UserInfo column; it is filled from the last row of the "C" + AndroidID chat
     * table, or "" when that table is empty.
     */
    public String LastMassage = "";
    /**
     * Comes from the UserInfo time column, which messageArrived sets to System.currentTimeMillis()
     * as a decimal string.
     */
    public String LastChattingTime = "";

    public User_ListInfo() {
    }

    public String getAndroidID() {
        return AndroidID;
    }

    public String getCountry() {
        return Country;
    }

    public int getID() {
        return ID;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getLastChattingTime() {
        return LastChattingTime;
    }

    public String getLastMassage() {
        return LastMassage;
    }

    public int getMaleFemale() {
        return MaleFemale;
    }

    public String getUniqID() {
        return UniqID;
    }

    public String getUserName() {
        return UserName;
    }

    public void setAndroidID(String androidID) {
        AndroidID = androidID;
    }

    public void setCountry(String country) {
        Country = country;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setLastChattingTime(String lastChattingTime) {
        this.LastChattingTime = lastChattingTime;
    }

    public void setLastMassage(String lastMassage) {
        this.LastMassage = lastMassage;
    }

    public void setMaleFemale(int maleFemale) {
        MaleFemale = maleFemale;
    }

    public void setUniqID(String uniqID) {
        UniqID = uniqID;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    /**
     * The argument order matches UserInfo's column order, with the last message inserted before
     * the time value.
     */
    public User_ListInfo(int ID, String androidID, String userName,
                         String uniqID, int maleFemale, String country, int isRead,
                         String lastMassage,String lastChattingTime) {
        this.ID = ID;
        AndroidID = androidID;
        UserName = userName;
        UniqID = uniqID;
        MaleFemale = maleFemale;
        Country = country;
        this.isRead = isRead;
        LastMassage = lastMassage;
        LastChattingTime = lastChattingTime;
    }
}
