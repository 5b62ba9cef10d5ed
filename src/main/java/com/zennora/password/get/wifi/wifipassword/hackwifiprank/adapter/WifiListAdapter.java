/*
 * Binds a list of WifiItem objects to RecyclerView rows inflated from layout_wifi_list_layout,
 * each row showing the same wifi drawable and the item's name. onCreateViewHolder inflates a row
 * and caches its icon and name views in a WifiViewHolder, and onBindViewHolder fills them for a
 * position. The list is stored as passed rather than copied, so changes to it appear only after
 * the caller notifies the adapter.
 */
package com.zennora.password.get.wifi.wifipassword.hackwifiprank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.zennora.password.get.wifi.wifipassword.hackwifiprank.R;
import com.zennora.password.get.wifi.wifipassword.hackwifiprank.model.WifiItem;

import java.util.List;

public class WifiListAdapter extends RecyclerView.Adapter<WifiListAdapter.WifiViewHolder> {

    Context context;
    private List<WifiItem> items;

    public WifiListAdapter(Context context, List<WifiItem> items) {
        this.items = items;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The count is read from the stored list on each call, so it follows later additions to
        // that list.
        return items.size();
    }

    @Override
    public void onBindViewHolder(WifiViewHolder holder, int position) {

        WifiItem item = items.get(position);
        // Every row gets the same drawable, center-cropped, and Glide is tied to the context given
        // to the constructor rather than the parent's.
        Glide.with(context)
                .load(R.drawable.wifi)
                .centerCrop()
                .into(holder.icon);

        holder.name.setText(item.getName());
    }

    @Override
    public WifiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // lets the row root's layout params be resolved.
        return new WifiViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wifi_list_layout, parent, false));
    }

    /**
     * Looks up icon and name once per inflated row, so binding does not search the view tree each
     * time.
     */
    public class WifiViewHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView name;


        public WifiViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.icon);
            name = itemView.findViewById(R.id.name);
        }
    }
}
