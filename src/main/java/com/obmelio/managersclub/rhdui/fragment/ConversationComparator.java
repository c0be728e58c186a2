package com.obmelio.managersclub.rhdui.fragment;

import android.util.Pair;

import com.easemob.chat.EMConversation;

import java.util.Comparator;

class ConversationComparator implements Comparator {
    final RhdQuanziFragment fragment;

    ConversationComparator(RhdQuanziFragment fragment) {
        this.fragment = fragment;
    }
    /**
     * Orders by first descending, larger values first. A null first throws.
     */
    public int compareConversations(Pair<Long, EMConversation> object1, Pair<Long, EMConversation> object2) {
        // == on Long compares references. equals covers distinct boxed objects with the same
        // value.
        if (object1.first == object2.first || object1.first.equals(object2.first))
            return 0;
        else if (object2.first > object1.first)
            return 1;
        else
            return -1;
    }
    @Override
    public int compare(Object object1, Object object2) {
        return compareConversations((Pair<Long, EMConversation>)object1, (Pair<Long, EMConversation>)object2);
    }
}
