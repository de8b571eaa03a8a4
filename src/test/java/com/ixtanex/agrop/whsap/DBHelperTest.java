package com.ixtanex.agrop.whsap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DBHelperTest {

    private static Groupsdata group(String id, String category) {
        return new Groupsdata(id, "Group " + id, category, "https://invite.example/g/" + id, id + ".png",
                "1", "5", "device-a1", "About " + id);
    }

    @Test
    public void storesListsFindsAndDeletesGroups() {
        DBHelper db = new DBHelper(RuntimeEnvironment.getApplication());
        db.insertUser(group("41", "Sports"));
        db.insertUser(group("42", "News"));
        assertEquals(2, db.numberOfRows());

        List<Groupsdata> all = db.getAllGroups();
        assertEquals(2, all.size());
        Groupsdata sports = all.get(0);
        assertEquals("41", sports.getId());
        assertEquals("Group 41", sports.getGroupName());
        assertEquals("About 41", sports.getGroupDisc());

        // img carries the row's local id, which getData and deleteGroup take.
        try (Cursor row = db.getData(sports.getImg())) {
            assertTrue(row.moveToFirst());
            assertEquals("41", row.getString(row.getColumnIndex(DBHelper.USER_COLUMN_GID)));
        }

        List<Groupsdata> news = db.getAllGroups("News");
        assertEquals(1, news.size());
        assertEquals("42", news.get(0).getId());
        assertEquals(0, db.getAllGroups(null).size());

        assertEquals(1, (int) db.deleteGroup(sports.getImg()));
        assertEquals(0, (int) db.deleteGroup(sports.getImg()));
        assertEquals(1, db.numberOfRows());
    }
}
