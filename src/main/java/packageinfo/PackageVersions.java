package packageinfo;

import android.content.pm.PackageInfo;
import android.os.Build;

/**
 * The version code of a package, as a long on every API level.
 */
public final class PackageVersions
{
    public static long getVersionCode(PackageInfo info)
    {
        if (Build.VERSION.SDK_INT >= 28)
            return info.getLongVersionCode();
        return info.versionCode;
    }
}
