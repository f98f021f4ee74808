/*
 * Adds, shows, edits and deletes oils and additives through the main screen's oil page (2) and
 * additive page (3) and their detail and editor screens, then checks list counts, the
 * application's cached lists and the database rows. list switches pages and waits for the page
 * view, and next builds whichever activity the last tap started and checks its class first. save
 * taps the editor's confirm image and waits for the editor to finish, so reads that follow see the
 * saved state. The last test calls InputFilterMinMax directly, with no activity.
 */
package com.taldero.diysoap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannedString;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldero.diysoap.util.InputFilterMinMax;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OilsAdditivesTest {
    /**
     * Page indexes on the main activity. list uses OILS to choose between the oil list and the
     * additive list.
     */
    private static final int OILS = 2, ADDITIVES = 3;
    private DIYSoapActivity main;
    private DIYSoapApplication app;

    @Before
    public void start() throws Exception {
        main = AppHost.startApp();
        app = (DIYSoapApplication) main.getApplication();
    }

    private ListView list(int page) throws Exception {
        AppHost.selectPage(main, page);
        // The page's view may not exist right after the page is selected, so the lookup waits for
        // it.
        AppHost.waitUntil(() -> AppHost.page(main, page) != null);
        return (ListView) AppHost.page(main, page).findViewById(page == OILS ? R.id.list_oil : R.id.list_additives);
    }

    /** Builds the activity the last tap started in from. */
    private <T extends Activity> T next(Activity from, Class<T> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        // A tap that started a different screen than expected fails here with the class names,
        // rather than later on a view lookup.
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, i).setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps save and waits for the lists to be reloaded and the editor to close. */
    private static void save(final Activity editor) throws Exception {
        editor.findViewById(R.id.img_right).performClick();
        // The editor finishes only after a save it accepts, so waiting on isFinishing also waits
        // out the save.
        AppHost.waitUntil(editor::isFinishing);
    }

    private NewOilActivity newOil() throws Exception {
        list(OILS);
        ((GridView) main.findViewById(R.id.grid_bottom_menu)).performItemClick(null, 0, 0);
        return next(main, NewOilActivity.class);
    }

    @Test
    public void addAnOilAndAnAdditive() throws Exception {
        NewOilActivity oil = newOil();
        type(oil, R.id.edit_oil_name, "Tamanu Oil");
        type(oil, R.id.edit_oil_ins, "82");
        type(oil, R.id.edit_oil_sap, "0.148");
        type(oil, R.id.edit_oil_proper, "10");
        save(oil);
        ListView oils = list(OILS);
        // The seeded oil list grows from 35 to 36, and the new oil comes first in the
        // application's list.
        assertEquals(36, oils.getAdapter().getCount());
        assertEquals("Tamanu Oil", app.getOilList().get(0).getName());
        assertEquals(0.148f, app.getOilList().get(0).getSapValue(), 1e-6);

        list(ADDITIVES);
        ((GridView) main.findViewById(R.id.grid_bottom_menu)).performItemClick(null, 0, 0);
        NewAdditiveActivity add = next(main, NewAdditiveActivity.class);
        type(add, R.id.edit_add_name, "Oatmeal");
        save(add);
        // Additives go from 14 to 15 in the same way, with the new one at index 0.
        assertEquals(15, list(ADDITIVES).getAdapter().getCount());
        assertEquals("Oatmeal", app.getAdditiveList().get(0).getName());
    }

    @Test
    public void anOilWithoutNameOrProperVolumeIsNotSaved() throws Exception {
        NewOilActivity oil = newOil();
        // Saving with every field empty gives the name message first.
        oil.findViewById(R.id.img_right).performClick();
        assertEquals("Please enter the oil's name", ShadowToast.getTextOfLatestToast());
        type(oil, R.id.edit_oil_name, "Tamanu Oil");
        type(oil, R.id.edit_oil_ins, "82");
        type(oil, R.id.edit_oil_sap, "0.148");
        type(oil, R.id.edit_oil_proper, "0");
        oil.findViewById(R.id.img_right).performClick();
        // With name, INS and SAP filled, a proper volume of 0 is refused and the editor stays
        // open.
        assertEquals(" must be more than 0", ShadowToast.getTextOfLatestToast());
        assertFalse(oil.isFinishing());
    }

    @Test
    public void detailsShowTheValues() throws Exception {
        ListView oils = list(OILS);
        // Row 0 of the oil list is Coconut Oil, whose detail values are checked below as text.
        oils.performItemClick(oils.getChildAt(0), 0, 0);
        OilInfoActivity oil = next(main, OilInfoActivity.class);
        assertEquals("Coconut Oil", AppHost.text(oil.getWindow().getDecorView(), R.id.txt_oil_name));
        assertEquals("258", AppHost.text(oil.getWindow().getDecorView(), R.id.txt_oil_ins));
        assertEquals("0.19", AppHost.text(oil.getWindow().getDecorView(), R.id.txt_oil_sap));
        assertEquals("30%", AppHost.text(oil.getWindow().getDecorView(), R.id.txt_oil_proper));
        assertEquals("No feature", AppHost.text(oil.getWindow().getDecorView(), R.id.txt_oil_feature));

        ListView adds = list(ADDITIVES);
        // Additive row 2 is Milk. The same item is used by the soap editor test.
        adds.performItemClick(adds.getChildAt(2), 2, 2);
        AdditiveInfoActivity add = next(main, AdditiveInfoActivity.class);
        assertEquals("Milk", AppHost.text(add.getWindow().getDecorView(), R.id.txt_add_name));
        assertEquals("No comment", AppHost.text(add.getWindow().getDecorView(), R.id.txt_add_comment));
    }

    @Test
    public void editFromTheDetailAndFromTheList() throws Exception {
        ListView oils = list(OILS);
        // Row 2, Palm Oil, is later read from the database with id 3.
        oils.performItemClick(oils.getChildAt(2), 2, 2);
        OilInfoActivity detail = next(main, OilInfoActivity.class);
        detail.findViewById(R.id.img_left).performClick();
        AppHost.action("Edit");
        NewOilActivity oil = next(detail, NewOilActivity.class);
        assertEquals("Palm Oil", ((EditText) oil.findViewById(R.id.edit_oil_name)).getText().toString());
        type(oil, R.id.edit_oil_ins, "150");
        save(oil);
        // The INS change reaches the database row for the edited oil.
        assertEquals(150, app.getDataAdapter().selectOil(3, 0).getInsValue());

        ListView adds = list(ADDITIVES);
        AppHost.rowAction(adds, 0, "Edit");
        NewAdditiveActivity add = next(main, NewAdditiveActivity.class);
        type(add, R.id.edit_add_feature, "Soothing");
        save(add);
        // An edit from the list row reaches both the database and the application's cached list.
        assertEquals("Soothing", app.getDataAdapter().selectAdditive(1, 0).getFeature());
        assertEquals("Soothing", app.getAdditiveList().get(0).getFeature());
    }

    @Test
    public void deleteFromTheListAndFromTheDetailAfterTheConfirm() throws Exception {
        // The row action only asks; the confirm performs the delete.
        AppHost.rowAction(list(OILS), 0, "Delete");
        AppHost.confirm();
        assertEquals(34, list(OILS).getAdapter().getCount());
        // A delete marks the row disabled rather than removing it, so selectOil still finds id 1
        // with disable set to 1, while the list drops from 35 to 34.
        assertEquals(1, app.getDataAdapter().selectOil(1, 0).getDisable());

        ListView adds = list(ADDITIVES);
        adds.performItemClick(adds.getChildAt(0), 0, 0);
        final AdditiveInfoActivity detail = next(main, AdditiveInfoActivity.class);
        detail.findViewById(R.id.img_left).performClick();
        AppHost.action("Delete");
        AppHost.confirm();
        // The detail screen finishes by itself after the confirmed delete.
        AppHost.waitUntil(detail::isFinishing);
        // The application's selected additive is cleared, so the next new additive starts empty.
        assertNull("a new additive starts empty", app.getSelectedAdditive());
        assertEquals(13, list(ADDITIVES).getAdapter().getCount());
        assertEquals(1, app.getDataAdapter().selectAdditive(1, 0).getDisable());
    }

    @Test
    public void inputFiltersKeepNumbersInTheirBounds() {
        InputFilterMinMax ins = new InputFilterMinMax(0, 999);
        InputFilterMinMax sap = new InputFilterMinMax(0.0f, 10.0f);
        // Each call follows the InputFilter contract: source[start, end) would replace
        // dest[dstart, dend). A null result keeps the edit, and an empty string drops it. For
        // example, "9" after "99" would give 999, inside 0 to 999, and is kept, while after "999"
        // it would give 9999 and is dropped.
        assertNull(ins.filter("9", 0, 1, new SpannedString("99"), 2, 2));
        assertEquals("", ins.filter("9", 0, 1, new SpannedString("999"), 3, 3));
        assertEquals("", ins.filter(".5", 0, 2, new SpannedString("1"), 1, 1));
        // An empty source over the whole "5" is a deletion, and it is kept.
        assertNull(ins.filter("", 0, 0, new SpannedString("5"), 0, 1));
        // "5" after "0.1" would give 0.15, which is inside 0 to 10. "1" after "10" would give 101,
        // which is over 10.
        assertNull(sap.filter("5", 0, 1, new SpannedString("0.1"), 3, 3));
        assertEquals("", sap.filter("1", 0, 1, new SpannedString("10"), 2, 2));
        assertEquals("", sap.filter("-", 0, 1, new SpannedString("1"), 0, 0));
    }
}
