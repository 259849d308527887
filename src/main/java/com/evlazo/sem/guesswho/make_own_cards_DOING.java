/*
 * Edits the card names stored in one package, and also carries out package deletion, depending on
 * the intent extras. With no extras, the user first types a new package name, which is checked and
 * added to the main table and then becomes the store that later entries go into. With cislohry,
 * the named package is opened directly and the name field is locked. With jmeno_smaz, the
 * package's entries and its main-table entry are removed and the activity finishes. btnClick_Next
 * drives the two phases, and the list shows the current store, where a tap deletes an entry while
 * the checkbox is ticked.
 */
package com.evlazo.sem.guesswho;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class make_own_cards_DOING extends ListActivity {
    /**
     * Static, so its value is shared by every instance; onCreate resets it from the extras each
     * time, and PromazSmazanouDat switches it to the main table.
     */
    public static String DATABASE_NAME = "NameOf_btns";
    private DataSource mDataSource;
    private Context mContext;
    private ArrayAdapter<Users> mAdapter;
    private CheckBox chb_delete_item;
    private Button mAddButton;
    private String NewDat_Name;

    /**
     * True when an existing package was passed in, so confirming the name must not add it to the
     * main table again.
     */
    private boolean Manage_dat;
    /**
     * False while the package name is being entered; true once it is confirmed, after which the
     * button adds items instead.
     */
    boolean wrotePackageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_own_cards__doing);
        ReplaceFont.replaceDefaultFont(this, "SANS_SERIF", "comics.ttf");
        Typeface fton = Typeface.createFromAsset(getAssets(), "comics.ttf");

        ZmenFont();


        // zjisteni jestesli se načetlo správně jméno databaze
        Intent xx = getIntent();
        // Set by the fragment's Change_cards choice to the package name, and null for a new
        // package.
        String databt = xx.getStringExtra("cislohry");
        if(databt==null)
        {
            DATABASE_NAME = "NameOf_btns";
        }else
        {
            if(!(DATABASE_NAME==databt)) {
                DATABASE_NAME = databt;
                EditText NmbOFPackage = (EditText) findViewById(R.id.editText);
                NmbOFPackage.setTypeface(fton);
                NmbOFPackage.setText(DATABASE_NAME);
                NmbOFPackage.setEnabled(false);
                NmbOFPackage.setTextColor(getResources().getColor(R.color.not_avalibel));
                Manage_dat = true;
            }
        }



        String dat_smazat = xx.getStringExtra("jmeno_smaz");

        // Defaults to 0 when no index was sent.
        int number_data = xx.getIntExtra("id_dat", 0);

        // Delete request: empties the package and removes its main-table entry. finish() does not
        // return, so onCreate returns here and opens no store that onPause would never close.
        if(dat_smazat!=null)
        {
            DATABASE_NAME = dat_smazat;
            // from_prvni selects removal of the main-table entry by name instead of by the sent
            // index.
            Boolean from_prvni = xx.getBooleanExtra("from_prvni", false);
            PromazSmazanouDat(number_data, from_prvni);

            // PromazSmazanouDat leaves the main-table store open, so it is closed here before
            // finishing.
            mDataSource.close();
            finish();
            return;
        }

        mContext = this;
        mAddButton = (Button) findViewById(R.id.button3);
        chb_delete_item = (CheckBox)findViewById(R.id.chcBox_delete);
        mAddButton.setTypeface(fton);
        chb_delete_item.setTypeface(fton);

        //open data source

        OpenDat(DATABASE_NAME);

        //init our adapter

        mAdapter = new ArrayAdapter<Users>(
                this,
                android.R.layout.simple_list_item_1,
                mDataSource.getAllUsers()
        );

        setListAdapter(mAdapter);

        getListView().setOnItemClickListener(new AdapterView.OnItemClickListener(){

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps delete only while the delete checkbox is ticked; otherwise they do nothing.
                if(chb_delete_item.isChecked()) {
                    TextView v = (TextView) view.findViewById(view.getId());
                    Toast.makeText(getApplicationContext(), getString(R.string.own_Have_deleted) + " " + v.getText().toString(), Toast.LENGTH_SHORT).show();
                    deleteAt(position);
                }
            }
        });

    }



    private void ZmenFont() {
        Typeface fton = Typeface.createFromAsset(getAssets(), "comics.ttf");
        Button btnClickEnd = (Button) findViewById(R.id.button4);
        btnClickEnd.setTypeface(fton);

        EditText textPack = (EditText) findViewById(R.id.editText);
        textPack.setTypeface(fton);

        EditText Now_Item = (EditText) findViewById(R.id.editText2);
        Now_Item.setTypeface(fton);


        TextView texToes = (TextView) findViewById(R.id.textView);
        texToes.setTypeface(fton);

        TextView texToes2 = (TextView) findViewById(R.id.textView2);
        texToes2.setTypeface(fton);
    }

    /**
     * First phase: validates the name (not empty, under 50 characters, no slash, not already in
     * the current store), then swaps the name layout for the item layout. Second phase, once
     * wrotePackageName is set: adds the typed item.
     */
    public void btnClick_Next(View view) {
        EditText textPack = (EditText) findViewById(R.id.editText);
        Typeface fton = Typeface.createFromAsset(getAssets(), "comics.ttf");
        textPack.setTypeface(fton);

        NewDat_Name = textPack.getText().toString();
        if (NewDat_Name.length() <= 0) {
            MakeToasWhite(getString(R.string.own_prazda_colonka0));
        } else {
            if (!wrotePackageName) {
                if (NewDat_Name.length() >= 50) {
                    MakeToasWhite(getString(R.string.own_too_long_name));
                    return;
                } else {
                    for (int x = 0; x < NewDat_Name.length(); x++) {
                        String Znak = NewDat_Name.substring(x, x + 1);
                        if (Znak.equals("/")) {
                            MakeToasWhite(getString(R.string.own_wrong_char));
                            return;
                        }
                    }
                }


                // a package name may appear only once in the main table
                for (int y = 0; y < mDataSource.getNumberOfBtns(); y++)
                {
                    if (mDataSource.getOneUser(y).equals(NewDat_Name)) {
                        MakeToasWhite(getString(R.string.own_same_package_name));
                        return;
                    }
                }

                LinearLayout LayOut_Add_Item = (LinearLayout) findViewById(R.id.LL_add);
                LayOut_Add_Item.setVisibility(LinearLayout.VISIBLE);

                LinearLayout LayOut_Add_Packagae = (LinearLayout) findViewById(R.id.LL_packagae_name);
                LayOut_Add_Packagae.setVisibility(LinearLayout.INVISIBLE);

                Button btn_GoBack = (Button) findViewById(R.id.button4);
                btn_GoBack.setVisibility(Button.VISIBLE);
                btn_GoBack.setTextColor(getResources().getColor(R.color.black));


                mAddButton.setText(getString(R.string.own_add));
                wrotePackageName = true;

                // A new package is recorded in the main table, and the store is then switched from
                // the main table to one named after the package, so items are added there. An
                // existing package is already open under its own name.
                if (!Manage_dat) {
                    AddToMainDat(NewDat_Name);
                    mDataSource.close();
                    OpenDat(NewDat_Name);
                }


                // Rebinds the list so it shows the currently open store.
                RefreshList();
            } else {
                inputUserInformation();


            }

        }
    }

    /**
     * Before a name is confirmed nothing has been written, so the activity just closes; afterwards
     * the current package store must hold at least one item.
     */
    public void btnClick_end(View view) {
        if(!wrotePackageName)
        {
            finish();
        }else {
            if (mDataSource.getNumberOfBtns() == 0) {
                Toast.makeText(this, getString(R.string.own_at_leat1), Toast.LENGTH_SHORT).show();

            } else {
                mDataSource.close();
                finish();
            }
        }


    }



    /**
     * Shows a toast with a custom white-text view in the app font, using Toast's default duration.
     */
    private void MakeToasWhite(String a){
        Typeface fton = Typeface.createFromAsset(getAssets(), "comics.ttf");
        TextView view = new TextView(this);
        view.setText(a);
        view.setTypeface(fton);
        view.setTextColor(getResources().getColor(R.color.white));
        Toast toast = new Toast(this);
        toast.setView(view);
        toast.show();
    }



    private void OpenDat(String DATABASE_NAME) {
        mDataSource = new DataSource(this, DATABASE_NAME);

        mDataSource.open();
    }

    private void deleteAt(int position) {
        // The count check keeps an empty list from being indexed.
        if (getListAdapter().getCount() > 0) {

            // The same Users object is removed from both the store and the adapter, keeping the
            // two in step.
            Users user = (Users) getListAdapter().getItem(position);
            mDataSource.deleteUser(user);
            mAdapter.remove(user);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onResume() {

        mDataSource.open();

        super.onResume();
    }

    @Override
    protected void onPause() {

        mDataSource.close();
        super.onPause();
    }

    private void AddToMainDat(String Item){

        Users user = new Users();
        user.setmFirstName(Item);

        mDataSource.addUser(Item);

        // The adapter gets a new Users object carrying only the name; RefreshList in btnClick_Next
        // later rebinds the list from the newly opened store.
        mAdapter.add(user);
        mAdapter.notifyDataSetChanged();

    }

    private void inputUserInformation() {


        EditText Now_Item = (EditText) findViewById(R.id.editText2);


        String getNewItem = Now_Item.getText().toString();
        if (getNewItem.length() <= 0) {
            Toast.makeText(this, getString(R.string.own_prazda_colonka), Toast.LENGTH_SHORT).show();
        } else {



            Users user = new Users();
            user.setmFirstName(getNewItem);

            mDataSource.addUser(getNewItem);


            mAdapter.add(user);
            mAdapter.notifyDataSetChanged();

        }
        // Rebinding from the store replaces the adapter just updated, so the list shows exactly
        // what the store holds, even when the field was empty.
        RefreshList();
        Now_Item.setText("");

    }
    private void RefreshList() {
        mAdapter = new ArrayAdapter<Users>(this, android.R.layout.simple_list_item_1, mDataSource.getAllUsers());
        setListAdapter(mAdapter);

    }

    /**
     * Deletes all items of the package named by DATABASE_NAME, then its entry in the main table.
     * Position 0 is deleted count times because each removal shifts the remaining entries forward.
     */
    private void PromazSmazanouDat(int number_on_Data, boolean from_prvni) {
        mContext = this;
        final String DATABASENAME =DATABASE_NAME;
        OpenDat(DATABASENAME);
        mAdapter = new ArrayAdapter<Users>(this, android.R.layout.simple_list_item_1, mDataSource.getAllUsers());
        setListAdapter(mAdapter);
        int pocetbtn = mDataSource.getNumberOfBtns();
        for(int i3 = pocetbtn; i3>0;i3--)
        {
            deleteAt(0);
        }
        mDataSource.close();

        // remove the package's entry from the main table
        final String TabulkaMain = "NameOf_btns";
        DATABASE_NAME = TabulkaMain;
        OpenDat(TabulkaMain);
        mAdapter = new ArrayAdapter<Users>(this, android.R.layout.simple_list_item_1, mDataSource.getAllUsers());
        setListAdapter(mAdapter);
        if(!from_prvni) {
            // The fragment's index is converted to a list position as count-1-index, so the list
            // order is the reverse of getOneUser's order. With 5 packages and index 1, the entry
            // at position 3 is removed.
            deleteAt(mDataSource.getNumberOfBtns() - 1 - number_on_Data);
        }else
        {

            // Called with from_prvni, the entry is found by matching its name, then converted to a
            // list position the same way.
            for(int mainDAT = 0; mainDAT<mDataSource.getNumberOfBtns();mainDAT++)
            {
                String PackageToTab = mDataSource.getOneUser(mainDAT);
                if(PackageToTab.equals(DATABASENAME))
                    deleteAt(mDataSource.getNumberOfBtns() - 1 - mainDAT);
            }
        }

    }

}
