/*
 * Seeds four accounts, gives two of them a city from the app's area table, gives those same two
 * work experience with brand ids, and publishes three square posts, all through the API. It then
 * checks the search screen's people tab and opportunity tab. People are found by name and narrowed
 * by wheel filters, whose wheels tapNext moves with synthetic touches; each filter screen's result
 * is passed back by hand. search types a query and fires the keyboard's search action, and rows
 * flattens a list's row texts into one string for the checks.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.obmelio.managersclub.main.MainProvider;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;

import kankan.wheel.widget.WheelView;

/**
 * J9: from the square's search, people found by name and narrowed by city and brand, and opportunities
 * (square posts) found by a typed keyword and by a hot tag.
 */
public class SearchJ9Test extends AppTestBase {

    @Test
    public void findPeopleByNameCityBrandAndOpportunitiesByKeywordAndTag() throws Exception {
        registerAccount("13900000031", "pw1111", "周一");
        registerAccount("13900000032", "pw2222", "孙八");
        registerAccount("13900000033", "pw3333", "孙九");
        registerAccount("13900000034", "pw4444", "孙七");
        Activity main = signIn("13900000031", "pw1111");
        // City and brand come from the same local tables the filter wheels read, so the filter
        // labels can be compared with what the accounts were given.
        String[] city = firstCity();
        String[] brand = firstBrand();
        // Only 孙八 and 孙九 get the city, so the city filter must drop 孙七 and keep the other two.
        for (String[] who : new String[][]{{"13900000032", "pw2222"}, {"13900000033", "pw3333"}}) {
            apiAs(who[0], who[1], "command=rapi.public.userinfoedit&now_province=" + city[0] + "&now_city=" + city[1]);
        }
        // Only 孙八 gets brand[0]; 孙九 gets another id, so the brand filter keeps 孙八 alone, shown
        // with his company name.
        apiAs("13900000032", "pw2222", "command=rapi.usercenter.workexperienceadd&brand=" + brand[0]
                + "&company_name=" + URLEncoder.encode("星港汽车", "UTF-8") + "&position=" + URLEncoder.encode("总经理", "UTF-8") + "&from_time=2015-01");
        apiAs("13900000033", "pw3333", "command=rapi.usercenter.workexperienceadd&brand=" + brand[0] + "2"  // brand 12 is not brand 1
                + "&company_name=" + URLEncoder.encode("北辰汽车", "UTF-8") + "&position=" + URLEncoder.encode("经理", "UTF-8") + "&from_time=2016-01");
        SquareJ6Test.publish("13900000032", "pw2222", "求购二手车一辆");
        SquareJ6Test.publish("13900000033", "pw3333", "招聘销售经理两名");
        SquareJ6Test.publish("13900000033", "pw3333", "招聘售后顾问");

        click(main.findViewById(R.id.main_activity_head).findViewById(R.id.sui_head_left_parent));
        Activity search = next(main);

        // people: by name, then the city filter
        search(search, R.id.fragment_search_edit, "孙");
        Activity people = next(search);
        ListView found = (ListView) people.findViewById(R.id.activity_searche_result_list);
        waitFor(() -> rows(found).contains("孙八") && rows(found).contains("孙九") && rows(found).contains("孙七"));
        assertTrue(screenText(people).contains("搜索结果(3)"));
        click(people.findViewById(R.id.renmai_search_filter_city));
        Intent pick = shadowOf(people).peekNextStartedActivityForResult().intent;
        Activity filter = next(people);
        // Each tap moves a wheel by one row; the label assertion below expects the taps to land on
        // the province and city that firstCity returns.
        tapNext((WheelView) filter.findViewById(R.id.fuwu_zhiwei_filter_wheel1));
        tapNext((WheelView) filter.findViewById(R.id.fuwu_zhiwei_filter_wheel2));
        click(filter.findViewById(R.id.fuwu_zhiwei_filter_ok));
        shadowOf(people).receiveResult(pick, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
        waitFor(() -> !rows(found).contains("孙七"));
        assertTrue(rows(found).contains("孙八") && rows(found).contains("孙九"));
        assertEquals(city[2], ((TextView) people.findViewById(R.id.renmai_search_filter_city_txt)).getText().toString());
        click(people.findViewById(R.id.renmai_search_filter_brand));
        Intent pickBrand = shadowOf(people).peekNextStartedActivityForResult().intent;
        Activity brands = next(people);
        tapNext((WheelView) brands.findViewById(R.id.fuwu_zhiwei_filter_wheel1));
        click(brands.findViewById(R.id.fuwu_zhiwei_filter_ok));
        shadowOf(people).receiveResult(pickBrand, shadowOf(brands).getResultCode(), shadowOf(brands).getResultIntent());
        waitFor(() -> !rows(found).contains("孙九"));
        assertTrue(rows(found).contains("孙八") && rows(found).contains("星港汽车"));
        assertEquals(brand[1], ((TextView) people.findViewById(R.id.renmai_search_filter_brand_txt)).getText().toString());

        // opportunities: a typed keyword, then the 招聘 hot tag
        click(search.findViewById(R.id.activity_search_oppotunity));
        search(search, R.id.fragment_oppotunity_edit, "二手车");
        Activity posts = next(search);
        ListView list = (ListView) posts.findViewById(R.id.piazza_list);
        waitFor(() -> SquareJ6Test.posts(list) == 1);
        assertTrue(screenText(posts).contains("搜索结果(1)"));
        assertTrue(rows(list).contains("求购二手车一辆"));

        // The hot tags are plain text views; the loop does not stop early, so the last child
        // reading 招聘 is the one tapped.
        ViewGroup tags = (ViewGroup) search.findViewById(R.id.fragment_oppotunity_hot_key);
        View recruit = null;
        for (int i = 0; i < tags.getChildCount(); i++) {
            if ("招聘".equals(((TextView) tags.getChildAt(i)).getText().toString())) {
                recruit = tags.getChildAt(i);
            }
        }
        click(recruit);
        Activity tagged = next(search);
        ListView list2 = (ListView) tagged.findViewById(R.id.piazza_list);
        // Both 招聘 posts match and the 二手车 post does not, so exactly two rows are expected.
        waitFor(() -> SquareJ6Test.posts(list2) == 2);
        assertTrue(rows(list2).contains("招聘销售经理两名") && rows(list2).contains("招聘售后顾问"));
        assertFalse(rows(list2).contains("二手车"));
    }

    /** The first province and its first city in the app's own area dictionary: ids and the city's name. */
    static String[] firstCity() {
        // Rows whose b column is '0' are read first, keeping the a value of the first one; the
        // second query takes rows whose b equals that value. The selection is built by
        // concatenation, so the value goes between the quotes exactly as read.
        Cursor provinces = MainProvider.getInstance().queryTable(12346, null, "b = '0'", null, null);
        provinces.moveToFirst();
        String province = provinces.getString(provinces.getColumnIndex("a"));
        provinces.close();
        Cursor cities = MainProvider.getInstance().queryTable(12346, null, "b = '" + province + "'", null, null);
        cities.moveToFirst();
        String[] r = {province, cities.getString(cities.getColumnIndex("a")), cities.getString(cities.getColumnIndex("c"))};
        cities.close();
        return r;
    }

    /** The first brand in the app's own brand dictionary: id and name. */
    static String[] firstBrand() {
        // With no selection, the first row of the whole table supplies columns a and b.
        Cursor brands = MainProvider.getInstance().queryTable(12347, null, null, null, null);
        brands.moveToFirst();
        String[] r = {brands.getString(brands.getColumnIndex("a")), brands.getString(brands.getColumnIndex("b"))};
        brands.close();
        return r;
    }

    static void search(Activity screen, int editId, String text) {
        EditText edit = (EditText) screen.findViewById(editId);
        edit.setText(text);
        // The editor action runs the screen's search handler just as the keyboard's search key
        // would; idling the main looper then runs what that handler posted, so the next screen has
        // been started before the caller asks for it.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The user taps the row below the wheel's middle one. */
    static void tapNext(WheelView wheel) {
        // Both fields are private to the wheel, so reflection reads them.
        int row = ReflectionHelpers.getField(wheel, "rowHeight");
        int visible = ReflectionHelpers.getField(wheel, "visibleItems");
        // Integer division finds the middle row: with rowHeight 50 and visibleItems 5, y = 50 * (5
        // / 2 + 1) + 1 = 151, one pixel into the row below the middle one, which spans 100 to 150.
        float y = row * (visible / 2 + 1) + 1;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point and the same time make a tap, not a scroll.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 5, y, 0));
    }

    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        // Every adapter position is inflated with no recycled view, so rows off screen count too;
        // their texts are appended in position order for contains checks.
        for (int p = 0; p < list.getAdapter().getCount(); p++) {
            SquareJ6Test.collect(list.getAdapter().getView(p, null, list), out);
        }
        return out.toString();
    }
}
