/*
 * Shows a text ad from the title, content, url and data extras. The close button only finishes the
 * activity. The second button opens the task, shows a download toast, records a click and
 * finishes. Back presses are ignored, so one of the two buttons must be used.
 */
package com.dorletor.ad.libadipeak;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import kengsdk.dorletor.ad.monitoring.AdMonitoring;
import kengsdk.dorletor.ad.monitoring.AdMonitoringAction;
import kengsdk.dorletor.general.RUtils;
import kengsdk.dorletor.general.TaskData;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告显示界面
 */
@SuppressLint("NewApi")
public class IpeakTextAdActivty extends Activity {

	private TaskData _data = null;
	private String _url = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.ipeak_text_ad);
		Intent intent = this.getIntent();
		try {
			this._url = intent.getStringExtra("url");
			// If the data extra is not valid JSON, _data stays null, while the url read before the
			// parse is kept.
			this._data = new TaskData(new JSONObject(intent.getStringExtra("data")));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		
		((TextView)this.findViewById(R.id.textView1)).setText(intent.getStringExtra("title"));
		((TextView)this.findViewById(R.id.textView2)).setText(intent.getStringExtra("content"));
		((ImageButton)this.findViewById(R.id.imageButton2)).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				IpeakTextAdActivty.this.finish();
			}
			
		});
		
		((ImageButton)this.findViewById(R.id.imageButton1)).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				// Opens the task with no touch coordinates, unlike the image ad, which passes the
				// down and up points.
				_data.open();
				RUtils.showLongToast(RUtils.getContext(), "正在为您下载..."); 
				AdMonitoring.pushAction("ipeak", AdMonitoring.AD, AdMonitoringAction.CLICK);
				finish();
			}
			
		});
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

	}
	
	// 重写Back键
    @Override
    public void onBackPressed() {
        // Left empty so Back cannot dismiss the ad.
        return;
    }	
}
