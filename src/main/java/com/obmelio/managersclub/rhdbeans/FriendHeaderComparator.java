/*
 * Orders friend entries by their header string for a sorted list, placing the "#" header after
 * every other header. compare casts both arguments to Serializable and hands them to
 * compareHeaders, which orders only pairs of RhdFriendEntity and treats every other pair as equal.
 */
package com.obmelio.managersclub.rhdbeans;

import java.io.Serializable;
import java.util.Comparator;

// 实现自定义比较器,该比较表头；"#" 表头排在最后
class FriendHeaderComparator implements Comparator { 
        
        final RhdFriendListSeriEntity owenr;

        FriendHeaderComparator(RhdFriendListSeriEntity friendListSeriEntity) {
            owenr = friendListSeriEntity;
        }

        public int compareHeaders(Serializable header1, Serializable header2) {  
            if (header1 instanceof RhdFriendEntity && header2 instanceof RhdFriendEntity) {  
                RhdFriendEntity user1 = (RhdFriendEntity) header1;  
                RhdFriendEntity user2 = (RhdFriendEntity) header2;  
                header1 = user1.getHeader();  
                header2 = user2.getHeader();  
                // Example: headers "#" and "A" give 1, so "#" sorts after "A"; "A" and "#" give
                // -1.
                if ("#".equals(header1) && !"#".equals(header2)) {
                    return 1;  
                } else if (!"#".equals(header1) && "#".equals(header2)) {
                    return -1;  
                } else {
                    // Both headers are "#" or neither is, so plain String order decides, for
                    // example "A" before "B"; the casts require getHeader to return a String.
                    return  ((String)header1).compareTo((String)header2);  
                }  
            }  
            return 0;  
        }

        @Override
        public int compare(Object arg0, Object arg1) {
            // An argument that is not Serializable fails this cast with ClassCastException before
            // any comparison.
            return compareHeaders((Serializable)arg0, (Serializable)arg1);  
        } 
    }
