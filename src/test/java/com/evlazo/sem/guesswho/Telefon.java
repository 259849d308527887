package com.evlazo.sem.guesswho;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import android.os.Looper;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Runs the app as a phone does: from the launcher, then each screen that an intent names. */
class Telefon {

    static final Map<Activity, ActivityController<? extends Activity>> ovladace = new HashMap<>();

    static Activity spust() {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        return otevri(launcher);
    }

    /** Starts the screen that the intent resolves to, as the system would. */
    static Activity otevri(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        try {
            Class<? extends Activity> trida = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            ActivityController<? extends Activity> ovladac = Robolectric.buildActivity(trida, intent).setup();
            Activity activity = ovladac.get();
            ovladace.put(activity, ovladac);
            activity.getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that the activity started last, or null. */
    static Activity dalsi(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : otevri(intent);
    }

    /** Lets the clock run, as the screen's timers and the frames see it. */
    static void cekej(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The message of the dialog shown last. */
    static String zprava() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** Taps a button of the dialog shown last, e.g. AlertDialog.BUTTON_POSITIVE. */
    static void dialog(int tlacitko) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(tlacitko).performClick();
        cekej(0);
    }

    /** Gives the phone an accelerometer; the screens started after this listen to it. */
    static void akcelerometr() {
        shadowOf(senzory()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
    }

    static SensorManager senzory() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
    }

    /** The phone held at z for one reading; the tilt listener takes one each 100 ms. */
    static void naklon(float z) throws InterruptedException {
        Thread.sleep(120);
        Sensor akcelerometr = senzory().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        shadowOf(senzory()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(akcelerometr).setValues(new float[] {0, 0, z}).build());
    }

    /** The player comes back to the screen from another. */
    static void vrat(Activity activity) {
        ovladace.get(activity).pause().stop().restart().start().resume();
    }

    /** The deck list, reached from the launcher's play button (the tutorial already passed). */
    static Activity balicky() {
        new GeneralSuccess(null).SetFOgame(false, RuntimeEnvironment.getApplication());
        Activity menu = spust();
        menu.findViewById(R.id.button5).performClick();
        return dalsi(menu);
    }

    /** The deck list's button with the tag, s2 to s99. */
    static Button balicek(Activity balicky, String tag) {
        TableLayout tabulka = balicky.findViewById(R.id.TablrLayout);
        for (int r = 0; r < tabulka.getChildCount(); r++) {
            TableRow radek = (TableRow) tabulka.getChildAt(r);
            for (int b = 0; b < radek.getChildCount(); b++)
                if (tag.equals(radek.getChildAt(b).getTag()))
                    return (Button) radek.getChildAt(b);
        }
        return null;
    }

    /** A game of the deck, started from the deck list as a player does. */
    static prvni hraj(Activity balicky, String tag) {
        balicek(balicky, tag).performClick();
        return (prvni) dalsi(balicky);
    }

    /** Taps the game screen and waits through the countdown 3, 2, 1 and the go text to the first card. */
    static void odstartuj(prvni hra) {
        hra.RL.performClick();
        for (String odpocet : new String[] {"3", "2", "1", "Hraj!"}) {
            assertEquals(odpocet, hra.POSTAVA.getText().toString());
            cekej(1010);
        }
    }

    /** The cards of a built-in deck, s2_1, s2_2, ... */
    static List<String> karty(String tag) {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        List<String> karty = new ArrayList<>();
        for (int i = 1, id; (id = res.getIdentifier(tag + "_" + i, "string", "com.evlazo.sem.guesswho")) != 0; i++)
            karty.add(res.getString(id));
        return karty;
    }

    static String texty(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return "";
        if (view instanceof TextView)
            return ((TextView) view).getText() + "\n";
        StringBuilder texty = new StringBuilder();
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                texty.append(texty(((ViewGroup) view).getChildAt(i)));
        return texty.toString();
    }

    static void snimek(View view, String soubor) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(soubor)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
