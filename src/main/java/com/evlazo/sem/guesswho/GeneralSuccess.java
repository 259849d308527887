/*
 * Keeps best scores and one-time flags in the private SharedPreferences file "Score". Each getter
 * supplies its own default when its key is absent, so callers need no setup. Setters write with
 * apply(), which updates the in-memory values at once and saves to disk in the background. The
 * stored activity goes unused; every method works through the Context argument it is given.
 */
package com.evlazo.sem.guesswho;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

public class GeneralSuccess {

    private static final String PREFERN_NAME = "Score";
    Activity activity;

    public GeneralSuccess(Activity activityA) {
        this.activity = activityA;
    }

    /**
     * Returns the best score stored under a game name, or 0 if the game has never been saved.
     */
    public int GetSpravne(String Jmeno, Context contxt){
        SharedPreferences preferences = contxt.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE);
        return preferences.getInt(Jmeno,0);
    }

    public void SaveGame(String JmenoHry, Integer scoreA, Context contxt){

        // Only a strictly higher score is announced and stored; a score of 5 against a stored 5
        // changes nothing.
        if(scoreA > GetSpravne(JmenoHry, contxt)){
            Toast.makeText(contxt, contxt.getString(R.string.genSec_Gratz) +" ( "+scoreA+" )", Toast.LENGTH_SHORT).show();

            contxt.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE).edit().putInt(JmenoHry, scoreA).apply();
        }
    }

    public void Restart(String hra, Integer scoreA, Context contxt){
        // Unlike SaveGame, this writes unconditionally, so it can replace a higher stored score
        // with a lower one.
        contxt.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE).edit().putInt(hra, scoreA).apply();
    }

    public int GetScore(Context c){
        int i = 2;
        int ig1=0;
        // Sums the scores under keys "s2" through "s99", 98 keys in all; any key never saved adds
        // 0.
        while(i<100){
            String it = "s"+i;
            ig1 += GetSpravne(it, c);
            i++;
        }

        return ig1;
    }

    public void SetFOgame(boolean b, Context c){
        c.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE).edit().putBoolean("UzHral", b).apply();
    }

    public void SetPrvniNapoveda(boolean b, Context c){
        c.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE).edit().putBoolean("prvniNapoveda", b).apply();
    }

    public void SetOvladani(boolean b, Context c){
        c.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE).edit().putBoolean("prvniOvladani", b).apply();
    }

    public void SetGameTime(int b, Context c){
        c.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE).edit().putInt("GameTime", b).apply();
    }

    public boolean GetFOgame(Context c){
        SharedPreferences preferences = c.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE);
        // Defaults to true until SetFOgame(false) is stored; OpenMenu opens HowTo while this
        // returns true.
        return preferences.getBoolean("UzHral", true);
    }


    public void SetOpenMenu(Integer integer, Context c){
        c.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE).edit().putInt("otevirapoprve", integer).apply();
    }

    public int GetOpenMenu(Context c){
        SharedPreferences preferences = c.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE);
        // -1 is returned when no menu value has been stored.
        return preferences.getInt("otevirapoprve", -1);
    }

    public int GetGameTime(Context c){
        SharedPreferences preferences = c.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE);
        // The game time defaults to 120 when none has been set.
        return preferences.getInt("GameTime", 120);
    }

    public boolean GetPrvniNapoveda(Context c){
        SharedPreferences preferences = c.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE);
        return preferences.getBoolean("prvniNapoveda", true);
    }

    public boolean GetOvladani(Context c){
        SharedPreferences preferences = c.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE);
        return preferences.getBoolean("prvniOvladani", false);
    }

    //otazka k ohodnocení
    public void SetOhodnotil(Boolean ohodnotil, Context c){
        c.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE).edit().putBoolean("ohodnotilvstore", ohodnotil).apply();
    }

    public boolean GetOhodnotil(Context c){
        SharedPreferences preferences = c.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE);
        return preferences.getBoolean("ohodnotilvstore", false);
    }

    public void SetStahnulEN(Boolean ohodnotil, Context c){
        c.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE).edit().putBoolean("stahlENverzi", ohodnotil).apply();
    }

    public boolean GetStahnulEN(Context c){
        SharedPreferences preferences = c.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE);
        return preferences.getBoolean("stahlENverzi", false);
    }

    public int GetOhodnotCounter(Context c){
        SharedPreferences preferences = c.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE);
        return preferences.getInt("ohodnotCount", 0);
    }

    public Boolean SetOhodnotCounter(Context c){
        SharedPreferences preferences = c.getSharedPreferences(PREFERN_NAME,Context.MODE_PRIVATE);
        // The counter cycles 1, 2, 0, so every third call returns true. For example, a stored 2
        // becomes 3, is reset to 0, and the call returns true.
        int celkem = preferences.getInt("ohodnotCount", 0) + 1;

        if(celkem == 3){
            preferences.edit().putInt("ohodnotCount", 0).apply();
            return true;
        }
        preferences.edit().putInt("ohodnotCount", celkem).apply();
        return false;
    }

}
