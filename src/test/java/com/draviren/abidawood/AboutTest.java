/*
 * Exercises the About screen under Robolectric on a tall 400×1200dp screen.
 * findViewHolderForAdapterPosition returns null for rows that are not laid out, so each of the
 * nine rows must fit on screen to be tapped by position. Each test builds the activity fresh and
 * idles the main looper so the list binds. It then taps a row, a menu item or a toolbar control
 * and checks the dialog, toast or started intent through the Robolectric shadows. Row positions
 * map to actions: 0, 1, 3 and 6 open text dialogs, 2 sends feedback email, 4 shares, 5 rates, 7
 * opens more apps and 8 is the developer row.
 */
package com.draviren.abidawood;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "+w400dp-h1200dp")
public class AboutTest {
  private About about;
  private Toolbar toolbar;

  @Before
  public void setUp() {
    about = Robolectric.buildActivity(About.class).setup().get();
    // Runs work posted on the main thread, such as the list's first layout, before the tests look
    // up views.
    ShadowLooper.idleMainLooper();
    toolbar = about.findViewById(R.id.toolbar);
  }

  private void tapRow(int position) {
    RecyclerView list = about.findViewById(R.id.recyclerView);
    // Throws NullPointerException if the row at that position has no view holder yet.
    list.findViewHolderForAdapterPosition(position).itemView.performClick();
  }

  private String dialogText() {
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    // Every text dialog shows its text in the same textviewCh view, so the latest dialog's text
    // tells which row opened it.
    return ((TextView) dialog.findViewById(R.id.textviewCh)).getText().toString();
  }

  private Intent started() {
    return shadowOf(about).getNextStartedActivity();
  }

  private MenuItem item(int id) {
    return toolbar.getMenu().findItem(id);
  }

  private void collapse(boolean collapsed) {
    ((AppBarLayout) about.findViewById(R.id.appBarLayout)).setExpanded(!collapsed, false);
    ShadowLooper.idleMainLooper();
  }

  @Test
  public void showsTheLogoThroughGlideAndNineRows() throws Exception {
    ImageView logo = about.findViewById(R.id.imageViewLogo);
    // The logo arrives asynchronously, so this polls up to 100 times at 20 ms each, about two
    // seconds in all, idling the looper each time so the load result is delivered.
    for (int i = 0; i < 100 && logo.getDrawable() == null; i++) {
      Thread.sleep(20);
      ShadowLooper.idleMainLooper();
    }
    assertNotNull(logo.getDrawable());
    RecyclerView list = about.findViewById(R.id.recyclerView);
    assertEquals(9, list.getAdapter().getItemCount());
    // Position 8 is the last of the nine rows.
    TextView last = list.findViewHolderForAdapterPosition(8).itemView.findViewById(R.id.text1);
    assertEquals(about.getString(R.string.developed_by), last.getText().toString());
  }

  @Test
  public void textRowsOpenTheirDialogs() {
    tapRow(0);
    // Row 0 is the version dialog; the test only checks that it contains the versionName field the
    // activity exposes.
    assertTrue(dialogText().contains("versionName: " + about.versionName));
    tapRow(1);
    assertEquals(about.getString(R.string.changelog_html), dialogText());
    tapRow(3);
    assertEquals(about.getString(R.string.src), dialogText());
    tapRow(6);
    assertEquals(about.getString(R.string.libs_html), dialogText());
  }

