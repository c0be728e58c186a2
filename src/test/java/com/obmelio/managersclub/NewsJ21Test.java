package com.obmelio.managersclub;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

/** J21: the news list from the data file (top article and the rest, no academy articles); an article opens. */
public class NewsJ21Test extends FuwuTestBase {

    @Test
    public void listAndArticle() throws Exception {
        member("13900000051", "周涛", "2");
        Activity main = signIn("13900000051", "pw0051");
        Activity news = openService(main, R.id.fragment_renmai_zixun_parent);
        ListView rows = (ListView) news.findViewById(R.id.find_zixun_listview);
        waitFor(() -> rows(rows).contains("新能源车型售后服务调查"));
        assertTrue(rows(rows).contains("汽车经销商年度峰会在京召开"));  // the pinned one
        assertFalse(rows(rows).contains("展厅客流转化的五个环节"));

        clickRow(rows, 1);
        Activity article = next(news);
        assertTrue(loadedUrl(article), loadedUrl(article).endsWith("articlecontent.php?uid=2"));
    }
}
