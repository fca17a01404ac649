/*
 * Runs the app interactively from the console: main runs the Run test class with JUnit and exits
 * with 0 when it passes and 1 otherwise. Run keeps its own stack of activity controllers in place
 * of the system's task. It pushes a screen whenever the top one starts an activity, pops finished
 * ones, and delivers results by the request codes it recorded. After every command, settle drives
 * the main looper until nothing new happens, then reports toasts, dialogs and the top screen, and
 * writes the preferences back to disk.
 */
package chat.friendsapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import chat.friendsapp.activity.SplashActivity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The start command's driver (start.sh): runs the launcher, SplashActivity, under Robolectric with
 * the app's manifest and resources, prints the screen it reached, then reads commands from stdin
 * (type <id> <text>, click <id>, tap <shown text>, allow, back, quit) and prints the screen after
 * each. The app's SharedPreferences are kept in target/start-prefs.json between runs.
 */
public class Start {
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        /**
         * Preferences are kept as a flat JSON object of string keys and values, read at start and
         * rewritten after each settle.
         */
        private final File stored = new File("target/start-prefs.json");
        private final Context app = RuntimeEnvironment.getApplication();
        private final SharedPreferences preferences = app.getSharedPreferences("friendsapp", Context.MODE_PRIVATE);
        /**
         * The top of the stack is the shown screen; requestCodes keeps the code each screen was
         * started under, -1 for the launcher.
         */
        private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
        private final Map<Activity, Integer> requestCodes = new HashMap<>();
        /**
         * Counts the toasts already printed, so settle prints only a new one.
         */
        private int toasts;

        @Test
        public void run() throws Exception {
            if (stored.exists()) {
                Map<String, String> values = new Gson().fromJson(new String(Files.readAllBytes(stored.toPath()), StandardCharsets.UTF_8),
                        new TypeToken<Map<String, String>>() {}.getType());
                for (Map.Entry<String, String> value : values.entrySet()) {
                    // Each stored value is written back as a string into the friendsapp
                    // preferences.
                    preferences.edit().putString(value.getKey(), value.getValue()).commit();
                }
            }
            open(new Intent(app, SplashActivity.class), -1);
            settle();
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
            String line;
            // Reading stops at the end of input, at quit, or once no screen is left.
            while (!stack.isEmpty() && (line = in.readLine()) != null && !line.trim().equals("quit")) {
                // Splitting into at most three words keeps the text of a type command whole,
                // spaces included.
                String[] words = line.trim().split(" ", 3);
                Activity top = stack.peek().get();
                Dialog dialog = ShadowDialog.getLatestDialog();
                boolean inDialog = dialog != null && dialog.isShowing();
                // The second word names a view id resource; with fewer than two words, or an
                // unknown name, the id is 0.
                int id = words.length < 2 ? 0 : app.getResources().getIdentifier(words[1], "id", app.getPackageName());
                View view = inDialog && dialog.findViewById(id) != null ? dialog.findViewById(id) : top.findViewById(id);
                // For tap, everything after the first space is the text to find, searched in the
                // dialog's window when a dialog shows.
                View shown = ProfileTest.withText((inDialog ? dialog.getWindow() : top.getWindow()).getDecorView(), line.trim().substring(line.trim().indexOf(' ') + 1));
                // While a material dialog is showing, click takes an action name instead of a view
                // id: click positive presses DialogAction.POSITIVE.
                if (words[0].equals("click") && dialog instanceof MaterialDialog && dialog.isShowing()) {
                    ((MaterialDialog) dialog).getActionButton(DialogAction.valueOf(words[1].toUpperCase())).performClick();
                } else if (words[0].equals("back")) {
                    top.onBackPressed();
                } else if (words[0].equals("allow") && shadowOf(top).getLastRequestedPermission() != null) {
                    ShadowActivity.PermissionsRequest request = shadowOf(top).getLastRequestedPermission();
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
                    // An all-zero result array reports every requested permission as granted,
                    // since PackageManager.PERMISSION_GRANTED is 0.
                    top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
                } else if (words[0].equals("tap") && shown != null && shown.isShown()) {
                    ProfileTest.tap(shown);
                } else if (view == null) {
                    // Reached when no earlier case applies and the named view is not found, as for
                    // an unknown id name or text that is not shown.
                    System.out.println("commands: type <viewIdName> <text> | click <viewIdName> | tap <shown text> | allow | back | quit (no such view here)");
                } else if (words[0].equals("type")) {
                    ((TextView) view).setText(words.length > 2 ? words[2] : "");
                } else if (words[0].equals("click")) {
                    view.performClick();
                }
                // Every command, even an unmatched one, is followed by a settle that prints the
                // resulting screen.
                settle();
            }
        }

