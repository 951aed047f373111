package com.evvodex.trigsams;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: runs the launcher with the replacement campus server up, prints
 * what the screen shows and draws it to target/screen.png. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

  @Test
  public void start() throws Exception {
    TestSupport.startServer();
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    Activity main = TestSupport.open(launch);
    View screen = main.getWindow().getDecorView().getRootView();
    // The title and class name head the printout, so the text below can be matched to a screen.
    System.out.println("=== " + main.getTitle() + " (" + main.getClass().getSimpleName() + ")");
    System.out.print(TestSupport.screenText(screen));
    // The bitmap takes the laid-out size of the root view. NATIVE graphics mode is what makes draw
    // put real pixels into it.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    // The path is relative to the working directory, and the target directory must already exist
    // or the stream cannot open.
    try (OutputStream out = new FileOutputStream("target/screen.png")) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("=== screen drawn to target/screen.png");
  }
}
