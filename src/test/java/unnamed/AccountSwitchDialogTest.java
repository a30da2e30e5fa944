/*
 * Checks, under Robolectric, that AccountSwitchDialog fills its content, user-id and age views
 * from its constructor arguments and hides the women's age view when the sex argument is "1". Its
 * listener must get true for a submit tap and false for a cancel tap, and neither tap may close
 * the dialog. Only the close image dismisses it.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.mm.michat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The account-switch dialog: the bound account and what it is bound by, and the choice it reports. */
@RunWith(RobolectricTestRunner.class)
public class AccountSwitchDialogTest {

    @Test
    public void showsTheBoundAccountAndReportsTheChoice() {
        // Robolectric builds and sets up a plain AppCompatActivity to host the dialog window.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // Keeps each boolean the listener receives, in the order the taps happen.
        List<Boolean> choices = new ArrayList<>();
        // The arguments are positional: the assertions below expect "QQ" inside the content
        // sentence, "100200" behind an "ID:" prefix, and "25" as the age.
        AccountSwitchDialog dialog = new AccountSwitchDialog(activity, R.style.CustomDialog, "QQ", "小明", "", "100200",
                "25", "1", "", (Dialog shown, boolean confirm) -> choices.add(confirm)).withSubmitText("切换");
        dialog.show();

        assertEquals("该QQ已成功绑定下列账号,是否切换到已绑定账号。", ((TextView) dialog.findViewById(R.id.content)).getText().toString());
        assertEquals("ID:100200", ((TextView) dialog.findViewById(R.id.txt_userId)).getText().toString());
        assertEquals("25", ((TextView) dialog.findViewById(R.id.txt_age_sex_men)).getText().toString());
        // With sex "1" only the men's age view may show.
        assertEquals(View.GONE, dialog.findViewById(R.id.txt_age_sex_women).getVisibility());
        TextView submit = dialog.findViewById(R.id.submit);
        assertEquals("切换", submit.getText().toString());
        submit.performClick();
        dialog.findViewById(R.id.cancel).performClick();
        // Submit and then cancel must give exactly [true, false], one entry per tap.
        assertEquals(List.of(true, false), choices);
        // Neither button dismisses the dialog, so closing after a choice is left to the listener.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void theCloseImageDismissesTheDialog() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AccountSwitchDialog dialog = new AccountSwitchDialog(activity, R.style.CustomDialog, "phone", "小明", "", "100200",
                "25", "1", "", (Dialog shown, boolean confirm) -> { });
        dialog.show();

        // The close image is the one control here that ends the dialog.
        dialog.findViewById(R.id.img_close).performClick();
        assertFalse(dialog.isShowing());
    }
}
