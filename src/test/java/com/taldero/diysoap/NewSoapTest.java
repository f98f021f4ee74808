/*
 * Runs the soap editor end to end on top of a started app: it creates, edits and rejects recipes
 * and checks the toasts, the soap list and the database that follow. Static helpers drive the
 * editor's two pages. The first page holds the name and picture, and the second holds weight, oils
 * and additives. pick answers the number picker dialog, choose answers the check list screen
 * through startActivityForResult, and amount combines a table row tap with pick. The last test
 * seeds the application's selected soap and opens the editor in EDIT mode to read the static
 * checkSoapSet result for one faulty recipe at a time.
 */
package com.taldero.diysoap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TableLayout;
import android.widget.TextView;

import com.taldero.diysoap.db.AdditiveInfo;
import com.taldero.diysoap.db.OilInfo;
import com.taldero.diysoap.db.SoapInfo;
import com.taldero.diysoap.views.NewSoapFragment1;
import com.taldero.diysoap.views.NewSoapFragment2;

import java.io.File;

import java.util.ArrayList;
import java.util.Arrays;

import kankan.wheel.widget.WheelView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewSoapTest {
    private DIYSoapActivity main;
    private ListView soaps;

    @Before
    public void start() throws Exception {
        main = AppHost.startApp();
        // Page 1 of the main activity holds the soap list that later assertions count and read.
        soaps = (ListView) AppHost.page(main, 1).findViewById(R.id.list_soap);
    }

    static NewSoapActivity open(Intent i) throws Exception {
        final NewSoapActivity n = Robolectric.buildActivity(NewSoapActivity.class, i).setup().get();
        // The editor's pages are created after setup returns, so callers poll until page 1 exists
        // before they look up any of its views.
        AppHost.waitUntil(() -> AppHost.page(n, 1) != null);
        return n;
    }

    private NewSoapActivity openNew() throws Exception {
        ((GridView) main.findViewById(R.id.grid_bottom_menu)).performItemClick(null, 0, 0);
        return open(shadowOf(main).getNextStartedActivity());
    }

    /** Sets the number picker on screen to value, one wheel a digit, and taps OK. */
    static void pick(int value) {
        Dialog picker = ShadowDialog.getLatestDialog();
        ViewGroup wheels = (ViewGroup) picker.findViewById(R.id.layout_wheel);
        for (int i = 0; i < wheels.getChildCount(); i++)
            if (wheels.getChildAt(i) instanceof WheelView) {
                WheelView w = (WheelView) wheels.getChildAt(i);
                // Each wheel's view id serves as its power of ten. For pick(1000) the wheel with
                // id 3 gets 1000 / 1000 % 10 = 1 and the wheels with ids 0 to 2 get 0.
                w.setCurrentItem(value / (int) Math.pow(10, w.getId()) % 10);
            }
        picker.findViewById(R.id.btn_ok).performClick();
    }

    /** Taps the button, checks the check list's rows at rows and confirms it. */
    static void choose(NewSoapActivity n, int button, int... rows) {
        AppHost.page(n, 1).findViewById(button).performClick();
        // The button asks for a result, so the request is taken as an IntentForResult to keep the
        // request intent for the reply.
        ShadowActivity.IntentForResult request = shadowOf(n).getNextStartedActivityForResult();
        Activity list = Robolectric.buildActivity(CheckListActivity.class, request.intent).setup().get();
        ListView check = (ListView) list.findViewById(R.id.list_check);
        for (int row : rows)
            AppHost.find(check.getChildAt(row), CheckBox.class).performClick();
        list.findViewById(R.id.img_right).performClick();
        // The check list's own result code and intent are fed back to the editor as if the system
        // returned them, which is what fills the oil or additive table.
        shadowOf(n).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    /** Taps the soap's picture and picks a new image file as the picture. */
    static void picture(NewSoapActivity n) throws Exception {
        File image = AppHost.picture();
        AppHost.page(n, 0).findViewById(R.id.img_soap).performClick();
        ShadowActivity.IntentForResult request = shadowOf(n).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // The GET_CONTENT request is answered with a file URI for a freshly made picture. The
        // static isSetImage flag then confirms the editor took it.
        shadowOf(n).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        assertTrue(NewSoapFragment1.isSetImage());
    }

    /** Taps the row's amount button in the oil or additive table and picks value. */
    static void amount(NewSoapActivity n, int table, int row, int value) {
        ((TableLayout) AppHost.page(n, 1).findViewById(table)).findViewById(row).performClick();
        pick(value);
    }

    private static void save(NewSoapActivity n) {
        n.findViewById(R.id.img_right).performClick();
    }

    private String row(int pos) {
        // A fresh row view is built from the adapter rather than read from the list, so the text
        // is current after the adapter changes even if the list has not laid out again.
        View row = soaps.getAdapter().getView(pos, null, soaps);
        return ((TextView) row.findViewById(R.id.txt_name)).getText() + " " + ((TextView) row.findViewById(R.id.txt_value)).getText();
    }

    @Test
    public void createASoapWithTwoOilsAndAnAdditive() throws Exception {
        NewSoapActivity n = openNew();
        ((EditText) AppHost.page(n, 0).findViewById(R.id.edit_soap_name)).setText("Coconut Olive");
        AppHost.page(n, 1).findViewById(R.id.btn_soap_weight).performClick();
        pick(1000);
        // Rows 0 and 1 of the oil check list are ticked. Their amounts are then set to 30 and 70,
        // which add up to 100.
        choose(n, R.id.btn_new_oil, 0, 1);
        amount(n, R.id.table_oil_content, 0, 30);
        amount(n, R.id.table_oil_content, 1, 70);
        // Row 2 of the additive list is the additive later read back as Milk.
        choose(n, R.id.btn_new_additive, 2);
        amount(n, R.id.table_add_content, 0, 20);
        assertEquals("154 g", ((TextView) AppHost.page(n, 1).findViewById(R.id.txt_total_ins)).getText().toString());
        picture(n);

        save(n);
        assertEquals("Soap saved", ShadowToast.getTextOfLatestToast());
        assertTrue(n.isFinishing());
        // The list held one soap before. The new soap shows as row 0, ahead of the existing one.
        assertEquals(2, soaps.getAdapter().getCount());
        assertEquals("Coconut Olive INS: 154 / NaOH: 151", row(0));
        SoapInfo saved = ((DIYSoapApplication) main.getApplication()).getDataAdapter().selectSoap("Coconut Olive", 1);
        assertEquals("Milk", saved.getAdditiveCalcList().get(0).getName());
        assertEquals(20, saved.getAdditiveCalcList().get(0).getWeight());
        assertTrue(new File(saved.getImagePath()).isFile());
        // The picked image is stored under the external storage folder IMAGE_PATH as "u" plus the
        // new soap's database id plus ".jpg", so the name is known only after the insert.
        assertEquals(new File(new File(Environment.getExternalStorageDirectory(), NewSoapActivity.IMAGE_PATH),
                "u" + saved.getID() + ".jpg").getPath(), saved.getImagePath());
    }

    @Test
    public void savingAnIncompleteSoapShowsWhyAndStays() throws Exception {
        NewSoapActivity n = openNew();
        // Each save is tried with one more field filled, so each toast matches the first thing
        // still missing.
        save(n);
        assertEquals("Please enter the soap's name", ShadowToast.getTextOfLatestToast());
        ((EditText) AppHost.page(n, 0).findViewById(R.id.edit_soap_name)).setText("Half");
        save(n);
        assertEquals("Please choose at least one oil", ShadowToast.getTextOfLatestToast());
        choose(n, R.id.btn_new_oil, 0);
        amount(n, R.id.table_oil_content, 0, 50);
        save(n);
        assertEquals("The oil percents must add up to 100%", ShadowToast.getTextOfLatestToast());
        // After all three refusals the editor stays open and the soap list still holds only its
        // original soap.
        assertFalse(n.isFinishing());
        assertEquals(1, soaps.getAdapter().getCount());
    }

    @Test
    public void editFromTheListChangesThePercents() throws Exception {
        // The row menu's Edit action starts the editor from the main activity, so that started
        // intent opens it.
        AppHost.rowAction(soaps, 0, "Edit");
        NewSoapActivity n = open(shadowOf(main).getNextStartedActivity());
        assertEquals("Edit soap", ((TextView) n.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("Moisturizing Soap", ((EditText) AppHost.page(n, 0).findViewById(R.id.edit_soap_name)).getText().toString());
        amount(n, R.id.table_oil_content, 0, 5);   // coconut 10% -> 5%
        amount(n, R.id.table_oil_content, 1, 49);  // olive 44% -> 49%
        save(n);
        assertEquals("Soap updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Moisturizing Soap INS: 120 / NaOH: 96", row(0));
    }

    @Test
    public void editFromTheDetailOpensTheEditorOnThatSoap() throws Exception {
        soaps.performItemClick(soaps.getChildAt(0), 0, 0);
        SoapInfoActivity d = Robolectric.buildActivity(SoapInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The left header image opens the detail's action menu, and Edit there finishes the detail
        // and starts the editor.
        d.findViewById(R.id.img_left).performClick();
        AppHost.action("Edit");
        assertTrue(d.isFinishing());
        ActivityController<NewSoapActivity> editor = Robolectric.buildActivity(NewSoapActivity.class, shadowOf(d).getNextStartedActivity()).setup();
        AppHost.waitUntil(() -> AppHost.page(editor.get(), 1) != null);
        assertEquals("700 g", ((TextView) AppHost.page(editor.get(), 1).findViewById(R.id.btn_soap_weight)).getText().toString());
        assertEquals("Moisturizing Soap", ((EditText) AppHost.page(editor.get(), 0).findViewById(R.id.edit_soap_name)).getText().toString());

        // Recreated, as on a rotation, the editor stays on the soap's own weight.
        editor.recreate();
        AppHost.waitUntil(() -> AppHost.page(editor.get(), 1) != null);
        assertEquals("700 g", ((TextView) AppHost.page(editor.get(), 1).findViewById(R.id.btn_soap_weight)).getText().toString());
        // The application's selected soap still carries 700 g, which shows the rebuilt editor read
        // the weight from it.
        assertEquals(700, ((DIYSoapApplication) main.getApplication()).getSelectedSoap().getTotalSoapWeight());
    }

    @Test
    public void backAsksBeforeLeaving() throws Exception {
        NewSoapActivity n = openNew();
        // The first back press only opens the confirm dialog, and the activity keeps running.
        n.onBackPressed();
        assertFalse(n.isFinishing());
        assertEquals("Leave without saving?", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_content)).getText().toString());
        AppHost.confirm();
        assertTrue(n.isFinishing());
        // Confirming leaves the editor and clears the application's selected soap.
        assertNull(((DIYSoapApplication) n.getApplication()).getSelectedSoap());
    }

    /**
     * Only the INS and SAP values are set, which are the two numbers the checks below vary.
     */
    private static OilInfo oil(int ins, float sap) {
        OilInfo o = new OilInfo();
        o.setInsValue(ins);
        o.setSapValue(sap);
        return o;
    }

    /** A recipe of weight grams with the oils at percents and one additive of addGrams, if any. */
    private int check(int weight, OilInfo[] oils, int[] percents, int addGrams, int addWater) throws Exception {
        // The recipe is placed in the application's selected soap before the editor opens in EDIT
        // mode, so the editor loads this recipe and not a stored one.
        SoapInfo si = new SoapInfo(weight);
        for (int i = 0; i < oils.length; i++)
            oils[i].setID(i + 1);
        si.setAllOilSetByOilInfo(new ArrayList<OilInfo>(Arrays.asList(oils)));
        for (int i = 0; i < percents.length; i++)
            si.setOilPercentAt(i, percents[i]);
        // A negative addGrams means no additive at all. A value of 0 or more adds one blank
        // additive with that many grams.
        if (addGrams >= 0) {
            si.setAllAdditiveSetByAdditiveInfo(new ArrayList<AdditiveInfo>(Arrays.asList(new AdditiveInfo())));
            si.setAdditiveWeightAt(0, addGrams);
        }
        si.setAdditiveWater(addWater);
        ((DIYSoapApplication) main.getApplication()).setSelectedSoap(si);
        open(new Intent().putExtra("SOAP_GET_MODE", NewSoapActivity.Mode.EDIT));
        // checkSoapSet is static and is read after open, so it checks the recipe the editor has
        // just loaded.
        return NewSoapFragment2.checkSoapSet();
    }

    @Test
    public void checkSoapSetNamesTheFirstFault() throws Exception {
        // The disabled oil is built once here and used only in the -5 case.
        OilInfo deleted = oil(100, 0.1f);
        deleted.setDisable(1);
        // Each call builds one recipe and expects one code. For example, 99 g with one valid oil
        // at 100% gives -12, and an empty oil list gives -9.
        assertEquals(-12, check(99, new OilInfo[] { oil(100, 0.1f) }, new int[] { 100 }, -1, 0));
        assertEquals(-9, check(500, new OilInfo[0], new int[0], -1, 0));
        assertEquals(-10, check(500, new OilInfo[] { oil(100, 0.1f) }, new int[] { 60 }, -1, 0));
        assertEquals(-13, check(500, new OilInfo[] { oil(100, 0.1f), oil(100, 0.1f) }, new int[] { 100, 0 }, -1, 0));
        assertEquals(-5, check(500, new OilInfo[] { deleted }, new int[] { 100 }, -1, 0));
        assertEquals(-14, check(500, new OilInfo[] { oil(100, 0.1f) }, new int[] { 100 }, 0, 0));
        assertEquals(-17, check(500, new OilInfo[] { oil(0, 0.1f) }, new int[] { 100 }, -1, 0));
        assertEquals(-18, check(500, new OilInfo[] { oil(100, 0f) }, new int[] { 100 }, -1, 0));
        // The last two calls differ only in additive water: 200 with a 10 g additive gives -19,
        // while 100 gives 0, the only passing result here.
        assertEquals(-19, check(500, new OilInfo[] { oil(100, 0.1f) }, new int[] { 100 }, 10, 200));
        assertEquals(0, check(500, new OilInfo[] { oil(100, 0.1f) }, new int[] { 100 }, 10, 100));
    }
}
