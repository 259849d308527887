/*
 * Checks the launcher screen: its buttons and what each opens, the tutorial on a first start, the
 * rating dialog and the promo popup over later starts. The first-start flag, the stored screen and
 * the rated flag live in GeneralSuccess and carry over between launches within one test.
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
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class OpenMenuTest {
    private final Context c = RuntimeEnvironment.getApplication();
    private final GeneralSuccess nastaveni = new GeneralSuccess(null);

    @Test
    public void prvniSpusteniUkazeTlacitkaAOtevreNavod() {
        Activity menu = Telefon.spust();
        String texty = Telefon.texty(menu.getWindow().getDecorView());
        // On a first start the four button texts are shown in this order, and the tutorial opens.
        assertTrue(texty, texty.contains("Hrát\nJak hrát\nTipy\nOhodnotit\n"));
        assertTrue(Telefon.dalsi(menu) instanceof HowTo);
    }

    @Test
    public void tlacitkaOtviraji() {
        // Clears the first-start flag so the launch opens no tutorial and queues no intent before
        // the taps.
        nastaveni.SetFOgame(false, c);
        Activity menu = Telefon.spust();
        // The sixth child of the buttons' layout has no id of its own, so it is reached by
        // position.
        View facebook = ((ViewGroup) menu.findViewById(R.id.button5).getParent()).getChildAt(5);
        View[] tlacitka = {menu.findViewById(R.id.button5), menu.findViewById(R.id.button6), menu.findViewById(R.id.button7),
                menu.findViewById(R.id.button8), menu.findViewById(R.id.button10), facebook};
        String[] otevre = {"com.evlazo.sem.guesswho.MenuActivity", "com.evlazo.sem.guesswho.HowTo",
                "com.evlazo.sem.guesswho.MenuActivity", "details?id=com.evlazo.sem.guesswho",
                "details?id=com.evlazo.bezreklam.guesswho", "https://www.facebook.com/"};
        for (int i = 0; i < tlacitka.length; i++) {
            tlacitka[i].performClick();
            Intent intent = shadowOf(menu).getNextStartedActivity();
            assertTrue(intent.toString(), intent.toUri(0).contains(otevre[i]));
        }
        // After the taps the stored screen is 2 and the rated flag is set.
        assertEquals(2, nastaveni.GetOpenMenu(c));
        assertTrue(nastaveni.GetOhodnotil(c));
    }

    /** The promo popup over the menu, or null. */
    private static View reklama(Activity menu) {
        // The popup appears once the window has focus. So focus is given and the clock moved on
        // before the window manager's views are searched for one that holds button9 and is
        // attached.
        menu.onWindowFocusChanged(true);
        Telefon.cekej(100);
        ShadowWindowManagerImpl okna = Shadow.extract(menu.getSystemService(Context.WINDOW_SERVICE));
        for (View okno : okna.getViews())
            if (okno.findViewById(R.id.button9) != null && okno.isAttachedToWindow())
                return okno;
        return null;
    }

    @Test
    public void hodnoceniAReklama() {
        nastaveni.SetFOgame(false, c);
        // The first start shows no popup and the second does, and button9 closes it. The third
        // start asks for a rating, refused here.
        assertNull(reklama(Telefon.spust()));
        View reklama = reklama(Telefon.spust());
        assertNotNull(((ImageView) reklama.findViewById(R.id.imageView3)).getDrawable());
        reklama.findViewById(R.id.button9).performClick();
        assertFalse(reklama.isAttachedToWindow());
        Telefon.spust();
        assertEquals(c.getString(R.string.ohodnot), Telefon.zprava());
        Telefon.dialog(AlertDialog.BUTTON_NEGATIVE);

        Telefon.spust();
        reklama = reklama(Telefon.spust());
        ((CheckBox) reklama.findViewById(R.id.checkBox55)).setChecked(true);
        // Closing the popup with checkBox55 ticked. The next start asks for a rating again, and
        // accepting opens the store page.
        reklama.findViewById(R.id.button9).performClick();
        Activity menu = Telefon.spust();
        Telefon.dialog(AlertDialog.BUTTON_POSITIVE);
        assertTrue(shadowOf(menu).getNextStartedActivity().toUri(0).contains("details?id=com.evlazo.sem.guesswho"));

        ShadowAlertDialog.reset();
        Telefon.spust();
        // After this the popup stays hidden and no rating dialog comes. ShadowAlertDialog.reset
        // clears the earlier dialogs, so a null means none was shown.
        assertNull("stahnul", reklama(Telefon.spust()));
        Telefon.spust();
        assertNull("hodnotil", ShadowAlertDialog.getLatestAlertDialog());

        for (int tlacitko : new int[] {R.id.imageView3, R.id.button11}) {
            // MakeRamy shows the popup directly. Tapping its picture or button11 closes it and
            // starts a view intent.
            new reklama_moje(menu, menu).MakeRamy();
            reklama = reklama(menu);
            reklama.findViewById(tlacitko).performClick();
            assertFalse(reklama.isAttachedToWindow());
            assertEquals(Intent.ACTION_VIEW, shadowOf(menu).getNextStartedActivity().getAction());
        }
    }
}
