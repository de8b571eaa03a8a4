package com.ixtanex.agrop.whsap;

import static com.ixtanex.agrop.whsap.Screens.row;
import static com.ixtanex.agrop.whsap.Screens.serverViews;
import static com.ixtanex.agrop.whsap.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.android.volley.NetworkDispatcher;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The jobs that reach the group server stand-in, run through the app's screens. */
@RunWith(RobolectricTestRunner.class)
public class GroupServerJobsTest {

    private HomeActivity activity;

    @BeforeClass
    public static void server() throws InterruptedException {
        Screens.waitForServer();
    }

    private GroupHomeFragment home() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GroupHomeFragment home = (GroupHomeFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fram_main);
        waitFor(() -> home.rec.getAdapter() != null);
        return home;
    }

    private static List<Groupsdata> shown(GroupHomeFragment home) {
        return ((GroupHomeFragment.GroupAdopter) home.rec.getAdapter()).groupsdataList;
    }

    private static GroupHomeFragment.GroupAdopter.MyViewHolder groupRow(GroupHomeFragment home, int position) {
        return row(home.rec, position);
    }

    /** Live Volley worker threads: each request queue starts its own until it is stopped. */
    private static long requestThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(t -> t instanceof NetworkDispatcher).count();
    }

    private static void assertOpensLink(Activity activity, String url) {
        Intent link = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(url, link.getDataString());
    }

    @Test
    public void homeFeedShowsTheFirstPageOneNextRowAndTheOnlineCount() {
        GroupHomeFragment home = home();
        List<Groupsdata> rows = shown(home);
        assertTrue(rows.size() > 1);
        for (int i = 0; i < rows.size() - 1; i++) {
            assertFalse(rows.get(i).getGroupName().contains("shownextoption"));
            assertEquals("1", rows.get(i).getGroupApproved());
        }
        assertEquals("shownextoption", rows.get(rows.size() - 1).getGroupName());
        waitFor(() -> home.txtcount.getText().length() > 0);
        assertTrue(home.txtcount.getText().toString().matches("Online: [1-9][0-9]*"));
    }

    @Test
    public void nextPageRowShowsThePageAfterTheLastGroup() {
        GroupHomeFragment home = home();
        waitFor(() -> home.txtcount.getText().length() > 0);
        long threads = requestThreads();
        int size = shown(home).size();
        int last = Integer.parseInt(shown(home).get(size - 2).getId());
        groupRow(home, size - 1).imgnext.performClick();
        waitFor(() -> !shown(home).get(0).getGroupName().contains("shownextoption")
                && Integer.parseInt(shown(home).get(0).getId()) < last);

        List<Groupsdata> next = shown(home);
        for (int i = 0; i < next.size() - 1; i++) {
            assertTrue(Integer.parseInt(next.get(i).getId()) < last);
        }
        assertEquals("shownextoption", next.get(next.size() - 1).getGroupName());
        waitFor(() -> requestThreads() <= threads);
    }

    @Test
    public void keywordChipsNarrowTheLoadedPage() {
        GroupHomeFragment home = home();
        List<Groupsdata> page = shown(home);
        home.txtindia.performClick();
        assertFalse(shown(home).isEmpty());
        for (Groupsdata group : shown(home)) {
            assertTrue(group.getGroupName().toLowerCase().contains("india") || group.getGroupName().contains("ए"));
        }
        home.txtall.performClick();
        assertEquals(page, shown(home));
    }

    @Test
    public void joinCountsAViewAndOpensTheLink() {
        GroupHomeFragment home = home();
        Groupsdata group = shown(home).get(0);
        int views = serverViews(group.getId());
        int rowViews = Integer.parseInt(group.getGroupViews());
        GroupHomeFragment.GroupAdopter.MyViewHolder holder = groupRow(home, 0);
        holder.btnjoin.performClick();

        assertOpensLink(activity, group.getGroupUrl());
        waitFor(() -> holder.group_views.getText().toString().equals("" + (rowViews + 1)));
        assertEquals(views + 1, serverViews(group.getId()));
    }

    @Test
    public void detailsShowTheGroupCountAViewAndJoin() {
        GroupHomeFragment home = home();
        Groupsdata group = shown(home).get(1);
        int views = serverViews(group.getId());
        groupRow(home, 1).group_des.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(GroupDetailsActivity.class.getName(), intent.getComponent().getClassName());

        GroupDetailsActivity details = Robolectric.buildActivity(GroupDetailsActivity.class, intent).setup().get();
        assertEquals(group.getGroupName(), details.group_name.getText().toString());
        assertEquals(group.getGroupDisc(), details.txtdiscription.getText().toString());
        assertNotNull(details.group_image.getDrawable());
        waitFor(() -> serverViews(group.getId()) == views + 1);
        details.btnjoin.performClick();
        assertOpensLink(details, group.getGroupUrl());
    }

    @Test
    public void copyPutsTheLinkOnTheClipboard() {
        GroupHomeFragment home = home();
        groupRow(home, 2).group_copy.performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(shown(home).get(2).getGroupUrl(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("Link Copied", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void categoryListShowsThatCategoryWithABannerSlot() {
        Intent intent = new Intent().putExtra("category", "Sports");
        GroupListActivity list = Robolectric.buildActivity(GroupListActivity.class, intent).setup().get();
        waitFor(() -> list.rec.getAdapter() != null);
        assertEquals("Sports", list.getTitle().toString());
        assertFalse(list.groupsdataList.isEmpty());
        for (Groupsdata group : list.groupsdataList) {
            assertEquals("Sports", group.getGroupCategory());
        }
        GroupListAdopter.MyViewHolder first = row(list.rec, 0);
        assertEquals(list.groupsdataList.get(0).getGroupName(), first.name.getText().toString());
        assertEquals(1, ((android.view.ViewGroup) list.findViewById(R.id.banner_container)).getChildCount());
    }

    @Test
    public void searchNarrowsAsTheUserTypes() {
        SearchGroupActivity search = Robolectric.buildActivity(SearchGroupActivity.class).setup().get();
        waitFor(() -> search.rec.getAdapter() != null);
        int all = search.groupsdataList.size();
        SearchView field = Screens.find(search.getWindow().getDecorView(), SearchView.class);
        field.setQuery("Pakistan", false);
        waitFor(() -> search.groupsdataList.size() < all);
        assertFalse(search.groupsdataList.isEmpty());
        for (Groupsdata group : search.groupsdataList) {
            assertTrue(group.getGroupName().toLowerCase().contains("pakistan"));
        }
        field.setQuery("", false);
        waitFor(() -> search.groupsdataList.size() == all);
    }

    private MyGroupsFragment myGroups(String androidId) {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, androidId);
        activity.bottom_nav.setSelectedItemId(R.id.mygroup);
        shadowOf(Looper.getMainLooper()).idle();
        MyGroupsFragment mine = (MyGroupsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fram_main);
        waitFor(() -> mine.rec.getAdapter() != null);
        return mine;
    }

    @Test
    public void myGroupsAreThoseOfThisDevice() {
        MyGroupsFragment mine = myGroups("device-a1");
        assertFalse(mine.groupsdataList.isEmpty());
        boolean unapproved = false;
        for (Groupsdata group : mine.groupsdataList) {
            assertEquals("device-a1", group.getUserid());
            unapproved |= group.getGroupApproved().equals("0");
        }
        assertTrue(unapproved);
    }

    @Test
    public void networkErrorAfterLeavingMyGroupsOnlyHidesTheSpinner() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        MyGroupsFragment mine = new MyGroupsFragment();
        mine.apiurl = mine.apiurl.replace("mygroupsdata.php", "missing.php");
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fram_main, mine).commitNow();
        activity.bottom_nav.setSelectedItemId(R.id.home);
        activity.getSupportFragmentManager().executePendingTransactions();
        waitFor(() -> mine.progressBar.getVisibility() == View.GONE);
    }

    @Test
    public void failureReplyShowsItsMessageAndAnEmptyList() {
        MyGroupsFragment mine = myGroups("device-without-groups");
        assertEquals(0, mine.rec.getAdapter().getItemCount());
        assertEquals("You have not added any group yet", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void networkErrorOffersRetryWhichReloads() {
        activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GroupHomeFragment home = new GroupHomeFragment();
        String apiurl = home.apiurl;
        home.apiurl = apiurl.replace("readdata.php", "missing.php");
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fram_main, home).commitNow();
        waitFor(() -> home.btnretry.getVisibility() == View.VISIBLE);
        assertEquals("Connect to internet", ShadowToast.getTextOfLatestToast());

        home.apiurl = apiurl;
        home.btnretry.performClick();
        assertEquals(View.GONE, home.btnretry.getVisibility());
        waitFor(() -> home.rec.getAdapter() != null);
        assertTrue(shown(home).size() > 1);
    }
}
