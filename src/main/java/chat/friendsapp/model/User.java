/*
 * Holds one user as Gson parses it: profile fields, two flags, invited channels and the user's
 * notifications. No field has a setter, so every value comes from parsing.
 */
package chat.friendsapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson model of a user. Before sign-in the app holds an empty User, so getId returns null. The
 * list getters never return null.
 */
public class User implements BaseModel {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("avatar")
    private String avatar;
    @Expose
    @SerializedName("role")
    private String role;
    /**
     * Both flags are false when the JSON leaves them out.
     */
    @Expose
    @SerializedName("bot")
    private boolean bot;
    @Expose
    @SerializedName("unknownUser")
    private boolean unknownUser;
    @Expose
    @SerializedName("email")
    private String email;
    @Expose
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @Expose
    @SerializedName("invitedChannels")
    private List<String> invitedChannels;
    @Expose
    @SerializedName("notifications")
    private List<Notification> notifications;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getRole() {
        return role;
    }

    public boolean isBot() {
        return bot;
    }

    public boolean isUnknownUser() {
        return unknownUser;
    }

    public String getEmail() {
        return email;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public List<String> getInvitedChannels() {
        // A missing list yields a new empty list on each call, so additions to it are not kept; a
        // parsed list is returned as the same object, so changes to it are kept.
        return invitedChannels == null ? new ArrayList<String>() : invitedChannels;
    }

    public List<Notification> getNotifications() {
        // Follows the same rule as getInvitedChannels.
        return notifications == null ? new ArrayList<Notification>() : notifications;
    }
}
