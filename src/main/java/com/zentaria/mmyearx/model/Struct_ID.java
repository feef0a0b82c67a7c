/*
 * Pair of strings bound to the JSON keys "source" and "source_identifier"; IDResponse lists these
 * under "details". Instances built in code must pass both values through the single constructor.
 */
package com.zentaria.mmyearx.model;

import com.google.gson.annotations.SerializedName;

public class Struct_ID {

    @SerializedName("source")
    String source;

    @SerializedName("source_identifier")
    String source_identifier;

    /**
     * No no-arg constructor is declared, so both strings are required here; they are stored
     * unchecked, and null is accepted.
     */
    public Struct_ID(String source, String source_identifier) {
        this.source = source;
        this.source_identifier = source_identifier;
    }

    public String getSource() {
        return source;
    }

    public String getSource_identifier() {
        return source_identifier;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSource_identifier(String source_identifier) {
        this.source_identifier = source_identifier;
    }
}
