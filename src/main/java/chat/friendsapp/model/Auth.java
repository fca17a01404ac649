/*
 * Holds the token from the JSON "token" key; no setter is declared.
 */
package chat.friendsapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Auth implements BaseModel {

    @Expose
    @SerializedName("token")
    String token;

    public String getToken() {
        return token;
    }
}
