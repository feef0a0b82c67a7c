/*
 * Wraps one TransliterateZ2U instance shared by all callers and returns a null input as null
 * instead of converting it.
 */
package com.zentaria.mmyearx.helper;

import com.google.myanmartools.TransliterateZ2U;

/**
 * The app's Burmese text is Zawgyi; a Unicode font needs it converted.
 */
public class Converter {

    private static final TransliterateZ2U zawgyiToUnicode = new TransliterateZ2U("Zawgyi to Unicode");

    public static String zg12uni51(String zawgyi) {
        if (zawgyi == null) {
            return null;
        }
        return zawgyiToUnicode.convert(zawgyi);
    }
}
