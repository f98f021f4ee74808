/*
 * Drives the main screen's bottom menu to open the guide from the soap page and from the oil page,
 * then checks each guide's title and body text. guideFrom selects a page, taps the second menu
 * item and builds the guide from the intent that tap left on the main activity.
 */
package com.taldero.diysoap;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    private static DIYGuideActivity guideFrom(DIYSoapActivity main, int page) {
        AppHost.selectPage(main, page);
        ((GridView) main.findViewById(R.id.grid_bottom_menu)).performItemClick(null, 1, 1);
        // The guide's lifecycle is run through setup so its views are filled before the text is
        // read.
        return Robolectric.buildActivity(DIYGuideActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
    }

    @Test
    public void soapAndOilPagesOpenTheirGuides() throws Exception {
        DIYSoapActivity main = AppHost.startApp();
        DIYGuideActivity soap = guideFrom(main, 1);
        assertEquals("Making soap", AppHost.text(soap.getWindow().getDecorView(), R.id.txt_title));
        assertTrue(AppHost.text(soap.getWindow().getDecorView(), R.id.txt_content).contains("NaOH"));
        soap.onBackPressed();
        assertTrue(soap.isFinishing());

        DIYGuideActivity oil = guideFrom(main, 2);
        assertEquals("Choosing oils", AppHost.text(oil.getWindow().getDecorView(), R.id.txt_title));
        assertTrue(AppHost.text(oil.getWindow().getDecorView(), R.id.txt_content).contains("SAP value"));
    }
}
