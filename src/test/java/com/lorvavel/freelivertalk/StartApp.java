/*
 * Resolves the launch activity from the package manager and waits up to 15 s of real time for
 * either Start or the update details. It then prints the text of each shown, non-empty TextView
 * and draws the decor view into target/screen.png. The device id comes from -DandroidId, or else
 * is startdevice.
 */
package com.lorvavel.freelivertalk;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import server.ApiServer;

/**
 * The start: runs the app as Android would, under Robolectric, against the stand-ins on this machine,
 * and prints the launcher screen once its Start button (or, with -Dupdate=true, the update notice) shows.
 * Run alone: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        ApiServer api = Host.start(System.getProperty("androidId", "startdevice"));
        // Boolean.getBoolean reads a system property, so only -Dupdate=true sets the update
        // notice.
        if (Boolean.getBoolean("update")) {
            // The API stand-in in its "update required" mode.
            JsonObject update = new JsonObject();
            update.addProperty("vT", "Update available");
            update.addProperty("vD", "A new version of the app is out.");
            update.addProperty("vB", "Update");
            update.addProperty("vU", "https://example.com/app");
            api.update = update;
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View start = activity.findViewById(R.id.btnLetsStart);
        View details = activity.findViewById(R.id.layoutDetails);
        Host.waitFor(() -> start.isShown() || details.isShown(), 15000);
        // One frame, so that the screen is laid out as shown.
        Host.idleFor(100);

        View root = activity.getWindow().getDecorView();
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        print(root);
        // The decor view must be laid out first, since a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which under Maven is the module's
        // directory.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== saved target/screen.png ===");
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden branch is
        // skipped whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("[" + view.getClass().getSimpleName() + "] " + ((TextView) view).getText());
        }
        // Depth-first, so text prints in the order the views sit in the tree.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
