/*
 * Shows a full-screen popup over an activity, with one of four randomly chosen images, a skip
 * button with a checkbox, and an action button. MakeRamy builds and shows the popup. Tapping the
 * image or the action button dismisses it and passes the drawn number to makeaction, which opens a
 * page through an ACTION_VIEW intent.
 */
package com.evlazo.sem.guesswho;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;

import java.util.Random;

public class reklama_moje {
    Context ctn;
    View popView;
    PopupWindow popupWindow;

    Activity act;

    /**
     * Drawn in MakeRamy as 1 to 4; the click listeners read it later to pick the target.
     */
    int adsNum;
    /**
     * ctn serves for inflating, resources and starting intents; act serves GeneralSuccess and the
     * root view the popup is anchored to.
     */
    public reklama_moje(Context mContext, Activity ac){
        ctn = mContext;
        act = ac;


    }
    public void MakeRamy(){
        LayoutInflater layoutInflater = (LayoutInflater) ctn.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflatedView = layoutInflater.inflate(R.layout.reklama_interestial, null);
        // The last argument makes the popup focusable, so it takes touches and the back key while
        // shown.
        popupWindow = new PopupWindow(inflatedView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);

        Typeface mMyTypeface = Typeface.createFromAsset(ctn.getAssets(),"comics.ttf");
        final CheckBox ch_box = (CheckBox)inflatedView.findViewById(R.id.checkBox55);
        ch_box.setTypeface(mMyTypeface);

        Button btn_preskoc = (Button) inflatedView.findViewById(R.id.button9);
        btn_preskoc.setTypeface(mMyTypeface);
        btn_preskoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // Skipping with the box ticked stores the same flag that number 1 sets in
                // makeaction.
                if (ch_box.isChecked()){
                    GeneralSuccess GeS = new GeneralSuccess(act);
                    GeS.SetStahnulEN(true, ctn);
                }
            }
        });

        Random rnd = new Random();
        // nextInt(4) gives 0 to 3, so adsNum is 1 to 4 and the image is reklama_en1 to
        // reklama_en4.
        adsNum = rnd.nextInt(4) + 1 ;
        Log.d("ads", String.valueOf(adsNum));
        int imgaddres =ctn.getResources().getIdentifier("reklama_en"+adsNum,"drawable",ctn.getPackageName());
        ImageView img_reklama = (ImageView) inflatedView.findViewById(R.id.imageView3);
        img_reklama.setImageResource(imgaddres);
        img_reklama.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                makeaction(adsNum);
            }
        });

        Button btn_kupit = (Button)inflatedView.findViewById(R.id.button11);
        btn_kupit.setTypeface(mMyTypeface);
        // Number 1 takes the open_menu_to_store label; 2 to 4 take open_menu_to_store2.
        if (adsNum == 1) btn_kupit.setText(ctn.getText(R.string.open_menu_to_store));
        else if (adsNum ==5) btn_kupit.setText(ctn.getText(R.string.open_menu_to_store));
        else btn_kupit.setText(ctn.getText(R.string.open_menu_to_store2));

        btn_kupit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                makeaction(adsNum);
            }
        });

        popView = inflatedView;
        // Shown centred over the activity's content view, so the activity must have set its layout
        // first.
        popupWindow.showAtLocation((View) act.findViewById(android.R.id.content), Gravity.CENTER, 0, 0);

    }

    /**
     * Number 1 stores the flag and opens a store listing, 4 opens a partner web page, and 2 and 3
     * fall to the last branch, which opens the app's web page.
     */
    private void makeaction(int i){
        if (i == 1) {
            GeneralSuccess GeS = new GeneralSuccess(act);
            GeS.SetStahnulEN(true, ctn);
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID_1");
            Intent myintent = new Intent(Intent.ACTION_VIEW, uri);
            ctn.startActivity(myintent);
        } else if (i == 10) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID_2");
            Intent myintent = new Intent(Intent.ACTION_VIEW, uri);
            ctn.startActivity(myintent);
        } else if (i == 4) {
            Uri uri = Uri.parse("http://partner-site.example/");
            Intent myintent = new Intent(Intent.ACTION_VIEW, uri);
            ctn.startActivity(myintent);
        } else if (i == 5) {
            Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=YOUR_APP_ID_3");
            Intent myintent = new Intent(Intent.ACTION_VIEW, uri);
            ctn.startActivity(myintent);
        } else {
            Uri uri = Uri.parse("https://app-site.example/");
            Intent myintent = new Intent(Intent.ACTION_VIEW, uri);
            ctn.startActivity(myintent);
        }
    }

}
