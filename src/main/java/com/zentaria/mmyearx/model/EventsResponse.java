/*
 * Wraps the JSON "details" array as a list of Struct_Event items; the getter and setter pass the
 * same list reference through.
 */
package com.zentaria.mmyearx.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class EventsResponse extends GenericResponse {

    @SerializedName("details")
    ArrayList<Struct_Event> eventsList;

    public ArrayList<Struct_Event> getEventsList() {
        return eventsList;
    }

    public void setEventsList(ArrayList<Struct_Event> eventsList) {
        this.eventsList = eventsList;
    }
}
