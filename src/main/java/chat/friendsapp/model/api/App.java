/*
 * Holds the app record as Gson parses it: id, name, an Images object and a list of Link entries,
 * all read-only.
 */
package chat.friendsapp.model.api;

import chat.friendsapp.model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson model of the app configuration: drawer images and drawer links.
 */
public class App implements BaseModel {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("images")
    private Images images;
    @Expose
    @SerializedName("links")
    private List<Link> links;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Images getImages() {
        return images;
    }

    public List<Link> getLinks() {
        // Returned as parsed, so it is null when the JSON has no links.
        return links;
    }
}
