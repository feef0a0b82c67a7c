/*
 * Empty class that exists only to carry the BindingBuildInfo annotation.
 */
package com.zentaria.mmyearx;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingTriggerClass {
}
