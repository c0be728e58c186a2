package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;

import com.obmelio.managersclub.rhdui.activity.RhdWelcomeActivity;
import com.obmelio.managersclub.rhdui.activity.login.RhdHomeActivity;

import org.junit.Test;

/** J1: splash, the first-run guide pages, then home; the next start goes to home directly. */
public class StartJ1Test extends AppTestBase {

    @Test
    public void firstRunShowsGuideThenHomeAndNextStartSkipsGuide() throws Exception {
        Activity welcome = next(launch());
        assertTrue(welcome instanceof RhdWelcomeActivity);
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_pager);
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(welcome.findViewById(R.id.wel_page4_start_bt));
        Activity home = next(welcome);
        assertTrue(home instanceof RhdHomeActivity);
        System.out.println("SCREEN " + home.getClass().getSimpleName() + "\n" + screenText(home));

        assertTrue(next(launch()) instanceof RhdHomeActivity);
    }
}
