/*
 * Checks the settings screen (game time, control mode, score reset) and the links on the tips
 * screen, each reached through the deck list's options menu. Values are read back through
 * GeneralSuccess on the application context.
 */
package com.evlazo.sem.guesswho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NastaveniTest {
    private final Context c = RuntimeEnvironment.getApplication();
    private final GeneralSuccess skore = new GeneralSuccess(null);

    /**
     * Opens the deck list, switches to the menu item's screen, and waits for the fragment
     * transaction.
     */
    private static Activity obrazovka(int polozka) {
        Activity menu = Telefon.balicky();
        shadowOf(menu).clickMenuItem(polozka);
        Telefon.cekej(100);
        return menu;
    }

    @Test
    public void nastaveni() {
        Activity menu = obrazovka(R.id.menu_nastaveni);
        // Only textView16 has a background at first, and tapping another time moves the background
        // to it.
        int[] casy = {R.id.textView15, R.id.textView16, R.id.textView17, R.id.textView18};
        for (int i = 0; i < casy.length; i++)
            assertEquals(i == 1, menu.findViewById(casy[i]).getBackground() != null);
        menu.findViewById(R.id.textView15).performClick();
        assertNull(menu.findViewById(R.id.textView16).getBackground());
        assertNotNull(menu.findViewById(R.id.textView15).getBackground());
        menu.findViewById(R.id.textView18).performClick();
        // textView18 stores 86400 s. textView15 is tapped again so the game below shows 60.
        assertEquals(86400, skore.GetGameTime(c));
        menu.findViewById(R.id.textView15).performClick();

        TextView ovladani = menu.findViewById(R.id.textView11);
        // The control text switches to nastav_ovladani2 and tap control is stored, so the game
        // shows btn_spravne.
        ovladani.performClick();
        assertEquals(c.getString(R.string.nastav_ovladani2), ovladani.getText().toString());
        assertTrue(skore.GetOvladani(c));
        prvni hra = Telefon.hraj(Telefon.balicky(), "s2");
        Telefon.odstartuj(hra);
        assertEquals("60", hra.txtViewTime.getText().toString());
        assertTrue(hra.findViewById(R.id.btn_spravne).isShown());
        ovladani.performClick();
        assertEquals(c.getString(R.string.nastav_ovladani1), ovladani.getText().toString());
        assertFalse(skore.GetOvladani(c));

        // 5 and 7 points give a total of 12. The positive button of the nastav_opravdu dialog
        // keeps it. The negative button clears every score and shows the nastav_vse toast.
        skore.Restart("s2", 5, c);
        skore.Restart("s48", 7, c);
        menu.findViewById(R.id.button_restart).performClick();
        assertEquals(c.getString(R.string.nastav_opravdu), Telefon.zprava());
        Telefon.dialog(AlertDialog.BUTTON_POSITIVE);
        assertEquals(12, skore.GetScore(c));
        menu.findViewById(R.id.button_restart).performClick();
        Telefon.dialog(AlertDialog.BUTTON_NEGATIVE);
        assertEquals(c.getString(R.string.nastav_vse), ShadowToast.getTextOfLatestToast());
        shadowOf(menu).clickMenuItem(R.id.menu_balicky);
        Telefon.cekej(100);
        assertEquals("Celkové skóre: 0", ((TextView) menu.findViewById(R.id.txtView_Score)).getText().toString());
        // With the total back at 0, s3 is locked again at 5 points.
        assertTrue(Telefon.balicek(menu, "s3").getText().toString().contains("Odemkne se při 5 bodech"));
    }

    @Test
    public void tipySOdkazy() {
        Activity menu = obrazovka(R.id.menu_tipy);
        // Tapping each tip's first link must start a view of that link's URL.
        for (int text : new int[] {R.id.textView12, R.id.textView6}) {
            TextView tip = menu.findViewById(text);
            assertTrue(tip.getMovementMethod() instanceof LinkMovementMethod);
            URLSpan[] odkazy = ((Spanned) tip.getText()).getSpans(0, tip.length(), URLSpan.class);
            odkazy[0].onClick(tip);
            assertEquals(odkazy[0].getURL(), shadowOf(menu).getNextStartedActivity().getDataString());
        }
    }
}
