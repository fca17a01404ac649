package chat.friendsapp.util;

import android.content.Context;

import chat.friendsapp.ApplicationManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Server times are UTC strings "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'". They are shown in the device's
 * time zone in Korean forms; a null or unparsable time is shown as "".
 */
public class DateUtil {
    private static volatile DateUtil instance;

    public static DateUtil getInstance() {
        if (instance == null) {
            synchronized (DateUtil.class) {
                instance = new DateUtil();
            }
        }
        return instance;
    }

    private SimpleDateFormat getTZFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    public long getCurrentDateLongFormat() {
        return System.currentTimeMillis();
    }

    public String getMilisecondsToTZFormat(long miliseconds) {
        return getTZFormat().format(new Date(miliseconds));
    }

    /**
     * 0 for a null or unparsable time.
     */
    public long getTZFormatToMiliseconds(String tzFormat) {
        Date date = parse(tzFormat);
        return date == null ? 0 : date.getTime();
    }

    private Date parse(String tzFormat) {
        try {
            return tzFormat == null ? null : getTZFormat().parse(tzFormat);
        } catch (ParseException e) {
            return null;
        }
    }

    private String format(String tzFormat, String pattern) {
        Date date = parse(tzFormat);
        return date == null ? "" : new SimpleDateFormat(pattern, Locale.KOREAN).format(date);
    }

    /**
     * Time of day, e.g. "오후 3:05".
     */
    public String getMessageCreatedAt(String createdAt) {
        return format(createdAt, "a h:mm");
    }

    /**
     * Date and time, e.g. "2024년 3월 5일 오후 3:05".
     */
    public String getDetailMessageCreatedAt(String createdAt) {
        return format(createdAt, "yyyy년 M월 d일 a h:mm");
    }

    /**
     * Date, e.g. "2024년 3월 5일".
     */
    public String getBestAt(Context context, String bestedAt) {
        return format(bestedAt, "yyyy년 M월 d일");
    }

    /**
     * Age against the server's now (device now plus the server time offset): 방금 전 under a
     * minute, then n분 전, n시간 전, n일 전.
     */
    public String getNotificationTime(Context context, String createdAt) {
        Date date = parse(createdAt);
        if (date == null) {
            return "";
        }
        long minutes = (getCurrentDateLongFormat() + ApplicationManager.getInstance().getServerTimeOffset() - date.getTime()) / 60000;
        if (minutes < 1) {
            return "방금 전";
        } else if (minutes < 60) {
            return minutes + "분 전";
        } else if (minutes < 24 * 60) {
            return minutes / 60 + "시간 전";
        }
        return minutes / (24 * 60) + "일 전";
    }
}
