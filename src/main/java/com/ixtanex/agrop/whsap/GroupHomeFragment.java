/*
 * Shows a list of groups fetched from a PHP backend in a RecyclerView, with topic shortcuts,
 * paging, an online-user counter and an interstitial ad placed before the join and detail actions.
 * onCreateView binds the views, then starts loadGroupList and apitotaluser. Each network call
 * builds its own Volley queue, and each parsed page rebuilds GroupAdopter over the shared
 * groupsdataList and appends a footer row whose tap calls loadGroupListNext. Topic taps copy
 * matching rows into groupsdataList2 and show them in a fresh adapter. Join and detail taps either
 * act at once or, when an ad is loaded, store the row in fragment fields and act when the ad is
 * dismissed.
 */
package com.ixtanex.agrop.whsap;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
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
import com.bumptech.glide.Glide;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Its fields are state shared between the network callbacks, the topic taps and the inner adapter,
 * which reads and writes them directly.
 */
public class GroupHomeFragment extends Fragment {

    /**
     * The first-page endpoint takes a POST with no parameters, the next-page endpoint takes an
     * "id" field, and the online-user endpoint returns a "totalcount" value.
     */
    String apiurl = "https://groups.example/Thwhatsnagropwhsap/readdata.php";
    String apiurlnext = "https://groups.example/Thwhatsnagropwhsap/readdatanext.php";
    String apiurltotaluser = "https://groups.example/Thwhatsnagropwhsap/tonlineuser.php";

    RecyclerView rec;
    ProgressBar progressBar;
    HorizontalScrollView hzscroll;
    public GroupAdopter groupAdopter;
    /**
     * groupsdataList holds the loaded rows plus a trailing footer marker and is shared by
     * reference with any adapter built over it. groupsdataList2 holds the latest topic selection.
     */
    List<Groupsdata> groupsdataListtemp,groupsdataList,groupsdataList2;
    TextView txtcount,txtpak,txtindia,txtall,txtgirls,txtearn;
    String totalcount="";
    String android_id="";

    /**
     * Shared by every GroupAdopter: the first adapter's constructor creates it and later adapters
     * reuse it, so one interstitial serves every list shown here.
     */
    public InterstitialAd interstitialAd;
    int count=3;
    /**
     * pos, groupsdata, jointype and disctype carry a tapped row across an interstitial. The tap
     * handler sets them, and the dismissal callback reads them and clears the flag it acted on.
     */
    int pos=0;
    boolean jointype=false;
    boolean disctype=false;
    /**
     * This is only a placeholder. The dismissal callback reads it only when a flag is set, and the
     * tap that sets a flag also replaces it.
     */
    Groupsdata groupsdata=new Groupsdata(1,"");
    Button btnretry;
    int retry=0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Rows only appear once the response to loadGroupList installs an adapter; until then rec has
     * none.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View v= inflater.inflate(R.layout.fragment_group_home, container, false);
        retry=0;

        btnretry=v.findViewById(R.id.btnretry);
        rec=v.findViewById(R.id.rec);
        progressBar=v.findViewById(R.id.progressBar);
        hzscroll=v.findViewById(R.id.hzscroll);
        txtcount=v.findViewById(R.id.txtcount);
        txtpak=v.findViewById(R.id.txtpak);
        txtindia=v.findViewById(R.id.txtindia);
        txtall=v.findViewById(R.id.txtall);
        txtgirls=v.findViewById(R.id.txtgirls);
        txtearn=v.findViewById(R.id.txtearn);

        rec.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Fresh lists are made each time the view is created, so a recreated view starts empty
        // instead of appending to the previous view's rows.
        groupsdataListtemp=new ArrayList<>();
        groupsdataList=new ArrayList<>();
        groupsdataList2=new ArrayList<>();

