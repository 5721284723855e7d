// Stand-in for the Freshchat support chat SDK (com.freshchat.consumer.sdk), which is not served here.
// Written from the app's callers (utils/Fresh, certificate/chat/FreshChatActivity, the overview's and
// the certificate's top bars): it keeps the configuration, user, identity, push token and properties
// the app hands it, and opens no chat (there is no chat service to reach).
package com.freshchat.consumer.sdk;

import android.content.Context;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Freshchat {
    private static Freshchat instance;

    private FreshchatConfig config;
    private FreshchatUser user = new FreshchatUser();
    private String externalId;
    private String restoreId;
    private String pushRegistrationToken;
    private final Map<String, String> userProperties = new HashMap<>();

    private Freshchat() {
    }

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null) instance = new Freshchat();
        return instance;
    }

    public void init(FreshchatConfig config) {
        this.config = config;
    }

    public FreshchatConfig getConfig() {
        return config;
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) {
        this.user = user;
    }

    public void identifyUser(String externalId, String restoreId) {
        this.externalId = externalId;
        this.restoreId = restoreId;
    }

    public String getExternalId() {
        return externalId;
    }

    public void setPushRegistrationToken(String token) {
        this.pushRegistrationToken = token;
    }

    public String getPushRegistrationToken() {
        return pushRegistrationToken;
    }

    public void setUserProperties(Map<String, String> properties) {
        userProperties.putAll(properties);
    }

    public Map<String, String> getUserProperties() {
        return userProperties;
    }

    /** No chat service is reachable here: the request is only logged. */
    public static void showConversations(Context context) {
        Log.i("Freshchat", "support chat requested (chat SDK stand-in, no chat service)");
    }
}
