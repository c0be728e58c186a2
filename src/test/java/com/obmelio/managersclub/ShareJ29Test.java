/*
 * Sets up the relations through the API before any screen is used. 李四 is a friend of both 张三 (me)
 * and 赵六, while 赵六 is not 张三's friend, so 赵六 sits in the second degree with 李四 as the common
 * friend. A group of 张三 and 李四 is also created. One share dialog, opened on a news article, is
 * reused for WeChat, for 李四's chat and for the group. Messages are checked in the EMChatManager
 * conversations, not only on screen.
 */
package com.obmelio.managersclub;

import static com.obmelio.managersclub.FriendsJ13Test.row;
import static com.obmelio.managersclub.FriendsJ13Test.shows;
import static com.obmelio.managersclub.GroupsJ12Test.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.obmelio.managersclub.rhdui.activity.RhdMainActivity;
import com.obmelio.managersclub.rhdui.activity.circle.RhdChatActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.util.HashMap;

import apistub.ApiServer;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

/**
 * J29: a news article shared to WeChat, to a friend's chat and to a group's chat; then a friend's
 * friend's card sent to the common friend with a request for an introduction, from the friend's
 * friend's page and from the list of common friends.
 */
public class ShareJ29Test extends AppTestBase {

    @Test
    public void articleToWechatFriendAndGroupThenCardToCommonFriend() throws Exception {
        registerAccount("13400000001", "pw1111", "张三");
        registerAccount("13400000002", "pw2222", "李四");
        registerAccount("13400000003", "pw3333", "赵六");
        JSONObject me = ChatJ11Test.login("13400000001", "pw1111");
        JSONObject li = ChatJ11Test.login("13400000002", "pw2222");
        JSONObject zhao = ChatJ11Test.login("13400000003", "pw3333");
        // Each friendship is a request by one side followed by the other side's agreement: 李四 asks
        // 张三, who agrees; then 赵六 asks 李四, who agrees.
        ChatJ11Test.api(li, "command=rapi.group.adduser&userid=" + me.getString("id"));
        ChatJ11Test.api(me, "command=rapi.book.agreefriend&userid=" + li.getString("id"));
        ChatJ11Test.api(zhao, "command=rapi.group.adduser&userid=" + li.getString("id"));
        ChatJ11Test.api(li, "command=rapi.book.agreefriend&userid=" + zhao.getString("id"));
        // 赵六's position and company are set here so the card text can be checked later.
        ChatJ11Test.api(zhao, "command=rapi.public.userinfoedit&position=" + URLEncoder.encode("销售总监", "UTF-8")
                + "&company=" + URLEncoder.encode("华东汽贸", "UTF-8"));
        // The members are sent as a URL-encoded JSON array holding 李四's uid; the returned hgroupid
        // later finds the group's conversation.
        JSONObject group = ChatJ11Test.api(me, "command=rapi.group.creatgroup&members="
                + URLEncoder.encode(new JSONArray().fluentAdd(new JSONObject().fluentPut("uid", li.getString("id"))).toJSONString(), "UTF-8"));
        // "1340000000" + i gives 13400000001 to 13400000003, so all three accounts get status "2"
        // in the stub.
        for (int i = 1; i <= 3; i++) {
            ApiServer.setUserStatus("1340000000" + i, "2");
        }

        Activity main = signIn("13400000001", "pw1111");
        click(main.findViewById(R.id.sui_bottom_tongxunlu_lay));
        // The contacts tab's visible fragment holds the entries used here and again for the second
        // degree.
        View renmai = ((RhdMainActivity) main).getVisibleFragment().getView();
        click(renmai.findViewById(R.id.fragment_renmai_zixun_parent));
        Activity news = next(main);
        ListView rows = (ListView) news.findViewById(R.id.find_zixun_listview);
        row(rows, "新能源车型售后服务调查");
        tap(rows, "新能源车型售后服务调查");
        Activity article = next(news);
        // The share button is tapped again on each poll until ShadowDialog reports a dialog.
        waitFor(() -> {
            click(article.findViewById(R.id.share_image_button));
            return ShadowDialog.getLatestDialog() != null;
        });
        Dialog dialog = ShadowDialog.getLatestDialog();

        // to WeChat: the article's title and share link
        int before = Platform.SHARED.size();
        click(dialog.findViewById(R.id.share_wechat));
        waitFor(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        HashMap<String, Object> wechat = Platform.SHARED.get(before);
        assertEquals(Wechat.NAME, wechat.get("platform"));
        assertEquals("新能源车型售后服务调查", wechat.get("title"));
        // WeChat gets the articleshare link, while the in-app message carries the articlecontent
        // link.
        assertEquals("http://app.clubsite.example/interface/h5/articleshare.php?aid=2", wechat.get("url"));

        // to 李四 in the app: a share bubble in his chat, which opens
        click(dialog.findViewById(R.id.share_obmelio));
        Activity select = next(article);
        ListView targets = (ListView) select.findViewById(R.id.list);
        row(targets, "李四");
        tap(targets, "李四");
        // Tapping a friend opens the chat screen, where the share has already been sent.
        RhdChatActivity chat = next(select);
        assertEquals(li.getString("husername"), chat.getChatUserId());
        assertTrue(screenText(chat).contains("分享了一个链接\n新能源车型售后服务调查\n作者：经理人俱乐部\n"));
        EMMessage toLi = EMChatManager.getInstance().getConversation(li.getString("husername")).getLastMessage();
        assertEquals("新能源车型售后服务调查", toLi.getStringAttribute("attribute2", null));
        assertEquals("http://app.clubsite.example/interface/h5/articlecontent.php?uid=2", toLi.getStringAttribute("attribute4", null));
        assertEquals(EMMessage.Status.SUCCESS, toLi.status);
        // Both screens are closed so the article is on top again and its still-open dialog can be
        // reused.
        chat.finish();
        select.finish();

        // to my group: picked from 我的圈子
        click(dialog.findViewById(R.id.share_obmelio));
        Activity select2 = next(article);
        ListView targets2 = (ListView) select2.findViewById(R.id.list);
        row(targets2, "李四");
        // The target list is first waited on through 李四's row, then its 我的圈子 entry is tapped to
        // pick a group instead.
        tap(targets2, "我的圈子");
        Activity groups = next(select2);
        ListView myGroups = (ListView) groups.findViewById(R.id.tongxunlu_mygroup_xlistview);
        row(myGroups, "张三、李四");
        // Picking the group sends the share; its message is read straight from the group's
        // conversation.
        tap(myGroups, "张三、李四");
        EMMessage toGroup = EMChatManager.getInstance().getConversation(group.getString("hgroupid")).getLastMessage();
        assertEquals(EMMessage.ChatType.GroupChat, toGroup.getChatType());
        assertEquals("新能源车型售后服务调查\n作者：经理人俱乐部", ((TextMessageBody) toGroup.getBody()).getMessage());
        assertEquals("新能源车型售后服务调查", toGroup.getStringAttribute("attribute2", null));
        groups.finish();
        select2.finish();
        // All screens down to the main one are closed, so the next next(main) returns the
        // second-degree list.
        article.finish();
        news.finish();

        // 赵六's card to 李四, our common friend, from 赵六's page in the second degree
        click(renmai.findViewById(R.id.fragment_renmai_second_degree_renmai_parent));
        Activity second = next(main);
        ListView people = (ListView) second.findViewById(R.id.renmai_xlistview);
        row(people, "赵六");
        tap(people, "赵六");
        Activity page = next(second);
        shows(page, "李四");
        // The recommend button sits in the friends section of 赵六's page, which must show 李四.
        click(page.findViewById(R.id.user_info_friends_parent).findViewById(R.id.user_info_friend_recommend));
        RhdChatActivity chat2 = next(page);
        assertEquals(li.getString("husername"), chat2.getChatUserId());
        EMMessage card = EMChatManager.getInstance().getConversation(li.getString("husername")).getLastMessage();
        // The card text is built from the name, position and company set up by the API.
        assertEquals("赵六\n职位：销售总监\n公司：华东汽贸", ((TextMessageBody) card.getBody()).getMessage());
        assertEquals("赵六的名片", card.getStringAttribute("attribute2", null));
        assertTrue(card.getStringAttribute("attribute4", null).contains("resumecard.php?uid=" + zhao.getString("id")));

        // the same from the common friends' list: 推荐 beside 李四
        chat2.finish();
        click(page.findViewById(R.id.user_info_friends_title));
        Activity common = next(page);
        click(row((ListView) common.findViewById(R.id.common_friends_activity_xlistview), "李四").findViewById(R.id.common_friends_recommend));
        RhdChatActivity chat3 = next(common);
        assertEquals(li.getString("husername"), chat3.getChatUserId());
        EMMessage card2 = EMChatManager.getInstance().getConversation(li.getString("husername")).getLastMessage();
        // A new message object, not the first card read again.
        assertTrue(card2 != card);
        assertEquals("赵六\n职位：销售总监\n公司：华东汽贸", ((TextMessageBody) card2.getBody()).getMessage());
        // Only the common-friends route is checked for the introduction request, carried in the
        // othermessage attribute.
        assertEquals("我想认识赵六, 能不能帮我引荐一下", card2.getStringAttribute("othermessage", null));
    }
}