        /** Starts the screen on top of the others, as the system would. */
        private void open(Intent intent, int requestCode) throws Exception {
            // A clear-task start finishes every screen now on the stack; the sweep in settle then
            // destroys and removes them.
            if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                for (ActivityController<? extends Activity> screen : stack) {
                    screen.get().finish();
                }
            }
            if (!stack.isEmpty() && stack.peek().get().isResumed()) {
                // The covered screen is paused and stopped, as the system does when another screen
                // opens over it.
                stack.peek().pause().stop();
            }
            // setup creates, starts and resumes the new screen from the intent's component class.
            stack.push(Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup());
            requestCodes.put(stack.peek().get(), requestCode);
        }

        /** Runs the main looper until the backend calls and the screens they open are quiet for a second. */
        private void settle() throws Exception {
            // Each round sleeps and idles the looper for 100 ms. Any open or destroy resets the
            // count to 0, so settle returns only after ten rounds in a row with nothing new.
            for (int quiet = 0; quiet < 10 && !stack.isEmpty(); quiet++) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // As a shown window is drawn: views that slide (the drawer) take their next step.
                View window = stack.peek().get().getWindow().getDecorView();
                window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
                ShadowActivity.IntentForResult next = shadowOf(stack.peek().get()).getNextStartedActivityForResult();
                // An intent without a component, such as a chooser, is only printed.
                if (next != null && next.intent.getComponent() == null) {
                    System.out.println("outside the app: " + next.intent);
                } else if (next != null) {
                    open(next.intent, next.requestCode);
                    quiet = 0;
                }
                ActivityController<? extends Activity> top = stack.peek();
                // The loop walks a copy because finished screens are removed from the stack as it
                // goes.
                for (ActivityController<? extends Activity> screen : new ArrayList<>(stack)) {
                    if (screen.get().isFinishing()) {
                        stack.remove(screen);
                        (screen == top ? screen.pause().stop() : screen).destroy();
                        quiet = 0;
                    }
                }
                Activity done = top.get();
                // A screen that the finished top started (as it was created) opens in its place; the one below stays stopped.
                ShadowActivity.IntentForResult started = done.isFinishing() ? shadowOf(done).getNextStartedActivityForResult() : null;
                boolean inApp = started != null && started.intent.getComponent() != null;
                if (done.isFinishing() && !stack.isEmpty()) {
                    // Only a screen opened with a request code of 0 or more hands its result code
                    // and data to the screen now on top.
                    if (requestCodes.get(done) >= 0) {
                        shadowOf(stack.peek().get()).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                    }
                    if (!inApp) {
                        // When no new screen takes its place, the revealed screen is restarted and
                        // resumed.
                        stack.peek().restart().start().resume();
                    }
                }
                if (inApp) {
                    open(started.intent, started.requestCode);
                } else if (started != null) {
                    System.out.println("outside the app: " + started.intent);
                }
            }
            // Only a toast shown since the last settle is printed.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            }
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog instanceof MaterialDialog && dialog.isShowing()) {
                System.out.println("dialog: " + ((MaterialDialog) dialog).getTitleView().getText() + " (click positive)");
            }
            System.out.println("screen: " + (stack.isEmpty() ? "none" : stack.peek().get().getClass().getSimpleName()));
            // getAll is written out so the next run restores these preferences.
            Files.write(stored.toPath(), new Gson().toJson(preferences.getAll()).getBytes(StandardCharsets.UTF_8));
        }
    }
}
