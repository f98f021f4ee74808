/*
 * Starts the app and checks the five page titles, that the second page opens first, each page's
 * bottom menu and how many rows each list holds.
 */
package com.taldero.diysoap;

import static org.junit.Assert.*;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.viewpagerindicator.TitleProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Joins the menu items with "|", giving "New soap|Guide" for two items, and returns an empty
     * string when the grid is invisible or gone, so a page without a menu compares equal to "".
     */
    static String menu(DIYSoapActivity a) {
        GridView grid = (GridView) a.findViewById(R.id.grid_bottom_menu);
        if (grid.getVisibility() != View.VISIBLE)
            return "";
        ListAdapter menu = grid.getAdapter();
        String s = "";
        for (int i = 0; i < menu.getCount(); i++)
            s += (i > 0 ? "|" : "") + menu.getItem(i);
        return s;
    }

    @Test
    public void startLoadsTheListsAndShowsFivePagesWithTheirMenus() throws Exception {
        DIYSoapActivity a = AppHost.startApp();
        // Robolectric returns null when no dialog was ever shown, so this needs the start to have
        // shown a dialog that is closed by now.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        ViewPager pager = (ViewPager) a.findViewById(R.id.pager);
        String titles = "";
        for (int i = 0; i < pager.getAdapter().getCount(); i++)
            titles += ((TitleProvider) pager.getAdapter()).getTitle(i) + " ";
        // The loop leaves a space after every title, the last one included.
        assertEquals("Favorites Soaps Oils Additives Settings ", titles);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("New soap|Guide", menu(a));

        ListView soaps = (ListView) AppHost.page(a, 1).findViewById(R.id.list_soap);
        assertEquals(1, soaps.getAdapter().getCount());
        // getChildAt reads a row that was laid out in the list, unlike an adapter's getView.
        View row = soaps.getChildAt(0);
        assertEquals("Moisturizing Soap", ((TextView) row.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("INS: 128 / NaOH: 98", ((TextView) row.findViewById(R.id.txt_value)).getText().toString());

        AppHost.selectPage(a, 0);
        assertEquals("Delete all", menu(a));
        assertEquals(0, ((ListView) AppHost.page(a, 0).findViewById(R.id.list_soap)).getAdapter().getCount());
        AppHost.selectPage(a, 2);
        assertEquals("Add oil|Guide", menu(a));
        assertEquals(35, ((ListView) AppHost.page(a, 2).findViewById(R.id.list_oil)).getAdapter().getCount());
        AppHost.selectPage(a, 3);
        assertEquals("Add additive", menu(a));
        assertEquals(14, ((ListView) AppHost.page(a, 3).findViewById(R.id.list_additives)).getAdapter().getCount());
        AppHost.selectPage(a, 4);
        // A hidden grid and a grid with no items both give an empty string here.
        assertEquals("", menu(a));
    }
}
