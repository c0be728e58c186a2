/*
 * Orders group members by their spell string: "#" sorts after everything else, null sorts before
 * any non-null value, and plain String comparison applies otherwise.
 */
package com.obmelio.managersclub.rhdui.activity.circle;

import com.obmelio.managersclub.rhdbeans.RhdGroupUserInfoEntity;

import java.util.Comparator;

class SpellComparator implements Comparator {

	final RhdAtSomebodyActivity activity;

	SpellComparator(RhdAtSomebodyActivity activity) {
		this.activity = activity;
	}

	public int compareSpell(RhdGroupUserInfoEntity obj1,
			RhdGroupUserInfoEntity obj2) {
		int ret = 1;
		String spell1 = obj1.getSpell();
		String spell2 = obj2.getSpell();

		if ("#".equals(spell1) && !"#".equals(spell2)) {
			ret = 1;
		} else if (!"#".equals(spell1) && "#".equals(spell2)) {
			ret = -1;
		} else if (spell1 == null && spell2 != null) {
			ret = -1;
		} else if (spell1 != null && spell2 == null) {
			ret = 1;
		} else if (spell1 == null && spell2 == null) {
			ret = 0;
		} else {
			// compareTo is case-sensitive and works on UTF-16 code units, so "Z" comes before "a".
			ret = spell1.compareTo(spell2);
		}

		return ret;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		// Any element that is not a RhdGroupUserInfoEntity throws ClassCastException here.
		return compareSpell((RhdGroupUserInfoEntity) obj1,
				(RhdGroupUserInfoEntity) obj2);
	}

}
