/*
 * Gives every list wrapper one getList accessor over Serializable items.
 */
package com.obmelio.managersclub.rhdbeans;

import java.io.Serializable;
import java.util.List;

public interface RhdListEntity<T extends Serializable> extends Serializable {

	public List<T> getList();

}
