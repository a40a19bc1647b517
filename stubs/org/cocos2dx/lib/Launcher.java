// Stand-in for the Android launcher: under Robolectric, with the app's manifest and resources,
// it starts the activity that the manifest names as launcher and reports it.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * main runs the single JUnit test and exits with 1 on any failure; the test resolves the package's
 * launch intent, sets that activity up with Robolectric, and prints its first content view or that
 * it finished.
 */
@RunWith(HostRunner.class)
public class Launcher {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Launcher.class);
        for (Failure failure : result.getFailures()) System.err.println(failure.getTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, intent).setup().get();
        ViewGroup content = activity.findViewById(android.R.id.content);
        System.out.println("Launched " + launcher.getName() + " of " + context.getPackageName()
                + (activity.isFinishing() ? ", which finished" : ", showing " + content.getChildAt(0).getClass().getSimpleName()));
    }
}
