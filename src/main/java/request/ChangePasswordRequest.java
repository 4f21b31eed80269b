/*
 * Moshi writes the public fields under the names in their @Json annotations; the constructor sets
 * all three.
 */
package request;

import com.squareup.moshi.Json;

/**
 * Password change: the current password and the new one.
 */
public class ChangePasswordRequest {
    @Json(name = "userId")
    public String userId;
    @Json(name = "password")
    public String password;
    /**
     * The new password goes next to the current one, which the same body carries as "password".
     */
    @Json(name = "newPassword")
    public String newPassword;

    public ChangePasswordRequest(String userId, String password, String newPassword) {
        this.userId = userId;
        this.password = password;
        this.newPassword = newPassword;
    }
}
