// The start command (see README): the app run as its users run it, with Robolectric as the Android
// host and the stand-in servers of StandInServer; prints what the main screen shows, or the update.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
        Intent next = AppHost.nextStarted(30000);
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (next == null && ask != null) {
            System.out.println(welcome.getTitle() + ": " + shadowOf(ask).getMessage() + " -> 确定");
            ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            next = AppHost.nextStarted(60000);
            System.out.println(((TextView) welcome.findViewById(R.id.welcome_context)).getText());
        }
        if (next == null) {
            AlertDialog error = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
            System.out.println(error == null ? "nothing started" : shadowOf(error).getMessage());
            return;
        }
        if (next.getComponent() == null) {
            System.out.println("install: " + next.getData() + " (" + next.getType() + ")");
            return;
        }
        Activity main = AppHost.open(next).get();
        AppHost.await(() -> null, 1500);
        ViewGroup list = main.findViewById(R.id.main_listview);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            System.out.println("[" + ((TextView) row.findViewById(R.id.btmc_txt)).getText() + "]");
            ViewGroup grid = row.findViewById(R.id.zcx_gridview);
            for (int j = 0; j < grid.getChildCount(); j++) {
                View item = grid.getChildAt(j);
                boolean icon = ((ImageView) item.findViewById(R.id.zcxtb_image)).getDrawable() != null;
                System.out.println("  " + ((TextView) item.findViewById(R.id.zcxtb_mc)).getText() + (icon ? "  (icon)" : ""));
            }
        }
    }
}
