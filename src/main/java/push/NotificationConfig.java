package push;

/**
 * Push settings: whether the job-based push handler is registered as well.
 */
public class NotificationConfig {
    public static boolean enabled = true;
}
