/*
 * Checks DateUtil's UTC parsing and formatting and its notification ages. The tests change the
 * process-wide default zone and server time offset, and both are restored after each test.
 */
package chat.friendsapp;

import static org.junit.Assert.assertEquals;

import chat.friendsapp.util.DateUtil;

import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DateUtilTest {
    private final DateUtil dateUtil = DateUtil.getInstance();
    private final TimeZone defaultZone = TimeZone.getDefault();

    @After
    public void restoreZone() {
        TimeZone.setDefault(defaultZone);
        ApplicationManager.getInstance().setServerTimeOffset(0);
    }

    @Test
    public void serverTimesAreUtcWhateverTheDeviceZone() {
        // Seoul is UTC+9, so 06:05:09 UTC shows as 15:05 (오후 3:05), while the parsed epoch value
        // does not depend on the zone.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Seoul"));
        assertEquals(1709618709123L, dateUtil.getTZFormatToMiliseconds("2024-03-05T06:05:09.123Z"));
        assertEquals("2024-03-05T06:05:09.123Z", dateUtil.getMilisecondsToTZFormat(1709618709123L));
        assertEquals("오후 3:05", dateUtil.getMessageCreatedAt("2024-03-05T06:05:09.123Z"));
        assertEquals("2024년 3월 5일 오후 3:05", dateUtil.getDetailMessageCreatedAt("2024-03-05T06:05:09.123Z"));
        assertEquals(0, dateUtil.getTZFormatToMiliseconds(null));
        assertEquals("", dateUtil.getMessageCreatedAt("yesterday"));
        assertEquals("", dateUtil.getBestAt(RuntimeEnvironment.getApplication(), null));
    }

    @Test
    public void notificationAgeCountsFromTheServersNow() {
        long now = dateUtil.getCurrentDateLongFormat();
        // The server runs two hours ahead of the device.
        ApplicationManager.getInstance().setServerTimeOffset(2 * 3600 * 1000);
        // Age is device now plus the 2-hour offset minus this time, which comes to 5 min 1 s. So
        // 301000 / 60000 gives 5 minutes.
        String created = dateUtil.getMilisecondsToTZFormat(now + 2 * 3600 * 1000 - 5 * 60 * 1000 - 1000);
        assertEquals("5분 전", dateUtil.getNotificationTime(RuntimeEnvironment.getApplication(), created));
        assertEquals("방금 전", dateUtil.getNotificationTime(RuntimeEnvironment.getApplication(), dateUtil.getMilisecondsToTZFormat(now + 2 * 3600 * 1000)));
        // 70 hours before device now becomes 72 hours with the offset: 4320 minutes, and 4320 /
        // 1440 gives 3 days.
        assertEquals("3일 전", dateUtil.getNotificationTime(RuntimeEnvironment.getApplication(), dateUtil.getMilisecondsToTZFormat(now - 70 * 3600 * 1000)));
    }
}
