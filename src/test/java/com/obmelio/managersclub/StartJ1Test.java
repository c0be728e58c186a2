package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.widget.EditText;

import com.easemob.chat.EMChatManager;
import com.obmelio.managersclub.application.MainApplication;
import com.obmelio.managersclub.utils.SharedPrefs;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdui.activity.RhdMainActivity;
import com.obmelio.managersclub.rhdui.activity.RhdWelcomeActivity;
import com.obmelio.managersclub.rhdui.activity.login.RhdHomeActivity;
import com.obmelio.managersclub.rhdui.activity.login.RhdLoginActivity;

import org.junit.Test;

/** J1: splash, the first-run guide pages, then home; the next start goes to home directly, or with a saved account to the main screen. */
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

    @Test
    public void savedAccountLogsInAgainAtNextStartAndOpensMainScreen() throws Exception {
        registerAccount("13900009001", "pw9001", "陈二");
        // the first start shows the guide, unless the test above already went through it on this phone
        Activity home = next(launch());
        if (home instanceof RhdWelcomeActivity) {
            ((ViewPager) home.findViewById(R.id.welcome_pager)).setCurrentItem(3);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            click(home.findViewById(R.id.wel_page4_start_bt));
            home = next(home);
        }
        click(home.findViewById(R.id.home_login));
        Activity login = next(home);
        ((EditText) login.findViewById(R.id.username)).setText("13900009001");
        ((EditText) login.findViewById(R.id.password)).setText("pw9001");
        click(login.findViewById(R.id.login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        next(login).finish();
        String chatUser = UserSessionManager.getInstance().getLoginAccount().getHusername();

        Activity main = next(launch());
        assertTrue(main instanceof RhdMainActivity);
        assertEquals(chatUser, EMChatManager.getInstance().getCurrentUser());
        assertTrue(screenText(main), screenText(main).contains("广场"));

        // after an update of the app the guide shows again and leads to the log-in screen with the saved account
        main.finish();
        SharedPrefs.saveInt(main, "lastVersionCode", MainApplication.getInstance().getVersionCode() - 1);
        Activity guide = next(launch());
        assertTrue(guide instanceof RhdWelcomeActivity);
        ((ViewPager) guide.findViewById(R.id.welcome_pager)).setCurrentItem(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        click(guide.findViewById(R.id.wel_page4_start_bt));
        Activity again = next(guide);
        assertTrue(again instanceof RhdLoginActivity);
        assertEquals("13900009001", ((EditText) again.findViewById(R.id.username)).getText().toString());
    }
}
