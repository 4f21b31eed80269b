// Stand-in for Amazon Device Messaging (com.amazon.device.messaging, not served by any registry):
// the service that receives ADM intents. Every intent handed to it is passed on as a message;
// no ADM service exists here to send registration intents.
package com.amazon.device.messaging;

import android.app.IntentService;
import android.content.Intent;

public abstract class ADMMessageHandlerBase extends IntentService {

    protected ADMMessageHandlerBase(String name) {
        super(name);
    }

    @Override
    protected final void onHandleIntent(Intent intent) {
        if (intent != null) {
            onMessage(intent);
        }
    }

    protected abstract void onMessage(Intent intent);

    protected abstract void onRegistered(String newRegistrationId);

    protected abstract void onUnregistered(String oldRegistrationId);

    protected abstract void onRegistrationError(String error);
}
