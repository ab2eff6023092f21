/*
 * Wraps Skill entries for Simple XML, where inline=true puts each Skill element directly under the
 * root without a list wrapper. The no-argument constructor leaves the list null until
 * deserialization or setSkillsList fills it.
 */
package com.quamenix.engbaby;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Skills implements Serializable{
	private static final long serialVersionUID = 1L;
	
	@ElementList(entry = "Skill",inline=true)
	private List<Skill> SkillsList ;

	public Skills(ArrayList<Skill> skillsList) {
		super();
		SkillsList = skillsList;
	}
	
	public Skills() {
		super();
	}

	public ArrayList<Skill> getSkillsList() {
		return (ArrayList<Skill>) SkillsList;
	}

	public void setSkillsList(ArrayList<Skill> skillsList) {
		SkillsList = skillsList;
	}
	
}
