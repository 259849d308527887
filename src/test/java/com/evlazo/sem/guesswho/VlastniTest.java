/*
 * Robolectric tests of the own-decks screen: creating decks in the editor, playing one, changing
 * its cards and deleting decks. Each test opens the screen, builds its decks through the editor,
 * then checks toasts, view state and the grid of deck buttons. Helpers read the grid from the
 * table layout and find a deck's button by the position of its label. Every screen a click starts
 * is taken from Telefon.dalsi, and Telefon.vrat(menu) is called before the grid is read again.
 */
package com.evlazo.sem.guesswho;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VlastniTest {
    /**
     * Resolves expected string resources and the colour in the assertions.
     */
    private final Context c = RuntimeEnvironment.getApplication();

    /** The own-decks screen, chosen in the deck list's options menu. */
    private static Activity vlastni() {
        // Returns the deck list activity itself; after the menu click its grid is read as the own
        // decks.
        Activity menu = Telefon.balicky();
        shadowOf(menu).clickMenuItem(R.id.menu_vlastni);
        Telefon.cekej(100);
        return menu;
    }

    /**
     * Walks rows, then cells, so buttons come out left to right, top to bottom, the order the
     * other helpers rely on.
     */
    private static List<View> mrizka(Activity menu) {
        List<View> tlacitka = new ArrayList<>();
        TableLayout tabulka = menu.findViewById(R.id.tableLayout2);
        for (int r = 0; r < tabulka.getChildCount(); r++)
            for (int b = 0; b < ((TableRow) tabulka.getChildAt(r)).getChildCount(); b++)
                tlacitka.add(((TableRow) tabulka.getChildAt(r)).getChildAt(b));
        return tlacitka;
    }

    /**
     * Labels share mrizka's order, so an index here is also an index into the button list.
     */
    private static List<String> balicky(Activity menu) {
        List<String> texty = new ArrayList<>();
        for (View tlacitko : mrizka(menu))
            texty.add(((TextView) tlacitko).getText().toString());
        return texty;
    }

    private static View balicek(Activity menu, String jmeno) {
        // An unknown name gives indexOf -1, and get then throws IndexOutOfBoundsException.
        return mrizka(menu).get(balicky(menu).indexOf(jmeno));
    }

    private static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        // A toast with a custom view has no plain text, so the text is read from its TextView
        // instead.
        return text != null ? text : ((TextView) toast.getView()).getText().toString();
    }

    /** Types into the field and taps the editor's next / add button. */
    private static void zadej(Activity editor, int pole, String text) {
        ((EditText) editor.findViewById(pole)).setText(text);
        editor.findViewById(R.id.button3).performClick();
    }

    private static Activity novy(Activity menu) {
        // The last grid button is "+ Nový balíček", which opens the editor.
        mrizka(menu).get(mrizka(menu).size() - 1).performClick();
        return Telefon.dalsi(menu);
    }

    private static void vytvor(Activity menu, String jmeno, String... polozky) {
        // The name is confirmed first so the item field can be used, each item is added in turn,
        // then button4 saves.
        Activity editor = novy(menu);
        zadej(editor, R.id.editText, jmeno);
        for (String polozka : polozky)
            zadej(editor, R.id.editText2, polozka);
        editor.findViewById(R.id.button4).performClick();
        Telefon.vrat(menu);
    }

    /** Long press on the deck, then the popup's item. */
    private static Activity podrz(Activity menu, String jmeno, int polozka) {
        balicek(menu, jmeno).performLongClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // Calls the popup's listener directly with the requested item, as a tap on it would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(polozka));
        return Telefon.dalsi(menu);
    }

    private static List<String> polozky(ListActivity obrazovka) {
        List<String> texty = new ArrayList<>();
        for (int i = 0; i < obrazovka.getListAdapter().getCount(); i++)
            texty.add(obrazovka.getListAdapter().getItem(i).toString());
        return texty;
    }

    @Test
    public void vytvoreni() {
        Activity menu = vlastni();
        vytvor(menu, "Škola", "učitelka");
        Activity editor = novy(menu);
        // Each pair holds a rejected name and the name of the string resource the toast must show:
        // empty, 50 characters, a slash, and a duplicate of the existing deck.
        String[][] spatnaJmena = {{"", "own_prazda_colonka0"}, {"x".repeat(50), "own_too_long_name"},
                {"a/b", "own_wrong_char"}, {"Škola", "own_same_package_name"}};
        for (String[] jmeno : spatnaJmena) {
            zadej(editor, R.id.editText, jmeno[0]);
            assertEquals(c.getString(c.getResources().getIdentifier(jmeno[1], "string", c.getPackageName())), toast());
            // After any rejected name the item area stays hidden.
            assertEquals(View.INVISIBLE, editor.findViewById(R.id.LL_add).getVisibility());
        }
        // 49 characters is accepted, so the length limit lies between 49 and 50.
        zadej(editor, R.id.editText, "x".repeat(49));
        assertEquals(View.VISIBLE, editor.findViewById(R.id.LL_add).getVisibility());
        zadej(editor, R.id.editText2, "");
        assertEquals(c.getString(R.string.own_prazda_colonka), toast());
        // Saving with no items shows a toast and keeps the editor open.
        editor.findViewById(R.id.button4).performClick();
        assertEquals(c.getString(R.string.own_at_leat1), toast());
        assertFalse(editor.isFinishing());
        zadej(editor, R.id.editText2, "máma");
        zadej(editor, R.id.editText2, "táta");
        // The newest item comes first: adding máma then táta lists táta, máma.
        assertEquals(Arrays.asList("táta", "máma"), polozky((ListActivity) editor));
        editor.findViewById(R.id.button4).performClick();
        assertTrue(editor.isFinishing());
        Telefon.vrat(menu);
        // Decks appear in creation order, with the new-deck button last.
        assertEquals(Arrays.asList("Škola", "x".repeat(49), "+ Nový balíček"), balicky(menu));
    }

    @Test
    public void hrani() {
        // Sets the game controls before the game starts.
        new GeneralSuccess(null).SetOvladani(true, c);
        Activity menu = vlastni();
        vytvor(menu, "Škola", "učitelka");
        vytvor(menu, "Rodina", "máma", "táta");
        balicek(menu, "Rodina").performClick();
        prvni hra = (prvni) Telefon.dalsi(menu);
        // The card list is not shown while playing.
        assertNotEquals(View.VISIBLE, ((ListView) hra.findViewById(android.R.id.list)).getVisibility());
        Telefon.odstartuj(hra);
        assertTrue(Arrays.asList("máma", "táta").contains(hra.POSTAVA.getText().toString()));
        assertEquals(c.getColor(R.color.btn3), ((ColorDrawable) hra.RL.getBackground()).getColor());
        // Two correct answers, each followed by a 1010 ms wait, use up both cards of the deck.
        for (int i = 0; i < 2; i++) {
            hra.findViewById(R.id.btn_spravne).performClick();
            Telefon.cekej(1010);
        }
        assertEquals("Konec hry!\nUhodl jsi 2 postavy.\nKlepni pro návrat.", hra.POSTAVA.getText().toString());
        hra.RL.performClick();
        assertTrue(hra.isFinishing());
        // Playing an own deck leaves its stored count for the name at 0.
        assertEquals(0, new GeneralSuccess(null).GetSpravne("Rodina", c));

        // A deck with no items is saved here; opening it finishes the second started screen, and
        // it is absent from the grid afterwards.
        vytvor(menu, "Prázdný");
        balicek(menu, "Prázdný").performClick();
        assertTrue(Telefon.dalsi(Telefon.dalsi(menu)).isFinishing());
        Telefon.vrat(menu);
        assertEquals(Arrays.asList("Škola", "Rodina", "+ Nový balíček"), balicky(menu));
    }

    @Test
    public void zmena() {
        Activity menu = vlastni();
        vytvor(menu, "Rodina", "máma", "táta");
        ListActivity editor = (ListActivity) podrz(menu, "Rodina", R.id.Change_cards);
        EditText jmeno = editor.findViewById(R.id.editText);
        assertEquals("Rodina", jmeno.getText().toString());
        // When changing a deck the name cannot be edited; button3 still moves on to the items.
        assertFalse(jmeno.isEnabled());
        editor.findViewById(R.id.button3).performClick();
        zadej(editor, R.id.editText2, "děda");
        assertEquals(Arrays.asList("děda", "táta", "máma"), polozky(editor));
        ((CheckBox) editor.findViewById(R.id.chcBox_delete)).setChecked(true);
        Telefon.cekej(100);
        ListView seznam = editor.getListView();
        // With the delete box checked, clicking position 2 (máma in děda, táta, máma) removes that
        // item.
        seznam.performItemClick(seznam.getChildAt(2), 2, 2);
        assertEquals("Smazáno: máma", toast());
        editor.findViewById(R.id.button4).performClick();
        Telefon.vrat(menu);
        balicek(menu, "Rodina").performClick();
        // Opening the deck shows the saved items, without máma.
        assertEquals(Arrays.asList("děda", "táta"), polozky((ListActivity) Telefon.dalsi(menu)));
    }

    @Test
    public void smazani() {
        Activity menu = vlastni();
        vytvor(menu, "A", "1");
        vytvor(menu, "B", "2");
        vytvor(menu, "C", "3");
        // Choosing delete finishes the started screen at once.
        assertTrue(podrz(menu, "B", R.id.Delete_cards).isFinishing());
        Telefon.vrat(menu);
        // Removing the middle deck keeps the others in their order.
        assertEquals(Arrays.asList("A", "C", "+ Nový balíček"), balicky(menu));
        podrz(menu, "A", R.id.Delete_cards);
        Telefon.vrat(menu);
        assertEquals(Arrays.asList("C", "+ Nový balíček"), balicky(menu));
    }
}
