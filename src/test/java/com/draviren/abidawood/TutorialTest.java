/*
 * Robolectric tests for the Tutorial activity's pager, buttons, background colour and saved
 * preferences. setUp stores FIRST_LAUNCH as true, builds the activity through create and resume,
 * then calls settle so the pager's opening scroll has ended before any check. The pager holds
 * seven pages and starts on the last. The next button walks it toward page 0 and the skip button
 * walks it toward page 6, and one more click on either end page finishes the activity. Every click
 * is followed by settle, because the pager scrolls smoothly and its current item only settles
 * after frames are drawn and the looper runs.
 */
package com.draviren.abidawood;

import static org.junit.Assert.*;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
  private SharedPreferences prefs;
  private ActivityController<Tutorial> controller;
  private Tutorial tutorial;

  @Before
  public void setUp() {
    prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    // commit() writes synchronously, so the activity sees FIRST_LAUNCH as true when setup()
    // creates it just below.
    prefs.edit().putBoolean("FIRST_LAUNCH", true).commit();
    controller = Robolectric.buildActivity(Tutorial.class).setup();
    tutorial = controller.get();
    settle();
  }

  /** Lets the pager's smooth scroll run to its end, drawing frame by frame as a screen would. */
  private void settle() {
    View root = tutorial.getWindow().getDecorView();
    Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
    // 60 frames of 20 ms advance about 1.2 s of main-looper time, and drawing each frame lets the
    // pager compute its next scroll step.
    for (int frame = 0; frame < 60; frame++) {
      root.draw(canvas);
      ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
    }
  }

  private int background() {
    // Throws ClassCastException if the root layout's background is anything other than a plain
    // ColorDrawable.
    return ((ColorDrawable) tutorial.rootLayout.getBackground()).getColor();
  }

  private int color(int id) {
    return tutorial.getResources().getColor(id);
  }

  @Test
  public void opensOnTheLastOfSevenPagesWithIndicatorAndGlideImages() throws Exception {
    ViewPager pager = tutorial.findViewById(R.id.pager);
    assertEquals(7, pager.getAdapter().getCount());
    // Index 6 is the last of the 7 pages, and next clicks count down from here.
    assertEquals(6, pager.getCurrentItem());
    assertEquals(View.INVISIBLE, tutorial.pageIndicator.getVisibility());
    assertEquals(View.INVISIBLE, tutorial.skipButton.getVisibility());
    assertEquals(View.VISIBLE, tutorial.hideLayout.getVisibility());
    assertEquals(tutorial.getString(R.string.how_to_use), tutorial.titleText.getText().toString());
    // On the start page the background is the primary colour the activity resolves, not one of the
    // page colours.
    assertEquals(tutorial.resolvePrimaryColor(), background());
    // the pages shown so far (6 and its neighbour 5) load their images through Glide
    ImageView image = Tutorial.PageFragment.lastInstance.imageView;
    // Glide delivers off the main thread, so this sleeps real time and drains the looper up to 100
    // times (about 2 s) until a drawable arrives.
    for (int i = 0; i < 100 && image.getDrawable() == null; i++) {
      Thread.sleep(20);
      ShadowLooper.idleMainLooper();
    }
    assertNotNull(image.getDrawable());
  }

  @Test
  public void nextStepsTowardPageZeroAndFinishesThere() {
    tutorial.nextButton.performClick();
    settle();
    assertEquals(5, tutorial.pager.getCurrentItem());
    assertEquals(View.VISIBLE, tutorial.pageIndicator.getVisibility());
    assertEquals(View.VISIBLE, tutorial.skipButton.getVisibility());
    assertEquals(View.INVISIBLE, tutorial.hideLayout.getVisibility());
    // Each click moves exactly one page: 5, then 4 down to 0.
    for (int page = 4; page >= 0; page--) {
      tutorial.nextButton.performClick();
      settle();
      assertEquals(page, tutorial.pager.getCurrentItem());
    }
    assertEquals(View.INVISIBLE, tutorial.pageIndicator.getVisibility());
    assertEquals(tutorial.getString(R.string.start), tutorial.titleText.getText().toString());
    assertFalse(tutorial.isFinishing());
    // On page 0 a further click finishes the activity instead of moving.
    tutorial.nextButton.performClick();
    assertTrue(tutorial.isFinishing());
  }

  @Test
  public void skipStepsTowardPageSixAndFinishesThere() {
    // false jumps without animation, so no settle is needed before the skip clicks.
    tutorial.pager.setCurrentItem(3, false);
    for (int page = 4; page <= 6; page++) {
      tutorial.skipButton.performClick();
      settle();
      assertEquals(page, tutorial.pager.getCurrentItem());
    }
    assertFalse(tutorial.isFinishing());
    tutorial.skipButton.performClick();
    assertTrue(tutorial.isFinishing());
  }

  @Test
  public void backgroundBlendsBetweenThePagesColours() {
    tutorial.nextButton.performClick();
    settle();
    // After one next click the pager is on page 5, whose colour is light_green_400.
    assertEquals(color(R.color.light_green_400), background());
    tutorial.pager.setCurrentItem(2, false);
    assertEquals(color(R.color.orange_300), background());
    // half way from page 2 toward page 3: colours[2] and colours[3] in equal parts
    tutorial.pager.beginFakeDrag();
    // A drag of minus half the width moves from page 2 toward page 3 with offset 0.5, which is the
    // ratio passed to blendColors.
    tutorial.pager.fakeDragBy(-tutorial.pager.getWidth() / 2f);
    assertEquals(Tutorial.blendColors(color(R.color.red_400), color(R.color.orange_300), 0.5f), background());
  }

  @Test
  public void leavingMarksTheTutorialDoneOnce() {
    // The first pause sets TUTORIAL_DONE and clears FIRST_LAUNCH.
    controller.pause();
    assertTrue(prefs.getBoolean("TUTORIAL_DONE", false));
    assertFalse(prefs.getBoolean("FIRST_LAUNCH", true));
    // already done: a later pause writes nothing
    prefs.edit().putBoolean("FIRST_LAUNCH", true).commit();
    controller.resume().pause();
    // FIRST_LAUNCH stays true, so the second pause wrote nothing because TUTORIAL_DONE was already
    // set.
    assertTrue(prefs.getBoolean("FIRST_LAUNCH", false));
  }
}
