package com.evlazo.sem.guesswho;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenMenuTest {

    @Test
    public void prvniSpusteniUkazeTlacitkaAOtevreNavod() {
        Activity menu = Telefon.spust();
        String texty = Telefon.texty(menu.getWindow().getDecorView());
        assertTrue(texty, texty.contains("Hrát\nJak hrát\nTipy\nOhodnotit\n"));
        assertTrue(Telefon.dalsi(menu) instanceof HowTo);
    }
}
