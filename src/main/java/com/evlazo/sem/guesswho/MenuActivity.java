package com.evlazo.sem.guesswho;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Shows one of the four screens: the deck list, the own decks, the tips or the settings. The first
 * one is the value stored by SetOpenMenu, and the options menu switches between them.
 */
public class MenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ReplaceFont.replaceDefaultFont(this, "DEFAULT", "comics.ttf");
        ReplaceFont.replaceDefaultFont(this, "MONOSPACE", "comics.ttf");
        ReplaceFont.replaceDefaultFont(this, "SERIF", "comics.ttf");
        ReplaceFont.replaceDefaultFont(this, "SANS_SERIF", "comics.ttf");

        // After a rotation the fragment manager brings back the screen that was shown.
        if (savedInstanceState == null) {
            GeneralSuccess GenSecc = new GeneralSuccess(this);
            int otevri = GenSecc.GetOpenMenu(this);
            // Read once, so the next plain start shows the deck list.
            GenSecc.SetOpenMenu(-1, this);
            if (otevri == 2)
                Ukaz(new Tipy());
            else if (otevri == 3)
                Ukaz(new nastaveni());
            else
                Ukaz(new menu());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu m) {
        getMenuInflater().inflate(R.menu.menu_obrazovky, m);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.menu_balicky:
                Ukaz(new menu());
                return true;
            case R.id.menu_vlastni:
                Ukaz(new make_own_cards());
                return true;
            case R.id.menu_tipy:
                Ukaz(new Tipy());
                return true;
            case R.id.menu_nastaveni:
                Ukaz(new nastaveni());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void Ukaz(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
    }
}
