package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.text.format.DateUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import app.kuwas.android.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

/**
 * Static helpers for opening links, the theme preference, dp conversion and relative time text.
 */
public class AppUtils {

    /** Bundle.putIBinder as openCustomTab looks it up before API 18, and whether it has tried. */
    private static Method putIBinderMethod;
    private static boolean putIBinderMethodFetched;

    /**
     * Opens a URL in a Chrome custom tab
     *
     * @param context Context used to start the activity
     * @param url URL to be opened
     */
    public static void openCustomTab(Context context, String url) {
        Intent customTabsIntent = new Intent("android.intent.action.VIEW");
        CustomTabColorBuilder colorBuilder = new CustomTabColorBuilder();

        // The toolbar color is set on the builder here and read back from its fields further down.
        colorBuilder.setToolbarColor(ContextCompat.getColor(context, R.color.green_0));
        customTabsIntent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true);
        customTabsIntent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", 1); // Show page title on the toolbar
        // The intent is created just above with no extras, so this block always runs.
        if (!customTabsIntent.hasExtra("android.support.customtabs.extra.SESSION")) {
            Bundle bundle = new Bundle();
            // API 18 and up has Bundle.putBinder. Older versions look up putIBinder by reflection
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                bundle.putBinder("android.support.customtabs.extra.SESSION", null);
            } else {
                // Reflectively attempt to put the binder object and fail silently.
                if (!putIBinderMethodFetched) {
                    try {
                        // putIBinderMethodFetched is set true after the first attempt, even a failed one, so the
                        // lookup is not repeated.
                        putIBinderMethod = Bundle.class.getMethod("putIBinder", String.class, IBinder.class);
                        putIBinderMethod.setAccessible(true);
                    } catch (NoSuchMethodException e) {
                        Log.i("BundleCompatBaseImpl", "Failed to retrieve putIBinder method", e);
                    }

                    putIBinderMethodFetched = true;
                }

                Method method = putIBinderMethod;
                if (method != null) {
                    try {
                        method.invoke(bundle, "android.support.customtabs.extra.SESSION", null);
                    } catch (InvocationTargetException | IllegalAccessException | IllegalArgumentException ex) {
                        Log.i("BundleCompatBaseImpl", "Failed to invoke putIBinder via reflection", ex);
                        // A failed invoke clears putIBinderMethod, so later calls skip the reflective
                        // put.
                        putIBinderMethod = null;
                    }
                }
            }
            // The session key is added even though its binder is null.
            customTabsIntent.putExtras(bundle);
        }
        customTabsIntent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

        // Set toolbar colors
        Integer toolbarColor = colorBuilder.toolbarColor;
        Integer secondColor = colorBuilder.secondaryToolbarColor;
        Integer navigationBarColor = colorBuilder.navigationBarColor;

        // Only colors set on the builder become extras. Null fields are left out.
        Bundle colorExtras = new Bundle();
        if (toolbarColor != null) {
            colorExtras.putInt("android.support.customtabs.extra.TOOLBAR_COLOR", toolbarColor);
        }

        if (secondColor != null) {
            colorExtras.putInt("android.support.customtabs.extra.SECONDARY_TOOLBAR_COLOR", secondColor);
        }

        if (navigationBarColor != null) {
            colorExtras.putInt("androidx.browser.customtabs.extra.NAVIGATION_BAR_COLOR", navigationBarColor);
        }

        customTabsIntent.putExtras(colorExtras);

        // Open link
        customTabsIntent.setData(Uri.parse(url));
        ContextCompat.startActivity(context, customTabsIntent, null);
    }

    /**
     * Gets theme preference saved in shared preferences
     *
     * @param context Context to be used for getting shared preferences
     * @return Returns a preference value as integer
     */
    public static int getThemePref(Context context) {
        // Returns 0 when no theme has been saved.
        return PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_theme", 0);
    }

    /**
     * Converts density pixels to pixels based on the device's screen density
     *
     * @param context Context to get the display metrics from
     * @param dpValue Value of density pixels to be converted
     * @return Returns the final pixels value as an integer
     */
    public static int dpToPx(Context context, int dpValue) {
        // Pixels per dp is the density bucket's dpi divided by 160. With 320 dpi, 10 dp gives 20
        // px.
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(density * dpValue);
    }

    /**
     * Converts a past time in milliseconds to readable time ago
     *
     * @param millis In milliseconds
     * @return Time in readable format
     */
    public static String timeAgo(long millis) {
        long now = new Date().getTime();
        // A time in the future gives a negative diff and falls into "just now".
        long diff = now - millis;
        if (diff < DateUtils.MINUTE_IN_MILLIS) {
            return "just now";
        } else if (diff < DateUtils.HOUR_IN_MILLIS) {
            // Each unit is rounded, not floored. For example, 90 s gives "2m ago", and 59.5
            // minutes gives "60m ago".
            return Math.round((float)diff / DateUtils.MINUTE_IN_MILLIS) + "m ago";
        } else if (diff < DateUtils.DAY_IN_MILLIS) {
            return Math.round((float)diff / DateUtils.HOUR_IN_MILLIS) + "h ago";
        } else if (diff < DateUtils.WEEK_IN_MILLIS) {
            return Math.round((float)diff / DateUtils.DAY_IN_MILLIS) + "d ago";
        } else if (diff < DateUtils.YEAR_IN_MILLIS) {
            return Math.round((float)diff / DateUtils.WEEK_IN_MILLIS) + "w ago";
        }
        // A year here is DateUtils.YEAR_IN_MILLIS, which is 52 weeks (364 days).
        return Math.round((float)diff / DateUtils.YEAR_IN_MILLIS) + "y ago";
    }

    /**
     * Opens up play store to rate the app
     *
     * @param context Activity context used to open up the play store
     */
    public static void rateApp(Activity context) {
        // A null activity returns without opening anything.
        if (context == null)
            return;
        final String appPackageName = context.getPackageName();
        try {
            // Tries the store app's market URI first. If no app handles it, the web store page is
            // opened instead.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }
    }

    /**
     * Saves theme preference in shared preferences
     *
     * @param context Context to be used for getting shared preferences
     * @param themePref Theme preference to be saved
     */
    public static void setThemePref(Context context, int themePref) {
        // apply() writes in the background, but reads in this process see the new value right
        // away.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("pref_theme", themePref).apply();
    }
}
