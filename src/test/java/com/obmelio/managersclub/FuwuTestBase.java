package com.obmelio.managersclub;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.obmelio.managersclub.rhdui.activity.RhdMainActivity;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;

import apistub.ApiServer;
import kankan.wheel.widget.WheelView;

/** What the services tests share: the services entries of the main screen, dialogs, wheels, results. */
abstract class FuwuTestBase extends AppTestBase {

    /** From the main screen: the tab with the services entries, then the entry with the given id. */
    static <T extends Activity> T openService(Activity main, int entryId) throws Exception {
        click(main.findViewById(R.id.sui_bottom_tongxunlu_lay));
        click(((RhdMainActivity) main).getVisibleFragment().getView().findViewById(entryId));
        return next(main);
    }

    /** Hands the result the finished screen set back to the screen that started it. */
    static void returnTo(Activity parent, Activity finished) {
        shadowOf(parent).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(),
                shadowOf(finished).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Drags the wheel up by the given number of rows, as a finger does. */
    static void spin(WheelView wheel, int rows) {
        float row = 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        float y = 100 + rows * row;
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 10, y - rows * row / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 10, 100, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 10, 100, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A view of the dialog shown last. */
    static View inDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog.getWindow().getDecorView().findViewById(id);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the list's rows, as its adapter shows them (past the header views). */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++) {
            collectRow(list.getAdapter().getView(i, null, list), out);
        }
        return out.toString();
    }

    private static void collectRow(View view, StringBuilder out) {
        if (view instanceof android.widget.TextView && view.getVisibility() == View.VISIBLE) {
            out.append(((android.widget.TextView) view).getText()).append('\n');
        } else if (view instanceof android.view.ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collectRow(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The address the screen's web view loaded last (Robolectric's WebView records it). */
    static String loadedUrl(Activity activity) {
        return shadowOf(findWebView(activity.getWindow().getDecorView())).getLastLoadedUrl();
    }

    private static android.webkit.WebView findWebView(View view) {
        if (view instanceof android.webkit.WebView) {
            return (android.webkit.WebView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.webkit.WebView found = findWebView(((android.view.ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Clicks the list's row at the given position among its items (past the header views). */
    static void clickRow(ListView list, int index) {
        int position = index + list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An account made at the stand-in (password "pw" and the mobile's last four digits), its member status set by the operator. */
    static String member(String mobile, String name, String status) throws Exception {
        registerAccount(mobile, "pw" + mobile.substring(7), name);
        ApiServer.setUserStatus(mobile, status);
        return mobile;
    }

    /** What the member's app sent earlier: one command with its fields (name, value, ...). */
    static JSONObject api(String mobile, String command, String... fields) throws Exception {
        StringBuilder form = new StringBuilder("command=" + command);
        for (int i = 0; i < fields.length; i += 2) {
            form.append('&').append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        }
        JSONObject answer = JSON.parseObject(apiAs(mobile, "pw" + mobile.substring(7), form.toString()));
        if (answer.getIntValue("statusCode") != 0) {
            throw new AssertionError(answer);
        }
        return answer;
    }
}
