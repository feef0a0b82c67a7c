/*
 * Holds one announcement as Gson reads it from the keys _id, msg and url; a missing key leaves 0
 * or null.
 */
package com.zentaria.mmyearx.model;

import com.google.gson.annotations.SerializedName;

public class Struct_Announcement {

    @SerializedName("_id")
    int _id;
    @SerializedName("msg")
    String msg;
    @SerializedName("url")
    String url;

    public int get_id() {
        return _id;
    }

    public String getMsg() {
        return msg;
    }

    public String getUrl() {
        return url;
    }
}
