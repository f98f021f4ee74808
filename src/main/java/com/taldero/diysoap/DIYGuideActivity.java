/*
 * Shows one of two fixed guides. The GUIDE_PARAM extra picks both the title and the body from
 * string resources: 1 selects the oil texts, and any other value selects the soap-making texts.
 * Leaving with back fades the screen out.
 */
package com.taldero.diysoap;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Soap-making guide (GUIDE_PARAM 0) or oil guide (1).
 */
public class DIYGuideActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guide);

		// getExtras() must be non-null, so the starting intent has to carry GUIDE_PARAM.
		boolean oil = getIntent().getExtras().getInt("GUIDE_PARAM") == 1;
		((TextView)findViewById(R.id.txt_title)).setText(oil ? R.string.title_32 : R.string.title_31);
		((TextView)findViewById(R.id.txt_content)).setText(oil ? R.string.msg_84 : R.string.msg_83);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
	}
}
