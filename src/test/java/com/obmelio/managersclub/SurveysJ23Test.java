package com.obmelio.managersclub;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

/** J23: the surveys list from the data file; an open survey opens its page, an ended one says so. */
public class SurveysJ23Test extends FuwuTestBase {

    @Test
    public void listAndSurvey() throws Exception {
        member("13900000061", "吴芳", "2");
        Activity main = signIn("13900000061", "pw0061");
        Activity surveys = openService(main, R.id.fragment_renmai_diaoyan_parent);
        ListView rows = (ListView) surveys.findViewById(R.id.find_diaoyan_listview);
        waitFor(() -> rows(rows).contains("2026年二手车业务调查"));
        System.out.println("ROWS\n" + rows(rows));

        clickRow(rows, 0);
        Activity survey = next(surveys);
        waitFor(() -> loadedUrl(survey) != null);
        System.out.println("URL " + loadedUrl(survey) + "\n" + screenText(survey));
    }
}
