/*
 * Gson-mapped channel record whose id comes from "_id", plus two unannotated flags set by the
 * drawer code: clicked marks the selected row and isUpdated marks new content. As a BaseModel it
 * is Serializable, so channel lists can travel through fragment arguments. The lastUpdated string
 * is what ChannelUpdateManager compares with, and stores as, the channel's last-seen time.
 */
package chat.friendsapp.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Channel implements BaseModel {

    @Expose
    @SerializedName("inviteeOnly")
    private boolean inviteeOnly;

    @Expose
    @SerializedName("writableRole")
    private String writableRole;
    /**
     * Kept as the raw string; ChannelUpdateManager.isUpdated converts it to milliseconds with
     * DateUtil.getTZFormatToMiliseconds before comparing it with the stored value.
     */
    @Expose
    @SerializedName("lastUpdated")
    private String lastUpdated;
    @Expose
    @SerializedName("app")
    private String app;

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("invitees")
    private List<String> invitees;

    @Expose
    @SerializedName("subscribers")
    private List<String> subscribers;

    /**
     * DrawerFragment sets this true for the selected channel and false for the others in the list.
     */
    private boolean clicked;
    /**
     * Cleared by DrawerFragment.selectChannel when the channel is opened.
     */
    private boolean isUpdated;

    @Expose
    @SerializedName("isAlreadySelected")
    private String isAlreadySelected;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isInviteeOnly() {
        return inviteeOnly;
    }

    public void setInviteeOnly(boolean inviteeOnly) {
        this.inviteeOnly = inviteeOnly;
    }

    public String getWritableRole() {
        return writableRole;
    }

    public void setWritableRole(String writableRole) {
        this.writableRole = writableRole;
    }

    public List<String> getInvitees() {
        return invitees;
    }

    public void setInvitees(List<String> invitees) {
        this.invitees = invitees;
    }

    public List<String> getSubscribers() {
        return subscribers;
    }

    public void setSubscribers(List<String> subscribers) {
        this.subscribers = subscribers;
    }

    public boolean isClicked() {
        return clicked;
    }

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public String getApp() {
        return app;
    }

    public void setApp(String app) {
        this.app = app;
    }

    public String getLastUpdated() {
        return lastUpdated;
    }

    public void setLastUpdated(String lastUpdated) {
        this.lastUpdated = lastUpdated;
    }

    public boolean isUpdated() {
        return isUpdated;
    }

    public void setUpdated(boolean updated) {
        isUpdated = updated;
    }

    public String getIsAlreadySelected() {
        return isAlreadySelected;
    }

    public void setIsAlreadySelected(String isAlreadySelected) {
        this.isAlreadySelected = isAlreadySelected;
    }
}
