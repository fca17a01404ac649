/*
 * Holds one link as Gson parses it: a display name, an icon key and a url, all read-only.
 */
package chat.friendsapp.model.api;

import chat.friendsapp.model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a drawer link. icon names the drawable "ic_line_<icon>".
 */
public class Link implements BaseModel {

    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("icon")
    private String icon;
    @Expose
    @SerializedName("url")
    private String url;

    public String getName() {
        return name;
    }

    public String getIcon() {
        // Returns only the key; turning it into a drawable is left to the caller.
        return icon;
    }

    public String getUrl() {
        return url;
    }
}
