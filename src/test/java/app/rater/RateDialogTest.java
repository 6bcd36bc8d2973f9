/*
 * Tests the rating prompt under Robolectric. Each test backdates the first launch by a month in
 * the "apprater" preferences, then calls RateDialog.showRateDialog once per simulated launch; the
 * dialog must first appear on the third call. Each test then taps one of the dialog's three
 * buttons and checks the flags and launch count it wrote. The dialog code writes the same
 * preference file the tests read, so every test runs in the same order: backdate, count launches,
 * click, inspect.
 */
package app.rater;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;

import com.draviren.abidawood.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class RateDialogTest {
  private Activity activity;
  private SharedPreferences prefs;

  @Before
  public void setUp() {
    // setup() takes the bare Activity through create, start and resume so it can host a dialog.
    // Mode 0 is Context.MODE_PRIVATE.
    activity = Robolectric.buildActivity(Activity.class).setup().get();
    prefs = activity.getSharedPreferences("apprater", 0);
  }

  /** Dates the first launch a month back, past the wait that the dialog asks for. */
  private void monthPassed() {
    // 31 days in milliseconds is 31 × 24 × 3600 × 1000 = 2,678,400,000, which is past the int
    // limit of about 2.1 billion, so the 31L keeps the product in long. commit() writes
    // synchronously, so the next launch check sees the new date.
    prefs.edit().putLong("date_firstlaunch", System.currentTimeMillis() - 31L * 24 * 3600 * 1000).commit();
  }

  /** Runs the launch check until the dialog shows; returns it after checking it came on the n-th. */
  private Dialog showOn(int n) {
    // Launches 1 to n−1 must leave no dialog. With n = 3 the first two calls assert null and the
    // third must show one. getLatestDialog returns the most recent dialog created in this test.
    for (int i = 1; i < n; i++) {
      RateDialog.showRateDialog(activity);
      assertNull(ShadowDialog.getLatestDialog());
    }
    RateDialog.showRateDialog(activity);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    return dialog;
  }

  @Test
  public void rateRecordsDontShowAgain() {
    monthPassed();
    Dialog dialog = showOn(3);
    dialog.findViewById(R.id.buttonYes).performClick();
    assertTrue(prefs.getBoolean("dontshowagain", false));
    assertFalse(dialog.isShowing());
  }

  @Test
  public void neverRecordsDontShowAgainAndStopsCounting() {
    monthPassed();
    Dialog dialog = showOn(3);
    dialog.findViewById(R.id.buttonNo).performClick();
    assertTrue(prefs.getBoolean("dontshowagain", false));
    assertFalse(dialog.isShowing());
    ShadowDialog.reset();
    RateDialog.showRateDialog(activity);
    assertNull(ShadowDialog.getLatestDialog());
    // The count is still the three launches made before the refusal, so the check after
    // dontshowagain did not add to it.
    assertEquals(3, prefs.getLong("launch_count", 0));
  }

  @Test
  public void laterRestartsTheWaitForTenLaunchesAndAMonth() {
    monthPassed();
    Dialog dialog = showOn(3);
    dialog.findViewById(R.id.buttonLater).performClick();
    assertTrue(prefs.getBoolean("remindmelater", false));
    assertFalse(prefs.getBoolean("dontshowagain", true));
    // Later clears the count to 0 without setting dontshowagain, so the prompt can come back.
    assertEquals(0, prefs.getLong("launch_count", -1));
    assertFalse(dialog.isShowing());
    ShadowDialog.reset();
    // Ten launches reach the count again but not the month, because Later also restarted the wait.
    // Backdating once more lets the very next launch show the dialog.
    for (int i = 0; i < 10; i++) RateDialog.showRateDialog(activity);
    assertNull(ShadowDialog.getLatestDialog()); // ten launches, but within the month
    monthPassed();
    showOn(1);
  }
}
