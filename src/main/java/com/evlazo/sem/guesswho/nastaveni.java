/*
 * Settings screen that lets the player pick the game time, toggle the control hint and reset all
 * deck scores, storing each choice through GeneralSuccess. The four time views carry numeric tags;
 * picking one saves the matching time and highlights only that view. At start the stored time is
 * replayed through the same path, so the highlight matches it. The control toggle reads its own
 * current text to decide the new state, and the reset button asks for confirmation before zeroing
 * the scores.
 */
package com.evlazo.sem.guesswho;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

public class nastaveni extends Fragment {
    Context ctn;

    View rootview;
    GeneralSuccess GenSecc;
    /**
     * Time views need int-parsable tags for selectTime; txt_5 is the control toggle.
     */
    TextView txt_1,txt_2,txt_3,txt_4,txt_5;

    Activity act;
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        rootview=inflater.inflate(R.layout.nastaveni_frag, container, false);
        ReplaceFont.replaceDefaultFont(rootview.getContext(), "SANS_SERIF", "comics.ttf");
        act = this.getActivity();
        GenSecc = new GeneralSuccess(act);
        ctn=rootview.getContext();
        txt_1=(TextView) rootview.findViewById(R.id.textView15);  //60
        txt_1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectTime(v);
            }
        });
        txt_2=(TextView) rootview.findViewById(R.id.textView16);  //120
        txt_2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectTime(v);
            }
        });
        txt_3=(TextView) rootview.findViewById(R.id.textView17);  //150
        txt_3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectTime(v);
            }
        });
        txt_4=(TextView) rootview.findViewById(R.id.textView18);
        txt_4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                selectTime(v);
            }
        });


        txt_5=(TextView) rootview.findViewById(R.id.textView11);
        txt_5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Ovladani();
            }
        });
        // Sets the toggle text from the stored flag before any click, so Ovladani's text
        // comparison starts from the saved state.
        NastavOvladani();
        //ziskam time co je zaplý
        int GT= GenSecc.GetGameTime(ctn);

        // UpravPozadi also writes the value back, so a stored time other than 60, 120 or 150 is
        // saved again as 86400.
        UpravPozadi(GT);

        Button btn_reset=(Button) rootview.findViewById(R.id.button_restart);
        btn_reset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                restartGame();
            }
        });
        return rootview;
    }

    /**
     * A tag that is not a number throws NumberFormatException.
     */
    public void selectTime(View view) {
        UpravPozadi(Integer.parseInt(view.getTag().toString()));
    }
    /**
     * Clears all four highlights first so only one remains, then stores and highlights the choice:
     * 150, 120 and 60 map to their views, and any other value stores 86400 under the fourth view.
     */
    private void UpravPozadi(int mGT) {
        //nastavim novy
        txt_1.setBackgroundResource(0);
        txt_2.setBackgroundResource(0);
        txt_3.setBackgroundResource(0);
        txt_4.setBackgroundResource(0);
        switch (mGT) {
            case 150:
                GenSecc.SetGameTime(150,ctn);
                txt_3.setBackgroundResource(R.drawable.menu_celkem_score);
                break;
            case 120:
                GenSecc.SetGameTime(120, ctn);
                txt_2.setBackgroundResource(R.drawable.menu_celkem_score);
                break;
            case 60:
                GenSecc.SetGameTime(60, ctn);
                txt_1.setBackgroundResource(R.drawable.menu_celkem_score);
                break;
            default:
                GenSecc.SetGameTime(86400, ctn);
                txt_4.setBackgroundResource(R.drawable.menu_celkem_score);
                break;
        }
    }
    private void NastavOvladani() {
        //nastavim to kolik mam co je aktualne na ovladani
        boolean Ovl= GenSecc.GetOvladani(ctn);
        // When the flag is false, the layout's own text stays.
        if(Ovl){
            int mTxt = getResources().getIdentifier("nastav_ovladani2", "string", ctn.getPackageName()); // value - res/values/strings.xml
            txt_5.setText(mTxt);
        }
    }
    private void Ovladani() {
        //zobrazuj
        int mTxt = getResources().getIdentifier("nastav_ovladani1", "string", ctn.getPackageName()); // value - res/values/strings.xml

        // A match turns the flag on, shows nastav_ovladani2 and also stores
        // SetPrvniNapoveda(true); any other text turns the flag off and shows nastav_ovladani1. If
        // the layout's starting text differs from nastav_ovladani1, the first click only sets the
        // flag false.
        if(txt_5.getText().equals(ctn.getString(mTxt))){
            GenSecc.SetOvladani(true, ctn);
            //nastavim na zobraz  2 vypis texti
            int mTxt2 = getResources().getIdentifier("nastav_ovladani2", "string", ctn.getPackageName()); // value - res/values/strings.xml
            txt_5.setText(mTxt2);
            GenSecc.SetPrvniNapoveda(true, ctn);
        }else {
            GenSecc.SetOvladani(false, ctn);
            //nastavim na nezobraz text
            txt_5.setText(mTxt);
        }
    }
    private void restartGame() {
        //Vitedte si jiste?

        OpenHodnotDialog();
    }

    private void OpenHodnotDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(ctn);
        // Back and outside taps cannot close this dialog; the positive button, labelled nastav_ne,
        // only cancels, and the negative one, labelled nastav_ano, does the reset.
        dialogBuilder.setMessage(getString(R.string.nastav_opravdu)).setCancelable(false)
                .setPositiveButton(getString(R.string.nastav_ne), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                })
                .setNegativeButton(getString(R.string.nastav_ano), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        //pokud kliknu -> do vsech hodnot v strings.xml zapisu nulu
                        VynulujScore();
                    }
                });
        AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
    }

    /**
     * Zeroes tags s2 through s(btns_je+2), which is deck 2 plus every counted deck, so 6 decks
     * give s2..s8; a short toast then confirms.
     */
    private void VynulujScore() {
        int btns_je = btns_je()   ; //vrati kolik mam btn aktualne ve strings.xml
        int kret = 2;
        //hry jsou s2 az s(btns_je+2)
        while(kret <= btns_je + 2){
            GenSecc.Restart("s"+kret,0,ctn);
            kret++;
        }
        Toast.makeText(ctn, getString(R.string.nastav_vse), Toast.LENGTH_SHORT).show();
    }

    /**
     * Counts s<n>_tag strings for n from 3 to 79, skipping gaps, as the deck list does.
     */
    private int btns_je() {
        int btns_je=0;
        int gdefine=3;
        while(gdefine < 80){
            int tag = getResources().getIdentifier("s"+gdefine+"_tag", "string", ctn.getPackageName());
            if(tag>0)
                        btns_je++;
            gdefine++;
        }
        return btns_je;
    }

}
