/*
 * Runs the app from the splash screen the way a user would, printing each screen's visible text
 * and saving a picture of the main screen. It registers a demo account through TestSupport,
 * accepts the agreement dialog and types the credentials. It then follows each started intent into
 * the next activity. The helpers print and collect walk the view tree and emit only visible,
 * non-empty texts. The main screen is drawn into a bitmap that is written as a PNG under target.
 */
package com.zendenor.leyixue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.zendenor.leyixue.ui.activity.LoginActivity;
import com.zendenor.leyixue.ui.activity.MainActivity;
import com.zendenor.leyixue.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start, not a test: runs the app from SplashActivity against the server stand-in as a user
 * would (agrees, logs in with a demo account made on the stand-in), prints each screen shown with
 * its visible text and writes target/start.png of the last one.
 * mvn -B test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xxhdpi")
public class Start {

    @Test
    public void start() throws Exception {
        TestSupport.register("13900000000", "demo123");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The agreement is the only fragment on the splash screen, and accepting it starts the
        // login activity.
        DialogFragment agreement = (DialogFragment) splash.getSupportFragmentManager().getFragments().get(0);
        print(splash, agreement.getView());
        agreement.getView().findViewById(R.id.dialog_positive_button).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13900000000");
        ((EditText) login.findViewById(R.id.et_psw)).setText("demo123");
        print(login, login.getWindow().getDecorView());
        login.findViewById(R.id.tv_login).performClick();
        // Logging in is asynchronous, so the test waits until MainActivity has been started before
        // building it.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);

        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(login).getNextStartedActivity()).setup().get();
        // Gives work on other threads a second to run before the final wait and before the screen
        // is read.
        Thread.sleep(1000);
        TestSupport.waitFor(() -> true);
        View decor = main.getWindow().getDecorView();
        print(main, decor);
        // The qualifiers give a 360x720dp screen at xxhdpi (3x), so a full-screen decor is
        // 1080x2160 pixels. NATIVE graphics mode makes the drawing produce real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("PNG target/start.png");
    }

    private static void print(Activity activity, View root) {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("SCREEN " + activity.getClass().getSimpleName() + ":" + text);
    }

    private static void collect(View view, StringBuilder text) {
        // An invisible or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Each non-empty text is appended as " [text]" in depth-first order, so a screen with two
        // labels prints " [a] [b]".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
