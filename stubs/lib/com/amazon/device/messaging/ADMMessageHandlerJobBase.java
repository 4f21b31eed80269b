// Stand-in for Amazon Device Messaging (com.amazon.device.messaging, not served by any registry):
// the job-based handler's callbacks. No ADM service exists here to start it.
package com.amazon.device.messaging;

import android.content.Context;
import android.content.Intent;

public abstract class ADMMessageHandlerJobBase {

    protected abstract void onMessage(Context context, Intent intent);

    protected abstract void onRegistered(Context context, String newRegistrationId);

    protected abstract void onUnregistered(Context context, String oldRegistrationId);

    protected abstract void onRegistrationError(Context context, String error);
}
