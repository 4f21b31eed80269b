/*
 * Reads environment-specific settings from Firebase Remote Config and falls back to fixed defaults
 * when a value is absent. Each getter picks its key through a private selector, which returns the
 * production key when EnvironmentChecks.isReleaseBuild() is true and the QA key otherwise. The
 * blocked-email list is parsed from JSON with Moshi. String URLs fall back to a default when
 * empty, and the two numbers fall back when zero.
 */
package app.core;

import android.content.Context;

import com.obvira.smartsketcher.domain.model.BlockedEmailList;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.io.IOException;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.JsonAdapter;

public class RemoteSettings {

    private final FirebaseRemoteConfig remoteConfig;

    public RemoteSettings(Context context) {

        remoteConfig = FirebaseRemoteConfig.getInstance();
    }

    /**
     * Key selectors are called on every read, so the build check decides between the two keys each
     * time.
     */
    private String blockedEmailsKey() {
        return EnvironmentChecks.isReleaseBuild() ? "android_production_blocked_emails_list" : "android_qa_blocked_emails_list";
    }

    private String buyUrlKey() {
        return EnvironmentChecks.isReleaseBuild() ? "android_production_buy_url" : "android_qa_buy_url";
    }

    private String resendDelayKey() {
        return EnvironmentChecks.isReleaseBuild() ? "android_production_delay_before_resend_email" : "android_qa_delay_before_resend_email";
    }

    private String resendTimeoutKey() {
        return EnvironmentChecks.isReleaseBuild() ? "android_production_resend_email_timeout" : "android_qa_resend_email_timeout";
    }

    private String supportUrlKey() {
        return EnvironmentChecks.isReleaseBuild() ? "android_production_support_url" : "android_qa_support_url";
    }

    public BlockedEmailList getBlockedEmails() {

        if (remoteConfig == null) return new BlockedEmailList();

        String emailsJson = remoteConfig.getValue(blockedEmailsKey()).asString();
        JsonAdapter adapter = new Moshi.Builder().build().adapter(BlockedEmailList.class);
        BlockedEmailList emails = new BlockedEmailList();

        // A parse failure reported as an IOException is printed, and the empty list set just above
        // is kept.
        try {
            emails = (BlockedEmailList) adapter.fromJson(emailsJson);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // fromJson can yield null, as for a literal JSON null, so an empty list is returned in its
        // place.
        return emails == null ? new BlockedEmailList(): emails;
    }

    public String getBuyUrl() {

        if (remoteConfig == null || remoteConfig.getValue(buyUrlKey()) == null) return "https://store.example/products/smart-sketcher-2-0-projector?utm_source=Store&utm_medium=app";

        String url = remoteConfig.getString(buyUrlKey());

        // An empty remote string counts as unset, so the default buy URL is returned instead.
        return url.isEmpty() ? "https://store.example/products/smart-sketcher-2-0-projector?utm_source=Store&utm_medium=app" : url;
    }

    public long getResendDelay() {

        if (remoteConfig == null || remoteConfig.getValue(resendDelayKey()) == null) return 10;

        long delay = remoteConfig.getValue(resendDelayKey()).asLong();

        // Zero counts as unset: a remote 0 gives 10, while a remote 30 is returned as 30.
        return delay == 0 ? 10 : delay;
    }

    public long getResendTimeout() {

        if (remoteConfig == null || remoteConfig.getValue(resendTimeoutKey()) == null) return 600;

        long timeout = remoteConfig.getValue(resendTimeoutKey()).asLong();

        // Same rule with a default of 600: a remote 0 gives 600, and 900 stays 900.
        return timeout == 0 ? 600 : timeout;
    }

    public String getSupportUrl() {

        if (remoteConfig == null || remoteConfig.getValue(supportUrlKey()) == null) return "https://store.example/pages/smart-sketcher-2-0-support";

        String url = remoteConfig.getString(supportUrlKey());

        return url.isEmpty() ? "https://store.example/pages/smart-sketcher-2-0-support" : url;
    }

    /**
     * Alias for getBuyUrl, with the same key and fallback.
     */
    public String getNoProjectorUrl() {
        return getBuyUrl();
    }

    public String getHelpUrl() {
        return getSupportUrl();
    }
}
