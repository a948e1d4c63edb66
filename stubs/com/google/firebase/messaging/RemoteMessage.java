// Stand-in for firebase-messaging (not served here): one push message, as the device hands it to
// FirebaseMessagingService: its data map and, unless it is data-only, a notification.
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {
    private final Map<String, String> data;
    private final Notification notification;

    /** A message with no title and no body is data-only: it has no notification. */
    public RemoteMessage(Map<String, String> data, String title, String body) {
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
        // Drops the title. The real Notification also has getTitle.
        this.notification = title == null && body == null ? null : new Notification(body);
    }

    public Map<String, String> getData() {
        return data;
    }

    public Notification getNotification() {
        return notification;
    }

    public static class Notification {
        private final String body;

        private Notification(String body) {
            this.body = body;
        }

        public String getBody() {
            return body;
        }
    }
}
