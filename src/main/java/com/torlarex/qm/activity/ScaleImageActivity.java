/*
 * Shows the bitmap stored in MyApplication as mortar_bitmap in one ImageView; the caller must
 * store it before starting this screen, and a null leaves the view blank.
 */
package com.torlarex.qm.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ImageView;

/**
 * 全屏查看图片：显示MyApplication中保存的图片，按屏幕大小缩放
 */
public class ScaleImageActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.scaleimage);
		ImageView image = (ImageView) findViewById(R.id.scale_image);
		image.setImageBitmap(((MyApplication) getApplication()).getMortar_bitmap());
	}
}
