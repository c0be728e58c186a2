/*
 * Marker interface that adds nothing beyond the inherited _ID and _COUNT column constants.
 */
package com.obmelio.managersclub.base.a;

import android.provider.BaseColumns;

public interface TableColumns extends BaseColumns {
	

}
