package com.obmelio.managersclub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.obmelio.managersclub.rhdnetwork.RhdApiClient;
import com.obmelio.managersclub.rhdui.activity.RhdSplashActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Callable;

import apistub.ApiServer;

/**
 * Starts the API stand-in on 127.0.0.1, points the app's API URL setting at it, and drives the app
 * from its launcher the way its user does: each started activity is built from the intent the app sent.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startServer() throws Exception {
        RhdApiClient.setApiUrl(ApiServer.start(0, "stubs/apistub/operator-data.json"));
    }

    /** An account that another user made earlier: registered at the API stand-in with its SMS code. */
    protected static void registerAccount(String mobile, String password, String realName) throws Exception {
        post("command=rapi.public.setcode&mobile=" + mobile);
        String answer = post("command=rapi.public.reg&mobile=" + mobile + "&password=" + password
                + "&code=" + ApiServer.smsCode(mobile) + "&real_name=" + URLEncoder.encode(realName, "UTF-8"));
        if (!answer.contains("\"statusCode\":0")) {
            throw new AssertionError(answer);
        }
    }

    /** Another user's own action at the API stand-in: logs in with the account, sends the form with its session, answers the JSON. */
    protected static String apiAs(String mobile, String password, String form) throws Exception {
        String login = post("command=rapi.public.login&mobile=" + mobile + "&password=" + password);
        return post(form + "&session=" + com.alibaba.fastjson.JSON.parseObject(login).getJSONObject("info").getString("session"));
    }

    /** Posts a form to the API stand-in and answers its JSON text. */
    protected static String post(String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(RhdApiClient.getApiUrl()).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** From the launcher through the guide pages to the home screen (log in / register). */
    protected static Activity home() throws Exception {
        Activity welcome = next(launch());
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.welcome_pager);
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        click(welcome.findViewById(R.id.wel_page4_start_bt));
        return next(welcome);
    }

    /** From the launcher: guide, home, log in with the given account; answers the main screen it opens. */
    protected static Activity signIn(String mobile, String password) throws Exception {
        Activity home = home();
        click(home.findViewById(R.id.home_login));
        Activity login = next(home);
        ((EditText) login.findViewById(R.id.username)).setText(mobile);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        click(login.findViewById(R.id.login));
        waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
        return next(login);
    }

    /** Runs the main looper (and the app's background work) until the condition holds, or fails after 10 s. */
    protected static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /** Starts the launcher activity, runs the services the app started (as the host does) and the splash time. */
    protected static Activity launch() {
        runStartedServices();
        Activity splash = Robolectric.buildActivity(RhdSplashActivity.class).setup().get();
        runStartedServices();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        return splash;
    }

    /** The host's part: creates and starts each service that the app asked for. */
    @SuppressWarnings("unchecked")
    protected static void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks the view as the user does and lets the app handle it; a view that is not shown can't be clicked. */
    protected static void click(View view) {
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getVisibility() != View.VISIBLE) {
                throw new AssertionError("not shown: " + view + ", hidden at " + v);
            }
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Builds the activity that the given one started last, from the intent it sent. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        }
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts that the screen shows, in order. */
    protected static String screenText(Activity activity) {
        StringBuilder out = new StringBuilder();
        collect(activity.getWindow().getDecorView(), out);
        return out.toString();
    }

    /** The texts that a view (a list row, a dialog) shows, in order. */
    protected static String screenText(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}
