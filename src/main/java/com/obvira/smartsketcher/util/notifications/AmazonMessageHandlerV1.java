/*
 * Receives Amazon Device Messaging callbacks in a service built on ADMMessageHandlerBase. Each
 * callback (message, registration, unregistration, registration error) is forwarded to one
 * NotificationHandler together with the application context. The handler is built in onCreate, so
 * it exists before the callbacks use it, and onDestroy releases it before the base service shuts
 * down.
 */
package com.obvira.smartsketcher.util.notifications;

import android.content.Context;
import android.content.Intent;

import com.amazon.device.messaging.ADMMessageHandlerBase;

import push.NotificationHandler;

public class AmazonMessageHandlerV1 extends ADMMessageHandlerBase {

    NotificationHandler messageHandler;

    public AmazonMessageHandlerV1() {
        // The base constructor takes a name, and this passes the class's own name.
        super((AmazonMessageHandlerV1.class.getName()));
    }

    @Override
    public void onCreate() {
        super.onCreate();
        messageHandler = new NotificationHandler(getApplicationContext());
    }


    @Override
    protected void onMessage(Intent intent) {
        messageHandler.handleMessage(getApplicationContext(), intent);
    }

    @Override
    protected void onRegistered(String newRegistrationId) {
        messageHandler.handleRegistered(getApplicationContext(), newRegistrationId);
    }

    @Override
    protected void onUnregistered(String oldRegistrationId) {
        messageHandler.handleUnregistered(getApplicationContext(), oldRegistrationId);
    }

    @Override
    protected void onRegistrationError(String error) {
        messageHandler.handleRegistrationError(getApplicationContext(), error);
    }

    @Override
    public void onDestroy() {
        if ( messageHandler != null ) {
            messageHandler.destroy();
        }
        super.onDestroy();
    }
}
