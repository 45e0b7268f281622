/*
 * Serializable record of one chat message, holding its text, its time as a string and an int read
 * flag, all set by the constructor and returned by getters.
 */
package com.lorvavel.freelivertalk.DB_Model;

import java.io.Serializable;

public class Massage_List implements Serializable {

    public String Massage = "";
    public String TimeMsg = "";
    public int isRead;

    public Massage_List(String massage, String timeMsg, int isRead) {
        Massage = massage;
        TimeMsg = timeMsg;
        this.isRead = isRead;
    }

    public String getMassage() {
        return Massage;
    }

    public String getTimeMsg() {
        return TimeMsg;
    }

    public int getIsRead() {
        return isRead;
    }
}
