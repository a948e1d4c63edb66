package com.lorsaria.visiontracker.version;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.lorsaria.visiontracker.database.AppExecutors;
import com.lorsaria.visiontracker.util.AppUtil;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Reads the app's current version and date from its store listing, off the main thread, and
 * answers on the main thread whether a newer version than the installed one is published.
 */
public class VersionChecker {

    public interface VersionListener {
        void onVersion(PackageInfo packageInfo, String storeVersion, String storeDate, boolean isPublish);
    }

    private final Context context;

    public VersionChecker(Context context) {
        this.context = context;
    }

    public void checkVersion(PackageInfo packageInfo, VersionListener listener) {
        // Offline the store cannot be asked, as on a device without network.
        if (!AppUtil.isNetworkAvailable(context)) return;
        // The store listing page; the setting "visiontracker.storeUrl" points it elsewhere.
        String url = System.getProperty("visiontracker.storeUrl", "https://play.google.com/store/apps/details?hl=en&id=") + context.getPackageName();
        AppExecutors.getInstance().getNetworkIO().execute(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) return;
                String page = response.body().string();
                String storeVersion = find(page, "Current Version");
                String storeDate = find(page, "Updated");
                if (storeVersion == null) return;
                boolean isPublish = packageInfo != null && isNewer(storeVersion, packageInfo.versionName);
                AppExecutors.getInstance().getMainThread().execute(() -> listener.onVersion(packageInfo, storeVersion, storeDate, isPublish));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * The first text after the label on the listing page, past any tags between them.
     */
    private static String find(String page, String label) {
        Matcher matcher = Pattern.compile(Pattern.quote(label) + "\\s*</[^>]+>\\s*(?:<[^>]+>\\s*)*([^<]+?)\\s*<").matcher(page);
        return matcher.find() ? matcher.group(1) : null;
    }

    /**
     * Compares dotted versions number by number; a missing part counts as 0.
     */
    static boolean isNewer(String storeVersion, String installedVersion) {
        String[] store = storeVersion.split("\\.");
        String[] installed = installedVersion == null ? new String[0] : installedVersion.split("\\.");
        for (int i = 0; i < Math.max(store.length, installed.length); i++) {
            int s = i < store.length ? parse(store[i]) : 0;
            int v = i < installed.length ? parse(installed[i]) : 0;
            if (s != v) return s > v;
        }
        return false;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.replaceAll("\\D", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
