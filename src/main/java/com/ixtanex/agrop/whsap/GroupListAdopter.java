/*
 * Binds group rows into a RecyclerView, puts a Facebook interstitial in front of the join, details
 * and copy taps, and supports name search and 200-row paging. The constructor copies the incoming
 * list into groupsdataList2 as the full set and loads the first interstitial. When an ad is ready,
 * the join and details taps do not act at once. They store the row index and an action flag, show
 * the ad, and let the dismiss listener run the stored action and request the next ad. When no ad
 * is ready, they act immediately. A join also posts a view-count update and raises the row's local
 * count. Filtering and paging rebuild groupsdataList from groupsdataList2 and redraw.
 */
package com.ixtanex.agrop.whsap;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

import org.json.JSONException;
import org.json.JSONObject;

public class GroupListAdopter extends RecyclerView.Adapter<GroupListAdopter.MyViewHolder> implements Filterable {

    /**
     * Rows currently displayed. This is the caller's list object, so clearing or appending here
     * also changes the activity's list.
     */
    List<Groupsdata> groupsdataList;
    /**
     * Snapshot of every row taken at construction. Search and paging read from it and never modify
     * it.
     */
    List<Groupsdata> groupsdataList2;
    Activity activity;
    /**
     * Prefix joined with each row's img_url to build the image address.
     */
    String url = "https://groups.example/app/uploadedFiles/";
    String apiurl = "https://groups.example/app/updateviews.php";
    InterstitialAd interstitialAd;
    String interid;
    /**
     * pos, jointype and disctype record which row and which action wait while an interstitial is
     * on screen; the dismiss listener reads them.
     */
    int pos = 0;
    /**
     * Drawable chosen by the latest bind. The details tap copies its own row's value back here
     * before showing the ad, so the dismiss listener sends the correct image.
     */
    int imgg = 0;
    boolean jointype = false;
    boolean disctype = false;
    int count = 3;
    /**
     * Number of real rows the paging marker should show, increased by 200 on each "next" tap.
     */
    int size = 200;
    int retry = 0;

