package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaListEntity;
import com.obmelio.managersclub.rhdbeans.RhdPiazzaRecommendEntity;
import com.obmelio.managersclub.rhdnetwork.RequestCodes;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;
import com.obmelio.managersclub.rhdbeans.RhdWantKnowPersonListEntity;
import com.obmelio.managersclub.widget.CommentsView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

import apistub.ApiServer;

/**
 * J6: the square feed loads with its recommendations, pages and refreshes; a VIP user praises a
 * post, comments on it, replies to a comment, and deletes an own comment and an own post; the
 * title's drop-down filters the feed by kind.
 */
public class SquareJ6Test extends AppTestBase {

    static final String ME = "13900000001", OTHER = "13900000002";

    @Test
    public void feedPagesRefreshesPraisesCommentsRepliesAndDeletes() throws Exception {
        registerAccount(ME, "pw1111", "张三");
        registerAccount(OTHER, "pw2222", "李四");
        ApiServer.setPaid(ME, true);
        for (int i = 1; i <= 12; i++) {
            publish(OTHER, "pw2222", "李四的第" + i + "条");
        }
        String myPost = publish(ME, "pw1111", "张三求助");

        Activity main = signIn(ME, "pw1111");
        ListView list = (ListView) main.findViewById(R.id.piazza_list);
        waitFor(() -> posts(list) == 10 && list.getAdapter().getItem(4) instanceof RhdWantKnowPersonListEntity);
        // the people the square recommends (李四, not yet a friend) show as the list's third row
        ViewPager pager = (ViewPager) list.getAdapter().getView(4, null, list).findViewById(R.id.person_view_pager);
        StringBuilder people = new StringBuilder();
        collect((View) pager.getAdapter().instantiateItem(pager, 0), people);
        assertTrue(people.toString(), people.toString().contains("李四"));
        String first = row(list, 0);
        assertTrue(first, first.contains("张三求助") && first.contains("刚刚"));
        assertTrue(row(list, 9).contains("李四的第4条"));

        click(footer(list));
        waitFor(() -> posts(list) == 13);
        assertTrue(row(list, 12).contains("李四的第1条"));
        click(footer(list));
        waitFor(() -> "没有更多了".equals(((TextView) footer(list)).getText().toString()));
        assertEquals(13, posts(list));

        // praise 李四's newest post, take the praise back and give it again, then comment on it
        click(rowView(list, 1).findViewById(R.id.piazza_item_praise_count));
        waitFor(() -> row(list, 1).contains("张三 "));
        assertEquals("1", ((TextView) rowView(list, 1).findViewById(R.id.piazza_item_praise_count)).getText().toString());
        click(rowView(list, 1).findViewById(R.id.piazza_item_praise_count));
        waitFor(() -> "0".equals(((TextView) rowView(list, 1).findViewById(R.id.piazza_item_praise_count)).getText().toString()));
        assertFalse(row(list, 1).contains("张三 "));
        click(rowView(list, 1).findViewById(R.id.piazza_item_praise_count));
        waitFor(() -> row(list, 1).contains("张三 "));
        click(rowView(list, 1).findViewById(R.id.piazza_item_comment_count));
        ((EditText) main.findViewById(R.id.main_reply_edit)).setText("写得好");
        click(main.findViewById(R.id.reply_send_btn));
        waitFor(() -> row(list, 1).contains("张三: 写得好"));

        // 李四 comments on my post and posts again; a pull-down refresh shows both
        apiAs(OTHER, "pw2222", "command=rapi.square.commentSubmit&square_id=" + myPost + "&content=" + URLEncoder.encode("好问题", "UTF-8"));
        publish(OTHER, "pw2222", "李四的新帖");
        refresh(list);
        waitFor(() -> row(list, 0).contains("李四的新帖") && posts(list) == 10);
        assertTrue(row(list, 1).contains("李四: 好问题"));

        // reply to 李四's comment, then delete my reply
        click(((CommentsView) rowView(list, 1).findViewById(R.id.piazza_item_comment)).getChildAt(0));
        assertEquals("回复李四: ", ((EditText) main.findViewById(R.id.main_reply_edit)).getHint().toString());
        ((EditText) main.findViewById(R.id.main_reply_edit)).setText("谢谢");
        click(main.findViewById(R.id.reply_send_btn));
        waitFor(() -> row(list, 1).contains("张三回复李四: 谢谢"));
        click(((CommentsView) rowView(list, 1).findViewById(R.id.piazza_item_comment)).getChildAt(0));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.delete));
        waitFor(() -> !row(list, 1).contains("谢谢"));
        assertTrue(row(list, 1).contains("李四: 好问题"));

        // delete my post, confirming in the dialog
        click(rowView(list, 1).findViewById(R.id.piazza_item_delete_btn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negative_button));
        waitFor(() -> !row(list, 1).contains("张三求助"));
        String left = apiAs(ME, "pw1111", "command=rapi.square.getMessage&target=self");
        assertFalse(left, left.contains("张三求助"));

        // the title's drop-down keeps only the requests for help
        apiAs(OTHER, "pw2222", "command=rapi.square.messagePub&pubType=1&content=" + URLEncoder.encode("李四求购试驾车", "UTF-8"));
        View head = main.findViewById(R.id.main_activity_head);
        click(head.findViewById(R.id.center_popdown));
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        click(filter.getContentView().findViewById(R.id.requirement_help_item_parent));
        waitFor(() -> posts(list) == 1 && row(list, 0).contains("李四求购试驾车"));
        assertEquals("需求互助", ((TextView) head.findViewById(R.id.center_popdown_text)).getText().toString());
    }

    /** The square's parsers: status and message kept on failure, missing or broken parts left empty. */
    @Test
    public void squareAnswersParsedWithStatusMessageAndMissingParts() {
        RhdResult ok = ParserFactory.getParser(RequestCodes.GETMESSAGE).parse(
                "{\"statusCode\":0,\"msg\":\"成功\",\"squareNum\":\"2\",\"list\":[{\"id\":\"7\",\"content\":\"a\"},{\"id\":\"5\"}]}");
        assertEquals(0, ok.getStatusCode());
        assertEquals("2", ok.getOtherFields().get("squareNum"));
        assertEquals("5", ((RhdPiazzaEntity) ((RhdPiazzaListEntity) ok.getResultObj()).getList().get(1)).getId());

        RhdResult refused = ParserFactory.getParser(RequestCodes.GETMESSAGE).parse("{\"statusCode\":100,\"msg\":\"登录已失效\"}");
        assertEquals(100, refused.getStatusCode());
        assertEquals("登录已失效", refused.getMsg());
        assertEquals(null, ((RhdPiazzaListEntity) refused.getResultObj()).getList());

        RhdResult broken = ParserFactory.getParser(RequestCodes.GETMESSAGE).parse("{\"msg\":\"x\",\"list\":\"oops\"}");
        assertEquals(-1, broken.getStatusCode());
        assertEquals(null, ((RhdPiazzaListEntity) broken.getResultObj()).getList());
        assertEquals(null, ParserFactory.getParser(RequestCodes.GETMESSAGE).parse("<html>"));

        RhdResult praise = ParserFactory.getParser(RequestCodes.SETSQUAREZAMBIA).parse("{\"statusCode\":1,\"msg\":\"该消息已被删除\"}");
        assertEquals(1, praise.getStatusCode());
        assertEquals("该消息已被删除", praise.getMsg());
        assertEquals(null, praise.getResultObj());

        RhdResult rec = ParserFactory.getParser(RequestCodes.code18492).parse(
                "{\"statusCode\":0,\"recommend_user\":[{\"id\":\"3\",\"real_name\":\"李四\"}],\"recommend_group\":\"bad\"}");
        RhdPiazzaRecommendEntity picks = (RhdPiazzaRecommendEntity) rec.getResultObj();
        assertEquals(1, picks.getRecommend_users().getList().size());
        assertEquals(null, picks.getRecommend_groups().getList());
        assertEquals(null, picks.getRecommend());
    }

    static String publish(String mobile, String pwd, String text) throws Exception {
        return JSON.parseObject(apiAs(mobile, pwd, "command=rapi.square.messagePub&pubType=2&content="
                + URLEncoder.encode(text, "UTF-8"))).getString("square_id");
    }

    /** The user's pull-down gesture at the top of the list. */
    static void refresh(ListView list) {
        long t = SystemClock.uptimeMillis();
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 100, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500, 0));
        list.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500, 0));
    }

    static int posts(ListView list) {
        int n = 0;
        ListAdapter a = list.getAdapter();
        for (int i = 0; a != null && i < a.getCount(); i++) {
            if (a.getItem(i) instanceof RhdPiazzaEntity) {
                n++;
            }
        }
        return n;
    }

    /** The list position of the i-th post. */
    static int position(ListView list, int i) {
        ListAdapter a = list.getAdapter();
        int n = -1;
        for (int p = 0; p < a.getCount(); p++) {
            if (a.getItem(p) instanceof RhdPiazzaEntity && ++n == i) {
                return p;
            }
        }
        throw new AssertionError("no post " + i);
    }

    /** The row of the i-th post, as the list draws it when scrolled there. */
    static View rowView(ListView list, int i) {
        View v = list.getAdapter().getView(position(list, i), null, list);
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        v.layout(0, 0, 480, v.getMeasuredHeight());
        return v;
    }

    static String row(ListView list, int i) {
        StringBuilder out = new StringBuilder();
        collect(rowView(list, i), out);
        return out.toString();
    }

    static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) {
                collect(((ViewGroup) view).getChildAt(c), out);
            }
        }
    }

    static View footer(ListView list) {
        return list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
    }
}
