package com.ixtanex.agrop.whsap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TermaPolicyActivityTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final SharedPreferences preferences = context.getSharedPreferences("MyPref", Context.MODE_PRIVATE);

    private TermaPolicyActivity launch() {
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(TermaPolicyActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(TermaPolicyActivity.class, launcher).setup().get();
    }

    private static void assertOpensHome(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bothBoxesStoreTheFlagAndOpenHome() {
        TermaPolicyActivity activity = launch();
        assertTrue(activity.txtterms.getText().toString().contains("Harassment"));
        activity.checkboxpolicy.performClick();
        activity.checkboxage.performClick();
        activity.btnstart.performClick();

        assertFalse(preferences.getBoolean("first", true));
        assertOpensHome(activity);
    }

    @Test
    public void oneBoxAloneOnlyToasts() {
        TermaPolicyActivity activity = launch();
        activity.checkboxage.performClick();
        activity.btnstart.performClick();

        assertEquals("Please Accept Policies", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(preferences.getBoolean("first", true));
    }

    @Test
    public void acceptedBeforeGoesStraightOn() {
        preferences.edit().putBoolean("first", false).commit();
        assertOpensHome(launch());
    }
}
