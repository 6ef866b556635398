/*
 * A horizontal ProgressBar that draws a text label centred over the bar; setContent changes the
 * label and asks for a redraw.
 */
package com.torlarex.qm.activity.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 水平进度条，setContent的文字画在进度条中央
 */
public class MyProgress extends ProgressBar {

	private String content = "";
	private Paint paint;

	public MyProgress(Context context, AttributeSet attrs) {
		// The horizontal style is always applied, whatever style the layout gives.
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextAlign(Paint.Align.CENTER);
		// 12sp turned into pixels, so the label follows the user's font-size setting.
		paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
	}

	public synchronized void setContent(String content) {
		this.content = content;
		invalidate();
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// ascent is negative, so subtracting half of descent plus ascent moves the text's visual
		// middle to the centre: height 40, ascent -11 and descent 3 give y = 20 + 4 = 24.
		float y = getHeight() / 2 - (paint.descent() + paint.ascent()) / 2;
		canvas.drawText(content, getWidth() / 2, y, paint);
	}
}
