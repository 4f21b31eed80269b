/*
 * Request body for a new kid profile: from copies the account ID from the user and each profile
 * field from the kid. The fields and names match EditKidRequest.
 */
package request;

import com.obvira.smartsketcher.domain.model.Kid;
import com.obvira.smartsketcher.domain.model.TagId;
import com.obvira.smartsketcher.domain.model.User;
import com.squareup.moshi.Json;

import java.util.List;

/**
 * Adds a kid profile to an account.
 */
public class CreateKidRequest {
    @Json(name = "userId")
    public String userId;
    @Json(name = "kidId")
    public String kidId;
    @Json(name = "name")
    public String name;
    @Json(name = "gender")
    public String gender;
    /**
     * Boxed types, so a kid with no birth year or avatar leaves them null.
     */
    @Json(name = "yearOfBirth")
    public Integer yearOfBirth;
    @Json(name = "avatarId")
    public Integer avatarId;
    @Json(name = "tags")
    public List<TagId> tags;

    public static CreateKidRequest from(User user, Kid kid) {
        CreateKidRequest request = new CreateKidRequest();
        request.userId = user.getUserId();
        request.kidId = kid.kidId;
        request.name = kid.name;
        request.gender = kid.gender;
        request.yearOfBirth = kid.yearOfBirth;
        request.avatarId = kid.avatarId;
        // The kid's list is shared, not copied, so changing it before serialization changes this
        // request too.
        request.tags = kid.tags;
        return request;
    }
}
