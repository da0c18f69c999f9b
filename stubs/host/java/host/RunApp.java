// The start's runner (not a test of the program): installs the phone stand-ins with their sample
// data, starts the catalogue server, launches the activity the manifest's launcher intent names,
// waits for its pages to fill, prints the screen's view tree with its texts and writes a PNG of it
// to target/main-screen.png. Run with: mvn -q test -Dtest=RunApp -Dsurefire.failIfNoSpecifiedTests=false
package host;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class RunApp {

    @Test
    public void run() throws Exception {
        CatalogueServer.start();
        Activity activity = launch();
        settle(() -> false, 4000);
        View root = activity.getWindow().getDecorView();
        System.out.println(tree(root, new StringBuilder(), 0));
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("target/main-screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/main-screen.png");
    }

    /** Installs the phone and starts the manifest's launcher activity. */
    public static Activity launch() throws Exception {
        Phone.install();
        Context app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper (and lets the background loads finish) until done or the time is up. */
    public static boolean settle(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        do {
            ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS);
            if (done.getAsBoolean()) return true;
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        ShadowLooper.idleMainLooper();
        return done.getAsBoolean();
    }

    /** The shown views, one a line, indented by depth, with their id names and texts. */
    public static String tree(View view, StringBuilder out, int depth) {
        if (view.getVisibility() != View.VISIBLE) return out.toString();
        out.append("  ".repeat(depth)).append(view.getClass().getSimpleName());
        if (view.getId() != View.NO_ID && (view.getId() >>> 24) != 0) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
                // an id made at run time has no name
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) tree(group.getChildAt(i), out, depth + 1);
        }
        return out.toString();
    }
}
