/*
 * Fetches the groups linked to this device's Android ID from a backend and lists them in a
 * RecyclerView. onCreateView binds the views, reads the ID and calls loadGroupList. loadGroupList
 * posts the ID as "userid", parses the JSON reply into Groupsdata entries in groupsdataList, and
 * then sets a MyGroupAdopter on the list. The progress bar is shown while the request runs and is
 * hidden on both the reply path and the error path. The reply arrives asynchronously, so it may
 * come after the fragment has detached.
 */
package com.ixtanex.agrop.whsap;

import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyGroupsFragment extends Fragment {

    ProgressBar progressBar;
    RecyclerView rec;
    /**
     * Endpoint for the POST; the only form field sent is "userid".
     */
    String apiurl = "https://backend.example/Thwhatsnagropwhsap/mygroupsdata.php";
    /**
     * Filled by the response listener and handed to the adapter; it is recreated empty each time
     * the view is built.
     */
    List<Groupsdata> groupsdataList;
    /**
     * Stays null until the first reply has been parsed, and is replaced by a new adapter on every
     * reply.
     */
    public MyGroupAdopter groupAdopter;
    /**
     * Stays empty until onCreateView reads the ANDROID_ID secure setting, which is then sent to
     * the backend as "userid".
     */
    String android_id = "";

    public MyGroupsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_my_groups, container, false);
        rec = view.findViewById(R.id.rec);
        progressBar = view.findViewById(R.id.progressBar);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        rec.setLayoutManager(layoutManager);
        // The list must exist before loadGroupList runs, because the listener appends to it; a
        // fresh list keeps a rebuilt view from showing rows from an earlier load.
        groupsdataList = new ArrayList<>();
        android_id = Settings.Secure.getString(getActivity().getContentResolver(), Settings.Secure.ANDROID_ID);
        Log.e("abcdandroid_id",android_id);
        // The request only starts here; the reply is delivered later on the main thread, after
        // this view has been returned.
        loadGroupList(android_id);
        return view;
    }

    private void loadGroupList(String userid) {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, apiurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // The bar is hidden before parsing, so a malformed reply still clears it.
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // getString turns a JSON boolean true into "true", so both true and
                            // "true" pass; a missing "success" key throws and goes to the
                            // JSONException catch.
                            if (jsonObject.getString("success").contains("true")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("alldata");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    // An entry missing any of the nine keys throws here and is
                                    // skipped, while the other entries still load.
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
                                        Log.e("abcdimg", groupsdata.getImgUrl());
                                    } catch (Exception e) {
                                    }
                                }
                            } else {
                                // When "message" is missing, getString throws, and control jumps
                                // past the adapter setup to the outer catch.
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), "" +
                                            jsonObject.getString("message"), Toast.LENGTH_SHORT).show();
                                }
                            }
                            // The adapter is set even when success is false or no rows parsed,
                            // which leaves the list empty; if the fragment has detached,
                            // getActivity() returns null and the throw is swallowed here.
                            try {
                                groupAdopter = new MyGroupAdopter(getActivity(), getContext(), groupsdataList, getActivity().getString(R.string.inter1));
                                rec.setAdapter(groupAdopter);
                            } catch (Exception e) {
                            }
                        } catch (JSONException e) {
                            // Unparseable JSON ends here, with the bar hidden, no toast and no
                            // adapter set.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Every VolleyError takes this path, including timeouts and HTTP error codes, so
                // all of them show the same connectivity toast.
                progressBar.setVisibility(View.GONE);
                // The reply may come after the user left this tab and the fragment detached.
                if (isAdded()) {
                    Toast.makeText(getActivity(), "Connect to internet",
                            Toast.LENGTH_SHORT).show();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // For a POST, Volley sends these params as a form-encoded body.
                Map<String, String> map = new HashMap<>();
                map.put("userid", userid);
                return map;
            }
        };
        // A new RequestQueue is created on every load and stopped once its request is done.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        // Each newRequestQueue starts its own dispatcher threads, and calling stop ends them.
        requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                requestQueue.stop();
            }
        });
        // The listener is registered before the request is added, so the finish event cannot be
        // missed.
        requestQueue.add(stringRequest);
    }
}
