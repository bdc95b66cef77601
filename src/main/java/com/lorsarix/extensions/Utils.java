/*
 * Static helpers for the game's activity: opening links and the store page, checking connectivity,
 * vibrating, reading the device id and version name, and checking the app's signing certificate.
 * init must store the activity before any other call, because every helper uses it.
 */
package com.lorsarix.extensions;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Vibrator;
import android.provider.Settings;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Formatter;

@SuppressWarnings({"WeakerAccess", "unused"})
public class Utils {

    @SuppressLint("StaticFieldLeak")
    private static Activity activity;

    public static void init(Activity activity) {
        Utils.activity = activity;
    }

    static Activity getActivity() {
        return activity;
    }

    // Opens the link in whatever app handles ACTION_VIEW; startActivity throws
    // ActivityNotFoundException if no app does.
    public static void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        getActivity().startActivity(intent);
    }

    public static void openStorePage() {
        openUrl("market://details?id=" + getActivity().getPackageName());
    }

    public static boolean isInternetAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // Returns false when there is no active network or the active one is not connected.
        return (networkInfo != null && networkInfo.isConnected());
    }

    public static void vibrate(float duration) {
        Vibrator v = (Vibrator) getActivity().getSystemService(Context.VIBRATOR_SERVICE);
        // The duration is in seconds, so 0.25 becomes 250 milliseconds.
        v.vibrate(Math.round(duration * 1000));
    }

    public static String getDeviceId() {
        return Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getVersionName() {
        // This fallback is returned only if the package lookup fails.
        String versionName = "0.0";
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /*
     * func:    Validate(String... sha1)
     * descr:   валидация приложения на предмет подписи
     */
    public static void Validate(String... sha1) {
        try {
            // With no hashes given, the check is skipped. Otherwise each signing certificate is
            // hashed and compared with every given hash, after lowercasing the given one, and the
            // first match returns.
            if (sha1.length > 0) {
                try {
                    PackageInfo info = getActivity().getPackageManager().getPackageInfo(
                            getActivity().getPackageName(),
                            PackageManager.GET_SIGNATURES);

                    for (Signature signature : info.signatures) {
                        String sign = getSHA1(signature.toByteArray());
                        for (String key : sha1) {
                            if (key.toLowerCase().equals(sign)) return;
                        }
                    }
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                // Reached when nothing matches or the lookup fails; the catch below then finishes
                // the activity.
                throw new SecurityException();
            }
        } catch (SecurityException ignored) {
            getActivity().finish();
        }
    }

    // Получение SHA1-ключа приложения
    public static String getSHA1(byte[] data) {
        try {
            // "SHA" names SHA-1 in the standard providers, so each result is 40 lowercase hex
            // characters.
            MessageDigest md = MessageDigest.getInstance("SHA");
            md.update(data);

            Formatter formatter = new Formatter();
            for (byte b : md.digest()) {
                // %02x prints a negative byte as its unsigned value, so -1 becomes "ff" and 10
                // becomes "0a".
                formatter.format("%02x", b);
            }
            String result = formatter.toString();
            formatter.close();
            return result;
        } catch (NoSuchAlgorithmException ignored) {
            return "";
        }
    }
}
