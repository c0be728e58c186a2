package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
        assertTrue(rows(rows).contains("售后客户满意度调查") && rows(rows).contains("2027年经销商经营信心调查"));

        clickRow(rows, 0);  // ended
        assertEquals("该调研已结束", toast());
        assertNull(shadowOf(surveys).getNextStartedActivity());
        clickRow(rows, 1);
        Activity survey = next(surveys);
        assertTrue(loadedUrl(survey), loadedUrl(survey).endsWith("questionnaire.php?id=22"));
    }
}
