/*
 * Builds, in code, a list row of fixed height with a background image and, centred in it, a
 * single-line text label followed by a spinning progress bar. The label text, the background and
 * the sizes are read from shared objects when the view is constructed, and nothing changes them
 * afterwards.
 */
package com.dranero.escore.sdk.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dranero.escore.sdk.a_2;
import com.dranero.escore.sdk.util.j;

public class WallListDownView extends FrameLayout {
  
  private LinearLayout layout;
  
  private TextView title;
  
  private ProgressBar progress;

  public WallListDownView(Context context) {
    super(context);
    initViews(context);
  }
  
  private void initViews(Context context) {
    // AbsListView.LayoutParams is the type a list's children carry, so this view is meant to be a
    // row inside an AbsListView. Its width fills the list and its height is the value j.a returns
    // for 78.
    setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, j.a(context, 78f)));
    // The background is looked up under the key wall_list_down.png, and the cast assumes the
    // stored value is a Drawable. A missing key gives null, which leaves the row without a
    // background.
    setBackgroundDrawable((Drawable)a_2.o.get("wall_list_down.png"));
    
    layout = new LinearLayout(context);
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
    layout.setLayoutParams(params);
    // Centre gravity on a horizontal layout keeps the label and the spinner together as one group
    // in the middle of the row.
    layout.setGravity(Gravity.CENTER);
    layout.setOrientation(LinearLayout.HORIZONTAL);
    
    title = new TextView(context);
    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    title.setLayoutParams(params1);
    title.setSingleLine();
    title.setTextColor(Color.rgb(59, 62, 71));
    title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
    title.setText(a_2.D.b);
    layout.addView(title);
    
    progress = new ProgressBar(context);
    LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
    // The left margin, from j.a with 15, is the only gap between the label and the spinner.
    params2.leftMargin = j.a(context, 15f);
    progress.setLayoutParams(params2);
    layout.addView(progress);
    
    addView(layout, 0);
  }

}
