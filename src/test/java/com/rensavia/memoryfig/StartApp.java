/*
 * Opens MainActivity as the launcher would and runs its start-up timers for two seconds. It then
 * prints the action-bar title and both button labels. Finally it draws the window into a bitmap
 * and writes it as a PNG.
 */
package com.rensavia.memoryfig;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import java.io.FileOutputStream;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start here, where Robolectric is the host: `mvn -B test -Dtest=StartApp` opens the
 * launcher, MainActivity, prints what it shows and draws it to target/memoryfig.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ScreenTest {

    @Test
    public void start() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        idle(2000);
        System.out.println(main.getSupportActionBar().getTitle() + ": [" + main.StartBtn1.getText()
                + "] [" + main.ExitBtn1.getText() + "]");

        View screen = main.getWindow().getDecorView();
        // The decor view has a size only because setupActivity has laid it out. A zero width would
        // make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream png = new FileOutputStream("target/memoryfig.png")) {
            // PNG is lossless, so the quality value has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
    }
}
