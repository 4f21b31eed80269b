/*
 * Moshi model of a product's state: its id, an active flag and a step-by-step feature flag, both
 * flags boxed so they stay null when absent.
 */
package app.api.response;

import com.squareup.moshi.Json;

public class ProductStatus {

    @Json(name = "active")
    private Boolean active;
    @Json(name = "stepByStepFeatureEnabled")
    private Boolean stepByStepFeatureEnabled;
    @Json(name = "productId")
    private String productId;

    public String getProductId() {
        return productId;
    }

    public Boolean getActive() {
        return active;
    }



    public Boolean getStepByStepFeatureEnabled() {
        return stepByStepFeatureEnabled;
    }


}
