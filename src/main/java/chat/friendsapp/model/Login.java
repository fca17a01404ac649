package chat.friendsapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a pin-code request's answer: the e-mail and the pin's lifetime in seconds.
 */
public class Login implements BaseModel {

    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("expiresIn")
    private int expiresIn;

    public String getEmail() {
        return email;
    }

    public int getExpiresIn() {
        return expiresIn;
    }
}
