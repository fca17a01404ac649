/*
 * Holds one chat message as Gson parses it and presents it to the chat list through IMessage and
 * MessageContentType.Image. The server fields describe the channel, the optional parent, the
 * author, the text, images, link preview, likes and recent replies. The fields after them are
 * flags and positions that the app sets for display. Setters exist only for values the app changes
 * after parsing, such as the text, the like count and the ids.
 */
package chat.friendsapp.model.api;

import chat.friendsapp.chatkit.chatkit.commons.models.IMessage;
import chat.friendsapp.chatkit.chatkit.commons.models.MessageContentType;
import chat.friendsapp.model.BaseModel;
import chat.friendsapp.model.Reply;
import chat.friendsapp.model.User;
import chat.friendsapp.util.DateUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

/**
 * Gson model of a message or reply. parent is read from the server but never sent back. The
 * fields without annotations are list state kept on the device.
 */
public class Message implements BaseModel, IMessage, MessageContentType.Image {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("channelId")
    private String channelId;
    @Expose
    @SerializedName("parentId")
    private String parentId;
    @Expose(serialize = false)
    @SerializedName("parent")
    private Message parent;
    @Expose
    @SerializedName("user")
    private User user;
    @Expose
    @SerializedName("text")
    private String text;
    @Expose
    @SerializedName("imageUrls")
    private List<String> imageUrls;
    @Expose
    @SerializedName("link")
    private String link;
    @Expose
    @SerializedName("og")
    private Og og;
    /**
     * Only the count has a setter; likeUsers stays as parsed.
     */
    @Expose
    @SerializedName("likeCount")
    private int likeCount;
    @Expose
    @SerializedName("likeUsers")
    private List<String> likeUsers;
    @Expose
    @SerializedName("replyCount")
    private int replyCount;
    @Expose
    @SerializedName("recentReplies")
    private List<Reply> recentReplies;
    @Expose
    @SerializedName("createdAt")
    private String createdAt;
    /**
     * bestedAt stays a raw string; there is no parsed Date form for it here.
     */
    @Expose
    @SerializedName("bestedAt")
    private String bestedAt;

    /**
     * Set only through setEmptyImage; while it is null, getImageUrl returns null.
     */
    private Image emptyImage;
    private int imagePosition;
    /**
     * These flags are false until they are set.
     */
    private boolean header;
    private boolean replyHeader;
    private boolean selectArchiveFlag;

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public User getUser() {
        return user;
    }

    /**
     * createdAt parsed as UTC.
     */
    @Override
    public Date getCreatedDate() {
        // Converts on every call, with no caching; the milliseconds since the epoch from DateUtil
        // are wrapped in a Date.
        return new Date(DateUtil.getInstance().getTZFormatToMiliseconds(createdAt));
    }

    /**
     * Only rows given an empty image (the reply paging row) have one, so only they are shown as
     * image rows.
     */
    @Override
    public String getImageUrl() {
        // Image.url is read directly because Image has no getter; an empty image with a null url
        // also gives null.
        return emptyImage == null ? null : emptyImage.url;
    }

    public void setEmptyImage(Image emptyImage) {
        this.emptyImage = emptyImage;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public Message getParent() {
        return parent;
    }

    public void setParent(Message parent) {
        this.parent = parent;
    }

    public List<String> getImageUrls() {
        // Returned as parsed, so it is null when the JSON has none.
        return imageUrls;
    }

    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public String getLink() {
        return link;
    }

    public Og getOg() {
        return og;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public List<String> getLikeUsers() {
        return likeUsers;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public List<Reply> getRecentReplies() {
        return recentReplies;
    }

    /**
     * The raw createdAt string, as opposed to the Date from getCreatedDate.
     */
    public String getCreateAt() {
        return createdAt;
    }

    public String getBestedAt() {
        return bestedAt;
    }

    public int getImagePosition() {
        return imagePosition;
    }

    public void setImagePosition(int imagePosition) {
        this.imagePosition = imagePosition;
    }

    public boolean isHeader() {
        return header;
    }

    public void setHeader(boolean header) {
        this.header = header;
    }

    public boolean isReplyHeader() {
        return replyHeader;
    }

    public void setReplyHeader(boolean replyHeader) {
        this.replyHeader = replyHeader;
    }

    public boolean isSelectArchiveFlag() {
        return selectArchiveFlag;
    }

    public void setSelectArchiveFlag(boolean selectArchiveFlag) {
        this.selectArchiveFlag = selectArchiveFlag;
    }

    /**
     * Wraps only a url and carries no Gson annotations; Message reads the url field directly.
     */
    public static class Image implements Serializable {
        private String url;

        public Image(String url) {
            this.url = url;
        }
    }

    /**
     * Open Graph preview of the message's link.
     */
    public static class Og implements Serializable {
        /**
         * Each field maps to the key of the same name inside og.
         */
        @Expose
        @SerializedName("url")
        private String url;
        @Expose
        @SerializedName("title")
        private String title;
        @Expose
        @SerializedName("description")
        private String description;
        @Expose
        @SerializedName("imageUrl")
        private String imageUrl;
        @Expose
        @SerializedName("siteName")
        private String siteName;

        public String getUrl() {
            return url;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getSiteName() {
            return siteName;
        }
    }
}
