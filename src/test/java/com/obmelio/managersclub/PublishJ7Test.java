/*
 * Runs a VIP member's whole post flow on the square against the stub server: the form's empty and
 * 2000-character rules, pictures from the phone's media store and the camera, one removed, the
 * publish, and what the server stored. It then shares an academy article as a card. Gallery
 * answers the picker's media queries from its static rows, which the test fills with JPEG files
 * written by picture() before registering the provider. Each screen the app opens is reached with
 * next(). Results of screens opened for a result are passed back by hand with receiveResult, so
 * the calling screen sees them.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import apistub.ApiServer;

/**
 * J7: from the square, a VIP user publishes a post with text, pictures picked from the phone's
 * gallery in two visits and one taken with the camera, one of them removed again; the pictures the
 * form shows are uploaded and the post shows in the feed.
 * The form refuses empty and over-long text with its messages. Then an academy article is shared
 * to the square as a card.
 */
public class PublishJ7Test extends AppTestBase {

    /** The phone's media store (host part): the pictures the test put on the phone. */
    public static class Gallery extends ContentProvider {
        static final MatrixCursor.RowBuilder[] NONE = {};
        /**
         * Static state shared with query: each entry is id, file path and file name, set by the
         * test before the provider is registered and read on every query.
         */
        static String[][] rows = {};

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns, so each row added below
            // must hold exactly as many values, nine, in the order the picker asks for;
            // MatrixCursor throws on a row of another length.
            MatrixCursor c = new MatrixCursor(projection);
            // Only media queries get the pictures; any other URI gets an empty cursor with the
            // requested columns.
            if (uri.getPath().contains("/media")) {
                for (String[] r : rows) {
                    c.addRow(new Object[]{r[0], "1", null, r[1], r[2], r[2], "100", "Camera", r[0]});
                }
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Writes a blank w by h JPEG; the sizes tell the pictures apart later, when each image name
     * stored by the server ends in its dimensions, such as 60x40.
     */
    static File picture(File dir, String name, int w, int h) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return f;
    }

    @Test
    public void publishTextWithPickedAndTakenPicturesThenShareCard() throws Exception {
        File dcim = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera");
        Gallery.rows = new String[][]{
                {"11", picture(dcim, "IMG_1.jpg", 60, 40).getPath(), "IMG_1.jpg"},
                {"12", picture(dcim, "IMG_2.jpg", 30, 50).getPath(), "IMG_2.jpg"}};
        // Registered under the media store authority after rows is set, so the picker's first
        // query already sees both files.
        Robolectric.setupContentProvider(Gallery.class, MediaStore.AUTHORITY);
        registerAccount("13900000011", "pw1111", "王五");
        ApiServer.setPaid("13900000011", true);

        Activity main = signIn("13900000011", "pw1111");
        click(main.findViewById(R.id.main_activity_head).findViewById(R.id.sui_head_right_txt));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.publish_option_forum));
        // Peeked rather than taken, so this request intent can later be handed to receiveResult
        // along with the form's result.
        Intent publishIntent = shadowOf(main).peekNextStartedActivityForResult().intent;
        Activity publish = next(main);

