/*
 * Walks the five tutorial pages and checks the tilt practice on the last one. The tutorial opens
 * from the launcher only on a first start, so navod needs the first-start flag still unset.
 */
package com.evlazo.sem.guesswho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HowToTest {
    private final Context c = RuntimeEnvironment.getApplication();

    private static HowTo navod() {
        return (HowTo) Telefon.dalsi(Telefon.spust());
    }

    @Test
    public void strankyNavodu() {
        HowTo navod = navod();
        for (int strana = 1; strana <= 5; strana++) {
            assertEquals(c.getString(c.getResources().getIdentifier("HowTo_popis" + strana, "string", c.getPackageName())),
                    ((TextView) navod.findViewById(R.id.txt_popis)).getText().toString());
            assertEquals(strana, ((ProgressBar) navod.findViewById(R.id.progressBar)).getProgress());
            // The picture is shown only on pages 2 to 4, and the txt_nefunguj text only on page 5.
            assertEquals(strana >= 2 && strana <= 4, navod.findViewById(R.id.imageView).getVisibility() == View.VISIBLE);
            assertEquals(strana == 5, navod.findViewById(R.id.txt_nefunguj).getVisibility() == View.VISIBLE);
            navod.findViewById(R.id.button2).performClick();
        }
        assertTrue(navod.isFinishing());
        // A tap on button2 on page 5 closes the tutorial, and a later launch opens nothing after
        // it, so finishing it once is remembered.
        assertNull(Telefon.dalsi(Telefon.spust()));

        // When the tutorial is opened by its action, button2 goes to page 2, button goes back to
        // page 1, and button on page 1 closes the screen.
        navod = (HowTo) Telefon.otevri(new Intent("com.evlazo.sem.guesswho.HowTo"));
        navod.findViewById(R.id.button2).performClick();
        navod.findViewById(R.id.button).performClick();
        assertEquals(1, navod.Strana);
        assertFalse(navod.isFinishing());
        navod.findViewById(R.id.button).performClick();
        assertTrue(navod.isFinishing());
    }

    @Test
    public void naklapeniNaPosledniStrane() throws Exception {
        // The sensor must exist before the screen starts, or the screen has nothing to listen to.
        Telefon.akcelerometr();
        HowTo navod = navod();
        for (int i = 1; i < 5; i++)
            navod.findViewById(R.id.button2).performClick();
        Telefon.ovladace.get(navod).pause().resume();
        // A tilt needs two readings in a row. The first -9 keeps the neutral colour and the second
        // gives the correct colour. A 0 brings neutral back, and two readings of 9 give the wrong
        // colour.
        float[] naklony = {0, -9, -9, 0, 9, 9};
        int[] barvy = {R.color.Vychozi_poloha, R.color.Vychozi_poloha, R.color.Spravne, R.color.Vychozi_poloha,
                R.color.Vychozi_poloha, R.color.Spatne};
        for (int i = 0; i < naklony.length; i++) {
            Telefon.naklon(naklony[i]);
            assertEquals(c.getColor(barvy[i]), ((ColorDrawable) navod.RL.getBackground()).getColor());
        }
        navod.findViewById(R.id.txt_nefunguj).performClick();
        assertEquals(c.getString(R.string.HowTo_nefunguje_dial), Telefon.zprava());
    }
}
