/*
 * Static checks for whether this app's ServiceLeftAreaTouch accessibility service is enabled and
 * whether image read access is granted. The two permission methods share one body. Below Android
 * 13 (TIRAMISU) they ask a_2.a about READ_EXTERNAL_STORAGE, from 13 on about READ_MEDIA_IMAGES,
 * and compare the answer with PERMISSION_GRANTED.
 */
package app.bridetix.ui;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.calrinia.swip_to_back.ServiceLeftAreaTouch;

import k1.a_2;

public final class PermissionUtils {

    public static boolean isAccessibilityServiceEnabled(Context context) {
        String settingValue = Settings.Secure.getString(
                context.getContentResolver(),
                Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);

        // An unset setting reads as null and counts as not enabled.
        if (settingValue == null) return false;

        TextUtils.SimpleStringSplitter splitter = new TextUtils.SimpleStringSplitter(':');
        splitter.setString(settingValue);
        // Entries are colon-separated package/class names, e.g. "a/b.C:d/e.F". Matching ignores
        // only letter case, so this app's full package/class string must appear as one whole
        // entry.
        String targetService = context.getPackageName() + "/" + ServiceLeftAreaTouch.class.getName();

        while (splitter.hasNext()) {
            if (splitter.next().equalsIgnoreCase(targetService)) return true;
        }
        return false;
    }

    public static boolean hasStoragePermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return a_2.a(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return a_2.a(context,
                    Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public static boolean hasMediaPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return a_2.a(context,
                    Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        } else {
            return a_2.a(context,
                    Manifest.permission.READ_MEDIA_IMAGES) == PackageManager.PERMISSION_GRANTED;
        }
    }

}
