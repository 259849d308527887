/*
 * Runs one round of a guessing game: cards appear one at a time and the player marks each as
 * guessed or missed, using either two tap buttons or, in the other input mode, an otaceni helper.
 * onCreate reads the mode, deck and card count. The first tap on StartGame starts a Chronometer,
 * and its once-per-second ticks drive a 3-2-1 countdown, the remaining time and the end of the
 * round. Each answer flashes a colour for one second through a CountDownTimer before PutPostava
 * picks an unseen card. Ending takes two steps: EndThisGame first shows the score, then a later
 * tap or back press sets AfterEndClick, saves through GeneralSuccess for built-in decks and
 * finishes.
 */
package com.evlazo.sem.guesswho;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlazo.sem.guesswho.user_input.background_col;
import com.evlazo.sem.guesswho.user_input.kontrola_rychlosti;
import com.evlazo.sem.guesswho.user_input.otaceni;

import java.util.Random;

public class prvni extends ListActivity {
    /**
     * Index of the card on screen; PocetPostav + 1 marks that no card has been drawn yet, which
     * PutPostava checks.
     */
    int Hada;
    Random rnd = new Random();
    public String CisloHry;

    /**
     * Number of cards in the deck; it sizes Uhodl and bounds every random draw, so it must be at
     * least 1 before PutPostava runs.
     */
    int PocetPostav;
    /**
     * Cards shown so far; PutThereText raises it once per card, so it matches the count of true
     * entries in Uhodl.
     */
    int UkazanoPostav;
    public String JmenoHry;
    public int RestTime = 120; //zbyvajici cas hry v sekundach
    /**
     * Restored into RestTime when the countdown ends; onCreate overwrites both with the stored
     * game time.
     */
    int DefaultRestTime = 120;
    /**
     * Correct answers this round; shown by PutTextOnEndY and passed to SaveGame.
     */
    int Spravne;
    public TextView POSTAVA;
    background_col bag_col;
    public Chronometer chronom ;
    public TextView txtViewTime;
    boolean[] Uhodl; //pole co vi jestli byla postava uhodnuta
    /**
     * True until the first tap on StartGame(View) starts the timer; TukaciHraZpet also reads it to
     * tell whether a round is under way.
     */
    boolean ClickToStart = true ;
    /**
     * Set by MadeThrees after "go" is shown, so the next chronometer tick starts the round.
     */
    boolean WaitThrees = false;
    byte tridvajedna = 3; //do kolika odpocitava  na zacatku
    public boolean GameStart = false; //jestli uz hra zacala
    public boolean EndGame = false ; //jde-li o konec hry
    GeneralSuccess GenSecc;
    boolean AfterEndClick = false; //jestli se klikne po konci hry
    ImageButton img_napoveda;
    kontrola_rychlosti kontr_rychlosti;

    RelativeLayout RL;

    //////these two are for tap control///////
    Button btn_spravne;
    Button btn_spatne;

    ////////////next for "my stuff" version of game
    public boolean My_Game = false; //hraje se vlastni hra?
    private DataSource mDataSource;
    private ArrayAdapter<Users> mAdapter;
    private Button mAddButton;
    private Context mContext;
    private CheckBox chb_delete_item;

    /**
     * When true, the end screen shows the cheat message and no score is saved.
     */
    public boolean podvadi = false;
    boolean tukaci_hra = true; //jestli se hraje tukanim na tlacitka, jinak otacenim
    otaceni otc;
    boolean rndBalicek = false;//random cards

    /**
     * Tap handler for a correct answer, ignored while GameStart is false. The order matters: the
     * score and flash come first, the buttons then hide so a second tap cannot score the same
     * card, and PokracujStejne waits one second before the next card.
     */
    public void btn_spravne(View v){
        if (GameStart){
            spravne();
            Kontrolarychlosti(System.currentTimeMillis());
            SchovejBtn(true);
            PokracujStejne();
        }
    }

