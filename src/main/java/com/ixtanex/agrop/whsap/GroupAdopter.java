/*
 * Backs a RecyclerView list of groups, where each group row shows name, view count, category and
 * image and offers join, details and copy-link actions, and a placeholder row appends the next
 * block of rows from a full copy of the source list. Join and details taps show a loaded
 * interstitial ad first and stash the target row in pos plus one of the jointype/disctype flags,
 * and the ad's dismiss callback then reloads the ad and runs the stashed action. With no loaded ad
 * the action runs at once. Joining posts the group id to the view-count endpoint and, on success,
 * bumps the row's count locally. Name filtering searches the full copy and refills the displayed
 * list in place.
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

import androidx.annotation.NonNull;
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

public class GroupAdopter extends RecyclerView.Adapter<GroupAdopter.MyViewHolder> implements Filterable {

    /**
     * groupsdataList is the caller's own list object and is mutated in place by paging and
     * filtering; groupsdataList2 is a copy taken at construction that paging and filtering read
     * from.
     */
    List<Groupsdata> groupsdataList, groupsdataList2;
    String interid;
    /**
     * Prefix joined with each row's image file name to build the Glide load URL.
     */
    String url = "https://linkhub.example/api/uploadedFiles/";
    /**
     * Receives a POST with the group id; a JSON reply whose success field contains "true" lets the
     * adapter bump the local view count.
     */
    String apiurl = "https://linkhub.example/api/updateviews.php";
    public InterstitialAd interstitialAd;
    Activity activity;
    /**
     * Adapter position captured when a join or details tap shows the ad, read back when the ad is
     * dismissed.
     */
    int pos = 0;
    /**
     * Set on every bind to the category drawable, then overwritten by a details tap with that
     * row's drawable so the dismiss callback passes the right one.
     */
    int imgg = 0;
    /**
     * At most one of these two flags is set by a tap; the dismiss callback clears the one it acts
     * on. A copy-link tap shows the ad without touching either flag.
     */
    boolean jointype = false;
    boolean disctype = false;
    int count=3;
    /**
     * Source index the displayed list has reached through paging; starts at 200 and only grows in
     * the next-page tap.
     */
    int size = 200;
    int retry = 0;

    /**
     * Stores the caller's list, snapshots it for paging and filtering, and starts loading the ad
     * right away so it can be ready by the first tap.
     */
    public GroupAdopter(Activity activity, List<Groupsdata> groupsdataList, String interid) {
        this.activity = activity;
        this.groupsdataList = groupsdataList;
        this.groupsdataList2 = new ArrayList<>(groupsdataList);
        this.interid = interid;
        loadinters();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_item, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * One item layout holds both the group row and the placeholder; the row kind is chosen by the
     * name and the other half is hidden, and both branches set visibility because holders are
     * recycled.
     */
    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {

        // Placeholder row that loads the next page of groups
        if (groupsdataList.get(position).getGroupName().contains("shownextoption")){
            holder.relmain.setVisibility(View.GONE);
            holder.relnext.setVisibility(View.VISIBLE);


            holder.imgnext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The placeholder is always appended last, so removing the last element drops
                    // it. For example 200 rows plus the placeholder is 201; after removal there
                    // are 200, size becomes 400, the loop copies source rows 200 to 399, and the
                    // list ends with 401 entries.
                    groupsdataList.remove(groupsdataList.size()-1);

                    // size is the source index the list should reach. It grows by 200 per tap and
                    // is capped at the source size. For example, 200 becomes 400, or 250 when the
                    // source holds only 250 rows.
                    size = size + 200;

                    if (groupsdataList2.size()<size){

                        size = groupsdataList2.size();

                    }

                  // Starts from the current row count, so rows already shown are not copied twice;
                  // if the source is used up, the loop adds nothing.
                  for (int j = groupsdataList.size();j<size;j++){
                        groupsdataList.add(groupsdataList2.get(j));
                    }
                    // Re-appends the placeholder so it stays the last row for the next tap.
                    groupsdataList.add(new Groupsdata(200,"shownextoption"));
                    // A whole-set refresh covers both the removal and the appended rows.
                    notifyDataSetChanged();
                }
            });

            holder.imgback.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });

        }else {
            // Restores the group layout in case this holder last showed the placeholder.
            holder.relmain.setVisibility(View.VISIBLE);
            holder.relnext.setVisibility(View.GONE);

            holder.name.setText(groupsdataList.get(position).getGroupName());
            holder.group_views.setText(groupsdataList.get(position).getGroupViews());
            holder.group_category.setText(groupsdataList.get(position).getGroupCategory());

            // Categories are matched by substring in this fixed order and the first hit wins, so
            // "Latest Games" gets the latest drawable; a category matching none falls back to the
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

            // Shows the launcher foreground while loading and the category drawable if the image
            // fails to load.
            Glide.with(activity).load(url + groupsdataList.get(position).getImgUrl()).placeholder(R.drawable.ic_launcher_foreground).error(imgg).into(holder.group_image);

            holder.btnjoin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With an ad ready, the join is deferred: the row is remembered and the
                    // dismiss callback counts the view and opens the link.
                    if (interstitialAd.isAdLoaded()) {

                        jointype = true;
                        disctype = false;

                        pos = holder.getAdapterPosition();

                        interstitialAd.show();

                        count=0;

                    } else {
                        try {
                            // The position is read at tap time rather than bind time because rows
                            // can shift after paging or filtering.
                            updateList(groupsdataList.get(holder.getAdapterPosition()).getId(), holder.getAdapterPosition());

                            // ACTION_VIEW hands the group URL to whatever app handles it; a
                            // failure to parse or start it is caught and shown as a toast.
                            Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(groupsdataList.get(holder.getAdapterPosition()).getGroupUrl()));
                            activity.startActivity(webIntent);
                        } catch (Exception e) {
                            Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
            });


            holder.group_des.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // With an ad ready, the details screen opens only after dismissal, so this
                    // row's drawable is copied into the shared imgg that the callback reads.
                    if (interstitialAd.isAdLoaded()) {

                        jointype = false;
                        disctype = true;
                        pos = holder.getAdapterPosition();
                        imgg = groupImg;

                        interstitialAd.show();

                        count=0;

                    } else {
                        // These extra keys are the ones GroupDetailsActivity reads back in its
                        // onCreate.
                        Intent intent = new Intent(activity, GroupDetailsActivity.class);
                        intent.putExtra("imgg", groupImg);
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
                public void onClick(View view) {
                    try {

                        // Puts the group URL on the clipboard as plain text, then shows the ad if
                        // loaded; no further action follows its dismissal here.
                        ClipboardManager clipboardManager = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clipData = ClipData.newPlainText("label", groupsdataList.get(holder.getAdapterPosition()).getGroupUrl());
                        clipboardManager.setPrimaryClip(clipData);

                        Toast.makeText(activity, "Link Copied", Toast.LENGTH_SHORT).show();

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
        // Includes the placeholder row when present.
        return groupsdataList.size();
    }

    /**
     * Caches the views of both halves of the item layout, relmain for a group and relnext for the
     * placeholder.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        CircleImageView group_image;
        TextView name;
        TextView group_category;
        TextView btnjoin;
        TextView group_views;
        TextView group_des;
        TextView group_copy;
        RelativeLayout relnext,relmain;
        ImageView imgback,imgnext;

        public MyViewHolder(@NonNull View itemView) {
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

    @Override
    public Filter getFilter() {
        return exampleFilter;
    }

    /**
     * performFiltering builds the result off the list that publishResults later writes into. An
     * empty or null query returns the whole copy; otherwise the query is lowercased and trimmed
     * and matched as a substring of each lowercased name, so "Fun " finds "Funny Videos". Results
     * come from the full copy, so rows not yet paged in are included.
     */
    private Filter exampleFilter = new Filter() {
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            List<Groupsdata> filteredList = new ArrayList<>();
            if (charSequence == null || charSequence.length() == 0) {
                filteredList.addAll(groupsdataList2);
            } else {
                String filterPattern = charSequence.toString().toLowerCase().trim();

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
        protected void publishResults(CharSequence charSequence, FilterResults results) {
            // Clearing and refilling keeps the same list object the caller passed in rather than
            // replacing it.
            groupsdataList.clear();
            groupsdataList.addAll((List) results.values);
            notifyDataSetChanged();
        }
    };

    /**
     * Posts the id as a form field and, on a successful reply, adds one to the view count at pos,
     * which was taken at tap time. Counts are stored as strings, so "41" becomes "42"; a count
     * that is not a number throws and the exception is swallowed.
     */
    private void updateList(final String id, final int pos) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, apiurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("abcdviews ", response);
                        try {

                            // A reply that is not JSON or has no success field throws
                            // JSONException and is only logged.
                            JSONObject ob = new JSONObject(response);
                            if (ob.getString("success").contains("true")) {

                                try {
                                    int x = Integer.parseInt(groupsdataList.get(pos).getGroupViews()) + 1;
                                    groupsdataList.get(pos).setGroupViews("" + x);
                                    notifyDataSetChanged();
                                } catch (Exception q) {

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
        // A fresh queue is made per call, and the event listener stops it once the request
        // finishes so its threads do not keep running.
        RequestQueue requestQueue = Volley.newRequestQueue(activity);
        requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                requestQueue.stop();
            }
        });
        requestQueue.add(stringRequest);
    }


    /**
     * Creates the ad with the id passed in by the caller; the dismiss listener is where deferred
     * join and details actions are carried out.
     */
    private void loadinters() {
        interstitialAd = new InterstitialAd(activity, interid);
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Reloads at once so a later tap can find a loaded ad again.
                interstitialAd.loadAd();

                if (jointype) {
                    // Clears the flag before acting so a later dismissal does not repeat this
                    // join.
                    jointype = false;
                    try {
                        // pos is the position captured when the ad was shown.
                        updateList(groupsdataList.get(pos).getId(), pos);
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(groupsdataList.get(pos).getGroupUrl()));
                        activity.startActivity(webIntent);
                    } catch (Exception e) {
                        Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
                    }
                } else if (disctype) {
                    disctype = false;
                    Intent intent = new Intent(activity, GroupDetailsActivity.class);
                    // imgg here holds the drawable stored by the details tap, not the value from
                    // the latest bind.
                    intent.putExtra("imgg", imgg);
                    intent.putExtra("groupid", groupsdataList.get(pos).getId());
                    intent.putExtra("imgurl", groupsdataList.get(pos).getImgUrl());
                    intent.putExtra("name", groupsdataList.get(pos).getGroupName());
                    intent.putExtra("link", groupsdataList.get(pos).getGroupUrl());
                    intent.putExtra("disc", groupsdataList.get(pos).getGroupDisc());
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

        // The listener is attached through the load config, so the dismiss callback is wired from
        // the first load.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }


}
