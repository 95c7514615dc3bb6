// Stand-in for the app builder's runtime library (not the original): a working replacement
// written from its callers in this app.
package uikit.core.view;

import android.content.Context;
import android.content.pm.PackageManager;

/** Facts about the installed app from the PackageManager. */
public class AppInfo {
    protected AppInfo() { }

    /** The app's versionName, or "" when unknown. */
    public static String getVersionName(Context context) {
        try {
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