  @Test
  public void feedbackOpensAnEmailChooserWithTheDetails() {
    tapRow(2);
    Intent chooser = started();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent email = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SENDTO, email.getAction());
    // Decoding the mailto data turns percent-escapes back into characters, so the subject and body
    // can be matched as plain text.
    String mail = Uri.decode(email.getDataString());
    assertTrue(mail.startsWith("mailto:feedback@apps.example?subject="));
    assertTrue(mail.contains("versionCode: " + about.versionCode));
  }

  @Test
  public void shareAndMoreAppsSendTheirIntents() {
    tapRow(4);
    Intent share = started();
    assertEquals(Intent.ACTION_SEND, share.getAction());
    assertEquals("text/plain", share.getType());
    assertEquals(about.getString(R.string.ns_spread), share.getStringExtra(Intent.EXTRA_TEXT));
    tapRow(7);
    Intent more = started();
    assertEquals(Intent.ACTION_VIEW, more.getAction());
    assertEquals("market", more.getData().getScheme());
    // checkActivities(true) makes startActivity throw when no activity resolves the intent, as on
    // a device with no store. The second tap must then start nothing and must not crash.
    shadowOf(about.getApplication()).checkActivities(true);
    tapRow(7); // without a store nothing breaks
    assertNull(started());
  }

  @Test
  public void rateOpensTheStoreAndWithoutAStoreNothingBreaks() {
    tapRow(5);
    assertEquals("market://details?id=" + about.getPackageName(), started().getDataString());
    shadowOf(about.getApplication()).checkActivities(true);
    tapRow(5);
    assertNull(started());
    // The failed store launch is caught and the screen stays open.
    assertFalse(about.isFinishing());
  }

  @Test
  public void developerToastShowsOnEverySeventhTap() {
    // Six taps show no toast; the seventh shows one built from a custom layout with its own text
    // view.
    for (int tap = 1; tap <= 6; tap++) {
      tapRow(8);
    }
    assertNull(ShadowToast.getLatestToast());
    tapRow(8);
    Toast toast = ShadowToast.getLatestToast();
    TextView text = toast.getView().findViewById(R.id.text);
    assertTrue(text.getText().toString().startsWith("تطوير"));
    // the count starts over: six more taps show nothing new
    ShadowToast.reset();
    // After a toast the tap counter starts over, so taps 7 and 14 show a toast while taps 8 to 13
    // show nothing.
    for (int tap = 1; tap <= 6; tap++) {
      tapRow(8);
    }
    assertNull(ShadowToast.getLatestToast());
    tapRow(8);
    assertNotNull(ShadowToast.getLatestToast());
  }

  @Test
  public void titleAndHelpItemShowOnlyWhenCollapsed() {
    // At start the app bar is expanded, so the toolbar title is INVISIBLE, which keeps its space,
    // and the help item is hidden.
    assertEquals(View.INVISIBLE, about.toolbarTitle.getVisibility());
    assertFalse(item(R.id.menu_help).isVisible());
    collapse(true);
    assertEquals(View.VISIBLE, about.toolbarTitle.getVisibility());
    assertTrue(item(R.id.menu_help).isVisible());
    collapse(false);
    assertEquals(View.INVISIBLE, about.toolbarTitle.getVisibility());
    assertFalse(item(R.id.menu_help).isVisible());
  }

  @Test
  public void helpButtonOpensTheTutorial() {
    about.findViewById(R.id.fab_help).performClick();
    assertEquals(Tutorial.class.getName(), started().getComponent().getClassName());
  }

  @Test
  public void menuHelpSettingsAndExit() {
    about.onOptionsItemSelected(item(R.id.menu_help));
    assertEquals(Tutorial.class.getName(), started().getComponent().getClassName());
    about.onOptionsItemSelected(item(R.id.menu_settings));
    assertEquals(SettingsActivity.class.getName(), started().getComponent().getClassName());
    about.onOptionsItemSelected(item(R.id.menu_exit));
    Intent exit = started();
    assertEquals(Main.class.getName(), exit.getComponent().getClassName());
    assertTrue(exit.getBooleanExtra("EXIT", false));
    // CLEAR_TOP together with the EXIT extra brings back the existing Main and drops the screens
    // above it; this screen also finishes itself.
    assertTrue((exit.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    assertTrue(about.isFinishing());
  }

  @Test
  public void homeClosesTheScreen() {
    // The up arrow is an ImageButton child of the toolbar with no id to find it by, so every
    // ImageButton child is clicked.
    for (int i = 0; i < toolbar.getChildCount(); i++) {
      if (toolbar.getChildAt(i) instanceof ImageButton) {
        toolbar.getChildAt(i).performClick();
      }
    }
    assertTrue(about.isFinishing());
  }
}
