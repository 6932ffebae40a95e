/*
 * Shows one text view naming the package from the "pkg" extra. Tapping the text finishes the
 * activity.
 */
package com.dorletor.ad.libadipeak;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

/**
 * 提示应用正在下载，点击关闭
 */
public class TispActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView view = new TextView(this);
		// A missing pkg extra shows the text "null" after the prompt, because string concatenation
		// turns null into "null".
		view.setText("正在为您下载：" + this.getIntent().getStringExtra("pkg"));
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		this.setContentView(view);
	}
}
