/*
 * Declares no methods; SearchFriendAdapter takes an instance in its constructor and stores it.
 */
package com.obmelio.managersclub.rhdui.groups;

public interface SearchFriendListener {

}
