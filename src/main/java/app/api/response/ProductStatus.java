package app.api.response;

import serialization.SerializedName;

/**
 * All fields are boxed. Absent values come back null, and an unchecked unboxing of getActive() or
 * getStepByStepFeatureEnabled() throws.
 */
public class ProductStatus {

    @SerializedName(name = "active")
    private Boolean active;
    @SerializedName(name = "stepByStepFeatureEnabled")
    private Boolean stepByStepFeatureEnabled;
    @SerializedName(name = "productId")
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
