/*
 * Carries the version triple and the force flag as Gson reads them; a reply without force_update
 * leaves the flag false, and missing numbers stay 0.
 */
package com.zentaria.mmyearx.model;

import com.google.gson.annotations.SerializedName;

/**
 * The newest app version that the service knows, and whether it must be installed.
 */
public class Struct_AppVersion {

    @SerializedName("major")
    int major;
    @SerializedName("minor")
    int minor;
    @SerializedName("patch")
    int patch;
    @SerializedName("force_update")
    boolean forceUpdate;

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getPatch() {
        return patch;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }
}
