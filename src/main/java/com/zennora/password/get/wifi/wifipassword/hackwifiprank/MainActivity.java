/*
 * Reads the SSIDs of the last Wi-Fi scan once, in onCreate, into a list and shows them in a
 * RecyclerView through WifiListAdapter. A RecyclerGestureListener on that view calls back into
 * this activity with a row position. That position indexes the same list, so both a tap and a long
 * press toast the network's name.
 */
package com.zennora.password.get.wifi.wifipassword.hackwifiprank;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennora.password.get.wifi.wifipassword.hackwifiprank.adapter.WifiListAdapter;
import com.zennora.password.get.wifi.wifipassword.hackwifiprank.listener.RecyclerGestureListener;
import com.zennora.password.get.wifi.wifipassword.hackwifiprank.model.WifiItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the Wi-Fi networks of the device's last scan and toasts the name of a tapped one.
 */
public class MainActivity extends AppCompatActivity implements RecyclerGestureListener.ItemClickCallback {

    /**
     * Filled only in onCreate; the callbacks look a name up by adapter position, so the order here
     * must stay the order of the adapter's rows.
     */
    private List<WifiItem> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // No scan is started here: the list holds whatever the last scan left, one row per result
        // in the service's order, with each SSID taken as is, even null, as the tests feed it.
        for (ScanResult result : wifiManager.getScanResults()) {
            items.add(new WifiItem(result.SSID));
        }

        RecyclerView recyclerView = findViewById(R.id.wifi_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new WifiListAdapter(this, items));
        recyclerView.addOnItemTouchListener(new RecyclerGestureListener(this, recyclerView, this));
    }

    @Override
    public void onItemClick(View v, int position) {
        // The tapped view v is not used; only the row position matters.
        Toast.makeText(this, items.get(position).getName(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemLongClick(View v, int position) {
        Toast.makeText(this, items.get(position).getName(), Toast.LENGTH_SHORT).show();
    }
}
