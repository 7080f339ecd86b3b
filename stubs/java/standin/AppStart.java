// The start command (see README): the app run as its users run it, with Robolectric as the Android
// host and the stand-in servers of StandInServer; prints what the main screen shows, or the update.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import MelroVo.Android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        AppHost.install();
        Activity welcome = AppHost.launch();
        Object shown = AppHost.await(() -> shown(null), 30000);
        if (shown instanceof AlertDialog && ((AlertDialog) shown).getButton(DialogInterface.BUTTON_NEGATIVE).isShown()) {
            // a newer version on mobile data: the user agrees to download it
            System.out.println(shadowOf((AlertDialog) shown).getMessage() + " -> 确定");
            ((AlertDialog) shown).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Object asked = shown;
            shown = AppHost.await(() -> shown(asked), 120000);
            System.out.println(((TextView) welcome.findViewById(R.id.welcome_context)).getText());
        }
        if (shown instanceof AlertDialog) {
            System.out.println(shadowOf((AlertDialog) shown).getMessage());
        } else if (shown == null || ((Intent) shown).getComponent() == null) {
            System.out.println("install: " + (shown == null ? null : ((Intent) shown).getData()));
        } else {
            Activity main = AppHost.open((Intent) shown).get();
            AppHost.await(() -> null, 1500);
            AppHost.mainScreen(main).forEach(System.out::println);
        }
    }

    /** The next activity started, or a dialog other than before. */
    private static Object shown(Object before) {
        Intent started = shadowOf(AppHost.app()).getNextStartedActivity();
        Object dialog = ShadowAlertDialog.getLatestAlertDialog();
        return started != null ? started : dialog != before ? dialog : null;
    }
}
