/*
 * Checks the deck list against the points the player holds, and checks the random deck s99 against
 * the cards of the built-in decks. Scores are set with GeneralSuccess.Restart on the application
 * context before the screens open, and Telefon drives the screens as a player would.
 */
package com.evlazo.sem.guesswho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class BalickyTest {

    /**
     * Looks a string resource up by name and returns null when the app has no such resource, so an
     * undefined deck name fails the startsWith check.
     */
    private static String text(Resources res, String jmeno) {
        int id = res.getIdentifier(jmeno, "string", "com.evlazo.sem.guesswho");
        return id == 0 ? null : res.getString(id);
    }

    @Test
    public void seznamUkazeKazdyBalicekSPoctemKaretAZamkem() {
        Context c = RuntimeEnvironment.getApplication();
        new GeneralSuccess(null).Restart("s2", 20, c);
        new GeneralSuccess(null).Restart("s3", 5, c);
        Activity balicky = Telefon.balicky();
        Resources res = balicky.getResources();
        for (int n = 2; n <= 48; n++) {
            String tlacitko = Telefon.balicek(balicky, "s" + n).getText().toString();
            assertTrue(tlacitko, tlacitko.startsWith(text(res, "s" + n + "_jmeno") + "\n"));
            // Restart gave s2 20 points and s3 5, 25 in all. Deck n is expected to ask for (n - 2)
            // * 5 points, so s8 asks for 30, more than 25, shows the lock text, and a tap on it
            // shows the menu_NemaDostBodu message.
            if ((n - 2) * 5 > 25)
                assertTrue(tlacitko, tlacitko.endsWith("Odemkne se při " + (n - 2) * 5 + " bodech"));
        }
        assertTrue(Telefon.balicek(balicky, "s99").getText().toString().endsWith("při 235 bodech"));
        Telefon.balicek(balicky, "s8").performClick();
        assertEquals(res.getString(R.string.menu_NemaDostBodu), Telefon.zprava());

        // With 300 points every deck is open, s99 at 235 included, so each button ends with the
        // best score and the card count.
        new GeneralSuccess(null).Restart("s4", 300, c);
        Telefon.vrat(balicky);
        for (int n = 2; n <= 48; n++) {
            String tlacitko = Telefon.balicek(balicky, "s" + n).getText().toString();
            // s5 and s38 are expected to hold 11 cards, and every other built-in deck 20.
            int karet = n == 5 || n == 38 ? 11 : 20;
            assertTrue(tlacitko, tlacitko.matches("(?s).*\n \\d+ / " + karet + "\n?"));
        }
        assertTrue(Telefon.balicek(balicky, "s99").getText().toString().endsWith("karty\n "));
        Telefon.balicek(balicky, "s48").performClick();
        assertEquals(20, ((prvni) Telefon.dalsi(balicky)).PocetPostav);
    }

    @Test
    public void nahodnyBalicekBereJenKartyKtereExistuji() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Intent intent = new Intent("com.evlazo.sem.guesswho.prvni").putExtra("cislohry", "s99");
        for (int hra = 0; hra < 40; hra++) {
            prvni p = (prvni) Telefon.otevri(intent);
            Set<String> karty = new HashSet<>();
            for (int k = 0; k < 20; k++) {
                p.PutPostava();
                // A random card reads "name\n(deck)", so the split gives the card and the deck
                // name with its closing bracket.
                String[] karta = p.POSTAVA.getText().toString().split("\n\\(");
                karty.add(karta[1]);
                int n = 2;
                while (!karta[1].equals(text(res, "s" + n + "_jmeno") + ")"))
                    n++;
                assertTrue(karta[0], Telefon.karty("s" + n).contains(karta[0]));
            }
            // Over 20 cards, a game must draw from more than one deck.
            assertNotEquals(1, karty.size());
        }
    }
}
