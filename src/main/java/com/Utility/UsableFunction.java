/*
 * Static helpers with no shared state, called directly by screens. Each works on its own, mostly
 * wrapping a single platform call: starting the sound service, the clipboard, a scale animation,
 * the list of network interfaces, date parsing, canvas drawing or a toast.
 */
package com.Utility;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.Toast;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;

/**
 * Small helpers shared by the screens: sounds, clipboard, the like animation, addresses and dates.
 */
public class UsableFunction {

    public static void Sound_Refresh(Context context) {
        Intent intent = new Intent(context, SoundService.class);
        // Index 2 of the sound service's tone table.
        intent.putExtra("Sound", 2);
        context.startService(intent);
    }

    public static void setClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, "Copied", Toast.LENGTH_SHORT).show();
    }

    /**
     * The like button swells and settles back.
     */
    public static void bangView(Context context, ImageView view) {
        // Scales from 100% to 140% about the view's centre (pivot at 0.5 of its own size).
        ScaleAnimation animation = new ScaleAnimation(1f, 1.4f, 1f, 1.4f,
                ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        animation.setDuration(200);
        // One repeat in REVERSE plays the shrink back, so the pulse lasts 400 ms and ends at
        // normal size.
        animation.setRepeatCount(1);
        animation.setRepeatMode(ScaleAnimation.REVERSE);
        view.startAnimation(animation);
    }

    /**
     * The device's first IPv4 address that is not the loopback, or "" when there is none.
     */
    public static String getLocalIpAddress() {
        try {
            // getNetworkInterfaces gives null when there are no interfaces; Collections.list then
            // throws, which lands in the catch and yields "". The first match wins, in the order
            // the system lists them.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * A server date (yyyy-MM-dd) as "12 Mar 2024"; any other text comes back as it is.
     */
    public static String getDateFormat(String date) {
        try {
            // Parsing is lenient and reads only a matching prefix. So "2024-03-12T10:00" gives "12
            // Mar 2024", and "2024-13-01" rolls over to "01 Jan 2025".
            return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                    .format(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(date));
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size; the input bitmap is only read.
     */
    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, int pixels) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        // Paints the mask of the rounded shape; only its alpha matters, not its colour.
        canvas.drawRoundRect(new RectF(rect), pixels, pixels, paint);
        // SRC_IN keeps the bitmap's pixels only where the mask was drawn, so the areas outside the
        // corner curves stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return output;
    }

    /**
     * A static map picture of the place, marked, as an image link.
     */
    public static String getMapImageRactengle(Context context, String latitude, String longitude) {
        // The same coordinates, inserted as given, serve as both map centre and marker, at zoom 15
        // and 600x300.
        return "https://maps.googleapis.com/maps/api/staticmap?zoom=15&size=600x300&center=" + latitude + "," + longitude
                + "&markers=" + latitude + "," + longitude;
    }

    public static void ToastV(Activity activity, String message) {
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
    }
}
