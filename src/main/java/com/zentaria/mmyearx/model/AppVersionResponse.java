/*
 * Maps the JSON "details" array of Struct_AppVersion entries but exposes only the last one.
 */
package com.zentaria.mmyearx.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppVersionResponse extends GenericResponse {

    @SerializedName("details")
    private List<Struct_AppVersion> appVersionList;

    /**
     * Takes the final element in list order; an empty list makes get(-1) throw
     * IndexOutOfBoundsException.
     */
    public Struct_AppVersion getAppVersion() {
        return appVersionList.get(appVersionList.size() - 1);
    }
}