    public GroupListAdopter(Activity activity, List<Groupsdata> groupsdataList, String interid) {
        this.activity = activity;
        this.groupsdataList = groupsdataList;
        groupsdataList2 = new ArrayList<>(groupsdataList);
        this.interid = interid;
        // The interstitial starts loading immediately, so taps right after construction can still
        // find no ad ready and take the immediate path.
        loadinters();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recycle_item, parent, false);
        return new MyViewHolder(v);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {

        // The marker row is identified by name before any category is read. Marker rows built by
        // the two-argument constructor have a null category.
        if(groupsdataList.get(position).getGroupName().contains("shownextoption")){
            holder.relmain.setVisibility(View.GONE);
            holder.relnext.setVisibility(View.VISIBLE);

            holder.imgnext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Drops the trailing marker, extends size by 200 capped at the full count,
                    // appends the missing rows, and adds a new marker. Example: 201 rows shown
                    // (200 plus marker) out of 450 gives 400 rows plus marker. The next tap caps
                    // size at 450 and gives 451 rows.
                    groupsdataList.remove(groupsdataList.size()-1);
                    size = size+200;
                    if(groupsdataList2.size()<size){
                        size = groupsdataList2.size();
                    }
                    // Starts from the current list length, so only rows not yet shown are copied
                    // from the snapshot.
                    for(int i = groupsdataList.size();i<size;i++){
                        groupsdataList.add(groupsdataList2.get(i));
                    }
                    groupsdataList.add(new Groupsdata(200,"shownextoption"));
                    notifyDataSetChanged();
                }
            });
            holder.imgback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });


        }else {

            holder.relmain.setVisibility(View.VISIBLE);
            holder.relnext.setVisibility(View.GONE);

            holder.name.setText(groupsdataList.get(position).getGroupName());
            holder.group_views.setText(groupsdataList.get(position).getGroupViews());
            holder.group_category.setText(groupsdataList.get(position).getGroupCategory());

            // Each test is a substring match checked in order, and the first hit wins. "Funny
            // Videos" gets the funny drawable. A category that matches none of them gets the
            // dating drawable.
            if (groupsdataList.get(position).getGroupCategory().contains("Latest")) {
                imgg = R.drawable.latest;
            } else if (groupsdataList.get(position).getGroupCategory().contains("Games")) {
                imgg = R.drawable.games;
            } else if (groupsdataList.get(position).getGroupCategory().contains("Dating")) {
                imgg = R.drawable.dating;
            } else if (groupsdataList.get(position).getGroupCategory().contains("Funny")) {
                imgg = R.drawable.funny;
            } else if (groupsdataList.get(position).getGroupCategory().contains("Education")) {
                imgg = R.drawable.education;
            } else if (groupsdataList.get(position).getGroupCategory().contains("Friendship")) {
                imgg = R.drawable.friendship;
            } else if (groupsdataList.get(position).getGroupCategory().contains("Videos")) {
                imgg = R.drawable.videos;
            } else if (groupsdataList.get(position).getGroupCategory().contains("Entertainment")) {
                imgg = R.drawable.entertainment;
            } else if (groupsdataList.get(position).getGroupCategory().contains("Sports")) {
                imgg = R.drawable.sports;
            } else if (groupsdataList.get(position).getGroupCategory().contains("Travels")) {
                imgg = R.drawable.travels;
            } else if (groupsdataList.get(position).getGroupCategory().contains("Food")) {
                imgg = R.drawable.foods;
            } else if (groupsdataList.get(position).getGroupCategory().contains("Business")) {
                imgg = R.drawable.buisness;
            } else if (groupsdataList.get(position).getGroupCategory().contains("News")) {
                imgg = R.drawable.news;
            } else if (groupsdataList.get(position).getGroupCategory().contains("Medical")) {
                imgg = R.drawable.medical;
            } else {
                imgg = R.drawable.dating;
            }
            // imgg changes with every bind, so the description tap keeps this row's drawable.
            final int groupImg = imgg;

            // The category drawable appears only if the remote image fails to load. The launcher
            // icon is shown while it loads.
            Glide.with(activity)
                    .load(url + groupsdataList.get(position).getImgUrl())
                    .placeholder(R.drawable.ic_launcher_foreground)
                    .error(imgg)
                    .into(holder.group_image);

            holder.btnjoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An ad is ready, so the join is postponed. The index and join flag are stored
                    // here and the dismiss listener performs the join.
                    if (interstitialAd.isAdLoaded()) {
                        jointype = true;//for join
                        disctype = false;
                        pos = holder.getAdapterPosition();
                        interstitialAd.show();
                        count = 0;
                    } else {
                        try {
                            // Uses the position at tap time. A failed parse or launch, or a
                            // position of -1 after the row is removed, is caught and shows
                            // "Error".
                            updateList(groupsdataList.get(holder.getAdapterPosition()).getId(), holder.getAdapterPosition());
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(groupsdataList.get(holder.getAdapterPosition()).getGroupUrl()));
                            activity.startActivity(i);
                        } catch (Exception ignored) {
                            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });

            holder.group_des.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sets the same deferral as the join button but with the details flag, so
                    // dismissing the ad opens GroupDetailsActivity for the stored row.
                    if (interstitialAd.isAdLoaded()) {
                        jointype = false;//for description
                        disctype = true;
                        pos = holder.getAdapterPosition();
                        imgg = groupImg;
                        interstitialAd.show();
                        count = 0;
                    } else {
                        // No ad is ready, so the details screen opens at once with the row's
                        // image, id, name, link and description.
                        Intent i = new Intent(activity, GroupDetailsActivity.class);
                        i.putExtra("imgg", groupImg);
                        i.putExtra("groupid", groupsdataList.get(holder.getAdapterPosition()).getId());
                        i.putExtra("imgurl", groupsdataList.get(holder.getAdapterPosition()).getImgUrl());
                        i.putExtra("name", groupsdataList.get(holder.getAdapterPosition()).getGroupName());
                        i.putExtra("link", groupsdataList.get(holder.getAdapterPosition()).getGroupUrl());
                        i.putExtra("disc", groupsdataList.get(holder.getAdapterPosition()).getGroupDisc());
                        activity.startActivity(i);
                    }
                }
            });


            holder.group_copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        // The link is copied before the ad is shown, so the copy works whether or
                        // not an ad appears.
                        ClipData clip = ClipData.newPlainText("label", groupsdataList.get(holder.getAdapterPosition()).getGroupUrl());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(activity, "Link Copied", Toast.LENGTH_SHORT).show();
                        // The action flags are not set here, so dismissing this ad starts nothing.
                        if (interstitialAd.isAdLoaded()) {
                            interstitialAd.show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(activity, "Error " + e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return groupsdataList.size();
    }


    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    /**
     * Android runs performFiltering on a worker thread and publishResults on the main thread. Each
     * search therefore reads only the snapshot and replaces the shown list in one step.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            List<Groupsdata> filteredList = new ArrayList<>();

            // An empty or null query restores every row in the snapshot. This ignores the current
            // page size and drops the paging marker.
            if (constraint == null || constraint.length() == 0) {
                filteredList.addAll(groupsdataList2);
            } else {
                // Matching ignores case and trims the query. Example: " Fun" becomes "fun" and
                // matches "Funny Jokes".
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
            groupsdataList.clear();
            // The shown list is emptied and refilled rather than replaced, so the activity's list
            // reference stays valid.
            groupsdataList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Caches every view a row can use. The relmain and relnext layouts switch between a group row
     * and the paging marker.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView group_image;
        TextView name, group_category, btnjoin, group_views, group_des,group_copy;
        RelativeLayout relmain,relnext;
        ImageView imgback,imgnext;

        public MyViewHolder(View itemView) {
            super(itemView);
            group_image = itemView.findViewById(R.id.group_image);
            name = itemView.findViewById(R.id.group_name);
            group_category = itemView.findViewById(R.id.group_category);
            btnjoin = itemView.findViewById(R.id.btnjoin);
            group_views = itemView.findViewById(R.id.group_views);
            group_des = itemView.findViewById(R.id.group_des);
            group_copy = itemView.findViewById(R.id.group_copy);
            relmain = itemView.findViewById(R.id.relmain);
            relnext = itemView.findViewById(R.id.relnext);
            imgback = itemView.findViewById(R.id.imgback);
            imgnext = itemView.findViewById(R.id.imgnext);
        }
    }

    /**
     * Posts the group id to the view-update endpoint. When the server reports success, it raises
     * the local count of the row at pos, which is the index captured at tap time.
     */
    private void updateList(String id, int pos) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, apiurl, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                Log.e("abcdviews ", response);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean isSuccess = jsonObject.getString("success").contains("true");
                    if (isSuccess) {
                        try {
                            // The view count is stored as text. Example: "41" becomes "42". A
                            // value that is not numeric, or a pos no longer in the list, throws
                            // and is ignored silently.
                            int i = Integer.parseInt(groupsdataList.get(pos).getGroupViews()) + 1;
                            groupsdataList.get(pos).setGroupViews("" + i);
                            notifyDataSetChanged();
                        } catch (Exception ignored) {
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Failures are ignored, and the local count stays unchanged.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                map.put("id", id);
                return map;
            }
        };

        // Like the activity, this creates a separate queue for the one request and stops it once
        // the request has finished.
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                requestQueue.stop();
            }
        });
        requestQueue.add(stringRequest);
    }

    /**
     * Creates the interstitial for interid and starts the first load with a listener attached
     * through the load config. Only the dismiss callback does anything.
     */
    private void loadinters() {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(activity, interid);


// Create listeners for the Interstitial Ad
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Load a new interstitial ad.
                interstitialAd.loadAd();
                // jointype runs the join path (count a view, open the link); disctype opens the
                // details screen for the same row. Each is cleared here, so a copy tap's ad runs
                // neither.
                if (jointype) {
                    // The flag is cleared before acting so a later ad, such as one from a copy
                    // tap, cannot repeat the join.
                    jointype = false;
                    try {
                        updateList(groupsdataList.get(pos).getId(), pos);
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(groupsdataList.get(pos).getGroupUrl()));
                        activity.startActivity(i);
                    } catch (Exception ignored) {
                        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
                    }
                } else if (disctype) {
                    disctype = false;
                    Intent i = new Intent(activity, GroupDetailsActivity.class);
                    // Here imgg holds the drawable the details tap stored for its row, not
                    // whichever row was bound last.
                    i.putExtra("imgg", imgg);
                    i.putExtra("groupid", groupsdataList.get(pos).getId());
                    i.putExtra("imgurl", groupsdataList.get(pos).getImgUrl());
                    i.putExtra("name", groupsdataList.get(pos).getGroupName());
                    i.putExtra("link", groupsdataList.get(pos).getGroupUrl());
                    i.putExtra("disc", groupsdataList.get(pos).getGroupDisc());
                    activity.startActivity(i);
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


        // Only this first load passes a config. The reload in the dismiss callback calls loadAd
        // with no arguments.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());

    }

}
