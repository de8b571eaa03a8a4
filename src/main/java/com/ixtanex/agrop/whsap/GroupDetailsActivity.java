/*
 * Shows one group's details taken from the intent extras that GroupAdopter sets, and opens the
 * group link from a join button. Creating the screen posts the group id to the view-count endpoint
 * once and only logs the reply. A join tap shows an interstitial ad if one is loaded and opens the
 * link when it is dismissed; otherwise it opens the link at once. The ad is created and loaded at
 * the end of onCreate and reloaded after every dismissal.
 */
package com.ixtanex.agrop.whsap;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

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

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetailsActivity extends AppCompatActivity {

    CircleImageView group_image;
    TextView group_name;
    TextView btnjoin;
    TextView txtdiscription;
    int imgg;
    String groupid;
    String imgurl;
    String name;
    String link;
    String disc;
    /**
     * Prefix joined with the image file name from the extras to build the Glide URL.
     */
    String url = "https://linkhub.example/api/uploadedFiles/";
    String apiurl = "https://linkhub.example/api/updateviews.php";
    public InterstitialAd interstitialAd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_details);


        // Defaults to 0 when the extra is missing; the value is used both as placeholder and as
        // error drawable for the image.
        imgg = getIntent().getIntExtra("imgg", 0);
        groupid = getIntent().getStringExtra("groupid");
        imgurl = getIntent().getStringExtra("imgurl");
        name = getIntent().getStringExtra("name");
        link = getIntent().getStringExtra("link");
        disc = getIntent().getStringExtra("disc");

        group_image = findViewById(R.id.group_image);
        group_name = findViewById(R.id.group_name);
        btnjoin = findViewById(R.id.btnjoin);
        txtdiscription = findViewById(R.id.txtdiscription);

        Glide.with(this).load(url + imgurl).placeholder(imgg).error(imgg).into(group_image);
        // String concatenation turns a missing extra into the text "null" rather than throwing.
        group_name.setText("" + name);
        txtdiscription.setText("" + disc);


        btnjoin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The listener is set before loadinters runs, which is fine because a tap cannot
                // arrive before onCreate returns and the ad object exists.
                if (interstitialAd.isAdLoaded()) {
                    interstitialAd.show();
                } else {
                    try {

                        // ACTION_VIEW hands the group link to whatever app handles it; parse or
                        // launch failures show a toast instead.
                        Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        startActivity(webIntent);

                    } catch (Exception e) {
                        Toast.makeText(GroupDetailsActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    }
                }

            }
        });


        // Runs on each onCreate, so every creation of this screen sends one view count for the
        // group id.
        updateList(groupid);

        loadinters();
    }


    /**
     * Posts the id as a form field; unlike the adapter, nothing local is updated from the reply.
     */
    private void updateList(final String id) {

        StringRequest stringRequest = new StringRequest(Request.Method.POST, apiurl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Log.e("abcdviews ", response);
                        try {

                            // A reply that is not JSON or lacks the success field throws
                            // JSONException and is only logged.
                            JSONObject ob = new JSONObject(response);
                            ob.getString("success").contains("true");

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
        // A new queue per call, stopped by the listener once its single request finishes so its
        // threads end.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_FINISHED) {
                requestQueue.stop();
            }
        });
        requestQueue.add(stringRequest);
    }


    private void loadinters() {
        // The ad id comes from a string resource here rather than from a caller.
        interstitialAd = new InterstitialAd(this, getString(R.string.inter2));
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                // Reloads so the next tap can show an ad again, then opens the link the tap was
                // deferring.
                interstitialAd.loadAd();

                try {

                    Intent webIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(webIntent);

                } catch (Exception e) {
                    Toast.makeText(GroupDetailsActivity.this, "Error", Toast.LENGTH_SHORT).show();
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

        // The listener is passed in the load config, so dismissals route to the link-opening
        // callback.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig()
                        .withAdListener(interstitialAdListener)
                        .build());
    }


}
