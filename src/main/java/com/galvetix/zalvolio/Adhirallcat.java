/*
 * Holds seven independent lists, one per item type, each starting empty and reachable through a
 * getter/setter pair. The getters hand out the live list, so a caller that adds to it changes this
 * holder's contents. A setter swaps in the caller's list by reference, and later changes to that
 * list show through here as well.
 */
package com.galvetix.zalvolio;

import java.util.ArrayList;

public class Adhirallcat
{
	/**
	 * Each list is created at construction, so a getter returns an empty list rather than null
	 * unless a setter was given null.
	 */
	ArrayList<onelainarsitems>onelainarsitemsobj=new ArrayList<onelainarsitems>();
	ArrayList<amritvaniitems>amritvaniitemsobj=new ArrayList<amritvaniitems>();
	ArrayList<patninekhushitems>patninekhushitemsobj=new ArrayList<patninekhushitems>();
	ArrayList<bakasayriitems>bakasayriitemsobj=new ArrayList<bakasayriitems>();
	ArrayList<bosnetapavanaitems>bosnetapavanaitemsobj=new ArrayList<bosnetapavanaitems>();
	ArrayList<facebookopradeeshitems>facebookopradeeshitemsobj=new ArrayList<facebookopradeeshitems>();
	ArrayList<patinekabumaitems>patinekabumaitemsobj=new ArrayList<patinekabumaitems>();
	/**
	 * Returns the stored list itself, not a copy; all seven getters behave the same way.
	 */
	public ArrayList<onelainarsitems> getOnelainarsitemsobj() {
		return onelainarsitemsobj;
	}
	/**
	 * Replaces the whole list; the previous list is simply dropped from this holder. The other
	 * setters follow the same rule.
	 */
	public void setOnelainarsitemsobj(ArrayList<onelainarsitems> onelainarsitemsobj) {
		this.onelainarsitemsobj = onelainarsitemsobj;
	}
	public ArrayList<amritvaniitems> getAmritvaniitemsobj() {
		return amritvaniitemsobj;
	}
	public void setAmritvaniitemsobj(ArrayList<amritvaniitems> amritvaniitemsobj) {
		this.amritvaniitemsobj = amritvaniitemsobj;
	}
	public ArrayList<patninekhushitems> getPatninekhushitemsobj() {
		return patninekhushitemsobj;
	}
	public void setPatninekhushitemsobj(
			ArrayList<patninekhushitems> patninekhushitemsobj) {
		this.patninekhushitemsobj = patninekhushitemsobj;
	}
	public ArrayList<bakasayriitems> getBakasayriitemsobj() {
		return bakasayriitemsobj;
	}
	public void setBakasayriitemsobj(ArrayList<bakasayriitems> bakasayriitemsobj) {
		this.bakasayriitemsobj = bakasayriitemsobj;
	}
	public ArrayList<bosnetapavanaitems> getBosnetapavanaitemsobj() {
		return bosnetapavanaitemsobj;
	}
	public void setBosnetapavanaitemsobj(
			ArrayList<bosnetapavanaitems> bosnetapavanaitemsobj) {
		this.bosnetapavanaitemsobj = bosnetapavanaitemsobj;
	}
	public ArrayList<facebookopradeeshitems> getFacebookopradeeshitemsobj() {
		return facebookopradeeshitemsobj;
	}
	public void setFacebookopradeeshitemsobj(
			ArrayList<facebookopradeeshitems> facebookopradeeshitemsobj) {
		this.facebookopradeeshitemsobj = facebookopradeeshitemsobj;
	}
	public ArrayList<patinekabumaitems> getPatinekabumaitemsobj() {
		return patinekabumaitemsobj;
	}
	public void setPatinekabumaitemsobj(
			ArrayList<patinekabumaitems> patinekabumaitemsobj) {
		this.patinekabumaitemsobj = patinekabumaitemsobj;
	}
	

}
