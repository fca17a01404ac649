/*
 * Immutable holder pairing a Reply with a best flag, a date string, a title and a description. The
 * constructor sets every field once, and only getters are exposed.
 */
package chat.friendsapp.model;

public class Best implements BaseModel{

    public Best(Reply reply, boolean best, String date, String title, String description) {
        this.reply = reply;
        this.best = best;
        this.date = date;
        this.title = title;
        this.description = description;
    }

    private Reply reply;
    private boolean best;
    private String date;
    private String title;
    private String description;

    public Reply getReply() {
        return reply;
    }

    public boolean isBest() {
        return best;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

}
