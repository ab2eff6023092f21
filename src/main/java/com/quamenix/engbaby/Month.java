/*
 * Holds one page of the week panel, which Simple XML fills from a Month element with MonthInfo,
 * MonthNo and ImageUrl children. The no-argument constructor lets the persister create the object
 * before it sets the annotated fields.
 */
package com.quamenix.engbaby;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Month implements Serializable {
	private static final long serialVersionUID = 1L;
	@Element
	private String MonthInfo;
	@Element
	private int MonthNo;
	@Element
	private String ImageUrl;

	public Month(int MonthNo, String MonthInfo, String imageUrl) {

		this.MonthNo = MonthNo;
		this.MonthInfo = MonthInfo;
		this.ImageUrl = imageUrl;
	}

	public Month() {

	}

	public int getMonthNo() {
		return MonthNo;
	}

	public String getMonthInfo() {
		return MonthInfo;
	}

	public String getImageUrl() {
		return ImageUrl;
	}

	public void setMonthNo(int weekNo) {
		MonthNo = weekNo;
	}

	public void setMonthInfo(String weekInfo) {
		MonthInfo = weekInfo;
	}

	public void setImageUrl(String imgUrl) {
		ImageUrl = imgUrl;
	}

}
