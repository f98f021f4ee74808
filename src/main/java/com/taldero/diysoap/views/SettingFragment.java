/*
 * Builds the settings screen, where each button starts an action. The tutorial and backup buttons
 * open their activities with a fade, share sends a plain-text chooser, feedback opens a mail
 * chooser whose subject carries the app version and OS, and about shows a message box. Each
 * listener is a field and is attached in onCreateView.
 */
package com.taldero.diysoap.views;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.taldero.diysoap.BackupActivity;
import com.taldero.diysoap.R;
import com.taldero.diysoap.TutorialActivity;

public class SettingFragment extends Fragment {

	public static Fragment newInstance() {
		SettingFragment f = new SettingFragment();
		return f;
	}
	
	public static Fragment newInstance(String content) {
		SettingFragment f = new SettingFragment();
		return f;
	}
	
	// 教學
	private View.OnClickListener TutorialOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = new Intent(getActivity(), TutorialActivity.class);			
			startActivity(i);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	};
	
	// 更新動態
	private View.OnClickListener UpdateOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
		}
	};
	
	// 佈景主題
	private View.OnClickListener ThemeOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			
		}
	};
	
	// 資料備份
	private View.OnClickListener BackupsOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Intent i = new Intent(getActivity(), BackupActivity.class);			
			startActivity(i);
			getActivity().overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	};
	
	// 分享程式
	private View.OnClickListener ShareAppOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The host activity supplies the strings and starts the chooser.
			Context c = SettingFragment.this.getActivity();
			
			// The subject is the app name; the body is msg_90, then the app name, then msg_91.
			Intent share = new Intent(Intent.ACTION_SEND);
	        share.setType("text/plain");
	        share.putExtra(Intent.EXTRA_SUBJECT, c.getString(R.string.app_name));  
	        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.msg_90)
	        		+ c.getString(R.string.app_name) + getString(R.string.msg_91));  
	        // Wrapping in a chooser shows the app picker every time, with label_txt_24 as its
	        // title.
	        startActivity(Intent.createChooser(share,c.getString(R.string.label_txt_24)));
		}
	};
	
	// 意見回饋
	private View.OnClickListener FeedBackOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Context c = SettingFragment.this.getActivity();
			
			// RELEASE is the OS version string; SDK is the API level in string form.
			String sdkName = Build.VERSION.RELEASE;
        	String sdkVersion = Build.VERSION.SDK;
        	String verName = "";
        	int verCode = 0;
        	// If the package lookup fails, the subject carries an empty version name and version
        	// code 0.
        	try {
				verName = c.getPackageManager()
				        .getPackageInfo(c.getPackageName(), 0).versionName;
				verCode = c.getPackageManager()
				        .getPackageInfo(c.getPackageName(), 0).versionCode;
			} catch (PackageManager.NameNotFoundException e) {}
        	String msg = "";
        	// The subject goes in the mailto query, so the mail app opens with it already filled
        	// in.
        	String mailTo = "mailto:feedback@mail.example?subject=[Feedback]"
        			+ "DIYSoap"
        			+ " - Version v" + verName
        			+ " (OS: " + sdkName + "/" + sdkVersion
        			+ ", Version Code:" + String.valueOf(verCode) + ")";
        	// Only spaces are encoded; for example, " - Version v1.2" becomes
        	// "%20-%20Version%20v1.2".
        	mailTo = mailTo.replace(" ", "%20");
        	// SENDTO with mailto data limits the chooser to apps that handle mailto links.
        	Intent send = new Intent(Intent.ACTION_SENDTO);  
			Uri uri = 
					Uri.parse(mailTo);  
			send.setType("text/plain");
	        send.setData(uri);
	        startActivity(Intent.createChooser(send, msg));  
		}
	};
	
	// 關於應用程式
	private View.OnClickListener AboutOnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Context c = SettingFragment.this.getActivity();
			// Builds the message box from the Dialog style, the title and message strings, and the
			// labels in ButtonArray1; it passes null as the last argument.
			Dialog dlg = new MessageBoxDialog(c, R.style.Dialog, 
					c.getString(R.string.title_3), 
					c.getString(R.string.msg_6), 
					c.getResources().getStringArray(R.array.ButtonArray1), null);
			dlg.show();
		}
	};
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.main_content_4, container, false);
		Button btnTutorial = (Button) v.findViewById(R.id.btn_tutorial);
		Button btnBackups = (Button) v.findViewById(R.id.btn_backups);
		Button btnShareApp = (Button) v.findViewById(R.id.btn_share_app);
		Button btnFeedBack = (Button) v.findViewById(R.id.btn_feedback);
		Button btnAbout = (Button) v.findViewById(R.id.btn_about);
		
		btnTutorial.setOnClickListener(TutorialOnClickListener);
		btnBackups.setOnClickListener(BackupsOnClickListener);
		btnShareApp.setOnClickListener(ShareAppOnClickListener);
		btnFeedBack.setOnClickListener(FeedBackOnClickListener);
		btnAbout.setOnClickListener(AboutOnClickListener);
		
		return v;
	}
	
}
