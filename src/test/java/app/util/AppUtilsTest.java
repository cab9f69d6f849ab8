/*
 * Checks AppUtils under Robolectric: the custom tab intent, the theme preference, dp conversion,
 * relative time text, and rating, which falls back from the store to the web page.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import app.kuwas.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppUtilsTest {

    /**
     * JUnit creates a new test object for each test, so each test gets a fresh activity.
     */
    Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void openCustomTabStartsAGreenCustomTab() {
        AppUtils.openCustomTab(activity, "https://example.org/news");
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://example.org/news", tab.getDataString());
        // The toolbar colour travels in the custom tabs extra; 0 is only the default for a missing
        // extra.
        assertEquals(activity.getColor(R.color.green_0), tab.getIntExtra("android.support.customtabs.extra.TOOLBAR_COLOR", 0));
    }

    @Test
    public void themePrefDpAndTimeAgo() {
        // With fresh preferences the theme preference is 0.
        assertEquals(0, AppUtils.getThemePref(activity));
        AppUtils.setThemePref(activity, 2);
        assertEquals(2, AppUtils.getThemePref(activity));
        activity.getResources().getDisplayMetrics().xdpi = 320;
        // 10 dp is still 10 px after xdpi is set to 320, so dpToPx must not depend on xdpi.
        assertEquals(10, AppUtils.dpToPx(activity, 10));

        long now = System.currentTimeMillis();
        String[] expected = {"just now", "2m ago", "60m ago", "5h ago", "3d ago", "2w ago", "2y ago"};
        // Offsets before now, in ms. A negative one is 10 minutes ahead and reads "just now". 90 s
        // reads "2m" and 59.5 min reads "60m", so minutes round. 728 days reads "2y".
        long[] ago = {-600000, 90000, 3570000, 5 * 3600000L, 3 * 86400000L, 14 * 86400000L, 728 * 86400000L};
        for (int i = 0; i < ago.length; i++) {
            assertEquals(expected[i], AppUtils.timeAgo(now - ago[i]));
        }
    }

    @Test
    public void rateAppOpensTheStoreOrElseItsWebPage() {
        // A null activity must not throw.
        AppUtils.rateApp(null);
        AppUtils.rateApp(activity);
        assertEquals("market://details?id=app.kuwas.android", shadowOf(activity).getNextStartedActivity().getDataString());

        // From here on, a start that no activity resolves throws ActivityNotFoundException in
        // Robolectric, so the store intent fails.
        shadowOf(activity.getApplication()).checkActivities(true);
        Uri web = Uri.parse("https://play.google.com/store/apps/details?id=app.kuwas.android");
        // Only the web intent resolves, so rateApp must fall back to it.
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        AppUtils.rateApp(activity);
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getData());
        // The failed store start is not recorded, so exactly one activity was started.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
