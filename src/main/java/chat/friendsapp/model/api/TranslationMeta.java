package chat.friendsapp.model.api;

import chat.friendsapp.model.BaseModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Meta sent with a translation request and read back from its answer. For type "message" the
 * third value is the message text, for type "reply" the reply id.
 */
public class TranslationMeta implements BaseModel {

    @Expose
    @SerializedName("type")
    private String type;
    @Expose
    @SerializedName("messageId")
    private String messageId;
    @Expose
    @SerializedName("textOrReplyId")
    private String textOrReplyId;
    @Expose
    @SerializedName("action")
    private String action;

    public TranslationMeta(String type, String messageId, String textOrReplyId, String action) {
        this.type = type;
        this.messageId = messageId;
        this.textOrReplyId = textOrReplyId;
        this.action = action;
    }

    public String getType() {
        return type;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTextOrReplyId() {
        return textOrReplyId;
    }

    public String getAction() {
        return action;
    }
}
