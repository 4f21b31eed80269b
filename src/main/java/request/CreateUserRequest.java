/*
 * Request body for a new account, filled by from with the user's ID, credentials, opt-in choice,
 * language, names and kids.
 */
package request;

import com.obvira.smartsketcher.domain.model.Kid;
import com.obvira.smartsketcher.domain.model.User;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * Creates the account together with its first kid profile.
 */
public class CreateUserRequest {
    @Json(name = "userId")
    public String userId;
    @Json(name = "email")
    public String email;
    @Json(name = "password")
    public String password;
    @Json(name = "optIndicator")
    public Boolean optIndicator;
    @Json(name = "language")
    public String language;
    /**
     * Whole Kid models are sent here, while the kid requests send only their fields and TagId
     * tags.
     */
    @Json(name = "kids")
    public List<Kid> kids;
    @Json(name = "firstName")
    public String firstName;
    @Json(name = "lastName")
    public String lastName;

    public static CreateUserRequest from(User user) {
        CreateUserRequest request = new CreateUserRequest();
        request.userId = user.getUserId();
        request.email = user.getEmail();
        request.password = user.getPassword();
        request.optIndicator = user.getOptIndicator();
        request.language = user.getLanguage();
        // The user's kid list is taken as it is, so an empty list sends an account with no
        // profile.
        request.kids = user.getKids();
        request.firstName = user.getFirstName();
        request.lastName = user.getLastName();
        return request;
    }
}
