/*
 * Checks MarketLauncher under Robolectric in three cases. When no store app handles the link, the
 * store's web page opens instead. When nothing at all can open, the call returns false and shows a
 * toast. The third case is how getInstallSource maps the installing package.
 */
package com.zensania.app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MarketLauncherTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void withoutTheStoreAppTheStoresWebPageOpens() {
        // Registers one activity that handles only https ACTION_VIEW links. With checkActivities
        // on, the store app's own intent has no handler, but its web page does.
        ComponentName browser = new ComponentName("org.browser", "org.browser.Main");
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(browser, web);
        shadowOf(app).checkActivities(true);

        // The fallback still counts as success and returns true.
        assertTrue(MarketLauncher.INSTANCE.openMyketComment(app));
        assertEquals("https://myket.ir/app/com.zensania.app", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void withNothingToOpenItSaysTheStoreIsNotInstalled() {
        // With no activities registered, nothing resolves, so the call starts nothing and returns
        // false.
        shadowOf(app).checkActivities(true);
        assertFalse(MarketLauncher.INSTANCE.openBazaarRate(app));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Bazaar is not installed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theInstallSourceIsTheInstallingStore() {
        ShadowPackageManager packages = shadowOf(app.getPackageManager());
        // Only the installing package is set and the initiating one is null, so the mapping is
        // shown to rest on the installing package.
        packages.setInstallSourceInfo(app.getPackageName(), null, MarketLauncher.BAZAAR_PACKAGE);
        assertEquals(MarketLauncher.InstallSource.BAZAAR, MarketLauncher.INSTANCE.getInstallSource(app));
        packages.setInstallSourceInfo(app.getPackageName(), null, MarketLauncher.MYKET_PACKAGE);
        assertEquals(MarketLauncher.InstallSource.MYKET, MarketLauncher.INSTANCE.getInstallSource(app));
        // Any package other than the two store packages maps to OTHER.
        packages.setInstallSourceInfo(app.getPackageName(), null, "com.android.vending");
        assertEquals(MarketLauncher.InstallSource.OTHER, MarketLauncher.INSTANCE.getInstallSource(app));
    }
}
