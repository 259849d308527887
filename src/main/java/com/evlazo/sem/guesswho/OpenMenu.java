/*
 * The start menu. It applies the font, and on first run it opens HowTo on top of itself. Each
 * creation advances a counter in GeneralSuccess: when the counter wraps on every third creation, a
 * rating prompt appears unless the user has already rated. When the counter stands at 2, the
 * window-focus handler shows the ad window instead. The buttons start activities or open store and
 * Facebook pages through Intents.
 */
package com.evlazo.sem.guesswho;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

public class OpenMenu extends AppCompatActivity {

    Boolean ukazal_reklamu = false;
    GeneralSuccess GenSecc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_menu);


        ReplaceFont.replaceDefaultFont(this, "DEFAULT", "comics.ttf");
        ReplaceFont.replaceDefaultFont(this, "MONOSPACE", "comics.ttf");
        ReplaceFont.replaceDefaultFont(this, "SERIF", "comics.ttf");
        ReplaceFont.replaceDefaultFont(this, "SANS_SERIF", "comics.ttf");

        Typeface fontT = Typeface.createFromAsset(getAssets(),"comics.ttf");

        Button b5 = (Button) findViewById(R.id.button5);
        b5.setTypeface(fontT);
        Button b7 = (Button) findViewById(R.id.button7);
        b7.setTypeface(fontT);
        Button b8 = (Button) findViewById(R.id.button8);
        b8.setTypeface(fontT);
        Button b10 = (Button) findViewById(R.id.button10);
        b10.setTypeface(fontT);

        GenSecc = new GeneralSuccess(OpenMenu.this);

        // GetFOgame defaults to true, so the tutorial opens here until HowTo stores false.
        if(GenSecc.GetFOgame(this)){
            Intent intent = new Intent("com.evlazo.sem.guesswho.HowTo");
            startActivity(intent);
        }

        // button6 is looked up and styled only in portrait orientation.
        if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
            Button b6 = (Button) findViewById(R.id.button6);
            b6.setTypeface(fontT);
        }


        // Runs on every onCreate, including recreation after rotation, and each run advances the
        // counter once.
        OhodnotteNas();
    }

    public void Hraj(View b){
        Intent intent = new Intent("com.evlazo.sem.guesswho.MenuActivity");
        startActivity(intent);
    }
    public void JakHrej(View b){
        Intent intent = new Intent("com.evlazo.sem.guesswho.HowTo");
        startActivity(intent);
    }

    public void tipy(View b){
        Intent intent = new Intent("com.evlazo.sem.guesswho.MenuActivity");
        // Starts the same activity as Hraj, but first stores 2 under the open-menu key.
        GenSecc.SetOpenMenu(2, OpenMenu.this);
        startActivity(intent);
    }

    public void ohodnotit(View view){

        // The rated flag is stored before the store page opens, so the prompt stops even if the
        // user backs out of the store.
        GenSecc.SetOhodnotil(true, OpenMenu.this);
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.evlazo.sem.guesswho");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        startActivity(intent);
    }
    public void zakoupit(View view){
        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.evlazo.bezreklam.guesswho");
        Intent intent = new Intent("android.intent.action.VIEW", uri);
        startActivity(intent);
    }

    private void OhodnotteNas(){
        // && evaluates left to right, so the counter advances on every call, even after the user
        // has rated.
        if(GenSecc.SetOhodnotCounter(OpenMenu.this) && !GenSecc.GetOhodnotil(OpenMenu.this))
            OpenHodnotDialog();
    }


    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // The ad window shows at most once per activity instance, on first focus with the counter
        // at 2, until its check box has stored SetStahnulEN. For example, a counter going 1 to 2
        // shows the ad now, and the next creation (3, reset to 0) shows the prompt.
        if(hasFocus && !ukazal_reklamu && !GenSecc.GetStahnulEN(this)){

            int pocet = GenSecc.GetOhodnotCounter(this);

            if(pocet == 2){
                ukazal_reklamu = true;
                reklama_moje okno = new reklama_moje(this, OpenMenu.this);
                okno.MakeRamy();
            }
        }
    }


    private void OpenHodnotDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.ohodnot))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.ohodnot_true), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The view only fills ohodnotit's parameter; ohodnotit never reads it.
                        ohodnotit(findViewById(R.id.tableRow));
                    }
                })
                .setNegativeButton(getString(R.string.ohodnot_false), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
        ;
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void OpenFB(View v){
        startActivity(getOpenFacebookIntent(getApplicationContext()));

    }

    public static Intent getOpenFacebookIntent(Context context) {
        try {
            // getPackageInfo throws when the Facebook app is not installed, and the catch falls
            // back to the web page.
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            return new Intent(Intent.ACTION_VIEW, Uri.parse("fb://page/000000000000000"));
        } catch (Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/ExamplePage"));
        }
    }

}
