package com;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.ralberel.BuildConfig;

import java.net.NetworkInterface;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import nl.dionsegijn.konfetti.KonfettiView;
import nl.dionsegijn.konfetti.models.Shape;
import nl.dionsegijn.konfetti.models.Size;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Shared helpers: request bodies and parameter maps, the referral code, dates, links, toasts and
 * downloads. Request bodies that the servers expect encrypted travel as {"Data": base64(json)}, and
 * a multipart "Data" part carries the same base64 text.
 */
public class Functions {
    private static final String REFERRAL_PREF = "ReferralPref";
    private static final String SERVER_DATE = "yyyy-MM-dd";
    private static Functions instance;

    public static Functions getInstance() {
        if (instance == null) {
            instance = new Functions();
        }
        return instance;
    }

    /**
     * Pairs of key and value, in order, as a JSON object of strings. A null value is sent as "".
     */
    public JsonObject getJsonObject(String... keyValues) {
        JsonObject object = new JsonObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            object.addProperty(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return object;
    }

    /**
     * Pairs of key and value, in order, as a map; callers take it as String or Object values.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public HashMap getHashmapObject(String... keyValues) {
        HashMap<String, String> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1] == null ? "" : keyValues[i + 1]);
        }
        return map;
    }

    public HashMap<String, RequestBody> getRequestBody(String... keyValues) {
        HashMap<String, RequestBody> map = new HashMap<>();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            map.put(keyValues[i], RequestBody.create(MediaType.parse("text/plain"), keyValues[i + 1] == null ? "" : keyValues[i + 1]));
        }
        return map;
    }

    public static JsonObject getEncryptedJson(Object json) {
        JsonObject object = new JsonObject();
        object.addProperty("Data", getEncryptedJString(json == null ? "{}" : json.toString()));
        return object;
    }

    public static String getEncryptedJString(String json) {
        return Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public String appLanguage(Context context) {
        return Locale.getDefault().getLanguage().toUpperCase(Locale.ENGLISH);
    }

    public void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public void setSOP(String tag, String message) {
        if (BuildConfig.DEBUG) {
            Log.d(tag, String.valueOf(message));
        }
    }

    public void saveReferralCode(Context context, String code, String medium) {
        context.getSharedPreferences(REFERRAL_PREF, Context.MODE_PRIVATE).edit()
                .putString("ReferralCode", code).putString("ReferralMedium", medium).apply();
    }

    public String getReferralCode(Context context) {
        return context.getSharedPreferences(REFERRAL_PREF, Context.MODE_PRIVATE).getString("ReferralCode", "");
    }

    public String getReferralMedium(Context context) {
        return context.getSharedPreferences(REFERRAL_PREF, Context.MODE_PRIVATE).getString("ReferralMedium", "");
    }

    public String getVersionName(Activity activity) {
        try {
            return activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return BuildConfig.VERSION_NAME;
        }
    }

    public void setVersionName(TextView textView, Context context) {
        textView.setText("Version " + BuildConfig.VERSION_NAME);
    }

    /**
     * The device's hardware address as text, or "" when no interface reports one.
     */
    public String getMacAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                byte[] mac = networkInterface.getHardwareAddress();
                if (mac == null || mac.length == 0) {
                    continue;
                }
                StringBuilder builder = new StringBuilder();
                for (byte b : mac) {
                    builder.append(String.format("%02X:", b));
                }
                return builder.substring(0, builder.length() - 1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    public boolean isValidEmailId(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static String capitaliseOnlyFirstLetter(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return text.substring(0, 1).toUpperCase() + text.substring(1);
    }

    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public void setUnderline(TextView textView) {
        textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    public void setupTextViewAsLinkClickable(TextView textView) {
        Linkify.addLinks(textView, Linkify.WEB_URLS);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void shareText(String text, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, "Share"));
    }

    public void openLink(String url, Activity activity) {
        if (!url.startsWith("http")) {
            url = "https://" + url;
        }
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void getOpenFacebookIntent(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/")));
    }

    public void getOpenTwitterIntent(Context context) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/")));
    }

    public void downloadData(Context context, Uri uri, String fileName) {
        downloadData(context, uri, fileName, "");
    }

    /**
     * Hands the file to the system download manager, named after the link when no name is given.
     */
    public void downloadData(Context context, Uri uri, String fileName, String description) {
        if (TextUtils.isEmpty(fileName)) {
            fileName = uri.getLastPathSegment();
        }
        DownloadManager.Request request = new DownloadManager.Request(uri);
        request.setTitle(fileName);
        request.setDescription(description);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
        showToast(context, "Downloading " + fileName);
    }

    /**
     * Plays the sound that soundIntent names and bursts confetti over the view.
     */
    public void showKonfetti(KonfettiView konfettiView, Context context, Intent soundIntent) {
        if (soundIntent != null) {
            context.startService(soundIntent);
        }
        konfettiView.build()
                .addColors(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.CYAN)
                .setDirection(0.0, 359.0)
                .setSpeed(1f, 5f)
                .setFadeOutEnabled(true)
                .setTimeToLive(2000L)
                .addShapes(Shape.Square.INSTANCE, Shape.Circle.INSTANCE)
                .addSizes(new Size(12, 5f))
                .setPosition(-50f, konfettiView.getWidth() + 50f, -50f, -50f)
                .streamFor(300, 3000L);
    }

    /**
     * The video id of a YouTube watch, short or embed link, or "" for any other link.
     */
    public String getYoutubeID(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        Matcher matcher = Pattern.compile("(?:youtube\\.com/(?:watch\\?v=|embed/|v/)|youtu\\.be/)([\\w-]{11})").matcher(url);
        return matcher.find() ? matcher.group(1) : "";
    }

    /**
     * A date of the from pattern (its "-" may also come as "/", as the event screens send dates)
     * in the to pattern; the date as it is when it does not parse.
     */
    private String format(String date, String from, String to) {
        try {
            return new SimpleDateFormat(to, Locale.ENGLISH).format(new SimpleDateFormat(from, Locale.ENGLISH).parse(date.replace('/', '-')));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    private String today(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date());
    }

    /**
     * A server date (yyyy-MM-dd) as "12 Mar 2024".
     */
    public String getnewDateFormate(String serverDate) {
        return format(serverDate, SERVER_DATE, "dd MMM yyyy");
    }

    public String getTodaysDateServer() {
        return today(SERVER_DATE);
    }

    public String getTodaysDate() {
        return today("dd MMM yyyy");
    }

    public String getDayNameFromDate(String serverDate) {
        return format(serverDate, SERVER_DATE, "EEE");
    }

    public String getDayDateFromDate(String serverDate) {
        return format(serverDate, SERVER_DATE, "dd");
    }

    public String getTodays_DateName() {
        return today("dd MMMM");
    }

    public String getTodays_DayName() {
        return today("EEEE");
    }

    public String getMonthNameCurrent() {
        return today("MMMM yyyy");
    }

    public String getDateForMonthServer() {
        return today(SERVER_DATE);
    }

    /**
     * True when the first "yyyy-MM-dd HH:mm" time (or "yyyy/MM/dd HH:mm") is later than the second.
     */
    public boolean isTimeIsGreater(String first, String second) {
        try {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ENGLISH);
            return dateFormat.parse(first.replace('/', '-')).after(dateFormat.parse(second.replace('/', '-')));
        } catch (ParseException e) {
            return false;
        }
    }

    /**
     * How long ago a "yyyy-MM-dd HH:mm:ss" time was: "just now", "5 min ago", "3 hours ago" or
     * "2 days ago".
     */
    public String getTimeDifference(String time) {
        try {
            long diff = System.currentTimeMillis()
                    - new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(time).getTime();
            long minutes = TimeUnit.MILLISECONDS.toMinutes(diff);
            if (minutes < 1) {
                return "just now";
            } else if (minutes < 60) {
                return minutes + " min ago";
            } else if (minutes < 60 * 24) {
                return TimeUnit.MINUTES.toHours(minutes) + " hours ago";
            }
            return TimeUnit.MINUTES.toDays(minutes) + " days ago";
        } catch (ParseException | NullPointerException e) {
            return "";
        }
    }
}
