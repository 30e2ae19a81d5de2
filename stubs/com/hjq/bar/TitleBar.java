/*
 * Stand-in for the TitleBar library view (not served): a bar that shows the hosting
 * activity's title in its middle and a back arrow at its left that closes the activity.
 */
package com.hjq.bar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    public final TextView leftView;
    public final TextView titleView;

    public TitleBar(Context context) {
        this(context, null);
    }

    /**
     * XML attributes only reach FrameLayout here; the TitleBar library reads its title and side
     * texts from them, so a title set in layout XML does not show in this stub.
     */
    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        Activity activity = findActivity(context);
        leftView = new TextView(context);
        leftView.setText("‹");
        leftView.setTextSize(24);
        leftView.setPadding(32, 0, 32, 0);
        leftView.setGravity(Gravity.CENTER);
        leftView.setOnClickListener(v -> {
            if (activity != null) {
                activity.onBackPressed();
            }
        });
        addView(leftView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START));
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setText(activity == null ? "" : activity.getTitle());
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (Activity) context : null;
    }
}
