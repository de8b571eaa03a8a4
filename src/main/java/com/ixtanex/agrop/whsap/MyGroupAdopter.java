package com.ixtanex.agrop.whsap;

import android.app.Activity;
import android.content.Context;

import java.util.List;

/**
 * The group list for MyGroupsFragment: the rows and actions of GroupAdopter.
 */
public class MyGroupAdopter extends GroupAdopter {

    public MyGroupAdopter(Activity activity, Context context, List<Groupsdata> groupsdataList, String interid) {
        super(activity, groupsdataList, interid);
    }
}
