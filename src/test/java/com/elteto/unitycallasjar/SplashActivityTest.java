/*
 * Checks that SplashActivity, started with the app's launcher intent, asks for privacy consent
 * once through the SDK's dialog and starts MainActivity after agreement. It also checks that a
 * later launch in the same test skips the prompt.
 */
package com.elteto.unitycallasjar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Takes the package's launcher intent, so the activity starts the way a launcher would, then
     * runs it to resumed.
     */
    private SplashActivity launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
    }

    @Test
    public void consentIsAskedOnceThenRemembered() {
        SplashActivity first = launch();
        // No activity may start while consent is pending.
        assertNull(shadowOf(first).getNextStartedActivity());
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs queued main-thread work, which is needed before the started MainActivity and the
        // finishing state can be seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(first).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
        assertTrue(first.isPrivacyShown());

        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        SplashActivity later = launch();
        // An unchanged latest dialog proves the second launch showed no new prompt, yet it still
        // starts MainActivity.
        assertEquals(prompt, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(MainActivity.class.getName(), shadowOf(later).getNextStartedActivity().getComponent().getClassName());
    }
}
