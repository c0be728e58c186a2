package com.obmelio.managersclub;

import android.app.Activity;
import org.junit.Test;

public class StartJ1Test extends AppTestBase {
    @Test
    public void firstRun() throws Exception {
        Activity splash = launch();
        Activity welcome = next(splash);
        System.out.println("REACHED " + welcome.getClass().getSimpleName() + "\n" + screenText(welcome));
    }
}
