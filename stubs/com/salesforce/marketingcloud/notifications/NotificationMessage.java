// Stand-in for the Salesforce Marketing Cloud SDK push message (not served by any registry).
package com.salesforce.marketingcloud.notifications;

public class NotificationMessage {
    private final String id, title, subtitle, alert, url;

    public NotificationMessage(String id, String title, String subtitle, String alert, String url) {
        this.id = id;
        this.title = title;
        this.subtitle = subtitle;
        this.alert = alert;
        this.url = url;
    }

    public String getId() { return id; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }
    public String getAlert() { return alert; }
    public String getUrl() { return url; }
}
