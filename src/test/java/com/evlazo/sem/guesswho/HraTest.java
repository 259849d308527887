/*
 * Plays games of deck s2 with the tap buttons and with tilting. It checks the timer, the feedback
 * after each answer, the end of a game and leaving a game. The control mode and the game time are
 * stored through GeneralSuccess before the game starts, and Telefon.cekej moves the clock that the
 * game's timers run on.
 */
package com.evlazo.sem.guesswho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HraTest {
    private final Context c = RuntimeEnvironment.getApplication();
    private final GeneralSuccess skore = new GeneralSuccess(null);

    private static String karta(prvni hra) {
        return hra.POSTAVA.getText().toString();
    }

    private static int cas(prvni hra) {
        return Integer.parseInt(hra.txtViewTime.getText().toString());
    }

    private static int barva(View view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    /**
     * Stores tap control before the game screen is opened from the deck list.
     */
    private prvni tukaciHra(Activity balicky) {
        skore.SetOvladani(true, c);
        return Telefon.hraj(balicky, "s2");
    }

    @Test
    public void tukaciOvladani() {
        prvni hra = tukaciHra(Telefon.balicky());
        // Before the first tap the card shows the start prompt, and the countdown begins only on a
        // tap on RL.
        assertEquals("Klepni pro start", karta(hra));
        Telefon.odstartuj(hra);
        String prvni = karta(hra);
        assertTrue(prvni, Telefon.karty("s2").contains(prvni));
        // With no game time stored, the timer is expected to start at 120 seconds.
        assertEquals(120, cas(hra));
        View spravne = hra.findViewById(R.id.btn_spravne);
        View napoveda = hra.findViewById(R.id.txt_help1);
        assertEquals(View.VISIBLE, napoveda.getVisibility());

        spravne.performClick();
        assertEquals("Správně!", karta(hra));
        assertEquals(c.getColor(R.color.Spravne), barva(hra.RL));
        assertEquals(View.INVISIBLE, spravne.getVisibility());
        // 1010 ms is just over one second. By then the feedback is gone, the next card is shown
        // and the background is back to btn2.
        Telefon.cekej(1010);
        assertNotEquals(prvni, karta(hra));
        assertEquals(c.getColor(R.color.btn2), barva(hra.RL));
        hra.findViewById(R.id.btn_spatne).performClick();
        assertEquals("Dál!", karta(hra));
        assertEquals(c.getColor(R.color.Spatne), barva(hra.RL));
        Telefon.cekej(10_000);
        // After ten more seconds the timer must be more than five below 120.
        assertTrue(cas(hra) < 115);

        // The help icon toggles the hint text, and it toggles the right button's background
        // between transparent and btn_Spravne.
        hra.findViewById(R.id.img_napoveda).performClick();
        assertEquals(View.INVISIBLE, napoveda.getVisibility());
        assertEquals(c.getColor(R.color.transpatrent), barva(spravne));
        hra.findViewById(R.id.img_napoveda).performClick();
        assertEquals(View.VISIBLE, napoveda.getVisibility());
        assertEquals(c.getColor(R.color.btn_Spravne), barva(spravne));
    }

    @Test
    public void naklapeciOvladani() throws Exception {
        Telefon.akcelerometr();
        prvni hra = Telefon.hraj(Telefon.balicky(), "s2");
        Telefon.odstartuj(hra);
        String prvni = karta(hra);
        Telefon.naklon(0);
        // The first -9 reading alone changes nothing. The second confirms the tilt and marks the
        // card correct.
        Telefon.naklon(-9);
        Telefon.naklon(-9);
        assertEquals("Správně!", karta(hra));
        assertEquals(c.getColor(R.color.Spravne), barva(hra.RL));
        int cas = cas(hra);
        // While the phone stays tilted the timer holds. A return to 0 shows the next card and lets
        // the timer run again.
        Telefon.cekej(3000);
        assertEquals(cas, cas(hra));
        Telefon.naklon(0);
        assertNotEquals(prvni, karta(hra));
        assertEquals(c.getColor(R.color.btn2), barva(hra.RL));
        Telefon.cekej(3000);
        assertTrue(cas(hra) < cas);
        Telefon.naklon(9);
        Telefon.naklon(9);
        assertEquals("Dál!", karta(hra));
        assertEquals(c.getColor(R.color.Spatne), barva(hra.RL));
    }

    @Test
    public void konecHryUloziJenLepsiSkore() {
        // A 60 s game: two correct answers, then 65 s passes the end, and the end text counts 2.
        skore.SetGameTime(60, c);
        Activity balicky = Telefon.balicky();
        prvni hra = tukaciHra(balicky);
        Telefon.odstartuj(hra);
        for (int i = 0; i < 2; i++) {
            hra.findViewById(R.id.btn_spravne).performClick();
            Telefon.cekej(1010);
        }
        Telefon.cekej(65_000);
        assertEquals("Konec hry!\nUhodl jsi 2 postavy.\nKlepni pro návrat.", karta(hra));
        hra.RL.performClick();
        assertTrue(hra.isFinishing());
        // The first result above the stored 0 is a record. It is saved for the deck and shown in
        // the deck's button and in the total on the list.
        assertEquals("Nový rekord! ( 2 )", ShadowToast.getTextOfLatestToast());
        Telefon.vrat(balicky);
        assertEquals("Pohádky\n 2 / 20", Telefon.balicek(balicky, "s2").getText().toString());
        assertEquals("Celkové skóre: 2", ((TextView) balicky.findViewById(R.id.txtView_Score)).getText().toString());

        hra = Telefon.hraj(balicky, "s2");
        Telefon.odstartuj(hra);
        Telefon.cekej(65_000);
        assertEquals("Konec hry!\nUhodl jsi 0 postav.\nKlepni pro návrat.", karta(hra));
        int toasty = ShadowToast.shownToastCount();
        hra.RL.performClick();
        assertTrue(hra.isFinishing());
        // A game with 0 guessed shows no toast and leaves the stored 2 in place.
        assertEquals(toasty, ShadowToast.shownToastCount());
        assertEquals(2, skore.GetSpravne("s2", c));
    }

    @Test
    public void podvadeniUkonciHruBezSkore() {
        prvni hra = tukaciHra(Telefon.balicky());
        Telefon.odstartuj(hra);
        // Five correct answers about a second apart end the game with the hra_konec_podvadi text,
        // and a tap on it saves nothing.
        for (int i = 0; i < 5; i++) {
            hra.findViewById(R.id.btn_spravne).performClick();
            Telefon.cekej(1010);
        }
        assertEquals(c.getString(R.string.hra_konec_podvadi), karta(hra));
        hra.RL.performClick();
        assertTrue(hra.isFinishing());
        assertEquals(0, skore.GetSpravne("s2", c));
    }

    @Test
    public void odchodZHry() {
        prvni hra = tukaciHra(Telefon.balicky());
        // Back before the countdown closes the game at once.
        hra.onBackPressed();
        assertTrue(hra.isFinishing());

        hra = tukaciHra(Telefon.balicky());
        Telefon.odstartuj(hra);
        hra.findViewById(R.id.btn_spravne).performClick();
        Telefon.cekej(3000);
        // Back during a game asks first, and the timer holds while the dialog is open. The
        // positive button goes on with the game. The negative one, also reached from textView9,
        // closes the game without saving the one correct answer.
        hra.onBackPressed();
        assertEquals(c.getString(R.string.prvni_tukaci_ukoncit), Telefon.zprava());
        int cas = cas(hra);
        Telefon.cekej(5000);
        assertEquals(cas, cas(hra));
        Telefon.dialog(AlertDialog.BUTTON_POSITIVE);
        assertFalse(hra.isFinishing());
        Telefon.cekej(3000);
        assertTrue(cas(hra) < cas);
        hra.findViewById(R.id.textView9).performClick();
        Telefon.dialog(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(hra.isFinishing());
        assertEquals(0, skore.GetSpravne("s2", c));

        // With tilt control, back ends the game at once and no sensor listener is left registered.
        skore.SetOvladani(false, c);
        Telefon.akcelerometr();
        hra = Telefon.hraj(Telefon.balicky(), "s2");
        Telefon.odstartuj(hra);
        hra.onBackPressed();
        assertTrue(hra.isFinishing());
        assertTrue(shadowOf(Telefon.senzory()).getListeners().isEmpty());
    }
}
