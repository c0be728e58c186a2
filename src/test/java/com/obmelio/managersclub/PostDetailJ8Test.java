/*
 * Sets up two accounts, each with a post, plus API comments, and marks the first as paid. The
 * first account then signs in and opens the other's post from the square. Praise, a comment sent
 * by button and one sent by Enter are checked on screen and against the server, and the detail's
 * result is handed back so the square row shows them. The user's own post is then opened and the
 * phone-number span in its comment is checked before the post is deleted.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obmelio.managersclub.rhdui.piazza.PhoneSpan;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;

import apistub.ApiServer;

/**
 * J8: a post opened from the square shows its text and comments; it is praised and commented
 * there, and the square's row shows both on return; a phone number in a comment is marked where it
 * is shown; an own post is deleted from its detail.
 */
public class PostDetailJ8Test extends AppTestBase {

    @Test
    public void readPraiseCommentAndDeleteFromDetail() throws Exception {
        registerAccount("13900000021", "pw1111", "赵六");
        registerAccount("13900000022", "pw2222", "钱七");
        ApiServer.setPaid("13900000021", true);
        String mineId = SquareJ6Test.publish("13900000021", "pw1111", "赵六的旧帖");
        String other = SquareJ6Test.publish("13900000022", "pw2222", "钱七的新车");
        apiAs("13900000022", "pw2222", "command=rapi.square.commentSubmit&square_id=" + other
                + "&content=" + URLEncoder.encode("沙发", "UTF-8"));
        // This comment holds a link followed by a phone number; the detail must mark only the
        // number, not the digits inside the link.
        apiAs("13900000022", "pw2222", "command=rapi.square.commentSubmit&square_id=" + mineId
                + "&content=" + URLEncoder.encode("详见 http://www.example.com/club/events/2026/spring.html 电话 13812345678", "UTF-8"));

        Activity main = signIn("13900000021", "pw1111");
        ListView list = (ListView) main.findViewById(R.id.piazza_list);
        waitFor(() -> SquareJ6Test.posts(list) == 2);

        // Row 0 is the other account's post; the returned intent is kept so the detail's result
        // can be delivered back later.
        Intent open = openDetail(main, list, 0);
        Activity detail = next(main);
        waitFor(() -> screenText(detail).contains("钱七: 沙发"));
        assertTrue(screenText(detail).contains("钱七的新车"));

        click(detail.findViewById(R.id.piazza_item_praise_count));
        waitFor(() -> "1".equals(((TextView) detail.findViewById(R.id.piazza_item_praise_count)).getText().toString()));
        click(detail.findViewById(R.id.piazza_item_comment_count));
        ((EditText) detail.findViewById(R.id.reply_editor)).setText("真漂亮");
        click(detail.findViewById(R.id.reply_send_btn));
        waitFor(() -> screenText(detail).contains("赵六: 真漂亮"));
        assertTrue(screenText(detail).contains("\n赵六\n"));
        // the keyboard's Enter sends a comment once
        EditText editor = (EditText) detail.findViewById(R.id.reply_editor);
        editor.setText("再看看");
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        editor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        waitFor(() -> screenText(detail).contains("赵六: 再看看"));
        // The pause gives a duplicate send time to reach the server before the stored comments are
        // counted.
        Thread.sleep(1000);
        String comments = apiAs("13900000021", "pw1111", "command=rapi.square.commentList&square_id=" + other);
        // Splitting with limit -1 keeps trailing empty parts, so the piece count is one more than
        // the occurrences: 2 pieces mean the text was stored exactly once.
        assertEquals(comments, 2, comments.split("再看看", -1).length);

        click(detail.findViewById(R.id.activity_message_detail_head).findViewById(R.id.sui_head_left_parent));
        // The square row's refreshed comments and praise count depend on this hand-delivered
        // result.
        shadowOf(main).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        String row = SquareJ6Test.row(list, 0);
        assertTrue(row, row.contains("赵六: 真漂亮") && row.contains("钱七: 沙发"));
        assertEquals("1", ((TextView) SquareJ6Test.rowView(list, 0).findViewById(R.id.piazza_item_praise_count)).getText().toString());

        // my own post: deleted from its detail, and gone from the square
        Intent openMine = openDetail(main, list, 1);
        Activity mine = next(main);
        waitFor(() -> screenText(mine).contains("赵六的旧帖"));
        // a number after a shortened link is marked where it is shown
        Spanned comment = (Spanned) ((TextView) ((ViewGroup) mine.findViewById(R.id.piazza_item_comment)).getChildAt(0)).getText();
        PhoneSpan[] phones = comment.getSpans(0, comment.length(), PhoneSpan.class);
        assertEquals(1, phones.length);
        // The span must cover exactly the eleven digits, neither starting inside the link nor
        // taking in the word before it.
        assertEquals("13812345678", comment.subSequence(comment.getSpanStart(phones[0]), comment.getSpanEnd(phones[0])).toString());
        click(mine.findViewById(R.id.piazza_item_delete_btn));
        // Here negative_button is the dialog's confirming action; the detail then finishes itself.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.negative_button));
        waitFor(mine::isFinishing);
        shadowOf(main).receiveResult(openMine, shadowOf(mine).getResultCode(), shadowOf(mine).getResultIntent());
        // Once the result arrives the square drops the deleted post, leaving one, and the server's
        // own-post list is empty.
        assertEquals(1, SquareJ6Test.posts(list));
        assertTrue(apiAs("13900000021", "pw1111", "command=rapi.square.getMessage&target=self").contains("\"list\":[]"));
    }

    /** Taps the i-th post of the square; answers the intent the square sent. */
    static Intent openDetail(Activity main, ListView list, int i) {
        // The post index is converted to an adapter position, and the row view and item id at that
        // position are passed as a real tap would pass them.
        int p = SquareJ6Test.position(list, i);
        list.performItemClick(SquareJ6Test.rowView(list, i), p, list.getAdapter().getItemId(p));
        return shadowOf(main).peekNextStartedActivityForResult().intent;
    }
}
