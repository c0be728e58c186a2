package com.obmelio.managersclub;

import android.app.Activity;

import org.junit.Test;

/**
 * The start command (README): the API stand-in on 127.0.0.1, then the app from its launcher under
 * Robolectric, following each screen it opens by itself; prints each screen's name and visible texts.
 * Not part of the test run (its name does not end in Test); run it with -Dtest=StartApp.
 */
public class StartApp extends AppTestBase {

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        while (true) {
            System.out.println("== " + screen.getClass().getSimpleName() + " ==\n" + screenText(screen));
            if (org.robolectric.Shadows.shadowOf(screen).peekNextStartedActivity() == null) {
                return;
            }
            screen = next(screen);
        }
    }
}
