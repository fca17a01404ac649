/*
 * Holds one notification as Gson parses it: its id, its kind, the user who caused it, the message
 * involved, its read state and when it was created. Only read has a setter, so it is the one field
 * that can change after parsing.
 */
package chat.friendsapp.model;

import chat.friendsapp.model.api.Message;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a notification. kind is "reply", "mention", "best" or "like<N>".
 */
public class Notification implements BaseModel {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("kind")
    private String kind;
    @Expose
    @SerializedName("creator")
    private User creator;
    @Expose
    @SerializedName("message")
    private Message message;
    @Expose
    @SerializedName("read")
    private boolean read;
    /**
     * Kept as the raw string from the JSON.
     */
    @Expose
    @SerializedName("createdAt")
    private String createdAt;

    public String getId() {
        return id;
    }

    public String getKind() {
        return kind;
    }

    public User getCreator() {
        return creator;
    }

    public Message getMessage() {
        return message;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
