/*
 * Covers the soap list, favorites, the detail screen and deletion against the seeded data: one
 * built-in soap, Moisturizing Soap at 700 g. lists reads the application and both lists from the
 * main activity; page 1 holds all soaps and page 0 holds favorites, and both use the list_soap id.
 * openDetail taps a row on the soap list and builds the detail screen, waiting for its calculation
 * page. Favorites are counted both in the adapters and in the database, so each action is checked
 * for reaching the database and the shown lists.
 */
package com.taldero.diysoap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.taldero.diysoap.db.SoapDatabaseAdapter;
import com.taldero.diysoap.db.SoapInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoapsTest {
    private DIYSoapActivity main;
    private DIYSoapApplication app;
    private ListView soaps;
    private ListView favorites;

    @Before
    public void start() throws Exception {
        main = AppHost.startApp();
        // The lists are read in a separate method so they can be read again after the app is
        // restarted.
        lists();
    }

    private void lists() {
        app = (DIYSoapApplication) main.getApplication();
        soaps = (ListView) AppHost.page(main, 1).findViewById(R.id.list_soap);
        favorites = (ListView) AppHost.page(main, 0).findViewById(R.id.list_soap);
    }

    /** Taps the Soaps row at pos and opens the detail screen it asks for. */
    private SoapInfoActivity openDetail(int pos) throws Exception {
        soaps.performItemClick(soaps.getChildAt(pos), pos, pos);
        Intent i = shadowOf(main).getNextStartedActivity();
        final SoapInfoActivity d = Robolectric.buildActivity(SoapInfoActivity.class, i).setup().get();
        // Page 1 of the detail screen holds the calculation, so the helper waits for it before
        // returning.
        AppHost.waitUntil(() -> AppHost.page(d, 1) != null);
        return d;
    }

    private int favoritesInDb() {
        return app.getDataAdapter().selectAllFavoriteSoap().size();
    }

    @Test
    public void detailShowsTheRecipeAndItsCalculation() throws Exception {
        SoapInfoActivity d = openDetail(0);
        View recipe = AppHost.page(d, 0);
        assertEquals("Moisturizing Soap", AppHost.text(recipe, R.id.txt_name));
        assertEquals("Moisturizing your skin, retaining the water.", AppHost.text(recipe, R.id.txt_feature));
        assertEquals("The easiest moisturizing soap to make.", AppHost.text(recipe, R.id.txt_comment));

        View calc = AppHost.page(d, 1);
        assertEquals("700 g", AppHost.text(calc, R.id.txt_total_soap));
        assertEquals("700 g", AppHost.text(calc, R.id.txt_total_oil));
        assertEquals("128 g", AppHost.text(calc, R.id.txt_total_ins));
        assertEquals("98 g", AppHost.text(calc, R.id.txt_total_naoh));
        assertEquals("244 g", AppHost.text(calc, R.id.txt_total_water));
        TableLayout oils = (TableLayout) calc.findViewById(R.id.table_oil_content);
        // The table holds one row that is not an oil, then six oil rows, and the first oil is at
        // child 1.
        assertEquals(1 + 6, oils.getChildCount());
        assertNotNull(AppHost.withText(oils.getChildAt(1), "Coconut Oil"));
        assertNotNull(AppHost.withText(oils.getChildAt(1), "10 %"));
        // Coconut Oil at 10% of 700 g oil gives 70 g.
        assertNotNull(AppHost.withText(oils.getChildAt(1), "70 g"));
    }

    @Test
    public void starFromTheListUnstarFromFavoritesStarFromTheDetail() throws Exception {
        AppHost.rowAction(soaps, 0, "Star");
        assertEquals(1, favorites.getAdapter().getCount());
        assertEquals(1, favoritesInDb());

        AppHost.selectPage(main, 0);
        // Star on a favorites row toggles the soap back off, both in the database and on the
        // application's soap.
        AppHost.rowAction(favorites, 0, "Star");
        assertEquals(0, favorites.getAdapter().getCount());
        assertEquals(0, favoritesInDb());
        assertEquals(0, app.getSoapList().get(0).getFavorite());

        SoapInfoActivity d = openDetail(0);
        // The right header image shows the star state: invisible when not starred, visible once
        // starred.
        assertEquals(View.INVISIBLE, d.findViewById(R.id.img_right).getVisibility());
        d.findViewById(R.id.img_left).performClick();
        AppHost.action("Star");
        assertEquals(View.VISIBLE, d.findViewById(R.id.img_right).getVisibility());
        assertEquals(1, favorites.getAdapter().getCount());
        assertEquals(1, favoritesInDb());
    }

    @Test
    public void deleteFromTheListAfterTheConfirm() {
        AppHost.rowAction(soaps, 0, "Delete");
        // The row stays until the confirm.
        assertEquals(1, soaps.getAdapter().getCount());
        AppHost.confirm();
        assertEquals(0, soaps.getAdapter().getCount());
        assertEquals(0, app.getDataAdapter().selectAllSoap().size());
    }

    @Test
    public void deleteAFavoriteFromItsDetailLeavesTheOtherSoaps() throws Exception {
        AppHost.rowAction(soaps, 0, "Star");
        // The built-in soap with id 1 is copied as an unstarred user soap named Second Soap.
        SoapInfo other = app.getDataAdapter().selectSoap(1, SoapDatabaseAdapter.TableType.BUILTIN);
        other.setName("Second Soap");
        other.setTableType(SoapDatabaseAdapter.TableType.USERS);
        other.setFavorite(0);
        app.getDataAdapter().insertSoap(other);
        // The app is started again so its lists reload from the database, and lists is called
        // again to pick up the new activity's views.
        main = AppHost.startApp();
        lists();
        // The inserted user soap comes first in the application's soap list.
        assertEquals("Second Soap", app.getSoapList().get(0).getName());

        favorites.performItemClick(favorites.getChildAt(0), 0, 0);
        final SoapInfoActivity d = Robolectric.buildActivity(SoapInfoActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        d.findViewById(R.id.img_left).performClick();
        AppHost.action("Delete");
        AppHost.confirm();
        assertTrue(d.isFinishing());
        assertNull("a new soap starts empty", app.getSelectedSoap());
        assertEquals(0, favorites.getAdapter().getCount());
        // Only the starred soap is deleted; Second Soap remains, as the only soap listed.
        assertEquals(1, soaps.getAdapter().getCount());
        assertEquals("Second Soap", app.getSoapList().get(0).getName());
    }

    @Test
    public void favoritesMenuDeletesAllFavoritesAfterTheConfirm() throws Exception {
        AppHost.rowAction(soaps, 0, "Star");
        AppHost.selectPage(main, 0);
        ((android.widget.GridView) main.findViewById(R.id.grid_bottom_menu)).performItemClick(null, 0, 0);
        AppHost.confirm();
        // The test polls until the favorites adapter is empty instead of asserting at once.
        AppHost.waitUntil(() -> favorites.getAdapter().getCount() == 0);
        assertEquals(0, favoritesInDb());
        // The soap itself stays in the list, with its favorite flag cleared.
        assertEquals(0, app.getSoapList().get(0).getFavorite());
    }
}
