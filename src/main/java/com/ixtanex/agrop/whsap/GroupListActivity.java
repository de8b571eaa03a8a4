/*
 * Fetches the groups for one category from a PHP endpoint, turns the JSON rows into Groupsdata
 * objects and shows them through GroupListAdopter under a Facebook banner ad. onCreate reads the
 * category extra (or falls back to "Latest") and then calls loadGroupList. loadGroupList shows the
 * progress bar and sends one Volley POST. Its response callback fills groupsdataList and attaches
 * a fresh adapter. The adapter gets the interstitial placement id from resources, and the list it
 * receives is the same object held here.
 */
package com.ixtanex.agrop.whsap;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupListActivity extends AppCompatActivity {

    RecyclerView rec;
    GroupListAdopter groupAdopter;
    /**
     * The adapter receives this same list object, so its filtering and paging change these rows in
     * place.
     */
    List<Groupsdata> groupsdataList;
    ProgressBar progressBar;
    /**
     * This is sent as the POST filter and is never null after onCreate, because a missing extra is
     * replaced with "Latest".
     */
    String category;

    String apiurl = "https://groups.example/app/readdatacategory.php";
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_list);

        rec = findViewById(R.id.rec);
        progressBar = findViewById(R.id.progressBar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rec.setLayoutManager(linearLayoutManager);
        groupsdataList = new ArrayList<>();

        // Only a category passed in the intent becomes the screen title. The "Latest" default
        // changes the request but leaves the title unchanged.
        category = getIntent().getStringExtra("category");
        if(category!=null) {
            setTitle(category);
        }else{
            category = "Latest";
        }

        // The request is sent before the banner is built. The two do not depend on each other.
        loadGroupList();

        adView = new AdView(this, getString(R.string.banner2), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
    }

    /**
     * The request runs asynchronously and both callbacks hide the progress bar again. The adapter
     * is attached only inside the success callback.
     */
    private void loadGroupList() {

        progressBar.setVisibility(View.VISIBLE);

        StringRequest stringRequest = new StringRequest(Request.Method.POST, apiurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                progressBar.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // Any "success" value whose text contains "true" counts as success. If the key
                    // is missing, a JSONException skips straight to the outer catch.
                    boolean isSuccess = jsonObject.getString("success").contains("true");
                    if (isSuccess) {
                        JSONArray jsonArray = jsonObject.getJSONArray("alldata");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            // Logs every raw row at error level under the tag "abcd1 ".
                            Log.e("abcd1 ", object.toString());

                            // A row that lacks any of these keys throws here and is dropped on its
                            // own, so the other rows still load.
                            try {
                                Groupsdata groupsdata = new Groupsdata(object.getString("id")
                                        , object.getString("group_name")
                                        , object.getString("group_category")
                                        , object.getString("group_url")
                                        , object.getString("img_url")
                                        , object.getString("group_approved")
                                        , object.getString("group_views")
                                        , object.getString("userid")
                                        , ""+ object.getString("group_disc"));
                                groupsdataList.add(groupsdata);
                            } catch (Exception ignored) {

                            }

                        }
                    } else {
                        // On failure the server's "message" text is shown. Execution still falls
                        // through to attach an adapter with whatever the list holds, which may be
                        // empty.
                        Toast.makeText(GroupListActivity.this, ""+ jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                    }
                    // This runs for both the success and failure branches. Only a response that
                    // cannot be parsed leaves the RecyclerView without an adapter.
                    groupAdopter = new GroupListAdopter(GroupListActivity.this, groupsdataList,getString(R.string.inter2));
                    rec.setAdapter(groupAdopter);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every Volley error, not just a lack of connectivity, gives this same toast. No
                // adapter is set.
                progressBar.setVisibility(View.GONE);
                Toast.makeText(GroupListActivity.this, "Connect to internet", Toast.LENGTH_SHORT).show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // Sent as a form field in the POST body.
                map.put("group_category",category);
                return map;
            }
        };

        // Each call creates its own queue and stops it once its single request finishes, so the
        // queue's dispatcher threads end with the request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                requestQueue.stop();
            }
        });
        requestQueue.add(stringRequest);



    }

}