        android_id = Settings.Secure.getString(getActivity().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        // The two requests run independently. The group list fills rec and the count fills
        // txtcount, in whatever order the responses arrive.
        loadGroupList();
        apitotaluser();

        btnretry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before retrying; the error listener in loadGroupList shows it again if
                // this attempt also fails. Rows parsed by earlier attempts stay, because
                // loadGroupList appends without clearing.
                btnretry.setVisibility(View.GONE);
                loadGroupList();
            }
        });

        txtall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the full list again, footer row included. The catch covers getActivity()
                // returning null once the fragment is detached.
                try {
                    groupAdopter = new GroupAdopter(getActivity(), groupsdataList,getActivity().getString(R.string.inter1));
                    rec.setAdapter(groupAdopter);
                } catch (Exception e) {

                }
            }
        });

        txtpak.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new list is made per tap, so earlier topic results are not carried over. A
                // name matches if its lowercase form contains "pakistan" or its raw text contains
                // the given letter; "Pakistan Jobs" becomes "pakistan jobs" and matches. The
                // footer name "shownextoption" passes neither test, so topic views have no
                // next-page row.
                groupsdataList2=new ArrayList<>();
                for(int i=0;i<groupsdataList.size();i++){
                    if(groupsdataList.get(i).getGroupName().toLowerCase().contains("pakistan") ||
                            groupsdataList.get(i).getGroupName().contains("ا")){
                        groupsdataList2.add(groupsdataList.get(i));
                    }
                }

                try {
                    groupAdopter = new GroupAdopter(getActivity(), groupsdataList2,getActivity().getString(R.string.inter1));
                    rec.setAdapter(groupAdopter);
                } catch (Exception e) {

                }
                // This tap sets neither the join flag nor the detail flag, so dismissing the ad
                // runs no deferred action of its own and only reloads the ad.
                if(interstitialAd.isAdLoaded()){
                    interstitialAd.show();
                }
            }
        });

        txtindia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the Pakistan shortcut, testing for "india" in the lowercase name or the
                // given letter in the raw name.
                groupsdataList2=new ArrayList<>();
                for(int i=0;i<groupsdataList.size();i++){
                    if(groupsdataList.get(i).getGroupName().toLowerCase().contains("india") ||
                            groupsdataList.get(i).getGroupName().contains("ए")){
                        groupsdataList2.add(groupsdataList.get(i));
                    }
                }

                try {
                    groupAdopter = new GroupAdopter(getActivity(), groupsdataList2,getActivity().getString(R.string.inter1));
                    rec.setAdapter(groupAdopter);
                } catch (Exception e) {

                }
                // As with the other topic taps, the ad shown here carries no deferred action.
                if(interstitialAd.isAdLoaded()){
                    interstitialAd.show();
                }
            }
        });

        txtgirls.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A single test on the lowercase name, so "GIRLS Chat" matches.
                groupsdataList2=new ArrayList<>();
                for(int i=0;i<groupsdataList.size();i++){
                    if(groupsdataList.get(i).getGroupName().toLowerCase().contains("girl")){
                        groupsdataList2.add(groupsdataList.get(i));
                    }
                }

                try {
                    groupAdopter = new GroupAdopter(getActivity(), groupsdataList2,getActivity().getString(R.string.inter1));
                    rec.setAdapter(groupAdopter);
                } catch (Exception e) {

                }
                if(interstitialAd.isAdLoaded()){
                    interstitialAd.show();
                }
            }
        });
        txtearn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Matches any name whose lowercase form contains "earn", so "Learn English"
                // becomes "learn english" and is shown here as well.
                groupsdataList2=new ArrayList<>();
                for(int i=0;i<groupsdataList.size();i++){
                    if(groupsdataList.get(i).getGroupName().toLowerCase().contains("earn")){
                        groupsdataList2.add(groupsdataList.get(i));
                    }
                }

                try {
                    groupAdopter = new GroupAdopter(getActivity(), groupsdataList2,getActivity().getString(R.string.inter1));
                    rec.setAdapter(groupAdopter);
                } catch (Exception e) {

                }
                if(interstitialAd.isAdLoaded()){
                    interstitialAd.show();
                }
            }
        });

        return v;
    }

    /**
     * Fetches the first page and appends its rows to groupsdataList without clearing it. It then
     * appends the footer marker and installs a new adapter over that same list.
     */
    private void loadGroupList()
    {
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, apiurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // The "" + only turns the value into a String. contains("true")
                            // accepts any value that holds that text.
                            String success = "" + jsonObject.getString("success");

                            if (success.contains("true")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("alldata");

                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject responseObject = jsonArray.getJSONObject(i);
                                    // Each row is parsed on its own, so an entry missing any of
                                    // its nine keys is skipped while the rest of the page is kept.
                                    try {
                                        Groupsdata serverResponse = new Groupsdata(responseObject.getString("id"),
                                                responseObject.getString("group_name"),
                                                responseObject.getString("group_category"),
                                                responseObject.getString("group_url"),
                                                responseObject.getString("img_url"),
                                                responseObject.getString("group_approved"),
                                                responseObject.getString("group_views"),
                                                responseObject.getString("userid"),
                                                responseObject.getString("group_disc")+"");
                                        groupsdataList.add(serverResponse);
                                    } catch (Exception ee) {

                                    }
                                }

                            } else {

                                // When success is not true, the server's message is toasted.
                                // isAdded() stops a toast after the fragment has left its
                                // activity.
                                String message = jsonObject.getString("message");
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                                }
                            }

                            try {

                                // The footer marker is added on both the success and the failure
                                // branch, so even an empty first page gets a next-page row.
                                // onBindViewHolder recognises it by its name.
                                groupsdataList.add(new Groupsdata(200, "shownextoption"));
                                groupAdopter = new GroupAdopter(getActivity(), groupsdataList,getActivity().getString(R.string.inter1));
                                rec.setAdapter(groupAdopter);
                            } catch (Exception e) {
                            }

                        } catch (JSONException e) {
                            // A body that is not JSON, or lacks "success" or "message", ends here:
                            // no adapter is installed and the spinner stays hidden.
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        progressBar.setVisibility(View.GONE);
                        // Only the first-page error path offers the retry button.
                        btnretry.setVisibility(View.VISIBLE);
                        if (isAdded()) {
                            Toast.makeText(getActivity(), "Connect to internet", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
        // A queue is built per request and stopped by its own listener once that request finishes,
        // so its worker threads do not outlive the single response.
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                requestQueue.stop();
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Requests the page that follows the group whose id is given; the footer tap passes the id of
     * the row just above it. A non-empty page replaces every current row, so the list shows one
     * page at a time.
     */
    private void loadGroupListNext(String id)
    {
        Log.e("abcdnextid",id);
        progressBar.setVisibility(View.VISIBLE);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, apiurlnext,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        progressBar.setVisibility(View.GONE);
                        Log.e("abcdnextid",response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String success = "" + jsonObject.getString("success");
                            // The footer row is dropped here and appended again below, so an empty
                            // or failed page keeps the current rows with a single footer.
                            groupsdataList.remove(groupsdataList.size() - 1);

                            if (success.contains("true")) {

                                JSONArray jsonArray = jsonObject.getJSONArray("alldata");
                                // An empty next page leaves the current rows in place rather than
                                // blanking the list.
                                if(jsonArray.length()!=0){
                                    groupsdataList.clear();
                                }
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject responseObject = jsonArray.getJSONObject(i);
                                    try {
                                        Groupsdata serverResponse = new Groupsdata(responseObject.getString("id"),
                                                responseObject.getString("group_name"),
                                                responseObject.getString("group_category"),
                                                responseObject.getString("group_url"),
                                                responseObject.getString("img_url"),
                                                responseObject.getString("group_approved"),
                                                responseObject.getString("group_views"),
                                                responseObject.getString("userid"),
                                                responseObject.getString("group_disc")+"");
                                        groupsdataList.add(serverResponse);
                                        Log.e("abcdnextid",serverResponse.getId());
                                    } catch (Exception ee) {

                                    }
                                }

                            } else {

                                String message = jsonObject.getString("message");
                                if (isAdded()) {
                                    Toast.makeText(getActivity(), "" + message, Toast.LENGTH_SHORT).show();
                                }
                            }

                            try {
                                // Building a new adapter, rather than notifying the old one, also
                                // resets the adapter's filter source to the new page, because the
                                // constructor snapshots the list.
                                groupsdataList.add(new Groupsdata(200, "shownextoption"));
                                groupAdopter = new GroupAdopter(getActivity(), groupsdataList,getActivity().getString(R.string.inter1));
                                rec.setAdapter(groupAdopter);
                            } catch (Exception e) {
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // No retry button here. The list and its footer row are unchanged, so the
                        // footer can simply be tapped again.
                        progressBar.setVisibility(View.GONE);
                        if (isAdded()) {
                            Toast.makeText(getActivity(), "Connect to internet", Toast.LENGTH_SHORT).show();
                        }
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                Map<String, String> params = new HashMap<>();
                // The server receives the id as the POST form field "id".
                params.put("id", id);
                return params;
            }
        };
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                requestQueue.stop();
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the online-user count once per view creation and writes it into txtcount. For
     * {"success":"true","totalcount":"57"} the label reads "Online: 57". Parse failures are only
     * logged and network errors are ignored, so the label keeps its layout text.
     */
    private void apitotaluser()
    {
        StringRequest stringRequest = new StringRequest(Request.Method.POST, apiurltotaluser,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e("abcdtotalcount",""+response);
                            JSONObject jsonObject = new JSONObject(response);
                            String success = "" + jsonObject.getString("success");
                            if (success.contains("true")) {
                                totalcount=""+jsonObject.getString("totalcount");
                                txtcount.setText("Online: "+totalcount);
                            }

                        } catch (Exception e) {
                            Log.e("abcduserid",""+e);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
        RequestQueue requestQueue = Volley.newRequestQueue(getActivity());
        requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                requestQueue.stop();
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Binds Groupsdata rows to recycle_item views, drawing the footer marker as a next-page
     * control and every other row as a group card with join, detail and copy actions. It also
     * filters by name, posts view-count updates, and creates the fragment's shared interstitial
     * and handles its dismissal.
     */
    public class GroupAdopter extends RecyclerView.Adapter<GroupAdopter.MyViewHolder> implements Filterable {

        List<Groupsdata> groupsdataList;
        List<Groupsdata> groupsdataList2;
        /**
         * The placement id handed to the interstitial when loadinters creates it. Once the ad
         * exists, the ids of later adapters go unused.
         */
        String interid;
        Activity activity;
        /**
         * Base folder for group images; each row's img_url is appended to it.
         */
        String url="https://groups.example/Thwhatsnagropwhsap/uploadedFiles/";
        /**
         * Shadows the fragment's apiurl: inside this class it is the view-count endpoint that
         * updateList posts to.
         */
        String apiurl="https://groups.example/Thwhatsnagropwhsap/updateviews.php";
        /**
         * The drawable chosen by the latest bind or detail tap. The dismissal callback reads it
         * through groupAdopter.
         */
        int imgg=0;
        int size=200;


        public GroupAdopter(Activity activity, List<Groupsdata> groupsdataList,String interid) {
            this.activity=activity;
            // Keeps the caller's list itself, so publishResults and updateList change that list in
            // place. The copy below is the fixed source that the filter searches.
            this.groupsdataList = groupsdataList;
            this.groupsdataList2 = new ArrayList<>(groupsdataList);
            this.interid=interid;

            // The first adapter creates the shared ad. Later adapters only request a new load if
            // the current ad is not ready.
            if (interstitialAd == null) {
                loadinters();
            } else if (!interstitialAd.isAdLoaded()) {
                interstitialAd.loadAd();
            }
        }

        @Override
        public GroupAdopter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycle_item, parent, false);
            return new GroupAdopter.MyViewHolder(itemView);

        }

        @Override
        public void onBindViewHolder(final GroupAdopter.MyViewHolder holder, final int position) {
            Log.e("abcdcount", position + " " + groupsdataList.get(position).getGroupName());

            // The footer is recognised by name, so any row whose name contains "shownextoption" is
            // drawn as the next-page control.
            if(groupsdataList.get(position).getGroupName().contains("shownextoption")){
                holder.relnext.setVisibility(View.VISIBLE);
                holder.relmain.setVisibility(View.GONE);
                holder.imgnext.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // getAdapterPosition() is read at tap time. The row above the footer
                            // is the last group shown, and its id tells the server where the next
                            // page starts: with ten groups and the footer at position 10, the id
                            // at position 9 is sent. On an empty page the footer sits at position
                            // 0, position -1 does not exist, and the catch absorbs the error.
                            loadGroupListNext(groupsdataList.get(holder.getAdapterPosition()-1).getId());
                        } catch (Exception e) {
                        }
                    }
                });
                holder.imgback.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
            }else{
                // Both panels are set on every bind because a recycled holder may last have shown
                // the other kind of row.
                holder.relnext.setVisibility(View.GONE);
                holder.relmain.setVisibility(View.VISIBLE);

                holder.name.setText(groupsdataList.get(position).getGroupName());
                holder.group_views.setText(groupsdataList.get(position).getGroupViews());
                holder.group_category.setText(groupsdataList.get(position).getGroupCategory());
                // The first match in this order wins, so "Latest Games" gets the latest drawable.
                // Categories that match none fall back to the dating drawable. The choice is used
                // only as Glide's error image and as the detail screen's imgg extra.
                if(groupsdataList.get(position).getGroupCategory().contains("Latest")){
                    imgg=R.drawable.latest;
                }else if(groupsdataList.get(position).getGroupCategory().contains("Games")){
                    imgg=R.drawable.games;
                }else if(groupsdataList.get(position).getGroupCategory().contains("Dating")){
                    imgg=R.drawable.dating;
                }else if(groupsdataList.get(position).getGroupCategory().contains("Funny")){
                    imgg=R.drawable.funny;
                }else if(groupsdataList.get(position).getGroupCategory().contains("Education")){
                    imgg=R.drawable.education;
                }else if(groupsdataList.get(position).getGroupCategory().contains("Friendship")){
                    imgg=R.drawable.friendship;
                }else if(groupsdataList.get(position).getGroupCategory().contains("Videos")){
                    imgg=R.drawable.videos;
                }else if(groupsdataList.get(position).getGroupCategory().contains("Entertainment")){
                    imgg=R.drawable.entertainment;
                }else if(groupsdataList.get(position).getGroupCategory().contains("Sports")){
                    imgg=R.drawable.sports;
                }else if(groupsdataList.get(position).getGroupCategory().contains("Travels")){
                    imgg=R.drawable.travels;
                }else if(groupsdataList.get(position).getGroupCategory().contains("Food")){
                    imgg=R.drawable.foods;
                }else if(groupsdataList.get(position).getGroupCategory().contains("Business")){
                    imgg=R.drawable.buisness;
                }else if(groupsdataList.get(position).getGroupCategory().contains("News")){
                    imgg=R.drawable.news;
                }else if(groupsdataList.get(position).getGroupCategory().contains("Medical")){
                    imgg=R.drawable.medical;
                }else{
                    imgg=R.drawable.dating;
                }
                // imgg changes with every bind, so the description tap keeps this row's drawable.
                final int groupImg=imgg;

                // The launcher icon shows while loading, and the category drawable replaces it if
                // the image fails to load.
                Glide.with(activity)
                        .load(url + groupsdataList.get(position).getImgUrl())
                        .placeholder(R.drawable.ic_launcher_foreground)
                        .error(imgg)
                        .into(holder.group_image);

                holder.btnjoin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With a loaded ad, the row is stored in the fragment fields and the join
                        // runs in onInterstitialDismissed. Without one, the view count is posted
                        // and the group URL is opened at once, and the catch turns any failure
                        // into an Error toast.
                        if(interstitialAd.isAdLoaded()){
                            jointype=true;
                            disctype=false;
                            pos=holder.getAdapterPosition();
                            groupsdata=groupsdataList.get(holder.getAdapterPosition());
                            interstitialAd.show();
                            count=0;
                        }else{
                            try {
                                updateList(groupsdataList.get(holder.getAdapterPosition()).getId(),holder.getAdapterPosition());
                                Intent browse = new Intent(Intent.ACTION_VIEW, Uri.parse(groupsdataList.get(holder.getAdapterPosition()).getGroupUrl()));
                                activity.startActivity(browse);
                            }catch (Exception ee){
                                Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });

                holder.group_des.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The same deferral as join, also saving this row's drawable into imgg so
                        // the dismissal callback can pass it on.
                        if(interstitialAd.isAdLoaded()){
                            jointype=false;
                            disctype=true;
                            pos=holder.getAdapterPosition();
                            groupsdata=groupsdataList.get(holder.getAdapterPosition());
                            imgg=groupImg;
                            interstitialAd.show();
                            count=0;
                        }else{
                            // Passes the row to GroupDetailsActivity under these keys; imgg
                            // carries the category drawable's resource id.
                            Intent intent = new Intent(activity,GroupDetailsActivity.class);
                            intent.putExtra("imgg",groupImg);
                            intent.putExtra("groupid", groupsdataList.get(holder.getAdapterPosition()).getId());
                            intent.putExtra("imgurl", groupsdataList.get(holder.getAdapterPosition()).getImgUrl());
                            intent.putExtra("name", groupsdataList.get(holder.getAdapterPosition()).getGroupName());
                            intent.putExtra("link", groupsdataList.get(holder.getAdapterPosition()).getGroupUrl());
                            intent.putExtra("disc", groupsdataList.get(holder.getAdapterPosition()).getGroupDisc());
                            activity.startActivity(intent);
                        }
                    }
                });

                holder.group_copy.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Uses the fragment's context rather than the adapter's activity. If
                            // the fragment is detached, getContext() is null and the catch reports
                            // this in a toast.
                            ClipboardManager clipboard = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("label", groupsdataList.get(holder.getAdapterPosition()).getGroupUrl());
                            clipboard.setPrimaryClip(clip);
                            Toast.makeText(activity, "Link Copied", Toast.LENGTH_SHORT).show();

                            // Shown only after the copy succeeds. No flag is set here, so
                            // dismissal only reloads the ad.
                            if(interstitialAd.isAdLoaded()){
                                interstitialAd.show();
                            }
                        }catch (Exception ee){
                            Toast.makeText(activity, "Error "+ee.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        }

        @Override
        public int getItemCount() {
            // The count includes the footer row when one is present.
            return groupsdataList.size();
        }

        /**
         * Each item view holds both a group card (relmain) and a next/back bar (relnext); binding
         * makes exactly one of them visible.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            CircleImageView group_image;
            TextView name, group_category,btnjoin,group_views,group_des,group_copy;
            RelativeLayout relmain,relnext;
            ImageView imgback,imgnext;

            public MyViewHolder(View itemView) {
                super(itemView);

                group_image=itemView.findViewById(R.id.group_image);
                name=itemView.findViewById(R.id.group_name);
                group_category=itemView.findViewById(R.id.group_category);
                btnjoin=itemView.findViewById(R.id.btnjoin);
                group_views=itemView.findViewById(R.id.group_views);
                group_des=itemView.findViewById(R.id.group_des);
                group_copy=itemView.findViewById(R.id.group_copy);
                relmain=itemView.findViewById(R.id.relmain);
                relnext=itemView.findViewById(R.id.relnext);
                imgback=itemView.findViewById(R.id.imgback);
                imgnext=itemView.findViewById(R.id.imgnext);

            }
        }

        @Override
        public Filter getFilter() {
            return exampleFilter;
        }

        private Filter exampleFilter = new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                List<Groupsdata> filteredList = new ArrayList<>();

                // A null or empty query restores every row of the snapshot taken in the
                // constructor, footer included. Otherwise names are matched case-insensitively
                // after trimming, so " Girls " finds "Study Girls Club".
                if (constraint == null || constraint.length() == 0) {
                    filteredList.addAll(groupsdataList2);
                } else {
                    String filterPattern = constraint.toString().toLowerCase().trim();

                    for (Groupsdata item : groupsdataList2) {
                        if (item.getGroupName().toLowerCase().contains(filterPattern)) {
                            filteredList.add(item);
                        }
                    }
                }

                FilterResults results = new FilterResults();
                results.values = filteredList;

                return results;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Clears and refills the shared list in place. That list is also the fragment's
                // groupsdataList when this adapter was built over it.
                groupsdataList.clear();
                groupsdataList.addAll((List) results.values);
                notifyDataSetChanged();
            }
        };


        /**
         * Posts the group id to the view-count endpoint. On a true success it adds one to the
         * stored count of the row at pos, so "41" becomes "42", and then redraws. pos is the
         * position captured at tap time. A count that is not a number, or a pos no longer in the
         * list, is dropped by the inner catch, and network errors are ignored.
         */
        private void updateList(final String id,final int pos) {

            StringRequest stringRequest = new StringRequest(Request.Method.POST, apiurl,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            Log.e("abcdviews ",response);
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                String success = "" + jsonObject.getString("success");
                                if (success.contains("true")) {
                                    try {
                                        int views = Integer.parseInt(groupsdataList.get(pos).getGroupViews());
                                        views++;
                                        groupsdataList.get(pos).setGroupViews(""+views);
                                        notifyDataSetChanged();
                                    }catch (Exception ee){

                                    }
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {

                        }
                    }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("id", id);
                    return params;
                }
            };
            // Built from the adapter's activity rather than getActivity(), and stopped after its
            // single request like the queues in the fragment methods.
            RequestQueue requestQueue = Volley.newRequestQueue(activity);
            requestQueue.addRequestEventListener((request, event) -> {
                if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                    requestQueue.stop();
                }
            });
            requestQueue.add(stringRequest);
        }

        /**
         * Creates the shared interstitial with this adapter's placement id and a listener that
         * acts only on dismissal, then starts the first load with that listener attached.
         */
        private void loadinters(){
            interstitialAd = new InterstitialAd(activity,interid);
            InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
                @Override
                public void onInterstitialDisplayed(Ad ad) {

                }
                @Override
                public void onInterstitialDismissed(Ad ad) {
                    // Requests the next ad first, so a later tap can find one ready, then runs the
                    // join or detail step the tap handler deferred. Every assignment to
                    // groupAdopter is followed by rec.setAdapter with the same object, so it is
                    // the adapter on screen.
                    interstitialAd.loadAd();
                    if(jointype){
                        // Cleared before acting, so the next dismissal, for example after a topic
                        // or copy ad, does not repeat the join.
                        jointype=false;
                        try{
                            groupAdopter.updateList(groupsdata.getId(),pos);
                            Intent browse = new Intent( Intent.ACTION_VIEW, Uri.parse(groupsdata.getGroupUrl()));
                            activity.startActivity(browse);
                        }catch (Exception ee){
                            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }else if(disctype){
                        // Cleared first for the same reason as jointype.
                        disctype=false;
                        Intent intent = new Intent(activity,GroupDetailsActivity.class);
                        // Reads the drawable id that the detail tap saved into imgg.
                        intent.putExtra("imgg",groupAdopter.imgg);
                        intent.putExtra("groupid", groupsdata.getId());
                        intent.putExtra("imgurl", groupsdata.getImgUrl());
                        intent.putExtra("name", groupsdata.getGroupName());
                        intent.putExtra("link", groupsdata.getGroupUrl());
                        intent.putExtra("disc", groupsdata.getGroupDisc());
                        activity.startActivity(intent);
                    }
                }

                @Override
                public void onError(Ad ad, AdError adError) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }
                @Override
                public void onAdClicked(Ad ad) {

                }
                @Override
                public void onLoggingImpression(Ad ad) {

                }
            };
            interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interstitialAdListener).build());
        }
    }


}
