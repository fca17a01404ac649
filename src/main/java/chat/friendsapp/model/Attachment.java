package chat.friendsapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of one uploaded file; location is its absolute URL.
 */
public class Attachment implements BaseModel {

    @Expose
    @SerializedName("location")
    private String location;

    public String getLocation() {
        return location;
    }
}
