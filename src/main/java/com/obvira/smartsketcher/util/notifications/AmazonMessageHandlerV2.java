/*
 * Job-based counterpart of the ADM callback handler. The base class passes a context into each
 * callback, and every callback forwards its argument to one NotificationHandler with that same
 * context. There is no onCreate hook here, so the handler is created lazily by whichever callback
 * arrives first and then reused by later callbacks on the same instance.
 */
package com.obvira.smartsketcher.util.notifications;

import android.content.Context;
import android.content.Intent;

import com.amazon.device.messaging.ADMMessageHandlerJobBase;

import push.NotificationHandler;

public class AmazonMessageHandlerV2 extends ADMMessageHandlerJobBase {

    NotificationHandler messageHandler;

    /**
     * Builds the handler from the context of the first callback.
     */
    private void initHandler(Context context) {
        messageHandler = new NotificationHandler(context);
    }

    @Override
    protected void onMessage(Context context, Intent intent) {
        if (messageHandler == null) {
            initHandler(context);
        }
        messageHandler.handleMessage(context, intent);
    }

    @Override
    protected void onRegistered(Context context, String newRegistrationId) {
        if (messageHandler == null) {
            initHandler(context);
        }
        messageHandler.handleRegistered(context, newRegistrationId);
    }

    @Override
    protected void onRegistrationError(Context context, String error) {
        if (messageHandler == null) {
            initHandler(context);
        }
        messageHandler.handleRegistrationError(context, error);
    }

    @Override
    protected void onUnregistered(Context context, String oldRegistrationId) {
        if (messageHandler == null) {
            initHandler(context);
        }
        messageHandler.handleUnregistered(context, oldRegistrationId);
    }


}
