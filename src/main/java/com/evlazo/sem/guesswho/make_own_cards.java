/*
 * Shows each saved package of own cards as a tall button in a two-column table, followed by one
 * button that opens the package editor to create a new package. Package names come from the
 * main-table store opened by OpenDat. The store is reopened and the table rebuilt in onResume and
 * closed in onPause, so the grid reflects changes made in the editor. A tap starts a game with the
 * package name and a number from getString_Name. A long press opens a popup whose choice sends the
 * package name, and for deletion its index, to the editor.
 */
package com.evlazo.sem.guesswho;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupMenu;
import android.widget.TableLayout;
import android.widget.TableRow;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class make_own_cards extends Fragment {
    View rootview;
    TableLayout TL;
    private Context mContext;
    /**
     * Button width in pixels: the measured first-row width less 5%, and Uprav_Btn makes each
     * button twice this tall.
     */
    int btnSize;
    private DataSource mDataSource;
    public static final String DATABASE_NAME = "NameOf_btns";
    /**
     * Name and index of the button last long-pressed, saved by Delete_manage so that the later
     * popup callback can put them into the editor intent.
     */
    String Name_of_open_dat;
    int Number_of_open_dat;
    @Override
    public View onCreateView(LayoutInflater inflater,
                             final ViewGroup container, Bundle savedInstanceState) {
        rootview = inflater.inflate(R.layout.activity_make_own_cards, container, false);
        ReplaceFont.replaceDefaultFont(rootview.getContext(), "SANS_SERIF", "comics.ttf");
        TL=(TableLayout) rootview.findViewById(R.id.tableLayout2);
        mContext = rootview.getContext();

        // Must run before MakeBtn, which reads the package count and names from this store.
        OpenDat(DATABASE_NAME);

        TableRow radek1 = (TableRow) rootview.findViewById(R.id.tableRow);
        radek1.measure(1,1);
        btnSize = (int)(radek1.getMeasuredWidth()-radek1.getMeasuredWidth()*0.05);
        MakeBtn();



        AdView mAdView = (AdView) rootview.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        return rootview;
    }

    /**
     * Rebuilds the grid. Because y starts at 2, cell y shows store index y-2, and the first cell
     * past the last package gets the create button once. Example with two packages: pocet_btn is 3
     * and radku is 1, so row 0 holds indexes 0 and 1, and row 1 holds only the create button.
     */
    private void MakeBtn()
    {
        // Clearing first stops onResume from appending a second copy of every button.
        if(TL.getChildCount()>0)
            TL.removeAllViews();

        int radku;
        int pocet_btn = mDataSource.getNumberOfBtns()+1;
        int x=1;
        int y=1;
        radku = pocet_btn/2;

        boolean end = false;

        for (int rd = 0; rd <= radku; rd++) {
            TableRow row = new TableRow(mContext);
            for(x=0; x<2;x++) {
                y+=1;
                if (y > pocet_btn) {
                    // the last cell holds the button for creating a new package
                    if (!end) {
                        Button btnNEW = new Button(mContext);
                        setListenerOnbtn(btnNEW);
                        btnNEW.setBackgroundResource(R.drawable.menu_card1);
                        btnNEW.setText(getResources().getString(R.string.own_creat));
                        Uprav_Btn(btnNEW, x);
                        row.addView(btnNEW);
                    }
                    end = true;
                } else {

                    Button btnNEW = new Button(mContext);
                    btnNEW.setText(mDataSource.getOneUser(y - 2));
                    // The tag carries the store index that Delete_manage and Play_my_Game read
                    // back.
                    btnNEW.setTag(y-2);


                    btnNEW.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View v) {
                            Delete_manage(v);
                            return true;
                        }
                    });
                    btnNEW.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Play_my_Game(v);

                        }
                    });
                    Uprav_Btn(btnNEW, x);
                    // Backgrounds cycle through menu_card1 to menu_card8: y=2 gives menu_card2 and
                    // y=9 gives menu_card1, while the create button uses menu_card1.
                    btnNEW.setBackgroundResource(getResources().getIdentifier("menu_card" + ((y-1)%8+1), "drawable", mContext.getPackageName()));
                    row.addView(btnNEW);
                }
            }
            TL.addView(row);
        }


    }

    private Button Uprav_Btn(Button vstup, int orintace) {
        vstup.setWidth(btnSize);
        vstup.setHeight(btnSize*2);
        vstup.setGravity(Gravity.CENTER);

        return vstup;

    }

    private void setListenerOnbtn(Button t){
        t.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                OpenMakeCards(view);

            }
        });

    }

    public void OpenMakeCards(View view) {
        Intent i = new Intent ("com.evlazo.sem.guesswho.make_own_cards_DOING");
        startActivity(i);
    }



    @Override
    public void onResume() {

        // The store is reopened here because onPause closes it.
        mDataSource.open();
        MakeBtn();
        super.onResume();
    }

    @Override
    public void onPause() {

        mDataSource.close();
        super.onPause();
    }

    private void OpenDat(String DATABASE_NAME) {
        mDataSource = new DataSource(mContext, DATABASE_NAME);

        mDataSource.open();
    }

    private void Delete_manage(View view)
    {
        Button btn_pre_popUP =(Button) view;
        Name_of_open_dat = btn_pre_popUP.getText().toString();
        Number_of_open_dat = Integer.valueOf(btn_pre_popUP.getTag().toString());

        PopupMenu popupMenu = new PopupMenu(getActivity(), view);
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // pusti do dalsi funkce, ktera zvladne rozhodnuti
                PoKliknutiNaPopUpMenu(item);
                return false;
            }
        });

        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.menu_delete_changemy, popupMenu.getMenu());




        popupMenu.show();
    }

    /**
     * Both choices open the editor. Delete_cards passes the name as jmeno_smaz and the index as
     * id_dat, which makes the editor delete the package and finish. Change_cards passes the name
     * as cislohry, so the editor opens that package for adding items.
     */
    public void PoKliknutiNaPopUpMenu(MenuItem item) {
        Intent i = new Intent ("com.evlazo.sem.guesswho.make_own_cards_DOING");
        switch (item.getItemId()) {
            case R.id.Delete_cards:

                i.putExtra("jmeno_smaz", Name_of_open_dat);
                i.putExtra("id_dat", Number_of_open_dat);
                startActivity(i);

                break;
            case R.id.Change_cards:

                i.putExtra("cislohry", Name_of_open_dat);
                startActivity(i);

                break;
        }
    }


    private void Play_my_Game(View view)
    {
        Button btn_playGame =(Button) view;
        String jmeno_my_game = btn_playGame.getText().toString();
        String nb_of=btn_playGame.getTag().toString();

        Intent mPlayGame = new Intent ("com.evlazo.sem.guesswho.prvni");
        mPlayGame.putExtra("cislohry", jmeno_my_game);
        // The game receives the package name plus a digit string derived from the button's index.
        mPlayGame.putExtra("Number_of_game", getString_Name(nb_of));
        mPlayGame.putExtra("My_Game", true);
        startActivity(mPlayGame);
    }

    /**
     * Maps a store index to a digit from 2 to 9. The index plus 2 is reduced by 8 until it is at
     * most 9, and the first divisor checked from 9 down to 2 is then that value itself. Example:
     * index 0 gives 2, index 7 gives 9, and index 8 gives 10, which is reduced to 2.
     */
    private String getString_Name(String nb_of) {
        String Vystup = "";
        int Nb_of=Integer.valueOf(nb_of)+2;
        while (Nb_of>9)
        {
            Nb_of=Nb_of-8;
        }
        if(Nb_of%9==0)
        {
            Vystup="9";
        }else if(Nb_of%8==0)
        {
            Vystup="8";
        }else if(Nb_of%7==0)
        {
            Vystup="7";
        }else if(Nb_of%6==0)
        {
            Vystup="6";
        }else if(Nb_of%5==0)
        {
            Vystup="5";
        }else if(Nb_of%4==0)
        {
            Vystup="4";
        }else if(Nb_of%3==0)
        {
            Vystup="3";
        }else if(Nb_of%2==0)
        {
            Vystup="2";
        }else
        {
            Vystup="9";
        }

        return Vystup;
    }
}
