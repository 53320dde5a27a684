/*
 * Serializable holder for one string value, reached through its getter and setter.
 */
package com.Models;

import java.io.Serializable;

public class TestData implements Serializable
{
	private static final long serialVersionUID = 6540633818273158346L;
	

    private String namr;

	public String getNamr()
	{
		return namr;
	}

	public void setNamr(String namr)
	{
		this.namr = namr;
	}


}
