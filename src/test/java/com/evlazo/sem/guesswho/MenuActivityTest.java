/*
 * Checks which screen MenuActivity shows for each way in: the launcher's play and tips buttons,
 * the tutorial's dialog and the options menu. It also checks that a recreate keeps the shown
 * screen.
 */
package com.evlazo.sem.guesswho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MenuActivityTest {

    /**
     * The fragment comes from a transaction committed on the main looper, so the clock is moved on
     * before the lookup.
     */
    private static Fragment ukazana(Activity activity) {
        Telefon.cekej(100);
        return ((AppCompatActivity) activity).getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    @Test
    public void cestyDovnitrAPrepinaniObrazovek() {
        Activity menu = Telefon.balicky();
        assertTrue(ukazana(menu) instanceof menu);
        Activity start = Telefon.spust();
        start.findViewById(R.id.button7).performClick();
        assertTrue(ukazana(Telefon.dalsi(start)) instanceof Tipy);
        start.findViewById(R.id.button5).performClick();
        // The tips screen is shown once. The next opening from play shows the deck list again.
        assertTrue("tipy jen jednou", ukazana(Telefon.dalsi(start)) instanceof menu);

        start.findViewById(R.id.button6).performClick();
        HowTo navod = (HowTo) Telefon.dalsi(start);
        for (int i = 1; i < 5; i++)
            navod.findViewById(R.id.button2).performClick();
        navod.findViewById(R.id.txt_nefunguj).performClick();
        // Accepting the dialog on the last tutorial page opens MenuActivity on the settings
        // screen.
        Telefon.dialog(AlertDialog.BUTTON_POSITIVE);
        menu = Telefon.dalsi(navod);
        assertTrue(ukazana(menu) instanceof nastaveni);

        int[] polozky = {R.id.menu_vlastni, R.id.menu_tipy, R.id.menu_balicky, R.id.menu_nastaveni};
        Class<?>[] obrazovky = {make_own_cards.class, Tipy.class, menu.class, nastaveni.class};
        for (int i = 0; i < polozky.length; i++) {
            shadowOf(menu).clickMenuItem(polozky[i]);
            assertEquals(obrazovky[i], ukazana(menu).getClass());
        }

        // After a recreate the fragment manager brings back settings, and onCreate adds no second
        // fragment, so exactly one remains.
        menu = Telefon.ovladace.get(menu).recreate().get();
        assertTrue(ukazana(menu) instanceof nastaveni);
        assertEquals(1, ((AppCompatActivity) menu).getSupportFragmentManager().getFragments().size());
    }
}
