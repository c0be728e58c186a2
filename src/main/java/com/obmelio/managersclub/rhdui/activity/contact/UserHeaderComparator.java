/*
 * Orders group members by header for GroupMemberAdapter.updateMembers. A "#" header sorts after
 * any other, and otherwise headers compare by String.compareTo, so two "#" headers compare equal.
 * Example: headers B, #, A sort to A, B, #.
 */
package com.obmelio.managersclub.rhdui.activity.contact;

import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoEntity;

import java.util.Comparator;

class UserHeaderComparator implements Comparator {

    final GroupMemberAdapter adapter;

    UserHeaderComparator(GroupMemberAdapter adapter) {
        this.adapter = adapter;
    }

    public int compareEntities(RhdGroupUserInfoEntity user1, RhdGroupUserInfoEntity user2) {
        String s = user1.getHeader();
        String s1 = user2.getHeader();
        int j = 0;
        if ("#".equals(s) && !"#".equals(s1)) {
            j = 1;
        } else if (!"#".equals(s) && "#".equals(s1)) {
            j = -1;
        } else {
            int i = s.compareTo(s1);
            return i;
        }
        return j;
    }

    @Override
    public int compare(Object obj, Object obj1) {
        return compareEntities((RhdGroupUserInfoEntity) obj, (RhdGroupUserInfoEntity) obj1);
    }

}
