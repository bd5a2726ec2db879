package com.welrilia.dmbosna;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import stubs.AppServer;

/**
 * The start command (README, "Start"): launches the manifest's launcher activity with the server
 * stand-in running, follows each activity the app starts and writes a PNG of each screen to
 * target/screens/; on the main screen it visits each tab. Not a test; run it with: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

	@Test
	public void start() throws Exception {
		AppServer.start();
		try {
			PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
			Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.welrilia.dmbosna");
			// Follows the chain of started activities and stops when one starts none, which leaves
			// intent null.
			for (int n = 1; intent != null; n++) {
				ResolveInfo target = pm.resolveActivity(intent, 0);
				Class<? extends Activity> cls;
				try {
					cls = Class.forName(target.activityInfo.name).asSubclass(Activity.class);
				} catch (ClassNotFoundException e) {
					System.out.println("Start: stopped at " + intent.getAction() + ", " + target.activityInfo.name + " is not built yet");
					break;
				}
				Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
				screenshot(activity, String.format("%02d-%s.png", n, cls.getSimpleName()));
				// Only a screen with a TabHost under android.R.id.tabhost gets one shot per tab.
				View tabs = activity.findViewById(android.R.id.tabhost);
				if (tabs instanceof TabHost) {
					TabHost tabHost = (TabHost) tabs;
					for (int tab = 0; tab < tabHost.getTabWidget().getTabCount(); tab++) {
						tabHost.setCurrentTab(tab);
						// lets the fade between the tabs end and the images load
						shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
						// The condition never holds, so this idles the main looper for a full
						// second of real time while background work posts its results.
						TestUtil.waitFor(() -> false, 1000);
						screenshot(activity, String.format("%02d-%s-%d-%s.png", n, cls.getSimpleName(), tab, tabHost.getCurrentTabTag()));
					}
					// The tab screen ends the run; nothing it starts is followed.
					break;
				}
				// Gives the activity up to 10 seconds to start the next one. A timeout is not an
				// error here: intent is then null and the loop ends.
				TestUtil.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 10000);
				intent = shadowOf(activity).getNextStartedActivity();
				System.out.println("Start: " + cls.getSimpleName() + " started " + intent);
			}
		} finally {
			AppServer.stop();
		}
	}

	private static void screenshot(Activity activity, String name) throws Exception {
		View decor = activity.getWindow().getDecorView();
		endExitAnimations(decor);
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File dir = new File("target/screens");
		dir.mkdirs();
		try (OutputStream out = new FileOutputStream(new File(dir, name))) {
			// PNG is lossless, so the quality of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Start: wrote target/screens/" + name);
	}

	/**
	 * A view removed with an exit animation is drawn until a frame ends the animation; the host
	 * draws no frames, so the screenshot ends them itself.
	 */
	private static void endExitAnimations(View view) {
		if (view instanceof ViewGroup) {
			((ViewGroup) view).clearDisappearingChildren();
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				endExitAnimations(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
