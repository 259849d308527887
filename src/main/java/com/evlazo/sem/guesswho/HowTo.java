/*
 * Shows a five-page tutorial. Strana holds the current page, from 1 to CelkemStran. The back and
 * forward handlers change the page, then SetMainText loads that page's text and progress and
 * PutImg picks the picture. Stepping past the last page stores SetFOgame(false) and closes the
 * activity. The tilt listener otc is created in onResume and released in onPause. On the last
 * page, a text link opens a dialog that leads to the menu activity.
 */
package com.evlazo.sem.guesswho;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlazo.sem.guesswho.user_input.otaceni;

public class HowTo extends AppCompatActivity {

    /**
     * The page number is 1-based; it is public, like RL and acceleration.
     */
    public byte Strana = 1;
    public byte CelkemStran = 5;
    public TextView acceleration;
    TextView txt_popis, txt_nefunguje;
    ProgressBar progBar;
    ImageView IM;
    public RelativeLayout RL;
    GeneralSuccess GN;
    Context ctn;

    otaceni otc;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //////FONT
        ReplaceFont.replaceDefaultFont(HowTo.this, "DEFAULT", "comics.ttf");
        ReplaceFont.replaceDefaultFont(HowTo.this, "MONOSPACE", "comics.ttf");
        ReplaceFont.replaceDefaultFont(HowTo.this, "SERIF", "comics.ttf");
        ReplaceFont.replaceDefaultFont(HowTo.this, "SANS_SERIF", "comics.ttf");

        setContentView(R.layout.activity_how_to);

        GN = new GeneralSuccess(HowTo.this);

        txt_popis = (TextView)findViewById(R.id.txt_popis);
        txt_nefunguje = (TextView)findViewById(R.id.txt_nefunguj);
        txt_nefunguje.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHodnotDialog();
            }
        });
        txt_nefunguje.setVisibility(View.INVISIBLE);

        progBar = (ProgressBar) findViewById(R.id.progressBar);
        // The progress maximum equals the page count, so page 3 fills three fifths of the bar.
        progBar.setMax(CelkemStran);

        IM = (ImageView) findViewById(R.id.imageView);

        RL = (RelativeLayout) findViewById(R.id.RL);

        // Must run after txt_popis and progBar are found, because SetMainText writes to both.
        SetMainText();

        acceleration = (TextView) findViewById(R.id.textView7);

        Typeface fontT = Typeface.createFromAsset(getAssets(),"comics.ttf");
        txt_popis.setTypeface(fontT);
        txt_nefunguje.setTypeface(fontT);

        Button back_btn = (Button) findViewById(R.id.button);
        back_btn.setTypeface(fontT);

        Button next_btn = (Button) findViewById(R.id.button2);
        next_btn.setTypeface(fontT);


        //otaceni
        ctn = this;
    }

    public void btnZpet(View v) {

        // On the first page, back closes the activity. Otherwise it steps back one page and resets
        // the background to the btn1 color.
        if(Strana == 1)
            finish();
        else{
            Strana--;
            RL.setBackgroundColor(getResources().getColor(R.color.btn1));
            SetMainText();
            PutImg();
        }
    }

    public void btnDalsi(View v) {

        // The page is incremented before the check. From page 5 it becomes 6, which exceeds
        // CelkemStran, so the flag is stored and the activity finishes. PutImg still runs and
        // hides the image, because 6 matches no case.
        Strana++;
        if (Strana > CelkemStran) {
            GN.SetFOgame(false, this);
            finish();
        }else{
            SetMainText();
        }

        PutImg();

    }

    private void PutImg() {
        // Only pages 2, 3 and 4 show a picture; pages 1 and 5 hide the view.
        if(Strana == 2){
            IM.setVisibility(View.VISIBLE);
            IM.setImageDrawable(getResources().getDrawable(R.drawable.vychozi));
        }
        else if(Strana == 3){
            IM.setVisibility(View.VISIBLE);
            IM.setImageDrawable(getResources().getDrawable(R.drawable.dobre));
        }
        else if(Strana == 4){
            IM.setVisibility(View.VISIBLE);
            IM.setImageDrawable(getResources().getDrawable(R.drawable.spatne));
        }else{
            IM.setVisibility(View.INVISIBLE);
        }
    }

    private void SetMainText() {

        // The guard skips page numbers beyond the last, for which no "HowTo_popis" string is
        // looked up.
        if (Strana <= CelkemStran) {
            // The resource is found by name; page 3 looks up the string "HowTo_popis3" in this
            // package.
            int resourceId = getResources().getIdentifier("HowTo_popis" + Strana, "string", getPackageName());
            txt_popis.setText(resourceId);
            progBar.setProgress(Strana);

            // The text is black on the last page and white on every other page.
            txt_popis.setTextColor(getResources().getColor(R.color.black));
            if(Strana != CelkemStran)
                txt_popis.setTextColor(getResources().getColor(R.color.white));


            // The help link shows on the last page only.
            if(Strana == CelkemStran)
                txt_nefunguje.setVisibility(View.VISIBLE);
            else
                txt_nefunguje.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        SetMainText();
        // onPause releases the tilt listener, so every resume registers it again.
        otc = new otaceni(ctn, this);
    }

    //otaceni
    @Override
    protected void onPause() {
        super.onPause();
        // otc is always set here, because onResume runs before every onPause.
        otc.unregistr();
    }


    private void OpenNastaveni(){
        // Stores 3 under the open-menu key and marks the tutorial as done, so OpenMenu will not
        // open it again. It then starts the menu activity by its action string.
        Intent intent = new Intent("com.evlazo.sem.guesswho.MenuActivity");
        GN.SetOpenMenu(3, HowTo.this);
        GN.SetFOgame(false, HowTo.this);
        startActivity(intent);
    }


    private void OpenHodnotDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog cannot be dismissed by Back or by touching outside, and its only button leads
        // to OpenNastaveni.
        builder.setMessage(getString(R.string.HowTo_nefunguje_dial))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.nastav_ano), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                        OpenNastaveni();
                    }
                });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
