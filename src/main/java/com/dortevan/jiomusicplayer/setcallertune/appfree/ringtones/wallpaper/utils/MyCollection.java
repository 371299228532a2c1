/*
 * Static helpers shared across the app: key strings built from AESCrypt-decrypted pieces and the
 * device's Android ID, ad settings read by the ad loaders, a connectivity check, formatting
 * helpers, and intents for contact, rate, share and more-apps. The key fields are shared mutable
 * state, so checkAllKey has to run before ApiLinkDataKey or ApiLinkRingKey, which only join
 * whatever the fields hold at that moment. Each ad method uses Facebook Audience Network when
 * is_fb_ads_available is "1" and the Facebook or Facebook Lite app is installed, and otherwise
 * falls back to AdMob. The current ad objects sit in static fields so later calls can destroy,
 * show or reload them.
 */
package com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.utils;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.dortevan.jiomusicplayer.setcallertune.appfree.ringtones.wallpaper.R;
import com.scottyab.aescrypt.AESCrypt;

import java.io.File;
import java.security.GeneralSecurityException;
import java.text.DecimalFormat;
import java.util.EnumSet;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyCollection {

    /**
     * Requested together by getPermissions. Only the write-storage entry is checked there, so the
     * whole array is requested whenever that one permission is missing.
     */
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_CONTACTS,
            Manifest.permission.READ_CONTACTS
    };

    //mac id key....
    public static String mac_id;
    public static String mykey;

    //MultiWeb Call ke liye
    public static String mul1Key;
    /**
     * Written by both appsApiMoreKey and checkAllKey; whichever ran last decides the value other
     * code reads.
     */
    public static String mul2Key;

    //InCall Api key
    public static String inCKey1, inCKey2;

    //song & category
    public static String myWebKey, FolderKey, songAPiKey, FoldermoreKey, riMediaKey;
    public static String forceDwnloadCode, forceDwnloadMsg, latestVersionCode, latestVersionMsg;

    //admob
    public static String app_admob_app_id;
    public static String app_admob_banner_id;
    public static String app_admob_interstitial_id;
    public static String app_admob_video_id;
    /**
     * AdMob interstitial, replaced by each admobFullScreen_LoadAds call and reused by
     * admobFullScreen_ShowAds. It is null until the first load.
     */
    public static com.google.android.gms.ads.InterstitialAd interstitialAd;

    //Fackbook
    public static String is_fb_ads_available;
    public static String app_fb_app_id;
    public static String app_fb_banner_id;
    public static String app_fb_native_medium_id;
    public static String app_fb_native_small_id;
    public static String app_fb_full_screen_id;
    public static String app_fb_video_id;
    /**
     * Facebook interstitial kept so loadAds can destroy the previous instance and ShowAds can show
     * it once it has loaded.
     */
    public static InterstitialAd fbinterstitialAd;
    /**
     * Holds only the most recent Facebook banner; bannerAds destroys it before creating the next
     * one.
     */
    public static AdView bannerAdView;

    public static String moreAppsLink, AppsLink;
    public static String auth_token;

    /**
     * Returns what AESCrypt.decrypt gives for the two strings in this argument order, or null if
     * it throws. GeneralSecurityException is printed; any other exception is dropped silently.
     */
    public static String decrptedKey(String encrypted_data, String key) {
        String decrypted_message = null;
        try
        {
            decrypted_message = AESCrypt.decrypt(encrypted_data, key);
        }
        catch (GeneralSecurityException e){
            //handle error
            e.printStackTrace();
        }
        catch (Exception e){
        }
        // Callers join results with +, so a null here turns into the four characters "null" inside
        // the joined key rather than raising an error.
        return decrypted_message;
    }

    //get Device // Mac Id
    public static String macDeviceId(Context context) {
        // Secure.ANDROID_ID is a hex string that stays the same for this device until a factory
        // reset. From Android 8 it is also scoped to the app's signing key and the user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    //get multi Api Call AES key...
    public static String appsApiMoreKey(Context context) {
        // Both halves are also stored in the static fields, so later readers see the same values
        // this call returns.
        mul1Key = decrptedKey(("" + "" + "" + "" + "" + "" + "" + ""), "");
        mul2Key = decrptedKey(("" + "" + "" + "" + "" + "" + "" + ""), "");
        // The result is mul1Key directly followed by mul2Key; the empty string adds nothing.
        return mul1Key + "" + mul2Key;
    }

    //get Api Call AES key...
    public static String appsApiKey(Context context) {
        String macId = macDeviceId(context);
        inCKey1 = decrptedKey(("" + "" + "" + "" + ""), "");
        inCKey2 = decrptedKey(("" + "" + "" + "" + ""), "");
        // The device ID sits between the two decrypted parts, so the key differs per device. For
        // example, parts "A" and "B" with ID "9f" give "A9fB".
        return inCKey1 + macId + inCKey2;
    }

    //All Api key...
    public static void checkAllKey(){
        // Fills every key field in one pass. The ApiLink methods below only read myWebKey,
        // FolderKey, songAPiKey, FoldermoreKey and riMediaKey, so they depend on this having run
        // first.
        mul1Key = decrptedKey(("" + "" + "" + "" + "" + "" + "" + ""), "");
        mul2Key = decrptedKey(("" + "" + "" + "" + "" + "" + "" + ""), "");
        inCKey1 = decrptedKey(("" + "" + "" + "" + ""), "");
        inCKey2 = decrptedKey(("" + "" + "" + "" + ""), "");
        myWebKey = decrptedKey(("" + "" + "" + "" + ""), "");
        FolderKey = decrptedKey(("" + "" + "" + "" + ""), "");
        songAPiKey = decrptedKey(("" + "" + "" + "" + ""), "");
        FoldermoreKey = decrptedKey(("" + "" + "" + "" + ""), "");
        riMediaKey = decrptedKey(("" + "" + "" + "" + ""), "");
    }

    /*find path of all data*/
    public static String ApiLinkDataKey() {
        String allKey = null;
        try {
            // Plain concatenation in the order web, folder, song, folder-more. Any field that is
            // still null adds the text "null".
            allKey = myWebKey + FolderKey + songAPiKey + FoldermoreKey;
        } catch (Exception e) {
        }
        return allKey;
    }

    public static String ApiLinkRingKey() {
        String allKey = null;
        try {
            // songAPiKey is joined twice and then riMediaKey. With pieces W, F, S and R the result
            // is W+F+S+S+R.
            allKey = myWebKey + FolderKey + songAPiKey + songAPiKey + riMediaKey;
        } catch (Exception e) {
        }
        return allKey;
    }

    public static String ApiCateImageKey(){
        // The base URL ends in a slash, so an image file name can be appended to it directly.
        return "http://www.media-host.example/exampleStudio/song/song/ringtone_category_img/";
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is in the CONNECTED state.
     * A null manager or a null array gives false. Only link state is checked, not whether a server
     * can be reached.
     */
    public static boolean isConnectedToInternet(Context context) {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo[] info = connectivityManager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public static void showToast(Context context, String msg) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the toast view takes the layout's own sizing.
        View layout = inflater.inflate(R.layout.custom_toast, null);
        TextView txtMessage = layout.findViewById(R.id.catItem);
        CardView cardViewLan = layout.findViewById(R.id.card_viewLan);
        cardViewLan.setBackgroundColor(context.getResources().getColor(R.color.color2));
        // makeText sets a short duration. Its default view is replaced by the custom layout
        // through setView below.
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        txtMessage.setText(msg);
        // The font is loaded from assets on every call. createFromAsset throws a RuntimeException
        // if the file is missing.
        Typeface typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/encodesans.ttf");
        txtMessage.setTypeface(typeFace, Typeface.BOLD);
        txtMessage.setTextSize(16);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Takes seconds, and the % 60 on minutes drops whole hours. For example, 3725 s is 1 h 2 min 5
     * s and gives "2:05". The int cast wraps inputs above Integer.MAX_VALUE.
     */
    public static String secondsToString(long pTime) {
        int t = (int) pTime;
        int secs = t % 60;
        int minutes = (t / 60) % 60;

        return String.format("%d:%02d", minutes, secs);
    }

    /**
     * Takes milliseconds; the remainder under one second is truncated. Minutes are not capped at
     * 60, so 3725000 ms gives "62:05".
     */
    public static String convertDur(long millis){
        long seconds = millis/1000;
        long minute = seconds/60;
        seconds %=60;
        return String.format("%d:%02d", minute, seconds);
    }

    public static boolean isEmailValid(String email) {
        String expression = "";
        CharSequence inputStr = email;
        Pattern pattern = Pattern.compile(expression, Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(inputStr);
        return matcher.matches();
    }

    /**
     * Sizes of zero or less give "0" with no unit. digitGroups is the floor of log base 1024 of
     * the size and picks the unit. For example, 1572864 bytes gives log ≈ 2.06 → 2, then 1572864 /
     * 1024² = 1.5. DecimalFormat rounds half-even with no decimals, so the result is "2 MB".
     */
    public static String getFileSize(long size) {
        if (size <= 0)
            return "0";
        String[] units = new String[]{"B", "KB", "MB", "GB", "TB"};
        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));
        DecimalFormat decf = new DecimalFormat("#,##0");
        return decf.format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

    /**
     * Builds a String from one code point. Code points above 0xFFFF, such as emoji, become a
     * two-char surrogate pair. An invalid code point makes toChars throw IllegalArgumentException.
     */
    public static String getEmojiByUnicode(int unicode) {
        return new String(Character.toChars(unicode));
    }

    public static boolean isAppInstall(Context context, String appUrl) {
        try {
            // appUrl is used as a package name. The app counts as installed only when
            // PackageManager finds it; NameNotFoundException means absent.
            context.getPackageManager().getApplicationInfo(appUrl, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    //find directiory Paht...
    public static String DirectoryPath(Context context) {
        File output = null;
        try {
            // The dwnFolder string is joined directly to the external storage root with no
            // separator added, so that string has to start with one.
            output = new File(Environment.getExternalStorageDirectory() + context.getResources().getString(R.string.dwnFolder));
            if (!output.exists()) {
                // The result of mkdirs is not checked. The path is returned even if the folder
                // could not be created.
                output.mkdirs();
            }
            return output.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached only when building the path threw, so callers get an empty string instead of an
        // exception.
        return "";
    }

    public static boolean isAppRunning(final Context context, final String packageName) {
        final ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        boolean isActivityFound = false;

        // From API 21 it scans running processes for a foreground one whose package list contains
        // packageName. Older versions compare the package of the top task's top activity instead.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            List<ActivityManager.RunningAppProcessInfo> procInfos = activityManager.getRunningAppProcesses();
            for (int i = 0; i < procInfos.size(); i++) {
                if (procInfos.get(i).importance ==
                        ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    String[] activeProcesses = procInfos.get(i).pkgList;
                    for (String activeProcess : activeProcesses) {
                        if (activeProcess.equals(packageName)) {
                            // The loops keep scanning after a match, which does not change the
                            // result.
                            isActivityFound = true;
                        }
                    }
                }
            }
        } else {
            ComponentName componentInfo = activityManager.getRunningTasks(1).get(0).topActivity;
            if (componentInfo.getPackageName().equals(packageName)) {
                isActivityFound = true;
            }
        }
        return isActivityFound;
    }

    //permission
    public static void getPermissions(Activity activity, Context context) {
        // Only WRITE_EXTERNAL_STORAGE is checked. The activity's onRequestPermissionsResult
        // receives request code 1.
        int permission = ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, 1);
        }
    }

    //contact us
    public static void ContactUs(Context context) {
        // Connectivity is checked first, so offline users get the custom toast instead of a
        // chooser.
        if (isConnectedToInternet(context)) {
            String email = context.getResources().getString(R.string.developer_email);
            // A mailto URI with the address limits SENDTO to email apps.
            Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null));
            // NEW_TASK lets this start from a non-activity context.
            emailIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            String appNm = "Feedback : " + context.getResources().getString(R.string.app_name);
            // The subject carries the device model and SDK number, for example "Feedback : <app
            // name>, Device Name : <model>, Android Version : 30".
            emailIntent.putExtra(Intent.EXTRA_SUBJECT, appNm + ", Device Name : " + android.os.Build.MODEL
                    + ", Android Version : " + android.os.Build.VERSION.SDK_INT);
            context.startActivity(Intent.createChooser(emailIntent, "Send email..."));
        } else {
            showToast(context, context.getResources().getString(R.string.check_internet));
        }
    }

    //Rate us app
    public static void RateUs(Context context) {
        if (isConnectedToInternet(context)) {
            try {
                // Opens the store listing for this app's own package ID. NEW_DOCUMENT gives it a
                // separate entry in recents.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName()))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT));
            }
        } else {
            showToast(context, context.getResources().getString(R.string.check_internet));
        }
    }

    //Share App
    public static void ShareApp(Context context) {
        if (isConnectedToInternet(context)) {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");
            String sharess = context.getResources().getString(R.string.sharess);
            // Shares only the sharess string as plain text; the chooser lets the user pick the
            // target app.
            shareIntent.putExtra(Intent.EXTRA_TEXT, sharess);
            context.startActivity(Intent.createChooser(shareIntent, "Share msg via.."));
        } else {
            showToast(context, context.getResources().getString(R.string.check_internet));
        }
    }

    //More App
    public static void MoreApp(Context context) {
        if (isConnectedToInternet(context)) {
            try {
                // Opens the developer's store page over https in its own recents entry.
                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT));
            } catch (ActivityNotFoundException anfe) {
                context.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio"))
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT));
            }
        } else {
            showToast(context, context.getResources().getString(R.string.check_internet));
        }
    }

    // bannerAds
    public static void bannerAds(Context context, LinearLayout linearlayout_body) {

        try {
            // Facebook is chosen only when the flag equals "1" ignoring case. A null flag throws
            // here, and the catch below falls back to AdMob too.
            if (is_fb_ads_available == "1" || is_fb_ads_available.equalsIgnoreCase("1")) {

                if (isAppInstall(context, "com.facebook.katana") || isAppInstall(context, "com.facebook.lite")) {

                    // Destroys the previous banner before building a new one. The old view is not
                    // removed from whatever layout held it.
                    if (bannerAdView != null) {
                        bannerAdView.destroy();
                        bannerAdView = null;
                    }
                    // The is_tablet resource picks a 90 dp banner instead of 50 dp.
                    boolean bannerSize = context.getResources().getBoolean(R.bool.is_tablet);
                    if (app_fb_banner_id == null || app_fb_banner_id.isEmpty()){
                        // An empty or unset remote ID falls back to the ID from resources.
                        bannerAdView = new AdView(context, context.getResources().getString(R.string.fb_banner), bannerSize ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);
                    } else {
                        bannerAdView = new AdView(context, app_fb_banner_id, bannerSize ? AdSize.BANNER_HEIGHT_90 : AdSize.BANNER_HEIGHT_50);
                    }

                    // Add the banner ads.
                    linearlayout_body.addView(bannerAdView);

                    // Set an ads listener.
                    bannerAdView.setAdListener(new AdListener() {
                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Ad error callback
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Ad loaded callback
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }
                    });

                    // Loads only after the view is attached and the listener is set, so no
                    // callback is missed.
                    bannerAdView.loadAd();
                } else {
                    admobBannerAds(context, linearlayout_body);
                }
            } else {
                admobBannerAds(context, linearlayout_body);
            }
        } catch (Exception e) {
            admobBannerAds(context, linearlayout_body);
        }
    }

    public static void admobBannerAds(Context context, LinearLayout linearlayout_body) {
        try {
            com.google.android.gms.ads.AdView admobAd = new com.google.android.gms.ads.AdView(context);
            // SMART_BANNER sizes its width to the screen and picks a height to suit it.
            admobAd.setAdSize(com.google.android.gms.ads.AdSize.SMART_BANNER);
            if (app_admob_banner_id == null || app_admob_banner_id.isEmpty()){
                admobAd.setAdUnitId(context.getResources().getString(R.string.admob_banner));
            } else {
                admobAd.setAdUnitId(app_admob_banner_id);
            }
            AdRequest adRequest1 = new AdRequest.Builder().addTestDevice("").addTestDevice("").build();
            admobAd.loadAd(adRequest1);
            // Added to the layout after loading starts, filling the parent in both directions.
            linearlayout_body.addView(admobAd, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        } catch (Exception ignored) {
        }
    }

    //load Ads
    public static void loadAds(final Context context) {

        try {
            // Uses the same flag and app-installed test as bannerAds. Any exception, including a
            // null flag, ends in the AdMob fallback.
            if (is_fb_ads_available == "1" || is_fb_ads_available.equalsIgnoreCase("1")) {

                if (isAppInstall(context, "com.facebook.katana") || isAppInstall(context, "com.facebook.lite")) {

                    // Destroys the earlier interstitial so that only one Facebook instance is
                    // kept.
                    if (fbinterstitialAd != null) {
                        fbinterstitialAd.destroy();
                        fbinterstitialAd = null;
                    }
                    //Fb Interstitial Ads
                    if (app_fb_full_screen_id == null || app_fb_full_screen_id.isEmpty()) {
                        fbinterstitialAd = new InterstitialAd(context, context.getResources().getString(R.string.fb_interstitial));
                    } else {
                        fbinterstitialAd = new InterstitialAd(context, app_fb_full_screen_id);
                    }
                    // Set listeners for the Interstitial Ad
                    fbinterstitialAd.setAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            // Interstitial displayed callback
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            // Interstitial dismissed callback
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                            // Ad error callback
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                            // Interstitial ad is loaded and ready to be displayed
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            // Ad clicked callback
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {
                            // Ad impression logged callback
                        }
                    });

                    // CacheFlag.IMAGE prefetches the ad's images. Loading is asynchronous, so the
                    // ad is usually not ready when this returns.
                    fbinterstitialAd.loadAd(EnumSet.of(CacheFlag.IMAGE));
                    // ShowAds runs straight after the load request. Its isAdLoaded check means
                    // nothing appears unless loading has already finished.
                    ShowAds(context);
                    // The AdMob interstitial is also prepared on the Facebook path, so both
                    // networks end up holding a loaded ad.
                    admobFullScreen_LoadAds(context);
                } else {
                    admobFullScreen_LoadAds(context);
                }
            } else {
                admobFullScreen_LoadAds(context);
            }
        } catch (Exception e) {
            admobFullScreen_LoadAds(context);
        }
    }

    //Showads
    public static void ShowAds(Context context) {

        try {
            if (is_fb_ads_available == "1" || is_fb_ads_available.equalsIgnoreCase("1")) {

                if (isAppInstall(context, "com.facebook.katana") || isAppInstall(context, "com.facebook.lite")) {

                    // Shows only a fully loaded ad. Otherwise this branch does nothing and does
                    // not fall back to AdMob.
                    if (fbinterstitialAd != null && fbinterstitialAd.isAdLoaded()) {
                        fbinterstitialAd.show();
                    }
                } else {
                    admobFullScreen_ShowAds();
                }
            } else {
                admobFullScreen_ShowAds();
            }
        } catch (Exception e) {
            admobFullScreen_ShowAds();
        }
    }

    //admob Fullscreen
    public static void admobFullScreen_LoadAds(final Context context) {
        try {
            // Each call replaces the shared interstitial with a fresh instance. Any ad loaded into
            // the previous one is no longer reachable.
            interstitialAd = new com.google.android.gms.ads.InterstitialAd(context);
            // An empty or unset remote unit ID falls back to the ID from resources.
            if (app_admob_interstitial_id == null || app_admob_interstitial_id.isEmpty()){
                interstitialAd.setAdUnitId(context.getResources().getString(R.string.admob_interstitial));
            } else {
                interstitialAd.setAdUnitId(app_admob_interstitial_id);
            }
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("").addTestDevice("").build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {
        }
    }

    public static void admobFullScreen_ShowAds() {
        try {
            // Before the first load interstitialAd is null, and the exception is swallowed by the
            // catch.
            interstitialAd.show();
            // Requests the next ad right after showing, so one can be ready for the next call.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("").addTestDevice("").build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception e) {

        }
    }

}
