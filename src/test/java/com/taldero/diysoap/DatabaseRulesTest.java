/*
 * Checks the database adapter's rules directly, on a fresh SoapDatabaseAdapter installed as the
 * application's adapter. Oil and soap names must be unique, whether inserted or renamed. Deleting
 * a user oil disables it, and inserting that name again brings back the same row enabled.
 * Additives can be fetched by a comma-separated list of names. Disabling an oil does not remove it
 * from a seeded recipe's oil list or change the recipe's total weight.
 */
package com.taldero.diysoap;

import static org.junit.Assert.*;

import com.taldero.diysoap.db.AdditiveInfo;
import com.taldero.diysoap.db.OilInfo;
import com.taldero.diysoap.db.SoapDatabaseAdapter;
import com.taldero.diysoap.db.SoapDatabaseAdapter.ERRCODE;
import com.taldero.diysoap.db.SoapInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The database rules the editors' toasts and the lists rest on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseRulesTest {
    private SoapDatabaseAdapter db;

    @Before
    public void open() {
        DIYSoapApplication app = (DIYSoapApplication) RuntimeEnvironment.getApplication();
        db = new SoapDatabaseAdapter(app);
        // Registered on the application as well, so code that reaches the adapter through the
        // application uses this instance.
        app.setDataAdapter(db);
    }

    /**
     * Fills only name, INS, SAP and proper volume, enough for an insert; the values are not
     * checked here.
     */
    private static OilInfo oil(String name) {
        OilInfo o = new OilInfo();
        o.setName(name);
        o.setInsValue(100);
        o.setSapValue(0.1f);
        o.setProperVolume(10);
        return o;
    }

    @Test
    public void oilNamesAreUniqueButADeletedNameIsReused() {
        // Coconut Oil is among the seeded oils, so a new oil with that name is refused.
        assertEquals(ERRCODE.DATA_DUPLICATE, db.insertOil(oil("Coconut Oil")));
        long id = db.insertOil(oil("Tamanu Oil"));
        assertTrue(id > 0);
        assertEquals(ERRCODE.DATA_DUPLICATE, db.insertOil(oil("Tamanu Oil")));

        OilInfo renamed = db.selectOil(id, SoapDatabaseAdapter.TableType.USERS);
        renamed.setName("Olive Oil");
        // The rename check compares against the seeded oils too.
        assertEquals(ERRCODE.DATA_DUPLICATE, db.updateOil(renamed));

        assertEquals(ERRCODE.DATA_DELETED, db.deleteOil(db.selectOil(id, SoapDatabaseAdapter.TableType.USERS)));
        // After the delete, the user oil is left out of the non-disabled list, which then holds 35
        // oils.
        assertEquals(35, db.selectAllOilWithoutDisable().size());
        // Reinserting the deleted name returns the old id instead of a new row, with the disable
        // flag cleared.
        assertEquals(id, db.insertOil(oil("Tamanu Oil")));
        assertEquals(0, db.selectOil(id, SoapDatabaseAdapter.TableType.USERS).getDisable());
        assertEquals("Tamanu Oil", db.selectAllOilWithoutDisable().get(0).getName());
    }

    @Test
    public void additivesAreFoundByName() {
        // Both names come back from one comma-separated query, with Milk first.
        List<AdditiveInfo> found = db.selectMultiAdditivesByName("Milk,Lemongrass Essential Oil");
        assertEquals(2, found.size());
        assertEquals("Milk", found.get(0).getName());
    }

    @Test
    public void soapNamesAreUniqueAndARecipeKeepsItsDeletedOils() {
        SoapInfo copy = db.selectSoap(1, SoapDatabaseAdapter.TableType.BUILTIN);
        copy.setTableType(SoapDatabaseAdapter.TableType.USERS);
        // Moving a built-in soap to the user table does not avoid the name check, so the copy is
        // refused as a duplicate.
        assertEquals(ERRCODE.DATA_DUPLICATE, db.insertSoap(copy));

        // Disables built-in oil 1, which the seeded soap uses.
        db.deleteOil(db.selectOil(1, SoapDatabaseAdapter.TableType.BUILTIN));
        SoapInfo seeded = db.selectAllSoap().get(0);
        assertEquals("Coconut Oil", seeded.getOilCalcList().get(0).getName());
        // The recipe still lists the oil, now marked disabled, and its total oil weight stays at
        // 700.
        assertEquals(1, seeded.getOilCalcList().get(0).getDisable());
        assertEquals(700, seeded.getTotalOilWeight());
    }
}
