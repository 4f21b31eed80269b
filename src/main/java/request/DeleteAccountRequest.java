/*
 * Body of the account delete call: the account's ID and its password.
 */
package request;

import com.squareup.moshi.Json;

/**
 * Account delete, confirmed by the account's password.
 */
public class DeleteAccountRequest {
    @Json(name = "userId")
    public String userId;
    @Json(name = "password")
    public String password;

    public DeleteAccountRequest(String userId, String password) {
        this.userId = userId;
        this.password = password;
    }
}
