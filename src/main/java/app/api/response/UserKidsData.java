/*
 * Payload pairing a user id with a list of Kid models; CreateUserResponse decodes its data object
 * into it.
 */
package app.api.response;

import com.obvira.smartsketcher.domain.model.Kid;

import java.util.List;

import com.squareup.moshi.Json;

public class UserKidsData {
    @Json(name = "userId")
    private String userId;
    @Json(name = "kids")
    private List<Kid> kids;


    public List<Kid> getKids() {return kids;}
    public String getUserId() { return userId;}
}
