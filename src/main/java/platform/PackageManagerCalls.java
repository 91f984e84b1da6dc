package platform;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

// PackageManager calls that only exist on API 33 and above.
public final class PackageManagerCalls {

    private PackageManagerCalls() {}

    public static PackageInfo getPackageInfoCompat(PackageManager packageManager, String packageName,
            PackageManager.PackageInfoFlags flags) throws PackageManager.NameNotFoundException {
        return packageManager.getPackageInfo(packageName, flags);
    }

    public static PackageManager.PackageInfoFlags defaultPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0);
    }
}
