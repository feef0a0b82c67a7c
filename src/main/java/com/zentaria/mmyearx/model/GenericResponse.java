/*
 * Gson fills success from the JSON; an answer without the key leaves it 0.
 */
package com.zentaria.mmyearx.model;

import com.google.gson.annotations.SerializedName;

/**
 * Every answer of the calendar service carries "success": 1 when the service did its work.
 */
public class GenericResponse {

    @SerializedName("success")
    int success;

    public int getSuccess() {
        return success;
    }
}
