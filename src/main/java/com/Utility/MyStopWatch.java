/*
 * Adds up the milliseconds between each start and stop pair, and can store the total, including an
 * interval still open, in the private SessionPref preferences under totalTimeSpend.
 * getTotalTimeSpend(Context) reads the stored value, but nothing loads it into the in-memory
 * total, which starts at 0 for each instance.
 */
package com.Utility;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MyStopWatch {
    public long startTime = 0;
    public boolean running = false;
    private long totalTimeSpend = 0;
    private Context context;

    public MyStopWatch(Context context) {
        this.context = context;
    }

    public void start() {
        if (!running) {
            running = true;
            startTime = System.currentTimeMillis();
            System.out.println("TTTIME START  AT : " + formatTime(startTime));
        }
    }

    /**
     * Commits the removal first and then the new value, so the key holds the in-memory total plus
     * any open interval; 40,000 ms already counted with 5,000 ms running stores 45,000.
     */
    public void saveLastTimeSpend(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("SessionPref", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.remove("totalTimeSpend").commit();
        editor.putLong("totalTimeSpend", totalTimeSpend + (running ? (System.currentTimeMillis() - startTime) : 0));
        editor.commit();
    }

    public long getTotalTimeSpend(Context context) {
        SharedPreferences sharedPref = context.getSharedPreferences("SessionPref", Context.MODE_PRIVATE);
        return sharedPref.getLong("totalTimeSpend", 0);

    }

    private String formatTime(long timeinMiliSec)

    {
        Date date = new Date(timeinMiliSec);

        DateFormat formatter = new SimpleDateFormat("HH:mm:ss");

        return formatter.format(date);
    }

    public void stop() {
        if (running) {
            running = false;
            System.out.println("TTTIME END  AT : " + formatTime(System.currentTimeMillis()));
            totalTimeSpend += (System.currentTimeMillis() - startTime);

            System.out.println("TTTIME TOTAL  NOW : " + timeSpend());
        }
    }

    /**
     * Integer division gives whole seconds, so 12,999 ms reads as "12 Seconds".
     */
    public String timeSpend() {
        return (
                (totalTimeSpend / 1000)
        ) + " Seconds";

    }

    public long getTotalTimeSpend() {
        return totalTimeSpend;
    }
}
