/*
 * Finds out which store installed the app and opens that store's rating or comment screen for this
 * package. Each open method builds a store intent pinned to the store's package. tryLaunch then
 * tries that intent, falls back to the store's web listing in any browser, and shows a toast only
 * when both launches throw. The installer and installed checks swallow every exception and report
 * OTHER or false instead. The private constructor makes the stateless INSTANCE the only access
 * point.
 */
package com.zensania.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import com.zensania.app.R;

import kotlin.jvm.internal.Intrinsics;

/**
 * Opens this app's page in Bazaar (rating) or Myket (comments). Falls back to
 * the store's web page if the store app can't be launched.
 */
public final class MarketLauncher {

    public static final MarketLauncher INSTANCE = new MarketLauncher();

    public enum InstallSource { BAZAAR, MYKET, OTHER }

    /** Which store installed this app. */
    public final InstallSource getInstallSource(Context context) {
        // Stays null if the lookup throws, which leads to OTHER.
        String installer = null;
        try {
            // getInstallSourceInfo exists only from API 30. Older releases use the deprecated
            // getInstallerPackageName.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                installer = context.getPackageManager()
                        .getInstallSourceInfo(context.getPackageName())
                        .getInstallingPackageName();
            } else {
                installer = context.getPackageManager().getInstallerPackageName(context.getPackageName());
            }
        } catch (Exception ignored) {
        }
        // areEqual is null-safe, so a missing or unknown installer falls through to OTHER.
        if (Intrinsics.areEqual(installer, BAZAAR_PACKAGE)) return InstallSource.BAZAAR;
        if (Intrinsics.areEqual(installer, MYKET_PACKAGE)) return InstallSource.MYKET;
        return InstallSource.OTHER;
    }

    public static final String BAZAAR_PACKAGE = "com.farsitel.bazaar";
    public static final String MYKET_PACKAGE = "ir.mservices.market";

    private MarketLauncher() {}

    public final boolean isBazaarInstalled(Context context) {
        return isInstalled(context, BAZAAR_PACKAGE);
    }

    public final boolean isMyketInstalled(Context context) {
        return isInstalled(context, MYKET_PACKAGE);
    }

    /**
     * Any exception from getPackageInfo, typically NameNotFoundException, is read as not
     * installed. On API 33 and later the PackageInfoFlags overload is required.
     */
    public final boolean isInstalled(Context context, String packageName) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.getPackageManager().getPackageInfo(packageName, PackageManager.PackageInfoFlags.of(0));
            } else {
                context.getPackageManager().getPackageInfo(packageName, 0);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public final boolean openBazaarRate(Context context) {
        // The package name is URI-encoded because it goes into both the deep-link query string and
        // the web path.
        String pkg = Uri.encode(context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_EDIT);
        intent.setData(Uri.parse("bazaar://details?id=" + pkg));
        intent.setPackage(BAZAAR_PACKAGE);
        // NEW_TASK is required because context may be an application context rather than an
        // Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String webListing = "https://cafebazaar.ir/app/" + pkg;
        String notInstalled = context.getString(R.string.market_not_installed_bazaar);
        return tryLaunch(context, intent, webListing, notInstalled);
    }

    public final boolean openMyketComment(Context context) {
        String pkg = Uri.encode(context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("myket://comment?id=" + pkg));
        intent.setPackage(MYKET_PACKAGE);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        String webListing = "https://myket.ir/app/" + pkg;
        String notInstalled = context.getString(R.string.market_not_installed_myket);
        return tryLaunch(context, intent, webListing, notInstalled);
    }

    private boolean tryLaunch(Context context, Intent primary, String webUrl, String notInstalledMessage) {
        try {
            context.startActivity(primary);
            return true;
        } catch (Exception e) {
            try {
                Intent fallback = new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl));
                fallback.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(fallback);
                return true;
            } catch (Exception e2) {
                Toast.makeText(context, notInstalledMessage, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
    }
}