    /**
     * Same as btn_spravne for a wrong answer, without the speed check.
     */
    public void btn_spatne(View v){
        if (GameStart){
            spatne();
            SchovejBtn(true);
            PokracujStejne();
        }
    }

    /**
     * Flips the stored help preference, then redraws the buttons so the help texts and coloured
     * backgrounds appear or disappear.
     */
    public void SetNapovedaVisibility(View v){
        if (GameStart){
            //prepne zobrazeni napovedy
            if (GenSecc.GetPrvniNapoveda(this)){
                GenSecc.SetPrvniNapoveda(false, this);
                SchovejBtn(false);
            }else {
                GenSecc.SetPrvniNapoveda(true, this);
                SchovejBtn(false);
            }
        }

    }

    /**
     * With rychle false, the buttons are shown: coloured when help is on, transparent over the
     * layout when it is off. With rychle true, everything is hidden while an answer flashes.
     * Nothing changes once EndGame is set, so the end screen stays clear.
     */
    private void SchovejBtn(boolean rychle){
        if (!EndGame) {
            if (GenSecc.GetPrvniNapoveda(this)) {
                if (!rychle) {
                    btn_spravne.setVisibility(View.VISIBLE);
                    btn_spatne.setVisibility(View.VISIBLE);
                    btn_spravne.setBackgroundColor(getResources().getColor(R.color.btn_Spravne));
                    btn_spatne.setBackgroundColor(getResources().getColor(R.color.btn_Spatne));
                    TextView help1 = (TextView) findViewById(R.id.txt_help1);
                    help1.setVisibility(View.VISIBLE);
                    TextView help2 = (TextView) findViewById(R.id.txt_help2);
                    help2.setVisibility(View.VISIBLE);
                } else {
                    SchovejBtnNaKonci();
                }
            } else {
                TextView help1 = (TextView) findViewById(R.id.txt_help1);
                help1.setVisibility(View.INVISIBLE);
                TextView help2 = (TextView) findViewById(R.id.txt_help2);
                help2.setVisibility(View.INVISIBLE);
                btn_spravne.setVisibility(View.VISIBLE);
                btn_spatne.setVisibility(View.VISIBLE);
                btn_spravne.setBackgroundColor(getResources().getColor(R.color.transpatrent));
                btn_spatne.setBackgroundColor(getResources().getColor(R.color.transpatrent));
                if (rychle) {
                    SchovejBtnNaKonci();
                }
            }
        }
    }

