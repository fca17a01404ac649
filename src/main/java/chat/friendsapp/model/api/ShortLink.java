/*
 * Holds a url and its short form as Gson parses them; both are read-only.
 */
package chat.friendsapp.model.api;

import chat.friendsapp.model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model of a short link made for url.
 */
public class ShortLink implements BaseModel {

    @Expose
    @SerializedName("url")
    private String url;
    @Expose
    @SerializedName("shortUrl")
    private String shortUrl;

    public String getUrl() {
        return url;
    }

    public String getShortUrl() {
        return shortUrl;
    }
}
