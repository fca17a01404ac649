/*
 * Gives each bindable name a fixed int id, from 0 for _all up to 73 for vm, with no gaps and no
 * repeats, so a name can be passed around as a small int instead of a string. The class holds only
 * constants, so there is no shared state and no call order to keep.
 */
package com.android.databinding.library.baseAdapters;

/**
 * Every field is a compile-time constant, so Java copies its value into any code that reads it; if
 * a number here changes, code compiled against the old value keeps using the old number until it
 * is rebuilt.
 */
public class BR {
    /**
     * _all takes 0, and the other names follow from 1 in alphabetical order of name, each one
     * greater than the last.
     */
    public static final int _all = 0;
    public static final int activeSendBtn = 1;
    public static final int alreadyLiked = 2;
    public static final int archiveFlag = 3;
    public static final int author = 4;
    public static final int avatar = 5;
    public static final int bestDescription = 6;
    public static final int bestTitle = 7;
    public static final int botFlag = 8;
    public static final int cacheSize = 9;
    public static final int channelName = 10;
    public static final int clicked = 11;
    public static final int completedLoading = 12;
    public static final int createdAt = 13;
    public static final int currentText = 14;
    /**
     * empty and the emptyImageUrl, emptyImageUrls, emptyLinkFlag, emptyMentionList and
     * emptyReplies ids below it are separate ids, so a change reported under one name does not
     * match any of the others.
     */
    public static final int empty = 15;
    public static final int emptyImageUrl = 16;
    public static final int emptyImageUrls = 17;
    public static final int emptyLinkFlag = 18;
    public static final int emptyMentionList = 19;
    public static final int emptyReplies = 20;
    public static final int existedBestMessage = 21;
    public static final int existedNewPost = 22;
    public static final int header = 23;
    public static final int height = 24;
    public static final int imageCountTitle = 25;
    public static final int imageFlag = 26;
    public static final int imageMap = 27;
    public static final int imageResource = 28;
    public static final int imageUri = 29;
    public static final int imageUrl = 30;
    public static final int initFlag = 31;
    public static final int intentType = 32;
    public static final int like = 33;
    public static final int likeCount = 34;
    public static final int likeFlag = 35;
    public static final int linkDescription = 36;
    public static final int linkImageUrl = 37;
    public static final int linkTitle = 38;
    public static final int loadingFlag = 39;
    public static final int message = 40;
    public static final int messageObject = 41;
    public static final int mine = 42;
    public static final int moreTitle = 43;
    public static final int name = 44;
    public static final int newPostCount = 45;
    public static final int notificationCount = 46;
    public static final int pageChangeListener = 47;
    public static final int prevTitle = 48;
    public static final int privateChannel = 49;
    public static final int privateFlag = 50;
    public static final int profileName = 51;
    public static final int profilePhoneNumber = 52;
    public static final int profileUserName = 53;
    public static final int read = 54;
    public static final int reconnect = 55;
    public static final int repliesSize = 56;
    public static final int reply = 57;
    public static final int singleImageFlag = 58;
    public static final int starFlag = 59;
    public static final int swipeFlag = 60;
    public static final int teamNameAndLastModified = 61;
    /**
     * BR.text (62) and R.id.text are different numbers from different classes, so one cannot stand
     * in for the other.
     */
    public static final int text = 62;
    public static final int textLength = 63;
    public static final int title = 64;
    public static final int updated = 65;
    public static final int userName = 66;
    public static final int viewPagerAdapter = 67;
    public static final int visibleImageContainer = 68;
    public static final int visibleOgContainer = 69;
    public static final int visibleOgImage = 70;
    public static final int visiblePagerContainer = 71;
    public static final int visiblePagerIndicator = 72;
    /**
     * vm holds the highest id, 73, so the ids cover 0 to 73, which is 74 values; an array indexed
     * by these ids needs length 74.
     */
    public static final int vm = 73;
}
