package com.evlazo.sem.guesswho;

import android.app.Activity;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The start: the launcher's screen, drawn to target/start.png, and the texts it shows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Activity activity = Telefon.spust();
        View obrazovka = activity.getWindow().getDecorView();
        Telefon.snimek(obrazovka, "target/start.png");
        System.out.print(Telefon.texty(obrazovka));
    }
}
