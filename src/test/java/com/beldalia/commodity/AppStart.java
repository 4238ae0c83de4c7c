package com.beldalia.commodity;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;

import com.beldalia.commodity.jobs.MarketJobsTest;
import com.beldalia.commodity.preferences.PreferenceUtils;
import com.beldalia.commodity.ui.activities.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The README's start: the host builds the app and starts its launcher, as a phone would; this
 * prints the screen the app then shows and writes it to target/screenshots/start.png.
 * -Dstart.user=NAME starts with that user saved as logged in, so the home screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        AppDriver.server().setPrices(new String(
                Files.readAllBytes(Paths.get("stubs/replacement/prices-example.json")), "UTF-8"));
        String user = System.getProperty("start.user");
        if (user != null && !user.isEmpty()) {
            PreferenceUtils.setUserId(AppDriver.app(), "1");
            PreferenceUtils.setUserName(AppDriver.app(), user);
            PreferenceUtils.setLoginType(AppDriver.app(), "PASSWORD");
            PreferenceUtils.setLoginStatus(AppDriver.app(), true);
        }
        Activity screen = AppDriver.launch(null);
        assertNotNull(screen);
        if (screen instanceof HomeActivity) MarketJobsTest.cards((HomeActivity) screen);
        AppDriver.idleFor(1000);
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        for (String text : AppDriver.texts(screen.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File png = new File("target/screenshots/start.png");
        AppDriver.png(screen.getWindow().getDecorView(), png);
        System.out.println("Picture: " + png.getAbsolutePath());
    }
}
