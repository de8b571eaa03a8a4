/*
 * Shows each Groupsdata entry as a row with an image and a group name, and opens GroupListActivity
 * for the tapped row. onCreateViewHolder inflates category_item and MyViewHolder looks up its two
 * views. onBindViewHolder fills those views from the list entry at the bound position and sets a
 * click listener. The same List reference given to the constructor backs getItemCount, binding and
 * the click handler, so changes to that list must be followed by a notify call on the adapter.
 */
package com.ixtanex.agrop.whsap;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public class CategoryAdopter extends RecyclerView.Adapter<CategoryAdopter.MyViewHolder> {
    Context context;
    List<Groupsdata> groupsdataList;

    public CategoryAdopter(Context context, List<Groupsdata> groupsdataList) {
        this.context = context;
        this.groupsdataList = groupsdataList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {

        // getImg is passed straight to setImageResource, so it must hold a drawable resource id.
        holder.catimg.setImageResource(groupsdataList.get(position).getImg());
        holder.txtcat.setText(groupsdataList.get(position).getGroupName());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GroupListActivity.class);
                // The position is read when the click happens, not taken from the bound position,
                // so a row that has moved since binding still opens the entry it currently shows.
                int pos = holder.getPosition();
                // GroupListActivity receives the group name under the "category" key, not the
                // value of getGroupCategory.
                intent.putExtra("category", groupsdataList.get(pos).getGroupName());
                context.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return groupsdataList.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txtcat;
        ImageView catimg;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            catimg = itemView.findViewById(R.id.catimg);
            txtcat = itemView.findViewById(R.id.txtcat);

        }
    }
}
