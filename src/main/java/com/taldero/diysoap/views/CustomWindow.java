/*
 * An activity that asks for a custom title bar, sets the soap_content_1 layout and then installs
 * custom_title as the title. The feature request comes before setContentView.
 */
package com.taldero.diysoap.views;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.Window;

import com.taldero.diysoap.R;

public class CustomWindow extends FragmentActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_CUSTOM_TITLE);
		setContentView(R.layout.soap_content_1);
		getWindow().setFeatureInt(Window.FEATURE_CUSTOM_TITLE, R.layout.custom_title);
	}
}
