package com.ixtanex.agrop.whsap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity activity;

    @Before
    public void launch() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-a1");
    }

    private Fragment tab(int item) {
        activity.bottom_nav.setSelectedItemId(item);
        shadowOf(Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.fram_main);
    }

    @Test
    public void bottomTabsSwitchTheScreen() {
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fram_main) instanceof GroupHomeFragment);
        assertTrue(tab(R.id.category) instanceof GroupCategoryFragment);
        assertTrue(tab(R.id.mygroup) instanceof MyGroupsFragment);
        assertTrue(tab(R.id.home) instanceof GroupHomeFragment);
    }

    @Test
    public void searchMenuOpensTheSearchScreen() {
        shadowOf(Looper.getMainLooper()).idle();
        Screens.find(activity.getWindow().getDecorView(), ActionMenuItemView.class).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SearchGroupActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void categoryTileOpensItsList() {
        GroupCategoryFragment categories = (GroupCategoryFragment) tab(R.id.category);
        assertEquals(14, categories.reccat.getAdapter().getItemCount());
        CategoryAdopter.MyViewHolder sports = Screens.row(categories.reccat, 8);
        assertEquals("Sports", sports.txtcat.getText().toString());
        sports.itemView.performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Sports", next.getStringExtra("category"));
    }
}
