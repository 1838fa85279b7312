/*
 * Runs a first start under Robolectric from the agreement dialog to the main screen's tabs. The
 * account is registered first; the splash's positive agreement button starts the login screen,
 * whose login starts Main. Each screen is built from the intent the previous one started. The test
 * then checks that the pager and the three radio buttons stay in step as the tabs are clicked.
 */
package com.zendenor.leyixue;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.zendenor.leyixue.ui.activity.LoginActivity;
import com.zendenor.leyixue.ui.activity.MainActivity;
import com.zendenor.leyixue.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.fragment.HomeFragment;

/** A fresh install: agreement, login, Main with its three tabs. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void agreeLoginAndSwitchTabs() {
        // The account must exist on the server before the login screen submits it.
        TestSupport.register("13800000011", "pass11");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // On a fresh install the agreement dialog is the splash's first fragment, so get(0)
        // reaches it.
        DialogFragment agreement = (DialogFragment) splash.getSupportFragmentManager().getFragments().get(0);
        agreement.getView().findViewById(R.id.dialog_positive_button).performClick();
        // getNextStartedActivity consumes the intent, which is then used to build the login screen
        // with the same extras.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000011");
        ((EditText) login.findViewById(R.id.et_psw)).setText("pass11");
        login.findViewById(R.id.tv_login).performClick();
        // Login starts Main only after the server answers, so the test waits for an intent before
        // taking it.
        TestSupport.waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        next = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        ViewPager pager = main.findViewById(R.id.viewpager);
        RadioButton rb1 = main.findViewById(R.id.rb1);
        RadioButton rb2 = main.findViewById(R.id.rb2);
        RadioButton rb3 = main.findViewById(R.id.rb3);
        // Main opens on page 0 with rb1 checked and HomeFragment as its first fragment.
        assertEquals(0, pager.getCurrentItem());
        assertTrue(rb1.isChecked());
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);
        // Clicking a radio button moves the pager to that tab's index, and the previously checked
        // button must be unchecked.
        rb2.performClick();
        assertEquals(1, pager.getCurrentItem());
        assertTrue(rb2.isChecked());
        assertFalse(rb1.isChecked());
        rb3.performClick();
        assertEquals(2, pager.getCurrentItem());
        assertTrue(rb3.isChecked());
        assertFalse(rb2.isChecked());
    }
}
