/*
 * Follows the run from screen to screen. After each tap it switches to any activity the tap
 * started, rebuilding it from the captured intent, then runs the main looper so posted work is
 * done before the next step. Lookups and the final picture use the showing dialog's window when
 * there is one, otherwise the current activity's.
 */
package com.base.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.base.app.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start under Robolectric (not a test): launches MainActivity, types -Dinput's numbers into
 * input1.., taps the views or menu items named in -Dtap in turn, and saves the top window as target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {
    @Test
    public void start() throws Exception {
        Activity activity = Robolectric.setupActivity(MainActivity.class);
        // The nth value needs an input<n> id in the layout. An empty property still yields one
        // empty string, so input1 is cleared.
        String[] values = System.getProperty("input", "").split(",");
        for (int i = 0; i < values.length; i++) {
            ((EditText) activity.findViewById(id(activity, "input" + (i + 1)))).setText(values[i]);
        }
        for (String name : System.getProperty("tap", "").split(",")) {
            // A name is first looked up in the top window. A name with no view there is clicked as
            // a menu item, and empty names click nothing.
            View view = top(activity).findViewById(id(activity, name));
            if (view != null) {
                view.performClick();
            } else if (!name.isEmpty()) {
                shadowOf(activity).clickMenuItem(id(activity, name));
            }
            // Reading the next started intent consumes it. When there is one, the new activity
            // replaces the old one for the later taps and for the picture.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Prints null when no toast was shown.
        System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        View window = top(activity);
        // The bitmap takes the decor view's laid-out size, so the picture matches what the window
        // drew.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        // The target directory must already exist, or opening the file throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static int id(Activity activity, String name) {
        // Returns 0 when the package has no id by that name.
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private static View top(Activity activity) {
        // The latest dialog stays recorded after it is dismissed, which is why it is used only
        // while it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        return (dialog != null && dialog.isShowing() ? dialog.getWindow() : activity.getWindow()).getDecorView();
    }
}