        // sent empty, the form shows the server's message and stays open
        click(publish.findViewById(R.id.sui_head_right_img));
        waitFor(() -> "内容不能为空".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(publish.isFinishing());

        // over 2000 characters: the form cuts the text back to 2000 and says why
        EditText text = (EditText) publish.findViewById(R.id.message_content);
        // A new char array holds 2001 NUL characters; replacing them gives 2001 copies of one
        // character, one over the limit.
        text.setText(new String(new char[2001]).replace('\0', '车'));
        assertEquals(2000, text.getText().length());
        // The counter reads length/2000: 2000/2000 here, and 6/2000 for the six-character text set
        // further down.
        assertEquals("2000/2000", ((TextView) publish.findViewById(R.id.message_statistic)).getText().toString());
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        assertTrue(((TextView) ((ViewGroup) alert.findViewById(R.id.content_view_parent)).getChildAt(0)).getText().toString()
                .contains("动态内容不可超过2000个字符"));
        click(alert.findViewById(R.id.positive_button));
        assertFalse(alert.isShowing());
        text.setText("周末试驾新车");
        assertEquals("6/2000", ((TextView) publish.findViewById(R.id.message_statistic)).getText().toString());

        // a picture from the gallery in each of two visits to the picker
        GridView attached = (GridView) publish.findViewById(R.id.message_attachment);
        // The picker grid holds three cells: cell 0 opens the camera, as the third picture shows,
        // and cells 1 and 2 are the two gallery files; visit 1 takes cell 1 and visit 2 takes cell
        // 2. The form's grid holds the pictures plus the add cell, so its count is visit + 1.
        for (int visit = 1; visit <= 2; visit++) {
            click(visit == 1 ? publish.findViewById(R.id.add_attachment_btn)
                    : attached.getAdapter().getView(1, null, attached).findViewById(R.id.image));  // the add cell
            Intent pickIntent = shadowOf(publish).peekNextStartedActivityForResult().intent;
            Activity grid = next(publish);
            GridView cells = (GridView) grid.findViewById(R.id.gridview);
            assertEquals(3, cells.getAdapter().getCount());
            click(cells.getAdapter().getView(visit, null, cells).findViewById(R.id.image));
            click(grid.findViewById(R.id.sui_head_right_img));
            waitFor(grid::isFinishing);
            // The picker's result reaches the form only by hand here, matched to the original
            // request through its intent.
            shadowOf(publish).receiveResult(pickIntent, shadowOf(grid).getResultCode(), shadowOf(grid).getResultIntent());
            assertEquals(visit + 1, attached.getAdapter().getCount());
        }

        // a third one taken with the camera, from the grid's add cell
        click(attached.getAdapter().getView(2, null, attached).findViewById(R.id.image));
        Intent pickIntent2 = shadowOf(publish).peekNextStartedActivityForResult().intent;
        Activity grid2 = next(publish);
        GridView cells2 = (GridView) grid2.findViewById(R.id.gridview);
        click(cells2.getAdapter().getView(0, null, cells2).findViewById(R.id.image));
        // Taken, not peeked, since no camera activity runs: the test writes an 80x60 file at the
        // path in EXTRA_OUTPUT and answers RESULT_OK with no data, as a camera app would.
        Intent camera = shadowOf(grid2).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        File shot = new File(((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        picture(shot.getParentFile(), shot.getName(), 80, 60);
        shadowOf(grid2).receiveResult(camera, Activity.RESULT_OK, null);
        waitFor(grid2::isFinishing);
        shadowOf(publish).receiveResult(pickIntent2, shadowOf(grid2).getResultCode(), shadowOf(grid2).getResultIntent());
        assertEquals(4, attached.getAdapter().getCount());

        // the first one taken off the form again
        click(attached.getAdapter().getView(0, null, attached).findViewById(R.id.image));
        assertEquals(3, attached.getAdapter().getCount());

        click(publish.findViewById(R.id.sui_head_right_img));
        waitFor(publish::isFinishing);
        shadowOf(main).receiveResult(publishIntent, shadowOf(publish).getResultCode(), shadowOf(publish).getResultIntent());
        ListView list = (ListView) main.findViewById(R.id.piazza_list);
        waitFor(() -> SquareJ6Test.posts(list) == 1);
        String row = SquareJ6Test.row(list, 0);
        assertTrue(row, row.contains("周末试驾新车"));
        assertEquals(android.view.View.VISIBLE, SquareJ6Test.rowView(list, 0).findViewById(R.id.piazza_item_pic).getVisibility());

        JSONObject stored = JSON.parseObject(apiAs("13900000011", "pw1111", "command=rapi.square.getMessage&target=self"))
                .getJSONArray("list").getJSONObject(0);
        java.util.List<String> sizes = new java.util.ArrayList<String>();
        // Each stored name carries its size after '?'; a name ending in ?60x40 yields 60x40, and a
        // name without '?' gives indexOf -1 and is kept whole.
        for (String image : stored.getString("content_img").split(",")) {
            sizes.add(image.substring(image.indexOf('?') + 1));
        }
        assertEquals("[60x40, 80x60]", sizes.toString());  // what the form showed, each once

        // a share card: an academy article shared to the square from the contacts tab's services
        click(main.findViewById(R.id.sui_bottom_tongxunlu_lay));
        click(main.findViewById(R.id.fragment_renmai_academy_parent));
        Activity academy = next(main);
        ListView articles = (ListView) academy.findViewById(R.id.find_zixun_listview);
        waitFor(() -> SearchJ9Test.rows(articles).contains("展厅客流转化的五个环节"));
        int first = articles.getHeaderViewsCount();
        // Positions passed to the adapter and to performItemClick count the header rows, so
        // position first is the first article; performItemClick fires the list's item listener
        // with that row's view.
        articles.performItemClick(articles.getAdapter().getView(first, null, articles), first, 0);
        Activity article = next(academy);
        // The lambda runs on every poll and taps the share button again until a showing dialog has
        // the square option.
        waitFor(() -> { // the share button answers once the article has loaded
            click(article.findViewById(R.id.share_image_button));
            Dialog shown = ShadowDialog.getLatestDialog();
            return shown != null && shown.isShowing() && shown.findViewById(R.id.share_piazza) != null;
        });
        click(ShadowDialog.getLatestDialog().findViewById(R.id.share_piazza));
        Activity card = next(article);
        assertTrue(screenText(card).contains("展厅客流转化的五个环节"));
        ((EditText) card.findViewById(R.id.message_content)).setText("推荐一读");
        click(card.findViewById(R.id.sui_head_right_img));
        waitFor(card::isFinishing);
        // Back on the square tab the list is refreshed, and the card is expected as row 0,
        // carrying both the note and the article title.
        click(main.findViewById(R.id.sui_bottom_quanzi_lay));
        SquareJ6Test.refresh(list);
        waitFor(() -> SquareJ6Test.row(list, 0).contains("推荐一读"));
        assertTrue(SquareJ6Test.row(list, 0).contains("展厅客流转化的五个环节"));
    }
}
