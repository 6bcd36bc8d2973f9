package start;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The host's part of a start, and no more: starts an activity as Android does (Main, or another
 * by name, with string intent extras NAME=VALUE), lets the main looper run, prints the texts
 * visible on screen and writes a PNG of the screen to target/screen.png.
 * Usage: java start.Start [--launch=N] [Activity] [NAME=VALUE ...]   (the README's start command);
 * --launch=N starts it N times in the same app, so that the last one is a later launch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "+w360dp-h640dp-xxhdpi") // a 1080 x 1920 screen, in robolectric.properties' language
public class Start {
    public static void main(String[] argv) {
        // the test runs in Robolectric's own class loader: hand the arguments over as a property
        System.setProperty("start.args", String.join(" ", argv).trim());
        Result result = JUnitCore.runClasses(Start.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        String[] args = System.getProperty("start.args", "").split("\\s+");
        int launches = 1;
        String name = "Main";
        for (String arg : args) {
            if (arg.startsWith("--launch=")) {
                launches = Integer.parseInt(arg.substring(9));
            } else if (!arg.contains("=") && !arg.isEmpty()) {
                name = arg;
            }
        }
        if (!name.startsWith("com.")) { // relative to the app's package, e.g. notes.NotesActivity
            name = "com.draviren.abidawood." + name;
        }
        Class<? extends Activity> type;
        try {
            type = Class.forName(name).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("No activity " + name + " in this build", e);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        for (String arg : args) {
            int eq = arg.indexOf('=');
            if (eq > 0 && !arg.startsWith("--")) {
                intent.putExtra(arg.substring(0, eq), arg.substring(eq + 1));
            }
        }
        Activity shown = null;
        for (int i = 0; i < launches; i++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
            shown = controller.get();
            while (i < launches - 1 && Shadows.shadowOf(shown).getNextStartedActivity() != null) {
                // an earlier launch: what it started was left by the user
            }
        }
        Intent next = Shadows.shadowOf(shown).getNextStartedActivity();
        if (next != null) {
            System.out.println("started: " + next.getComponent().getClassName());
            Class<? extends Activity> nextType = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            shown = Robolectric.buildActivity(nextType, next).setup().get();
            ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        }
        View root = shown.getWindow().getDecorView();
        for (int pass = 0; pass < 2; pass++) {
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            ShadowLooper.idleMainLooper();
        }
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        new File("target").mkdirs();
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen: " + shown.getClass().getName() + " \"" + shown.getTitle() + "\"");
        print(root);
        System.out.println("picture: target/screen.png");
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
