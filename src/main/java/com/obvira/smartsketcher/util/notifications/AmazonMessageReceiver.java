/*
 * Registers the service-based ADM handler and, when NotificationConfig.enabled is set, also the
 * job-based handler under a fixed job id.
 */
package com.obvira.smartsketcher.util.notifications;

import com.amazon.device.messaging.ADMMessageReceiver;

import push.NotificationConfig;

public class AmazonMessageReceiver extends ADMMessageReceiver{

    public AmazonMessageReceiver() {
        super(AmazonMessageHandlerV1.class);

        if(NotificationConfig.enabled){
            registerJobServiceClass(AmazonMessageHandlerV2.class, 1324124);
        }
    }
}
