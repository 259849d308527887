/*
 * Counts consecutive quick correct answers with three flags that are set and cleared in order, so
 * they act as a counter from 0 to 3. A fourth quick answer in a row marks the shared prvni game as
 * ended and cheating, then ends it.
 */
package com.evlazo.sem.guesswho.user_input;

import com.evlazo.sem.guesswho.prvni;

public class kontrola_rychlosti {
    boolean[] uhodl_rychle = new boolean[3];   //list,ve kterem kdyz vsechny 3 true tak podvadění
     prvni prvn;
     long lastTime_uhodl;
    public kontrola_rychlosti(prvni pr){
        prvn=pr;
    }
     public void vynulujto(){
         uhodl_rychle[2]=false;
         uhodl_rychle[1]=false;
         uhodl_rychle[0]=false;
     }

     /**
      * Each call passes a time in ms. A gap under 1700 adds one to the counter, any other gap
      * removes one, and a gap over 3000 clears all three. The first call is compared against 0, so
      * it normally clears the counter.
      */
     public void Kontrolarychlosti(long mLastReverseTime){
        if (mLastReverseTime-lastTime_uhodl < 1700) {
            //uhadl rychleji nez za 1.7 sekundy
            pomaluPodvadi();
        } else { //jinak odeber jeden zaznam
            pomaluToOpravuj();
        }
        if(mLastReverseTime-lastTime_uhodl> 3000){//pokud je vetsi nez 3sek cekani,tak vymaz cely list
        vynulujto();
    }
    lastTime_uhodl = mLastReverseTime;
}

private void pomaluPodvadi() {
         if (uhodl_rychle[0]) {
             if (uhodl_rychle[1]) {
                 if (uhodl_rychle[2]) {
                     prvn.EndGame = true;
                     prvn.podvadi = true;
                     prvn.EndThisGame();
                 }
                 else
                     uhodl_rychle[2] = true;
             }
             else
                 uhodl_rychle[1] = true;
         } else
             uhodl_rychle[0] = true;
}

public void pomaluToOpravuj(){
         if(uhodl_rychle[2])
             uhodl_rychle[2]=false;
         else if(uhodl_rychle[1])
             uhodl_rychle[1]=false;
         else if(uhodl_rychle[0])
             uhodl_rychle[0]=false;
     }

}
