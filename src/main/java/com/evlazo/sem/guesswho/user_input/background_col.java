/*
 * Sets the game screen's background colour from the game's number, and for most numbers also turns
 * the character, timer and textView9 text black. BackgroundCol takes the number from the text of
 * prvn.JmenoHry after its first character when prvn.My_Game is false, and from prvn.CisloHry
 * otherwise. BarvaPodleCisla folds that number into a small range and maps it to a colour
 * resource.
 */
package com.evlazo.sem.guesswho.user_input;

import android.content.Context;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlazo.sem.guesswho.R;
import com.evlazo.sem.guesswho.prvni;

public class background_col {
    Context ctn;
    RelativeLayout RL;
    prvni prvn;
    public background_col(Context c,prvni p,RelativeLayout R){
        ctn=c;
        RL=R;
        prvn=p;
    }

    public void BackgroundCol(){//prida barvu podle cisla
        if(!prvn.My_Game) {
            // The rest of the name must parse as an int; otherwise the loop below exits without
            // colouring anything.
            String cislo=prvn.JmenoHry.substring(1, prvn.JmenoHry.length());
            // Only the numbers 2 to 99 reach BarvaPodleCisla. A match breaks out of the loop, and
            // a string that fails to parse throws on the first pass and also breaks out, so the
            // background stays as it was.
            for(int i=2;i<100;i++){
                try{
                if(i==Integer.parseInt(cislo)){
                    BarvaPodleCisla(cislo);
                    break;
                }
                }catch(RuntimeException e){
                    break;
                }
            }
        }
        else{
            // This path has no range check, and a non-numeric CisloHry makes Integer.valueOf throw
            // NumberFormatException to the caller.
            BarvaPodleCisla(prvn.CisloHry);
        }
    }//BackgroundCol
    private void BarvaPodleCisla(String cislo) {
        int derivat=Integer.valueOf(cislo);
        final int max = 9;
        // Subtracting 8 while the value is above 9 brings anything over 9 into 2..9, e.g. 12
        // becomes 4 and 17 becomes 9.
        while (max < derivat) {
            derivat = derivat - 8;
        }
        // The divisors are tested from 9 down, so within 2..9 each value lands in its own case.
        // The values 9, 8, 7, 1 and 0 all give btn1 and leave the text colours unchanged.
        if (derivat %9 == 0) {
            RL.setBackgroundColor(ctn.getResources().getColor(R.color.btn1));
        }
         else if (derivat %8 == 0) {
            RL.setBackgroundColor(ctn.getResources().getColor(R.color.btn1));
        }

         else if (derivat %7 == 0) {
            RL.setBackgroundColor(ctn.getResources().getColor(R.color.btn1));
        }

        else if (derivat %6 == 0) {
            // The btn2 to btn6 backgrounds also switch three texts to black, and textView9 is
            // looked up inside RL.
            RL.setBackgroundColor(ctn.getResources().getColor(R.color.btn6));
            prvn.POSTAVA.setTextColor(ctn.getResources().getColor(R.color.black));
            prvn.txtViewTime.setTextColor(ctn.getResources().getColor(R.color.black));
            TextView textView9 = (TextView) RL.findViewById(R.id.textView9);
            textView9.setTextColor(ctn.getResources().getColor(R.color.black));
        }

        else if (derivat %5 == 0) {
            RL.setBackgroundColor(ctn.getResources().getColor(R.color.btn5));
            prvn.POSTAVA.setTextColor(ctn.getResources().getColor(R.color.black));
            prvn.txtViewTime.setTextColor(ctn.getResources().getColor(R.color.black));
            TextView textView9 = (TextView) RL.findViewById(R.id.textView9);
            textView9.setTextColor(ctn.getResources().getColor(R.color.black));
        }

        else if (derivat %4 == 0) {
            RL.setBackgroundColor(ctn.getResources().getColor(R.color.btn4));
            prvn.POSTAVA.setTextColor(ctn.getResources().getColor(R.color.black));
            prvn.txtViewTime.setTextColor(ctn.getResources().getColor(R.color.black));
            TextView textView9 = (TextView) RL.findViewById(R.id.textView9);
            textView9.setTextColor(ctn.getResources().getColor(R.color.black));
        }

        else if (derivat %3 == 0) {
            RL.setBackgroundColor(ctn.getResources().getColor(R.color.btn3));
            prvn.POSTAVA.setTextColor(ctn.getResources().getColor(R.color.black));
            prvn.txtViewTime.setTextColor(ctn.getResources().getColor(R.color.black));
            TextView textView9 = (TextView) RL.findViewById(R.id.textView9);
            textView9.setTextColor(ctn.getResources().getColor(R.color.black));

        }
        else if (derivat %2 == 0) {
            RL.setBackgroundColor(ctn.getResources().getColor(R.color.btn2));
            prvn.POSTAVA.setTextColor(ctn.getResources().getColor(R.color.black));
            prvn.txtViewTime.setTextColor(ctn.getResources().getColor(R.color.black));
            TextView textView9 = (TextView) RL.findViewById(R.id.textView9);
            textView9.setTextColor(ctn.getResources().getColor(R.color.black));
        }
        else {
            RL.setBackgroundColor(ctn.getResources().getColor(R.color.btn1));
        }
    }
}
