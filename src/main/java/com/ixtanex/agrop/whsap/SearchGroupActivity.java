/*
 * Loads every group from a backend with one Volley POST when the activity is created, and lets the
 * user narrow the list with a SearchView in the action bar. loadGroupList parses the reply into
 * groupsdataList and builds a GroupAdopter, and the query listener passes each typed or submitted
 * text to that adapter's filter. The menu can be created before the reply arrives, so the listener
 * checks the adapter for null and ignores queries until it exists.
 */
package com.ixtanex.agrop.whsap;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.core.view.MenuItemCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchGroupActivity extends AppCompatActivity {

    RecyclerView rec;
    /**
     * Unlike the per-user endpoint, this POST carries no form parameters.
     */
    String apiurl = "https://backend.example/Thwhatsnagropwhsap/readdataall.php";
    List<Groupsdata> groupsdataList;
    ProgressBar progressBar;
    /**
     * Stays null until the reply has been handled; the search callbacks rely on that null check.
     */
    private GroupAdopter groupAdopter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_group);
        rec = findViewById(R.id.rec);
        LinearLayoutManager layoutManager=new LinearLayoutManager(this);
        rec.setLayoutManager(layoutManager);
        progressBar = findViewById(R.id.progressBar);
        // Created before the request so the response listener has a list to append to.
        groupsdataList = new ArrayList<>();
        loadGroupList();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.search_group, menu);
        // The cast works only if the app_bar_search item in the menu resource declares the
        // androidx SearchView as its action view; any other type throws ClassCastException.
        SearchView searchgroupsView = (SearchView) MenuItemCompat.
                getActionView(menu.findItem(R.id.app_bar_search));
        searchgroupsView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // Clearing focus on submit takes focus off the search field, which typically
                // closes the keyboard.
                searchgroupsView.clearFocus();
                // A query typed before the adapter exists is dropped and is not applied later, so
                // the list stays unfiltered until the text changes again.
                if (groupAdopter != null) {
                    groupAdopter.getFilter().filter(s);
                }
                // Returning false leaves the SearchView free to run its default handling.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                if (groupAdopter != null) {
                    // The filter runs on every keystroke, so typing "ab" filters first by "a" and
                    // then by "ab".
                    groupAdopter.getFilter().filter(s);
                }
                return false;
            }
        });
        // The value returned here decides whether the menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    private void loadGroupList() {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, apiurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The bar is hidden before parsing, so a reply that fails to parse does
                        // not leave it spinning.
                        progressBar.setVisibility(View.GONE);
                        Log.e("abcdcount", response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // A JSON boolean true is returned by getString as "true" and passes; a
                            // missing key throws and jumps to the outer catch.
                            if (jsonObject.getString("success").contains("true")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("alldata");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // An entry that lacks any expected key is skipped, and the
                                    // loop continues with the next one.
                                    try {
                                        Groupsdata groupsdata = new Groupsdata(
                                                object.getString("id"),
                                                object.getString("group_name"),
                                                object.getString("group_category"),
                                                object.getString("group_url"),
                                                object.getString("img_url"),
                                                object.getString("group_approved"),
                                                object.getString("group_views"),
                                                object.getString("userid"),
                                                "" + object.getString("group_disc")
                                        );
                                        groupsdataList.add(groupsdata);
                                    } catch (Exception e) {
                                    }
                                }
                            } else {
                                // When "message" is also missing, the throw skips the adapter
                                // setup, so groupAdopter stays null and searches do nothing.
                                Toast.makeText(SearchGroupActivity.this, "" +
                                        jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                            }
                            // The adapter is built even for an empty or failed result, so it
                            // exists and queries filter an empty list.
                            try {
                                // Replaces any earlier adapter; from now on, filter calls from the
                                // search listener go to this instance.
                                groupAdopter = new GroupAdopter(SearchGroupActivity.this, groupsdataList, getString(R.string.inter1));
                                rec.setAdapter(groupAdopter);
                            } catch (Exception e) {
                            }
                        } catch (JSONException e) {
                            // Unparseable replies end here without a toast or an adapter.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Any VolleyError, including a server error status, shows the same "Connect to
                // internet" toast.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(SearchGroupActivity.this, "Connect to internet",
                        Toast.LENGTH_SHORT).show();
            }
        });
        // Each load gets its own queue, and the queue stops itself once the request finishes.
        RequestQueue requestQueue = Volley.newRequestQueue(SearchGroupActivity.this);
        requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                requestQueue.stop();
            }
        });
        requestQueue.add(stringRequest);
    }

}
