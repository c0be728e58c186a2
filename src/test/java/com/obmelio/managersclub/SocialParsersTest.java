/*
 * Feeds hand-written JSON answers straight to the ParserFactory parser chosen by each RequestCodes
 * value and checks the RhdResult. No screen or server is involved. The checks cover the typed
 * result object, the extra counts in getOtherFields, refusals that keep statusCode and msg,
 * non-JSON pages that give null, and answers where one broken part leaves the rest readable.
 */
package com.obmelio.managersclub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdFriendListSeriEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupDetailListEntity;
import com.obmelio.managersclub.rhdbeans.RhdGroupListEntity;
import com.obmelio.managersclub.rhdbeans.RhdNoFriendEntity;
import com.obmelio.managersclub.rhdbeans.RhdNoFriendListEntity;
import com.obmelio.managersclub.rhdbeans.RhdNoticeListEntity;
import com.obmelio.managersclub.rhdbeans.RhdSearchFriendListEntity;
import com.obmelio.managersclub.rhdnetwork.RequestCodes;
import com.obmelio.managersclub.rhdnetwork.parser.ParserFactory;
import com.obmelio.managersclub.rhdnetwork.parser.RhdResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The answers the friends, notices, invite and group screens read: each request code reaches the
 * parser that reads its answer; a refusal keeps its statusCode and msg with no items; missing counts
 * read as 0; a broken part of an answer loses only that part; a page that is not JSON gives nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class SocialParsersTest {

    /**
     * Chooses the parser by request code and parses the answer; the result is null for a page that
     * is not JSON.
     */
    private static RhdResult parse(String code, String answer) {
        return ParserFactory.getParser(code).parse(answer);
    }

    @Test
    public void answersReachTheirParsers() {
        // friendsnum and nodeal come back among the other fields; renmai is absent from the answer
        // and reads as 0.
        RhdResult friends = parse(RequestCodes.FRIENDLIST, "{\"statusCode\":0,\"msg\":\"成功\",\"friendsnum\":2,\"nodeal\":1,"
                + "\"info\":{\"friends\":[{\"fid\":\"7\",\"real_name\":\"李四\",\"husername\":\"mc7\"},{\"fid\":\"8\",\"real_name\":\"王五\"}]}}");
        RhdFriendListSeriEntity list = (RhdFriendListSeriEntity) friends.getResultObj();
        assertEquals(2, list.getList().size());
        // Only the first friend carries husername; the second still counts as one of the two
        // entries.
        assertEquals("mc7", ((RhdFriendEntity) list.getList().get(0)).getHusername());
        assertEquals(2, friends.getOtherFields().get("friendsnum"));
        assertEquals(1, friends.getOtherFields().get("nodeal"));
        assertEquals(0, friends.getOtherFields().get("renmai"));

        // An entry with an empty uid is still read, keeping its mobile.
        RhdNoFriendListEntity phoneBook = (RhdNoFriendListEntity) parse(RequestCodes.NODEAL,
                "{\"statusCode\":0,\"list\":[{\"mobile\":\"13911112222\",\"remark_in_phone\":\"王小明\",\"uid\":\"\"}]}").getResultObj();
        assertEquals("13911112222", ((RhdNoFriendEntity) phoneBook.getList().get(0)).getMobile());

        RhdGroupListEntity groups = (RhdGroupListEntity) parse(RequestCodes.MYGROUP,
                "{\"statusCode\":0,\"list\":[{\"id\":\"5\",\"hgroupid\":\"g5\",\"name\":\"周末车友会\",\"user_count\":\"4\"}]}").getResultObj();
        assertEquals("g5", groups.getList().get(0).getHgroupid());
        RhdNoticeListEntity notices = (RhdNoticeListEntity) parse(RequestCodes.code15425,
                "{\"statusCode\":0,\"list\":[{\"fvid\":\"9\",\"applytype\":\"1\",\"gid\":\"5\",\"status\":\"0\",\"msg\":\"我也想加入\"}]}").getResultObj();
        assertEquals("我也想加入", notices.getList().get(0).getMsg());
    }

    @Test
    public void refusalsBrokenPartsAndNonJson() {
        // A refusal answer with statusCode 100 and a message but no items.
        String expired = "{\"statusCode\":100,\"msg\":\"登录已失效，请重新登录\"}";
        // For each of the six codes: the refusal keeps 100 and its msg, a non-JSON page gives
        // null, and "{}" reads as statusCode -1. The code is passed as the assertion message to
        // name the failing parser.
        for (String code : new String[]{RequestCodes.FRIENDLIST, RequestCodes.NODEAL, RequestCodes.MYGROUP, RequestCodes.code15425,
                RequestCodes.SEARCHUSERBYNAME, RequestCodes.GROUPDETAIL}) {
            RhdResult result = parse(code, expired);
            assertEquals(code, 100, result.getStatusCode());
            assertEquals(code, "登录已失效，请重新登录", result.getMsg());
            assertNull(code, parse(code, "<html>502 Bad Gateway</html>"));
            assertEquals(code, -1, parse(code, "{}").getStatusCode());
        }
        // A refused friends list has no result object at all, while a refused name search gives an
        // object whose list is null.
        assertNull(parse(RequestCodes.FRIENDLIST, expired).getResultObj());
        assertNull(((RhdSearchFriendListEntity) parse(RequestCodes.SEARCHUSERBYNAME, expired).getResultObj()).getList());
        // A list given as a string rather than an array reads as a null list.
        assertNull(((RhdNoticeListEntity) parse(RequestCodes.code15425, "{\"statusCode\":0,\"list\":\"none\"}").getResultObj()).getList());

        // a group whose info is broken still brings its members, and the other way round
        RhdGroupDetailListEntity members = (RhdGroupDetailListEntity) parse(RequestCodes.GROUPDETAIL,
                "{\"statusCode\":0,\"groupinfo\":\"?\",\"userinfo\":[{\"uid\":\"1\",\"real_name\":\"张三\",\"is_admin\":\"1\"}]}").getResultObj();
        // A groupinfo of "?" reads as null, but the members are still read.
        assertNull(members.getGroupinfo());
        assertEquals("张三", members.getUserinfo().get(0).getReal_name());
        RhdGroupDetailListEntity info = (RhdGroupDetailListEntity) parse(RequestCodes.GROUPDETAIL,
                "{\"statusCode\":0,\"groupinfo\":{\"id\":\"5\",\"name\":\"周末车友会\"},\"userinfo\":5}").getResultObj();
        assertEquals("周末车友会", info.getGroupinfo().getName());
        // A userinfo of 5 reads as null or empty, while groupinfo is still read.
        assertTrue(info.getUserinfo() == null || info.getUserinfo().isEmpty());
    }
}
