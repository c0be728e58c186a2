/*
 * Orders RhdFindSomebodyEntity items by their header string for sorting, putting the "#" header
 * after every other header.
 */
package com.obmelio.managersclub.rhdui.activity.piazza;

import com.obmelio.managersclub.rhdbeans.RhdFindSomebodyEntity;

import java.util.Comparator;

class FindSomebodyComparator implements Comparator<RhdFindSomebodyEntity> {

	final RhdFindSomebodyResultActivity activity;
	  
	FindSomebodyComparator(RhdFindSomebodyResultActivity activity) {
		this.activity = activity;
	}

	// Entries under the "#" header sort after all others
	public int compareEntities(RhdFindSomebodyEntity data1, RhdFindSomebodyEntity data2)
	{
		String header1 = data1.getHeader();
		String header2 = data2.getHeader();
		if("#".equals(header1) && !"#".equals(header2))
			return 1;
		// Example: "#" against "B" returns 1, and "A" against "B" is negative. Two "#" headers
		// pass both checks and compareTo returns 0 for them.
		if(!"#".equals(header1) && "#".equals(header2))
			return -1;
		else
			return header1.compareTo(header2);
		
	}

	@Override
	public int compare(RhdFindSomebodyEntity lhs, RhdFindSomebodyEntity rhs) {
		return compareEntities(lhs, rhs);
	}
}
