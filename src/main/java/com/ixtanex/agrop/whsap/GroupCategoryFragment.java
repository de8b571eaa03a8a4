/*
 * Shows the fixed set of group categories, each paired with its drawable, in a two-column grid
 * driven by CategoryAdopter.
 */
package com.ixtanex.agrop.whsap;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state beyond the grid, its adapter and the list the adapter shows.
 */
public class GroupCategoryFragment extends Fragment {

    RecyclerView reccat;

    List<Groupsdata> groupsdataList;

    CategoryAdopter categoryAdopter;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_group_category, container, false);
        reccat = view.findViewById(R.id.reccat);

        // Rebuilt each time the view is created; the order of additions is the grid order, and the
        // names match the substrings GroupAdopter checks when picking a category drawable.
        groupsdataList = new ArrayList<>();
        groupsdataList.add(new Groupsdata(R.drawable.dating, "Dating"));
        groupsdataList.add(new Groupsdata(R.drawable.latest, "Latest"));
        groupsdataList.add(new Groupsdata(R.drawable.friendship, "Friendship"));
        groupsdataList.add(new Groupsdata(R.drawable.videos, "Videos"));
        groupsdataList.add(new Groupsdata(R.drawable.games, "Games"));
        groupsdataList.add(new Groupsdata(R.drawable.funny, "Funny"));
        groupsdataList.add(new Groupsdata(R.drawable.education, "Education"));
        groupsdataList.add(new Groupsdata(R.drawable.entertainment, "Entertainment"));
        groupsdataList.add(new Groupsdata(R.drawable.sports, "Sports"));
        groupsdataList.add(new Groupsdata(R.drawable.travels, "Travels"));
        groupsdataList.add(new Groupsdata(R.drawable.foods, "Food"));
        groupsdataList.add(new Groupsdata(R.drawable.buisness, "Business"));
        groupsdataList.add(new Groupsdata(R.drawable.news, "News"));
        groupsdataList.add(new Groupsdata(R.drawable.medical, "Medical"));

        // Two columns, so the fourteen categories fill seven rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        reccat.setLayoutManager(gridLayoutManager);

        // Uses the hosting activity as context, which the adapter needs to inflate rows and start
        // screens.
        categoryAdopter = new CategoryAdopter(getActivity(), groupsdataList);
        reccat.setAdapter(categoryAdopter);

        return view;
    }
}
