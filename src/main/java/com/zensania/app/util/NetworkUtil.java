/*
 * Reports whether the device has usable internet access right now, through a stateless INSTANCE.
 * On API 23 and later the active network must advertise both the INTERNET and VALIDATED
 * capabilities. Older releases fall back to the deprecated NetworkInfo.isConnected check.
 */
package com.zensania.app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public final class NetworkUtil {

    public static final NetworkUtil INSTANCE = new NetworkUtil();

    private NetworkUtil() {}

    public final boolean isConnected(Context context) {
        Object systemService = context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // instanceof also rejects a null service, so a missing ConnectivityManager counts as
        // offline.
        if (!(systemService instanceof ConnectivityManager)) {
            return false;
        }
        ConnectivityManager connectivityManager = (ConnectivityManager) systemService;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Network activeNetwork = connectivityManager.getActiveNetwork();
            if (activeNetwork == null) {
                return false;
            }
            NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(activeNetwork);
            if (capabilities == null) {
                return false;
            }
            // VALIDATED means the system's connectivity probe succeeded. A Wi-Fi network held
            // behind a captive portal therefore reads as offline even though it is connected.
            return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        }

        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }
}
