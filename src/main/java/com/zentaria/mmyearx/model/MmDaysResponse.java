/*
 * Unlike the other responses, reads its day list from the JSON key "mmdays" rather than "details".
 */
package com.zentaria.mmyearx.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MmDaysResponse extends GenericResponse {

    @SerializedName("mmdays")
    ArrayList<Struct_DayDetails> mmdays;

    public ArrayList<Struct_DayDetails> getMmdays() {
        return mmdays;
    }
}
