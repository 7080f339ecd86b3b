/*
 * Gives tests a known starting state and drives the app's screens. reset clears the static fields
 * an earlier test in the same JVM may have changed, points StandInServer back at the default data,
 * then calls AppHost.install. openMain launches the app only on its first call, keeps the intent
 * that launch started, and opens a fresh activity from a copy of it each time after. tap and click
 * fire a view, then idle the main looper through AppHost.await so the handlers run before the test
 * checks the result.
 */
package com.talralio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvitix.common.Constants;
import com.dalvitix.http.HttpUtil;
import com.dalvitix.https.HttpsUtil;
import com.talralio.Common.GrsdsAddressManager;
import com.talralio.Common.MobileAddressManager;
import com.talralio.Common.MobileCodeConstants;
import com.talralio.Common.Util.MobileCommonUtil;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.stream.Stream;

import MelroVo.Android.R;
import standin.AppHost;
import standin.StandInServer;

/** Test helpers: fresh app state, stand-in data variants, the main screen and its items. */
public class TestApp {

    /**
     * Intent started by the first launch. It stays null until openMain first succeeds, then every
     * later openMain in the JVM reuses it.
     */
    private static Intent mainIntent;

    /** Clears the process-wide state an earlier test left, and installs the app again. */
    public static void reset() throws Exception {
        // Static fields outlive a test, so each one is set back to a fixed value here rather than
        // left as the last test or the launch set it.
        Constants.ticket = null;
        Constants.userInfo = null;
        HttpsUtil.sessionMap.clear();
        HttpUtil.sessionMap.clear();
        MobileCodeConstants.globalActivityList.clear();
        MobileCommonUtil.clearStaticParam();
        MobileCodeConstants.dlyh_zjlxdm = "201";
        MobileCodeConstants.RZPARAMS = "";
        GrsdsAddressManager.GS_CURRENT_SERVER_URL = "https://app.service.example";
        MobileAddressManager.ServiceDownLoadUrl = "http://download.ca.example/download/client/;https://portal.service.example/;";
        // A test that moved dataDir to a dataWith copy would otherwise leave that copy in place
        // for the next test.
        StandInServer.dataDir = Paths.get("stubs/data");
        // StandInServer.start returns at once after its first call, so calling install on every
        // reset starts the servers only once.
        AppHost.install();
    }

    /** A copy of the stand-in's data with one text replaced in one file. */
    public static Path dataWith(String file, String text, String replacement) throws IOException {
        // Files.walk gives each directory before its contents, so createDirectories always runs
        // before the copies into it. Relativizing to a string lets the path resolve inside the
        // temp directory.
        Path copy = Files.createTempDirectory("standin");
        try (Stream<Path> paths = Files.walk(StandInServer.dataDir)) {
            for (Path p : (Iterable<Path>) paths::iterator) {
                Path to = copy.resolve(StandInServer.dataDir.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
            }
        }
        Path changed = copy.resolve(file);
        // Replaces every occurrence. If the text is absent, the copy is silently left unchanged.
        // Callers must set StandInServer.dataDir to the returned path themselves.
        Files.writeString(changed, Files.readString(changed).replace(text, replacement));
        return copy;
    }

    /** The main screen as WelcomePlat opens it (the start runs once, then its intent is reused). */
    public static Activity openMain() throws Exception {
        if (mainIntent == null) {
            AppHost.launch();
            // Waits up to 30 s for the first activity the launch starts. reset then undoes the
            // state that the launch left behind.
            mainIntent = AppHost.nextStarted(30000);
            reset();
        }
        // Copy constructor, so the activity cannot alter the cached intent.
        Activity main = AppHost.open(new Intent(mainIntent)).get();
        // A check that always gives null makes await run for the whole 300 ms, idling the looper
        // and starting requested services.
        AppHost.await(() -> null, 300);
        return main;
    }

    /** Taps the item of that name on the main screen. */
    public static void tap(Activity main, String name) throws Exception {
        ListView list = main.findViewById(R.id.main_listview);
        // Searches only the child views the list and its grids currently hold, so items that were
        // never laid out are not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            GridView grid = list.getChildAt(i).findViewById(R.id.zcx_gridview);
            for (int j = 0; j < grid.getChildCount(); j++) {
                View item = grid.getChildAt(j);
                if (name.equals(((TextView) item.findViewById(R.id.zcxtb_mc)).getText().toString())) {
                    // The position and the id passed are both the item's index j within its grid.
                    grid.performItemClick(item, j, j);
                    AppHost.await(() -> null, 100);
                    return;
                }
            }
        }
        throw new AssertionError("no item " + name);
    }

    /** Clicks the clickable view of the screen that shows that text. */
    public static void click(Activity screen, String text) throws Exception {
        View view = find(screen.getWindow().getDecorView(), text);
        if (view == null) throw new AssertionError("no view shows " + text);
        view.performClick();
        AppHost.await(() -> null, 100);
    }

    /**
     * Depth-first, returning the first match in child order. Only a clickable TextView (or
     * subclass) whose text equals the given text exactly counts.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && view.isClickable() && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The message of the info screen the app opened next. */
    public static String info(long millis) throws Exception {
        Intent next = AppHost.nextStarted(millis);
        // Null when no activity started within millis, because await returns the last null check
        // on timeout.
        return next == null ? null : next.getStringExtra("InfoMessage");
    }

    /** Makes System.exit throw instead of ending the test JVM. */
    public static void blockExit() {
        // The empty checkPermission allows everything else. Only exit is refused, and the
        // SecurityException comes out of the System.exit call.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
    }
}
