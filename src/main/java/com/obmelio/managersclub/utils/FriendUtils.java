package com.obmelio.managersclub.utils;

import android.content.Context;

import com.obmelio.managersclub.R;
import com.obmelio.managersclub.rhdbeans.RhdFriendEntity;
import com.obmelio.managersclub.rhdmanager.FriendComparator;
import com.obmelio.managersclub.rhdmanager.UserSessionManager;
import com.obmelio.managersclub.rhdmanager.image.ImageCacheManager;
import com.obmelio.managersclub.widget.RhdImageView;

import java.util.Collections;
import java.util.List;

/**
 * Friend list helpers: the alphabetical order of the contact lists, the app's official chat
 * account and avatars of chat users.
 */
public class FriendUtils {
    /** The customer-service account that the app's official messages come from. */
    public static final String OFFICIAL_ACCOUNT = "renhedaoxiaomishu";

    @SuppressWarnings("unchecked")
    public static void sortFriends(List<RhdFriendEntity> friends) {
        if (friends != null) {
            Collections.sort(friends, new FriendComparator(UserSessionManager.getInstance()));
        }
    }

    public static boolean isOfficialAccount(String husername) {
        return OFFICIAL_ACCOUNT.equals(husername);
    }

    /** The friend's picture when the chat user is a friend, the default head otherwise. */
    public static void loadAvatar(Context context, String husername, RhdImageView imageView) {
        RhdFriendEntity friend = UserSessionManager.getInstance().findFriendByHusername(husername);
        if (friend != null && friend.getImg_name() != null && friend.getImg_name().length() > 0) {
            imageView.setImageUrls(ImageCacheManager.getInstance().getRequestQueue(), friend.getImg_name());
        } else {
            imageView.setImageResource(R.drawable.rhd_head);
        }
    }
}
