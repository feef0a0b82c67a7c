/*
 * Wraps the JSON "details" array as a list of Struct_Announcement entries, added on top of
 * whatever GenericResponse carries; the getter and setter hand the stored list reference in and
 * out unchanged.
 */
package com.zentaria.mmyearx.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AnnoucementResponse extends GenericResponse {

    @SerializedName("details")
    ArrayList<Struct_Announcement> announcementArrayList;

    public ArrayList<Struct_Announcement> getAnnouncementArrayList() {
        return announcementArrayList;
    }

    public void setAnnouncementArrayList(ArrayList<Struct_Announcement> announcementArrayList) {
        this.announcementArrayList = announcementArrayList;
    }
}
