package com.obvira.smartsketcher.util.notifications;

import org.parceler.Parcel;

/**
 * A push message as NotificationDialog shows it: each field may be empty.
 */
@Parcel
public class NotificationMessage {
    public String title;
    public String body;
    public String image;
    public String link;
}
