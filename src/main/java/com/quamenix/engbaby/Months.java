/*
 * Root of the months XML, holding each inline Month entry in document order, so a list index is
 * what the activity's week number selects.
 */
package com.quamenix.engbaby;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Months implements Serializable{
	private static final long serialVersionUID = 1L;
	
	
	@ElementList(entry="Month",inline=true)
	private List<Month> MonthsList;

	public Months(ArrayList<Month> monthList) {

		this.MonthsList = monthList;

	}

	public Months() {

	}

	public ArrayList<Month> getMonthsList() {
		// The cast holds while the stored list is an ArrayList, which the constructor and setter
		// both require.
		return (ArrayList<Month>) MonthsList;
	}

	public void setMonthsList(ArrayList<Month> monthList) {
		this.MonthsList = monthList;
	}

}
