package chat.friendsapp.chatkit.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the server-time answer: offset is server now minus the sent now, in ms.
 */
public class ServerTime {

    @Expose
    @SerializedName("offset")
    private int offset;
    @Expose
    @SerializedName("serverTime")
    private String serverTime;

    public int getOffset() {
        return offset;
    }

    public String getServerTime() {
        return serverTime;
    }
}
