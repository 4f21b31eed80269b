package request;

import com.squareup.moshi.Json;

/**
 * Asks for the premium content packages of one subscription period.
 */
public class SubscriptionContentRequest {
    @Json(name = "subscriptionStartDate")
    public String subscriptionStartDate;
    @Json(name = "subscriptionEndDate")
    public String subscriptionEndDate;
    @Json(name = "userId")
    public String userId;
    @Json(name = "platformType")
    public Integer platformType;
}
