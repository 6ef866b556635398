/*
 * Click handler with the same behaviour as WidgetClickListener: each click hands the stored
 * context and widget to the a method of the object returned by b.b.a with a null Handler.
 */
package com.dranero.escore.sdk.view;

import android.content.Context;
import android.os.Handler;
import android.view.View;

class WidgetClickListener2 implements View.OnClickListener {
    final d owner;

    WidgetClickListener2(d owner, Context context, com.dranero.escore.sdk.widget.f widget) {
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
