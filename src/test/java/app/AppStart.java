/*
 * Launches AgreementActivity under Robolectric, lets its main looper run for 300 ms, then prints
 * the text of every visible TextView in the activity window. If the agreement dialog exists, its
 * window is printed the same way. Nothing is asserted; the printed lines are the test's output.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.gm.home.activity.AgreementActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Starts the app's launcher screen under Robolectric and prints what it shows (see README). */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    @Test
    public void start() {
        AgreementActivity activity = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        // The paused main looper is advanced 300 ms so work posted during startup has run before
        // printing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
        // Either the field or its dialog may be null; then only the activity window is printed.
        Dialog dialog = activity.agreementDialog == null ? null : activity.agreementDialog.getDialog();
        if (dialog != null) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // A view that is not VISIBLE is skipped along with its whole subtree, so children of a
        // hidden group never print.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only TextViews holding text print, subclasses such as Button included, each tagged by
        // its class name.
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
