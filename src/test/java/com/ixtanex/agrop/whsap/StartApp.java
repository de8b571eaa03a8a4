package com.ixtanex.agrop.whsap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command, not a test: launches the app's launcher activity under Robolectric
 * (the Android host here), prints what each screen shows, accepts the terms and follows on to the
 * home screen with the group server's feed.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity terms = Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName())
                .asSubclass(Activity.class), launcher).setup().get();
        print(terms);

        ((CheckBox) terms.findViewById(R.id.checkboxpolicy)).setChecked(true);
        ((CheckBox) terms.findViewById(R.id.checkboxage)).setChecked(true);
        terms.findViewById(R.id.btnstart).performClick();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(terms).getNextStartedActivity()).setup().get();
        GroupHomeFragment feed = (GroupHomeFragment) home.getSupportFragmentManager().findFragmentById(R.id.fram_main);
        Screens.waitFor(() -> feed.txtcount.getText().length() > 0 && feed.rec.getChildCount() > 0);
        print(home);
    }

    private static void print(Activity activity) {
        System.out.println("==== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        print(activity.getWindow().getDecorView());
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            String text = ((TextView) view).getText().toString();
            System.out.println((view instanceof CheckBox ? "[" + (((CheckBox) view).isChecked() ? "x" : " ") + "] " : "")
                    + (text.length() > 120 ? text.substring(0, 120) + "..." : text));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
