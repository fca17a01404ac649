package chat.friendsapp;

import android.os.Looper;

import chat.friendsapp.adapter.RestfulAdapter;
import chat.friendsapp.api.ApiService;
import chat.friendsapp.model.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Test support: runs the backend replacement (stubs/server, built by .ci/run) on the address the
 * app's settings name, signs users in through its e-mailed pin, and calls its REST routes.
 */
public final class Backend {
    public static final String URL = "http://127.0.0.1:18080/";
    public static final String API = URL + "api/friends/";
    private static Process process;

    private Backend() {
    }

    public static synchronized void start() throws Exception {
        if (process != null && process.isAlive()) {
            return;
        }
        process = new ProcessBuilder("java", "-jar", "stubs/server/target/friends-server.jar").redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line;
        while ((line = out.readLine()) != null && !line.startsWith("READY")) {
        }
        if (line == null) {
            throw new IllegalStateException("backend did not start");
        }
        new Thread(() -> {
            try {
                while (out.readLine() != null) {
                }
            } catch (Exception ignored) {
            }
        }).start();
        Runtime.getRuntime().addShutdownHook(new Thread(Backend::stop));
    }

    public static synchronized void stop() {
        if (process != null) {
            process.destroy();
            try {
                process.waitFor();
            } catch (InterruptedException ignored) {
            }
        }
    }

    /** Signs the e-mail in (a new user for a new e-mail) and returns its token. */
    public static String signIn(String email) throws Exception {
        call("POST", API + "auth/pin-code", null, "email=" + URLEncoder.encode(email, "UTF-8"));
        return call("POST", API + "auth/login", null, "pinCode=" + pin(email) + "&email=" + URLEncoder.encode(email, "UTF-8"))
                .getAsJsonObject().get("token").getAsString();
    }

    /** The pin last mailed to the e-mail, read from the backend's outbox. */
    public static String pin(String email) throws Exception {
        return call("GET", URL + "outbox?email=" + URLEncoder.encode(email, "UTF-8"), null, null).getAsJsonObject().get("pin").getAsString();
    }

    /** Signs the e-mail in as the app does: token stored, the user and the app config loaded. */
    public static User signInApp(String email) throws Exception {
        start();
        SharedPreferenceManager.getInstance().setUserToken(RuntimeEnvironment.getApplication(), signIn(email));
        ApiService api = RestfulAdapter.getInstance().getNeedTokenApiService();
        ApplicationManager.getInstance().setApp(api.getConfiguration(ApplicationManager.getInstance().getAppId()).execute().body());
        ApplicationManager.getInstance().setUser(api.getMe(ApplicationManager.getInstance().getAppId()).execute().body());
        return ApplicationManager.getInstance().getUser();
    }

    /** A body starting with '{' is sent as JSON, any other as a form. */
    public static JsonElement call(String method, String url, String token, String body) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url.startsWith("http") ? url : API + url).openConnection();
        connection.setRequestMethod(method);
        if (token != null) {
            connection.setRequestProperty("Authorization", "Bearer " + token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", body.startsWith("{") ? "application/json" : "application/x-www-form-urlencoded");
            try (OutputStream os = connection.getOutputStream()) {
                os.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        if (connection.getResponseCode() >= 400) {
            throw new IllegalStateException(method + " " + url + " -> " + connection.getResponseCode());
        }
        try (InputStreamReader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader);
        }
    }

    /** Runs the main looper and its clock (Retrofit and socket callbacks, layout passes) until the condition holds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(20);
        }
    }
}
