/*
 * Groups one City with two lists of City, involved and released; the constructor fills all three
 * with fresh empty objects, so the getters return non-null values until a setter stores null.
 */
package com.jq.ralmetia.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CityList implements Serializable{
     private City city;
     private List<City>involved;
     private List<City> released;
     public CityList() { 
    	city =new City();
    	involved =new ArrayList<City>();
    	released =new ArrayList<City>();
    		
     }
	public City getCity() {
		return city;
	}

	/**
	 * Returns the held list itself, so adding to it changes this bean.
	 */
	public List<City> getInvolved() {
		return involved;
	}
	public List<City> getReleased() {
		return released;
	}
	public void setCity(City city) {
		this.city = city;
	}
	public void setInvolved(List<City> involved) {
		this.involved = involved;
	}
	public void setReleased(List<City> released) {
		this.released = released;
	}

}
