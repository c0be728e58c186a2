/*
 * Three accounts are registered, and everything that creates messages happens through the API
 * before the post owner signs in: the owner publishes a post, all three comment and the third
 * praises it. The square must then count three messages, the two foreign comments and the praise,
 * as the owner's own comment is not counted. Each entry on the messages screen shows its sender,
 * its text and the post title. Tapping an entry opens the post, where praise and comment are
 * refused with a profile prompt. Handing the result back clears the count on the square and on the
 * server.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.obmelio.managersclub.rhdui.activity.piazza.RhdPiazzaDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

/**
 * J10: comments and praises that others left on my post show as a count on the square; the
 * messages screen lists them with the post they belong to, and one opens that post, where this
 * user, not yet a member, is refused praise and comment.
 */
public class MessagesJ10Test extends AppTestBase {

    @Test
    public void commentsAddressedToMeListedAndOpenTheirPost() throws Exception {
        registerAccount("13900000041", "pw1111", "吴一");
        registerAccount("13900000042", "pw2222", "郑二");
        registerAccount("13900000043", "pw3333", "王三");
        String post = SquareJ6Test.publish("13900000041", "pw1111", "谁有试驾名额");
        comment("13900000042", "pw2222", post, "我有一个");
        comment("13900000043", "pw3333", post, "周六可以");
        comment("13900000041", "pw1111", post, "名额已满");  // my own comment is no message to me
        // The praise comes from the third account, so the message count includes it and the detail
        // later shows a praise count of 1.
        apiAs("13900000043", "pw3333", "command=rapi.square.ZambiaSet&square_id=" + post);

        Activity main = signIn("13900000041", "pw1111");
        TextView count = (TextView) main.findViewById(R.id.piazza_message_btn);
        waitFor(() -> screenText(main).contains("3条消息"));

        click(count);
        Intent open = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity messages = next(main);
        ListView list = (ListView) messages.findViewById(R.id.activity_message_list);
        waitFor(() -> SearchJ9Test.rows(list).contains("周六可以"));
        String rows = SearchJ9Test.rows(list);
        assertTrue(rows, rows.contains("机会") && rows.contains("郑二") && rows.contains("我有一个")
                && rows.contains("王三") && rows.contains("谁有试驾名额") && rows.contains("赞了您"));

        // Adapter positions include the list's header views; the position tapped is one past them.
        int first = list.getHeaderViewsCount() + 1;
        list.performItemClick(list.getAdapter().getView(first, null, list), first, 0);
        Activity detail = next(messages);
        assertTrue(detail instanceof RhdPiazzaDetailActivity);
        waitFor(() -> screenText(detail).contains("谁有试驾名额"));

        // praise and comment are for members only: this user has not completed the profile yet
        click(detail.findViewById(R.id.piazza_item_praise_count));
        Dialog refusal = ShadowDialog.getLatestDialog();
        assertTrue(refusal.isShowing());
        assertEquals("请完善个人信息", ((TextView) refusal.findViewById(R.id.title)).getText().toString());
        click(refusal.findViewById(R.id.positive_button));
        click(detail.findViewById(R.id.piazza_item_comment_count));
        assertEquals(View.GONE, detail.findViewById(R.id.reply_parent).getVisibility());
        assertEquals("1", ((TextView) detail.findViewById(R.id.piazza_item_praise_count)).getText().toString());  // 王三's only

        click(messages.findViewById(R.id.activity_message_head).findViewById(R.id.sui_head_left_parent));
        // The result code and intent set by the messages screen are passed to the square through
        // the shadow by hand; only after that is the count expected to disappear.
        shadowOf(main).receiveResult(open, shadowOf(messages).getResultCode(), shadowOf(messages).getResultIntent());
        waitFor(() -> count.getVisibility() != View.VISIBLE);
        assertEquals(0, com.alibaba.fastjson.JSON.parseObject(apiAs("13900000041", "pw1111",
                "command=rapi.square.getNewCommentNum")).getIntValue("commentNum"));
    }

    /**
     * The text is URL-encoded because it travels in the query string of the API call; post is the
     * id that publish returned.
     */
    static void comment(String mobile, String pwd, String post, String text) throws Exception {
        apiAs(mobile, pwd, "command=rapi.square.commentSubmit&square_id=" + post + "&content=" + URLEncoder.encode(text, "UTF-8"));
    }
}