    /**
     * In rotation mode onCreate never looks these views up, so the tukaci_hra check keeps the null
     * fields untouched.
     */
    private void SchovejBtnNaKonci(){
        if (tukaci_hra) {
            btn_spravne.setVisibility(View.INVISIBLE);
            btn_spatne.setVisibility(View.INVISIBLE);
            TextView help1 = (TextView) findViewById(R.id.txt_help1);
            help1.setVisibility(View.INVISIBLE);
            TextView help2 = (TextView) findViewById(R.id.txt_help2);
            help2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Shows the answer for one second, then, unless the round ended meanwhile, puts the next card,
     * restores the buttons and resets the background. The CountDownTimer runs apart from the
     * chronometer, which PokracujPustTime restarts at once.
     */
    private void PokracujStejne(){
        chronom.stop();
        long mLastStopTime = SystemClock.elapsedRealtime();
        CountDownTimer mCountDownTimer = new CountDownTimer(1000, 1000) {//na chvili aby videl jestli je spravne nebo ne
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                if (!EndGame) {
                    PutPostava();
                    SchovejBtn(false);
                    vychozi();
                }
            }
        };mCountDownTimer.start();
        PokracujPustTime(mLastStopTime);
    }

    /**
     * Moving the base forward by the paused span keeps paused time out of the chronometer's
     * elapsed display; a stop at 10000 ms and a resume at 13000 ms add 3000 ms to the base. Each
     * call also adds two seconds to RestTime.
     */
    private void PokracujPustTime(long OldTime){
        RestTime = RestTime + 2;
        long mLastStopTime = SystemClock.elapsedRealtime();
        long happyTime = mLastStopTime - OldTime;
        chronom.setBase(chronom.getBase() + happyTime);
        chronom.start();
    }

    public void spatne() {
        RL.setBackgroundColor(getResources().getColor(R.color.Spatne));
        POSTAVA.setText(getString(R.string.hra_bad));
    }

    public void spravne() {
        RL.setBackgroundColor(getResources().getColor(R.color.Spravne)); //byla spravna
        Spravne++;
        POSTAVA.setText(getString(R.string.hra_good));
    }

    public void vychozi(){
        bag_col.BackgroundCol();
    }

    /**
     * The first tap starts the countdown, taps during the round do nothing here, and a tap after
     * EndGame closes the activity through EndThisGame with AfterEndClick set.
     */
    public void StartGame(View view){
        if (ClickToStart) {
            ClickToStart = false;
            MakeTimer();
        }
        if (EndGame){
            AfterEndClick = true;
            EndThisGame();
        }
    }

    /**
     * Sets the intro text shown before the first tap; onCreate calls it once.
     */
    private void StartGame(){
        POSTAVA.setText(getString(R.string.prvni_start));
    }

    /**
     * Marks a not yet shown index in Uhodl and displays its card, or ends the game once
     * UkazanoPostav reaches PocetPostav.
     */
    public void PutPostava() {
        // First card: Hada still holds the sentinel, so any index is free.
        if (Hada == PocetPostav + 1) {
            Hada = rnd.nextInt(PocetPostav) ;
            Uhodl[Hada] = true;
            PutThereText(Hada);
        } else {
            if (UkazanoPostav < PocetPostav){
                while (Uhodl[Hada] == true) Hada = rnd.nextInt(PocetPostav);
                Uhodl[Hada] = true;
                PutThereText(Hada);
            } else {
                // All cards used, so the round ends even if time remains.
                EndGame = true;
                EndThisGame();
            }
        }
    }
    private void  PutThereText (int i){
        if (My_Game){
            POSTAVA.setText(mDataSource.getOneUser(i));
        }else{
            if (rndBalicek){
                // Random deck: each card takes its text from a random built-in deck numbered 2 to
                // 48, and i picks an entry inside that deck.
                int jmenoCis = rnd.nextInt(47) + 2;
                // For decks 5 and 38, i is redrawn until it is at most 10, keeping the entry
                // number at 11 or less.
                if (jmenoCis == 5){
                    while (i + 1 > 11){
                        i = rnd.nextInt(PocetPostav);
                    }
                }else if (jmenoCis == 38){
                    while (i + 2 > 12){
                        i = rnd.nextInt(PocetPostav);
                    }
                }

                // Names are built from numbers: deck 7 with i 3 gives s7_4 for the text and
                // s7_jmeno for the deck name shown in parentheses.
                int noajakezacina = getResources().getIdentifier("s" + jmenoCis + "_" + String.valueOf(i+1),"string",getPackageName());
                int jmenodarka = getResources().getIdentifier("s" + jmenoCis + "_jmeno" ,"string",getPackageName());
                String jmeno = getResources().getString(jmenodarka);
                String cela = getResources().getString(noajakezacina) + "\n(" + jmeno + ")";
                POSTAVA.setText(cela);
            }else {
                // Built-in deck: the game name plus the 1-based index, so s3 with i 0 gives s3_1.
                int postava = getResources().getIdentifier(JmenoHry + "_" + String.valueOf(i + 1), "string", getPackageName());
                POSTAVA.setText(postava);
            }
            POSTAVA.setTextSize(50);
        }
        // Counted in every branch, keeping UkazanoPostav in step with the true entries in Uhodl.
        UkazanoPostav++;
    }

    /**
     * Only correct answers in tap mode pass their time to kontrola_rychlosti.
     */
    public void Kontrolarychlosti(long mLastStopTime){
        kontr_rychlosti.Kontrolarychlosti(mLastStopTime);
    }

    private void MakeTimer(){
        chronom = (Chronometer)findViewById(R.id.chronometer);
        chronom.setBase(SystemClock.elapsedRealtime());
        chronom .setVisibility(View.VISIBLE);

        chronom.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // RestTime also drops during the countdown; the start tick resets it afterwards.
                RestTime--;
                // The tick after "go" starts the round, and since the reset comes after the
                // decrement, the display shows the full default time.
                if (WaitThrees){
                    GameStart = true;
                    txtViewTime.setVisibility(View.VISIBLE);
                    RestTime = DefaultRestTime;
                    PutPostava();
                    WaitThrees = false;
                } else MadeThrees();
                txtViewTime.setText(String.valueOf(RestTime));
                // With 120 seconds, the round ends on the tick where RestTime reaches -1, which is
                // 121 ticks after the start tick.
                if (RestTime < 0) {
                    EndGame = true;
                    EndThisGame();
                }
            }
        });
        chronom.start();
    }


    @Override
    public void onBackPressed() {
        // In tap mode, leaving asks for confirmation once the game has started. In rotation mode
        // it leaves directly and releases the rotation listener.
        if (tukaci_hra) TukaciHraZpet(); else {
            AfterEndClick = true;
            EndThisGame();
            otc.unregistr();
            super.onBackPressed();
        }
    }

    /**
     * Handler for the textView9 exit control: in tap mode a round still running asks first;
     * otherwise the activity closes at once.
     */
    private void FinishGame(){
        if (tukaci_hra){
            if (!EndGame){
                TukaciHraZpet();
            }else FinishII();
        }else{
            FinishII();
        }
    }

    /**
     * Before the first tap there is nothing to lose, so it closes; after that it asks.
     */
    private void TukaciHraZpet(){
        if (ClickToStart) {
            FinishII();
        } else {
            OpenOpravduDialog();
        }
    }

    /**
     * The chronometer stops, so neither ticks nor time pass while the dialog is open. The positive
     * button, labelled nastav_ne, resumes and credits the waiting time back through
     * PokracujPustTime; the negative one, labelled nastav_ano, closes the activity.
     */
    private void OpenOpravduDialog(){
        if (!ClickToStart)chronom.stop();
        long mLastStopTime = SystemClock.elapsedRealtime();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.prvni_tukaci_ukoncit))
                .setCancelable(false)
                .setPositiveButton(getString(R.string.nastav_ne), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        dialog.cancel();
                        if (!ClickToStart) PokracujPustTime(mLastStopTime);
                    }
                })
                .setNegativeButton(getString(R.string.nastav_ano), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int id) {
                        FinishII();
                    }
                });
        final AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Saves only a finished, honest round of a fixed built-in deck, so a round left early is not
     * saved. In rotation mode the otaceni listener is released before finishing.
     */
    private void FinishII(){
        if (EndGame && !podvadi && !My_Game && !rndBalicek)GenSecc.SaveGame(JmenoHry, Spravne, this);
        if (!tukaci_hra) otc.unregistr();
        finish();
    }

    /**
     * The first call after EndGame shows the result and stops the clock; the activity closes only
     * once AfterEndClick is set. Cheat rounds take the same two steps but show the cheat text and
     * skip saving.
     */
    public void EndThisGame(){
        if (EndGame){
            if (!podvadi) {
                GameStart = false;
                chronom.stop();
                bag_col.BackgroundCol();
                PutTextOnEndY();
                POSTAVA.setTextSize(40);
                SchovejBtnNaKonci();
                txtViewTime.setVisibility(View.INVISIBLE);
                if (AfterEndClick) {
                    if (!tukaci_hra) otc.unregistr();
                    if (!My_Game  && !rndBalicek) GenSecc.SaveGame(JmenoHry, Spravne, this);
                    this.finish();
                }
            }else {
                GameStart = false;
                bag_col.BackgroundCol();
                POSTAVA.setText(getString(R.string.hra_konec_podvadi));
                SchovejBtnNaKonci();
                POSTAVA.setTextSize(30);
                chronom.stop();
                txtViewTime.setVisibility(View.INVISIBLE);
                if (AfterEndClick) {
                    if (!tukaci_hra) otc.unregistr();
                    this.finish();
                }
            }
        }
    }

    /**
     * Builds the score line from three strings and a suffix chosen by count: 1 takes u, 2 to 4
     * take y, and 0 or 5 and above take none. For example, 3 gives hra_konec1 + " 3 " + hra_konec2
     * + "y" + hra_konec3.
     */
    private void PutTextOnEndY(){
        if (Spravne == 1)POSTAVA.setText(getString(R.string.hra_konec1) + " " + String.valueOf(Spravne) + " " +
                getString(R.string.hra_konec2) + "u" + getString(R.string.hra_konec3));
        else if (Spravne == 2)POSTAVA.setText(getString(R.string.hra_konec1) + " " + String.valueOf(Spravne) + " " +
                getString(R.string.hra_konec2) + "y" + getString(R.string.hra_konec3));
        else if (Spravne == 3)POSTAVA.setText(getString(R.string.hra_konec1) + " " + String.valueOf(Spravne) + " " +
                getString(R.string.hra_konec2) + "y" + getString(R.string.hra_konec3));
        else if (Spravne == 4)POSTAVA.setText(getString(R.string.hra_konec1) + " " + String.valueOf(Spravne) + " " +
                getString(R.string.hra_konec2) + "y" + getString(R.string.hra_konec3));
        else POSTAVA.setText(getString(R.string.hra_konec1) + " " + String.valueOf(Spravne) + " " +
                    getString(R.string.hra_konec2) + getString(R.string.hra_konec3));
    }

    /**
     * Called once per tick before the round. Starting from 3, it shows 3, 2 and 1 on three ticks,
     * then "go" on the fourth, where it also sets WaitThrees and shows the tap buttons; the last
     * decrement to -2 keeps every branch from running again.
     */
    private void MadeThrees(){
        if (tridvajedna > 0) {
            POSTAVA.setText(String.valueOf(tridvajedna));
            tridvajedna = (byte) (tridvajedna - 1);
        } else if (tridvajedna == 0) {
            POSTAVA.setText(getString(R.string.prvni_go));
            tridvajedna = (byte) (tridvajedna - 1);
        }
        if (tridvajedna == -1){
            WaitThrees = true;
            if (tukaci_hra) SchovejBtn(false);
            tridvajedna = (byte) (tridvajedna - 1);
        }
    }
    /////////////////next funcions for "my stuff" ver. of game
    private void SmazTuDatabazi(){
        Intent myintent = new Intent ("com.evlazo.sem.guesswho.make_own_cards_DOING");
        myintent.putExtra("jmeno_smaz", JmenoHry);
        myintent.putExtra("id_dat", JmenoHry);
        myintent.putExtra("from_prvni", true);
        startActivity(myintent);
    }

    private void OpenDat(String JmenoHry){
        mDataSource = new DataSource(this, JmenoHry);
        mDataSource.open();
    }

    @Override
    protected void onResume() {
        // In own-game mode the data source is opened on every resume and closed on every pause.
        if(My_Game)mDataSource.open();
        super.onResume();
    }

    @Override
    protected void onPause() {
        if(My_Game)mDataSource.close();
        super.onPause();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        // The layout comes first, since every findViewById below depends on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prvni);

        ReplaceFont.replaceDefaultFont(this,"SANS_SERIF","comics.ttf");
        //pro ty co to nemaji definovane v .xml
        Typeface myTypeface = Typeface.createFromAsset(getAssets(),"comics.ttf");
        Intent intent1 = getIntent();
        My_Game = intent1.getBooleanExtra("My_Game", false);
        JmenoHry = intent1.getStringExtra("cislohry");

        mContext = this;
        // GeneralSuccess must exist before the input mode and game time are read from it.
        GenSecc = new GeneralSuccess(this);
        kontr_rychlosti = new kontrola_rychlosti(this);

        // True selects the tap buttons; false creates the otaceni helper and leaves the button
        // fields null.
        tukaci_hra = GenSecc.GetOvladani(this);

        if (tukaci_hra){
            btn_spatne = (Button) findViewById(R.id.btn_spatne);
            btn_spravne = (Button) findViewById(R.id.btn_spravne);
            img_napoveda  = (ImageButton) findViewById(R.id.img_napoveda);
            img_napoveda.setVisibility(View.VISIBLE);
            TextView help1 = (TextView) findViewById(R.id.txt_help1);
            help1.setTypeface(myTypeface);
            TextView help2 = (TextView) findViewById(R.id.txt_help2);
            help2.setTypeface(myTypeface);
        }else {
            otc = new otaceni(mContext, this);
        }

        if (My_Game){
            mAddButton = (Button) findViewById(R.id.button3);
            chb_delete_item = (CheckBox) findViewById(R.id.chcBox_delete);
            OpenDat(JmenoHry);
            CisloHry = intent1.getStringExtra("Number_of_game");
            PocetPostav = mDataSource.getNumberOfBtns(); //pocet postav z vlastni hry
            // finish() does not stop onCreate, and onPause never runs for an activity finished
            // here, so the empty game closes its store and returns.
            if (PocetPostav <= 0){
                SmazTuDatabazi();
                mDataSource.close();
                this.finish();
                return;
            }
            Uhodl = new boolean[mDataSource.getNumberOfBtns()];
            // Hada starts one past the last index, so PutPostava knows no card has been drawn.
            Hada = mDataSource.getNumberOfBtns() + 1;
            // Connect the list to the users from the database
            mAdapter = new ArrayAdapter<Users>(this, android.R.layout.simple_list_item_1, mDataSource.getAllUsers());
            setListAdapter(mAdapter);
        }else {
            // The name s99 selects the random deck with a fixed 20 cards; other built-in decks
            // take their size from the pocetPostav extra, which defaults to 1.
            if (JmenoHry.equals("s99")) {
                rndBalicek = true;
                PocetPostav = 20;
            }else PocetPostav = intent1.getIntExtra("pocetPostav", 1);
            Uhodl = new boolean[PocetPostav];
            Hada = PocetPostav + 1;
        }

        TextView EndTxtIn = (TextView) findViewById(R.id.textView9);
        EndTxtIn.setTypeface(myTypeface);
        EndTxtIn.setOnClickListener(new View.OnClickListener() {       @Override
        public void onClick(View v) {
            FinishGame();
        }
        });
        // bag_col needs RL, so RL is looked up first.
        RL = (RelativeLayout) findViewById(R.id.RL);
        bag_col = new background_col(mContext,this,RL);
        txtViewTime = (TextView)findViewById(R.id.txtViewTime);
        txtViewTime.setTypeface(myTypeface);

        // Both the running and the default time come from the stored game time, replacing the 120
        // set in the fields.
        RestTime = GenSecc.GetGameTime(this);
        DefaultRestTime = GenSecc.GetGameTime(this);

        POSTAVA = (TextView) findViewById(R.id.Postava);
        POSTAVA.setTypeface(myTypeface);

        // Shows the intro text and starting background; the timer waits for the first tap.
        StartGame();
        bag_col.BackgroundCol();
    }
}
