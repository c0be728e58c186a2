/*
 * Seeds an account through the API with two favourite articles and two published posts before
 * signing in. It then checks the mine tab's favourites screen, removing one article through its
 * menu handler and opening the other, and the releases screen's list of own posts. The rows and
 * find helpers read a screen by locating a ListView in its view tree, searched depth-first, and
 * building each adapter row afresh, so rows not currently drawn are read as well.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.obmelio.managersclub.rhdui.activity.fuwu.information.ZixunInfoActivity;
import com.obmelio.managersclub.rhdui.activity.mine.RhdMineCollectActivity;

import org.junit.Test;

import java.net.URLEncoder;

import apistub.ApiServer;

/**
 * J25: my favourites list the articles I kept (one is removed with the swipe menu, one opens), and my
 * releases list the posts I published.
 */
public class FavouritesJ25Test extends AppTestBase {

    @Test
    public void favouritesAndMyReleases() throws Exception {
        registerAccount("13912120001", "pw2501", "杨六");
        ApiServer.setUserStatus("13912120001", "5");
        // Articles "1" and "11" become favourites with settype=1, and the titles checked below
        // come from these two articles.
        for (String article : new String[] {"1", "11"}) {
            apiAs("13912120001", "pw2501", "command=rapi.usercenter.favorite&settype=1&article_id=" + article);
        }
        for (String text : new String[] {"招聘销售经理", "寻找合作伙伴"}) {
            // The content is URL-encoded because it is Chinese text sent in a form body.
            apiAs("13912120001", "pw2501", "command=rapi.square.messagePub&pubType=2&content=" + URLEncoder.encode(text, "UTF-8"));
        }
        Activity main = signIn("13912120001", "pw2501");
        click(main.findViewById(R.id.sui_bottom_wode_lay));

        click(main.findViewById(R.id.wode_collect_parent));
        RhdMineCollectActivity collect = next(main);
        waitFor(() -> screenText(collect).contains("汽车经销商年度峰会在京召开") && screenText(collect).contains("展厅客流转化的五个环节"));
        // The order of the two favourites is not fixed, so the row to remove is 0 if 展厅客流转化
        // appears first in the screen text, and 1 otherwise.
        int row = screenText(collect).indexOf("展厅客流转化") < screenText(collect).indexOf("汽车经销商年度峰会") ? 0 : 1;
        // Calling the swipe-menu handler directly with menu index 0 removes the row without
        // performing a swipe gesture.
        collect.onMenuItemClick(row, null, 0);
        waitFor(() -> !screenText(collect).contains("展厅客流转化的五个环节"));
        assertTrue(screenText(collect).contains("汽车经销商年度峰会在京召开"));
        // The removal is checked at the server as well, not only on screen.
        assertFalse(apiAs("13912120001", "pw2501", "command=rapi.usercenter.favoritelist").contains("展厅客流"));
        ListView list = (ListView) collect.findViewById(R.id.collect_list);
        // The first item past the header views is the remaining favourite, article 1, as the
        // loaded URL below confirms.
        int first = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(first, null, list), first, first);
        Activity article = next(collect);
        assertTrue(article instanceof ZixunInfoActivity);
        assertTrue(FuwuTestBase.loadedUrl(article).endsWith("articlecontent.php?uid=1"));
        ImageView kept = (ImageView) article.findViewById(R.id.collect_image_button);
        // The icon is set after an asynchronous load, so the test waits until its drawable was
        // created from R.drawable.uncollect.
        waitFor(() -> kept.getDrawable() != null && shadowOf(kept.getDrawable()).getCreatedFromResId() == R.drawable.uncollect);  // its favourite state

        // The main activity is still alive, so its mine tab can be used again after the article
        // screen.
        click(main.findViewById(R.id.wode_release_parent));
        Activity release = next(main);
        click(release.findViewById(R.id.mine_dynamic));
        Activity mine = next(release);
        waitFor(() -> rows(mine).contains("招聘销售经理") && rows(mine).contains("寻找合作伙伴"));
    }

    /** The texts of every row of the screen's list, as the list draws them when scrolled there. */
    static String rows(Activity activity) {
        // Uses the first ListView found depth-first under the window's decor view.
        ListView list = find((ViewGroup) activity.getWindow().getDecorView());
        StringBuilder out = new StringBuilder();
        // A missing list or adapter gives an empty string instead of failing.
        for (int i = 0; list != null && list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            out.append(screenText(list.getAdapter().getView(i, null, list)));
        }
        return out.toString();
    }

    private static ListView find(ViewGroup group) {
        // Children are searched in order, descending into each ViewGroup before its next sibling,
        // so a list nested earlier in the tree wins.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ListView found = child instanceof ListView ? (ListView) child
                    : child instanceof ViewGroup ? find((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        // Null when the subtree holds no ListView.
        return null;
    }
}
