// Stand-in for the Freshchat support chat SDK (com.freshchat.consumer.sdk), which is not served here.
// The chat configuration the app sets up: app id and key, domain and the attachment/expectation flags.
package com.freshchat.consumer.sdk;

public class FreshchatConfig {
    private final String appId;
    private final String appKey;
    private String domain;
    private boolean cameraCaptureEnabled;
    private boolean gallerySelectionEnabled;
    private boolean responseExpectationEnabled;

    public FreshchatConfig(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    public String getAppId() { return appId; }

    public String getAppKey() { return appKey; }

    public String getDomain() { return domain; }

    public void setDomain(String domain) { this.domain = domain; }

    public boolean isCameraCaptureEnabled() { return cameraCaptureEnabled; }

    public void setCameraCaptureEnabled(boolean enabled) { this.cameraCaptureEnabled = enabled; }

    public boolean isGallerySelectionEnabled() { return gallerySelectionEnabled; }

    public void setGallerySelectionEnabled(boolean enabled) { this.gallerySelectionEnabled = enabled; }

    public boolean isResponseExpectationEnabled() { return responseExpectationEnabled; }

    public void setResponseExpectationEnabled(boolean enabled) { this.responseExpectationEnabled = enabled; }
}
