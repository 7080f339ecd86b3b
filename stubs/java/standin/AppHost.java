// Stand-in for the Android host (device and launcher) and the user, under Robolectric: used by the
// start command (AppStart) and the tests. It starts the stand-in servers, grants what the manifest
// asks for at install, launches the app through its launcher intent, gives the window focus and
// starts the services it asks for and idles the main looper while the app's own threads talk to the servers.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import MelroVo.Android.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class AppHost {

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the stand-in servers and grants the permissions the manifest asks for. */
    public static void install() throws Exception {
        StandInServer.start();
        shadowOf(app()).grantPermissions(app().getPackageManager()
                .getPackageInfo(app().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /** Launches the app as the launcher does, and gives its window focus. */
    public static Activity launch() throws Exception {
        Intent launcher = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        ActivityController<? extends Activity> controller = open(launcher);
        controller.windowFocusChanged(true);
        return controller.get();
    }

    /** Creates, starts and resumes the activity that an intent of the app names. */
    public static ActivityController<? extends Activity> open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Idles the main looper, and starts the services the app asks for, until check gives a value that
     * is neither null nor false, or the time runs out.
     */
    public static <T> T await(Callable<T> check, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            for (Intent service; (service = shadowOf(app()).getNextStartedService()) != null; ) {
                Class<? extends Service> type = Class.forName(service.getComponent().getClassName()).asSubclass(Service.class);
                Robolectric.buildService(type, service).create().startCommand(0, 1);
            }
            T value = check.call();
            if ((value != null && !Boolean.FALSE.equals(value)) || System.currentTimeMillis() > end) {
                return value;
            }
            Thread.sleep(50);
        }
    }

    /** What the main screen shows: a line for each section, its name then its items, "*" marking an icon. */
    public static List<String> mainScreen(Activity main) {
        List<String> lines = new ArrayList<>();
        ViewGroup list = main.findViewById(R.id.main_listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            StringBuilder line = new StringBuilder(((TextView) row.findViewById(R.id.btmc_txt)).getText() + ":");
            ViewGroup grid = row.findViewById(R.id.zcx_gridview);
            for (int j = 0; j < grid.getChildCount(); j++) {
                View item = grid.getChildAt(j);
                line.append(j == 0 ? " " : ", ").append(((TextView) item.findViewById(R.id.zcxtb_mc)).getText());
                if (((ImageView) item.findViewById(R.id.zcxtb_image)).getDrawable() != null) line.append('*');
            }
            lines.add(line.toString());
        }
        return lines;
    }

    /** The next activity the app started, waiting for it at most millis. */
    public static Intent nextStarted(long millis) throws Exception {
        return await(() -> shadowOf(app()).getNextStartedActivity(), millis);
    }
}
