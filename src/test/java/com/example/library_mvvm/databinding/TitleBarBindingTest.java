/*
 * Inflates three generated bindings in a Robolectric activity and checks that the title bar's
 * binding is tied to its root view and shows the activity title, and that the host layout has a
 * FrameLayout content slot. It also checks that a click on the bar's left view finishes the
 * activity once the host layout is set as its content.
 */
package com.example.library_mvvm.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TitleBarBindingTest {

    @Test
    public void bindingsInflateTheirLayoutsAndBarShowsTheTitle() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setTitle("Crop");
        LayoutInflater inflater = LayoutInflater.from(activity);

        TitleBarBinding bar = TitleBarBinding.inflate(inflater);
        // The bar's root view is the title bar itself, and DataBindingUtil finds the same binding
        // again from that root.
        assertSame(bar.titleBar, bar.getRoot());
        assertSame(bar, DataBindingUtil.getBinding(bar.getRoot()));
        assertEquals("Crop", bar.titleBar.titleView.getText().toString());
        assertTrue(ToolTitleBarBinding.inflate(inflater).getRoot() instanceof com.hjq.bar.TitleBar);

        ActivityReplaceFragmentBinding host = ActivityReplaceFragmentBinding.inflate(inflater);
        assertTrue(host.content instanceof FrameLayout);
        activity.setContentView(host.getRoot());
        // The host layout is set as content first, then the left view is clicked; the result is
        // read from activity.isFinishing().
        bar.titleBar.leftView.performClick();
        assertTrue(activity.isFinishing());
    }
}
