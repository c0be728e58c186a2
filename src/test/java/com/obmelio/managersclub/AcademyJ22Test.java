/*
 * Signs in a member, opens the academy service and waits for the list to load from ApiServer. It
 * checks that the academy article's title appears and the news title does not, then taps the first
 * row and expects the opened page's loaded URL to end with that article's content address and uid
 * 11.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

/** J22: the academy list holds the data file's academy articles (not news); an article opens. */
public class AcademyJ22Test extends FuwuTestBase {

    @Test
    public void listAndArticle() throws Exception {
        member("13900000041", "孙丽", "2");
        Activity main = signIn("13900000041", "pw0041");
        Activity academy = openService(main, R.id.fragment_renmai_academy_parent);
        ListView rows = (ListView) academy.findViewById(R.id.find_zixun_listview);
        waitFor(() -> rows(rows).contains("展厅客流转化的五个环节"));
        assertFalse(rows(rows).contains("新能源车型售后服务调查"));

        clickRow(rows, 0);
        Activity article = next(academy);
        assertTrue(loadedUrl(article), loadedUrl(article).endsWith("articlecontent.php?uid=11"));
    }
}
