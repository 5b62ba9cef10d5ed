/*
 * Holds the network name shown in one list row, read through getName.
 */
package com.zennora.password.get.wifi.wifipassword.hackwifiprank.model;

public class WifiItem {

    public String name;

    public WifiItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
