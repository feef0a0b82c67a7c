/*
 * Checks whether a permission is granted and whether the device's SDK level calls for runtime
 * permission requests.
 */
package com.zentaria.mmyearx.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class RuntimePermissionHelper {

    /**
     * Returns true only when checkSelfPermission reports PERMISSION_GRANTED; any other result
     * gives false.
     */
    public static boolean getPermission(Context context, String permission){
        if(ContextCompat.checkSelfPermission(context, permission)
                == PackageManager.PERMISSION_GRANTED){
            return true;
        }else{
            return false;
        }
    }

    /**
     * True for SDK levels above 22, so 23 (Android 6, where runtime permissions begin) and up.
     */
    public static boolean isRequiredRuntimePermission(){
        if(Build.VERSION.SDK_INT>22){
            return true;
        }else{
            return false;
        }
    }
}
