/*
 * Maps the JSON "details" array to a list of Struct_ID source and identifier pairs, stored and
 * returned by reference.
 */
package com.zentaria.mmyearx.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IDResponse extends GenericResponse {

    @SerializedName("details")
    List<Struct_ID> structIDList;

    public List<Struct_ID> getStructIDList() {
        return structIDList;
    }

    public void setStructIDList(List<Struct_ID> structIDList) {
        this.structIDList = structIDList;
    }
}
