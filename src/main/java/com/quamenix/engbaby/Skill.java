/*
 * Holds one text entry that Simple XML maps to a child element; the no-argument constructor lets
 * the Persister create an instance before filling that field.
 */
package com.quamenix.engbaby;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Skill implements Serializable{

	private static final long serialVersionUID = 1L;
	@Element
	private String SkillInfo;


	public Skill(int SkillNo, String skillInfo, String skillPicName) {
		
		super();
		
		SkillInfo = skillInfo;

	}
	
	public Skill() {
		super();
	}
	
	
	public  String getSkillInfo() {
		return SkillInfo;
	}
	public  void setSkillInfo(String skillInfo) {
		SkillInfo = skillInfo;
	}
	


	
}
