/*
 * Click handler that, on each click, passes the stored context and widget to the a method of the
 * object that b.b.a returns when given a null Handler; owner is only stored.
 */
package com.dranero.escore.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;

class WidgetClickListener implements View.OnClickListener {
  final d owner;

  WidgetClickListener(d owner, Context context, com.dranero.escore.sdk.widget.f widget) {
    this.owner = owner;
    this.context = context;
    this.widget = widget;
  }

  public void onClick(View view) {
    com.dranero.escore.sdk.b.b.a((Handler)null).a(this.context, this.widget);
  }

  private final Context context;
  private final com.dranero.escore.sdk.widget.f widget;
}
