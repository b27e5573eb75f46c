/*
 * Builds the launch intent from the manifest, runs the activity it names through create, start and
 * resume, and prints the activity that one starts next or, if it starts none, the launcher itself.
 */
package br.com.fenvitia.jshtv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start example, not one of the tests: it launches the manifest's launcher activity
 * under Robolectric, as Android would, and prints the activity it reaches. An error that stops it
 * shows as the run's failure.
 * mvn -B -q test -Dtest=LaunchApp -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        System.out.println("launching " + launcher.getComponent().getClassName());
        // asSubclass throws ClassCastException if the launcher class is not an Activity, which
        // ends the run as a failure.
        Class<? extends Activity> launcherClass = Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        // Gives the first intent the activity started, or null when it started none.
        Intent next = shadowOf(activity).getNextStartedActivity();
        System.out.println("reached " + (next != null ? next.getComponent().getClassName() : activity.getClass().getName()));
    }
}
