/*
 * Builds a fragment menu of deck buttons in two-column table rows: a first row with the how-to
 * button and deck 2, one button per deck resource from s3 onward, and a last random button tagged
 * s99. Deck m unlocks once the GeneralSuccess score reaches (m-2)*5. Unlocked buttons show
 * guessed-over-total counts on a card background, and locked ones show the needed score on shades
 * alternated through shared fields. onResume resets that shading state and relabels every button,
 * finding deck buttons by the ids MakeBtn gave them. A click rechecks the score and either starts
 * the game activity or shows a dialog.
 */
package com.evlazo.sem.guesswho;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class menu extends Fragment {
    /**
     * Score store; its GetScore decides which decks are unlocked.
     */
    GeneralSuccess GenSecc;
    Activity act;
    Context mContext;
    TableLayout TL;
    int btnSize;
    /**
     * Deck 2 button, kept so onResume can relabel it.
     */
    Button pohadky;
    /**
     * Random button (tag s99), kept for the same reason as pohadky.
     */
    Button rndPostavy;

    View rootview;
    /**
     * Shade for the next locked button: false paints not_avalibel_btn2, true paints
     * not_avalibel_btn1.
     */
    boolean uzneodstin=false;
    /**
     * Shade step; reaching 3 flips uzneodstin and restarts at 1, so the shade changes every two
     * locked buttons.
     */
    byte odstintmave=2;
    boolean makefirstbtn =true;//kvuli tomu aby se v ramci 1 pouze na prvni dal uplne nebo malo a dal uplne
    /**
     * Counts locked buttons since the last reset in SetScoreTexty.
     */
    byte skonciliU=1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootview=inflater.inflate(R.layout.real_menu, container, false);
        ReplaceFont.replaceDefaultFont(rootview.getContext(), "SANS_SERIF", "comics.ttf");
        act = this.getActivity();
        mContext = rootview.getContext();

         TL = (TableLayout) rootview.findViewById(R.id.TablrLayout);

        GenSecc = new GeneralSuccess(act);
        // MakeBtn needs TL and GenSecc, so it must run after both are set.
        MakeBtn();
        AdView mAdView = (AdView) rootview.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return rootview;
    }

    private void OpenGame(String TagName) {
        // Passes the deck tag and that deck's character count to the game activity.
        Intent in = new Intent("com.evlazo.sem.guesswho.prvni");
        in.putExtra("cislohry", TagName);

        //zjistim k tomu rovnou i pocet postav
        in.putExtra("pocetPostav", SpocitejPostavy(TagName));
        startActivity(in);
    }

    /**
     * Counts existing string resources <tag>_1 to <tag>_99; a missing name gives id 0 and is
     * skipped, so s5 with s5_1..s5_12 gives 12.
     */
    private int SpocitejPostavy(String s) {
        int pocet_postav = 0; //pouze number , string postavy navic
        for (int ix = 1; ix < 100; ix++) {

                try {
                    int result = getResources().getIdentifier(s + "_" + ix, "string", act.getPackageName()); // jetli existuje id s1_1,s1_2
                    if (result > 0)
                        pocet_postav++;

                } catch (RuntimeException RuEx) {
                    break;
                }
          }
        return pocet_postav;
    }

    //spusti novou hru
    public void OpenFirst(View w) {

        String TagStr = w.getTag().toString(); // vim v jeke hre klikam
        //kdyz tahle hra neni povolena
        if (MaDostBodu(TagStr))
            OpenGame(TagStr);
        else {
            // Locked deck: the dialog's OK handler does nothing beyond letting it close.
            AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
            alertDialog.setMessage(getString(R.string.menu_NemaDostBodu));

            alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    return;
                }
            });
            alertDialog.show();
        }

    }

    /**
     * Threshold comes from the number after the tag's first character: s99 needs btns_je()*5+5,
     * and deck n needs (n-2)*5, so s5 needs 15 and a score of 12 returns false.
     */
    private boolean MaDostBodu(String s) {
        if (s.substring(1, s.length()).equals("99")) {
            if (GenSecc.GetScore(mContext) < ((btns_je()*5)+5))
                return false;
        } else {
            if (GenSecc.GetScore(mContext) < ((Integer.parseInt(s.substring(1, s.length())) - 2) * 5))
                return false;
        }
        return true;
    }

    private void SetScoreText(Button btn, int m) {
        int jmeno = getResources().getIdentifier("s" + m + "_jmeno", "string", act.getPackageName());

        int number = GenSecc.GetScore(mContext);//celkovej score
        int born = (((m - 2) * 5));
        if (number >= born) {
           //muziu ho hrat
            DejTamUhodlAObr(btn, m);

        } else {
            //ter nemuze hrat
            int dostaty=1;

            // Only the first locked button after a reset may add 0 (even m), sharing its shade
            // with the next; from step 2 with m=7 first locked, 7 gets btn2, 8 btn1, 9 btn1, 10
            // btn2, so neighbours differ across and down the rows.
            if (makefirstbtn) {         //kvuli zmene  barvy podkladu
                makefirstbtn = false;
                if ((m % 2) == 0)
                    dostaty = 0;
            }

            btn.setText(getResources().getString(jmeno) + "\n" + getString(R.string.CanPlay_otazka) + " " + String.valueOf(born) + " " + getString(R.string.CanPlay_otazka2));
            if (uzneodstin) {
                btn.setBackgroundColor(getResources().getColor(R.color.not_avalibel_btn1));
                odstintmave +=dostaty;
                if (odstintmave == 3) {
                    uzneodstin=false;
                    odstintmave=1;
                }
            }
            else{
                btn.setBackgroundColor(getResources().getColor(R.color.not_avalibel_btn2));
                odstintmave +=dostaty;
                if (odstintmave == 3) {
                    uzneodstin=true;
                    odstintmave=1;
                }
            }
            skonciliU++;

        }
    }

    /**
     * Unlocked label: the name, then GetSpravne's count over SpocitejPostavy's total, in black on
     * a menu_card background.
     */
    private void DejTamUhodlAObr(Button btn, int m) {
        int jmeno = getResources().getIdentifier("s" + m + "_jmeno", "string", act.getPackageName());
        btn.setText(getResources().getString(jmeno) + "\n " + GenSecc.GetSpravne(btn.getTag().toString(),act) + " / " + SpocitejPostavy(btn.getTag().toString()));

        btn.setTextColor(getResources().getColor(R.color.black));
        Integer mMY=m;

        // Folds m into 1..8, so deck 9 uses card 1 and deck 11 uses card 3.
        while (mMY>=9)
            mMY=mMY-8;
        btn.setBackgroundResource( getResources().getIdentifier("menu_card" + mMY, "drawable", mContext.getPackageName()));

        // An odd m whose right neighbour m+1 is still locked (it needs (m-1)*5) gets an extra
        // trailing line in portrait.
        if (( ((m-2) % 2) != 0)&& GenSecc.GetScore(mContext)<((m-1)*5)){
            if(getResources().getConfiguration().orientation==Configuration.ORIENTATION_PORTRAIT) {
                btn.setText(getResources().getString(jmeno) + "\n " + GenSecc.GetSpravne(btn.getTag().toString(),act) + " / " + SpocitejPostavy(btn.getTag().toString())+"\n");

            }
        }
    }

    /**
     * The random button unlocks at (btns_je()+1)*5, five points past the last deck, e.g. 35 with
     * decks s3..s8; when locked it takes the shade passed in.
     */
    private void upravRndBtn(Button rndBtn, int number, int mY_card, byte skonciliU, boolean uzneodstin) {

        int takk = btns_je()+1; //nejvetsi postava ktera se zobrazuje
        int jmeno = getResources().getIdentifier("s99_jmeno", "string", act.getPackageName()); //nezapomenout !!!!
        int born = takk *5;

        if(number>=born){   //muziu hrat
            //nahodit prdek bacg
            //změnit text
            rndBtn.setText(getResources().getString(jmeno) + "\n ");
            rndBtn.setTextColor(getResources().getColor(R.color.black));
            rndBtn.setBackgroundResource( getResources().getIdentifier("menu_card"+mY_card, "drawable", mContext.getPackageName()));

        }else{
            // nemuze hrat btn ma odstin , musi se otevrit game pri klinuti
            rndBtn.setText(getResources().getString(jmeno) + "\n" + getString(R.string.CanPlay_otazka) + " " + String.valueOf(born) + " " + getString(R.string.CanPlay_otazka2));
            if(uzneodstin)
                rndBtn.setBackgroundColor(getResources().getColor(R.color.not_avalibel_btn1));
            else
                rndBtn.setBackgroundColor(getResources().getColor(R.color.not_avalibel_btn2));

        }
    }

    public void OpenHowTo(View v) {
        Intent in = new Intent("com.evlazo.sem.guesswho.HowTo");
        startActivity(in);
    }

    @Override
    public void onResume() {
        super.onResume();
        SetScoreTexty();
        SetScore();
    }

    /**
     * Resetting the shading fields makes each refresh repeat the first build's pattern; the random
     * button is labelled last so it continues the shade sequence.
     */
    private void SetScoreTexty() {
        skonciliU=1;
        uzneodstin=false;
        odstintmave=2;
        makefirstbtn=true;
        SetScoreText(pohadky, 2);

        int m = 3;
        // Deck m has view id m; the loop ends when a call on a missing button or resource throws.
        while (m < 100)
            try {
                Button btn = (Button) rootview.findViewById(m);  //vezmu si id btnu
                SetScoreText(btn, m);
                m++;

            } catch (RuntimeException RuEx) {
                break;
            }
        int number = GenSecc.GetScore(mContext);
        int mY_card=99;
        // 99 folds to card 3.
        while (mY_card>=9)
            mY_card=mY_card-8;
        upravRndBtn(rndPostavy, number, mY_card, skonciliU,uzneodstin);

    }

    private void SetScore() {
        TextView txt = (TextView) rootview.findViewById(R.id.txtView_Score);

        txt.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "comics.ttf"));

        txt.setText(getString(R.string.menu_Score) + " " + String.valueOf(GenSecc.GetScore(act)));

    }

    /**
     * Rows hold two decks each, with m starting at 3 and ix equal to m-3; 5 decks give (3,4),
     * (5,6), (7, random), while 4 decks leave the last loop row empty and put the random button in
     * a new row. Deck names and tags must run without gaps from s3, since btns_je counts past
     * gaps.
     */
    private void MakeBtn() {
        //gamepad a pokaz ovladani je vzdy pouze 1/zacatek
        int btns_je = btns_je(); //vrati kolik mam btn aktualne ve strings.xml
        int R_btns_je = btns_je/2;//kolik radku

        MakeFirstBtn();
        int m = 3;
        int ix=0;
        int jeRndBtn = 0; //jestli uz byl rnd btn pridan do radku
        //jeste doplnit postupne
        for (int r = 0; r <= R_btns_je; r++) {
            //jedem po radcich
            TableRow row = new TableRow(mContext);
            for (int b = 0; b < 2; b++) { // b-row je vzdy jen sirky 2 tlacitek
                if (ix + 1 <= btns_je) {
                    //vezmu si id jmena postavy/hry
                    int jmeno = getResources().getIdentifier("s" + m + "_jmeno", "string", mContext.getPackageName()); // value - res/values/strings.xml
                    // vezmu si id tagu hry
                    int tag = getResources().getIdentifier("s" + m + "_tag", "string", mContext.getPackageName()); // value - res/values/strings.xml

                    Button btn = new Button(mContext);
                    btn.setText(getResources().getString(jmeno));
                    btn.setTag((getResources().getString(tag)));
                    // The icon is s(m-1), following s1 for deck 2.
                    String id_drow = "s" + (ix + 2);

                    btn.setCompoundDrawablesWithIntrinsicBounds(0, getResources().getIdentifier(id_drow, "drawable", mContext.getPackageName()), 0, 0);

                    btn.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View v) {
                            OpenFirst(v);
                        }
                    });
                    // SetScoreTexty finds this button again by this id.
                    btn.setId(ix + 3);
                    // Must come before SetScoreText, which turns unlocked text black over this
                    // colour.
                    Uprav_Btn(btn); //sirka a vyska
                    SetScoreText(btn, ix + 3);

                    row.addView(btn);
                    m++;
                    ix++;
                }
            }
            //pokud jsme v podsloupci delsim jak sirka 2
            if (r == R_btns_je && (btns_je % 2) != 0) {
                jeRndBtn = 1;
                MakeLastRNDBtn(row);
            }
            TL.addView(row);
        }
        if (jeRndBtn == 0)//nemel jsem lichy pocet btn
            MakeLastRNDBtn(null);
    }

    /**
     * First row: the how-to button and deck 2, which needs 0 points and so is labelled as
     * unlocked.
     */
    private void MakeFirstBtn() {
        Button btn = new Button(mContext);
        btn.setText(getResources().getString(R.string.HowTo_btn));
        btn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OpenHowTo(v);
            }
        });
        btn.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.s0, 0, 0);
        Uprav_Btn(btn); //sirka a vyska

        btn.setEnabled(true);
        btn.setTextColor(getResources().getColor(R.color.black));

        btn.setBackgroundResource(getResources().getIdentifier("menu_card1", "drawable", mContext.getPackageName()));


        TableRow row = new TableRow(mContext);
        row.addView(btn);
        Button btn2 = new Button(mContext);
        btn2.setText(getResources().getString(R.string.s2_jmeno));
        btn2.setTag((getResources().getString(R.string.s2_tag)));

        btn2.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.s1, 0, 0);
        btn2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OpenFirst(v);
            }
        });
        pohadky = btn2;
        Uprav_Btn(pohadky); //sirka a vyska

        DejTamUhodlAObr(pohadky, 2);

        btn2.setBackgroundResource(getResources().getIdentifier("menu_card2", "drawable", mContext.getPackageName()));


        row.addView(btn2);
        TL.addView(row);
    }

    /**
     * Joins the given row, or with null appends a new row for itself.
     */
    private void MakeLastRNDBtn(TableRow row) {

        Button btn3 = new Button(mContext);
        btn3.setText(getResources().getString(R.string.s99_jmeno));
        btn3.setTag((getResources().getString(R.string.s99_tag)));

        btn3.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.s0, 0, 0);
        btn3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                OpenFirst(v);
            }
        });
        rndPostavy = btn3;

        int number = GenSecc.GetScore(mContext);
        int mY_card=99;
        while (mY_card>=9)
            mY_card=mY_card-8;

        upravRndBtn(rndPostavy, number, mY_card, skonciliU,uzneodstin);
        Uprav_Btn(btn3); //sirka a vyska
        if (row == null) {
            row = new TableRow(mContext);
            row.addView(btn3);
            TL.addView(row);
        } else
            row.addView(btn3);
    }

    /**
     * Counts the existing s<n>_tag strings for n from 3 to 79, skipping gaps.
     */
    private int btns_je() {
        int btns_je=0;
        int gdefine=3;
        while(gdefine < 80){
            int tag = getResources().getIdentifier("s"+gdefine+"_tag", "string", mContext.getPackageName());
            if(tag>0)
                btns_je++;
            gdefine++;
        }
        return btns_je;
    }

    private Button Uprav_Btn(Button btn) {
        // 155 dp converted to pixels, e.g. 310 at a density of 2.
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 155, mContext.getResources().getDisplayMetrics());
        btn.setTextColor(getResources().getColor(R.color.not_avalibel));
        btn.setWidth(btnSize);
        btn.setHeight(pixels);
        btn.setGravity(Gravity.CENTER);
        return btn;
    }

}
