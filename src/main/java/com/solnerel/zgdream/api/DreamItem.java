/*
 * Holds one dream entry: its database ID, its title, and the interpretation text kept in the
 * context field.
 */
package com.solnerel.zgdream.api;

public class DreamItem
{
	private int		id;

	private String	title;

	private String	context;


	public void setId(int id)
	{
		this.id = id;
	}


	public int getId()
	{
		return id;
	}


	public void setTitle(String title)
	{
		this.title = title;
	}


	public String getTitle()
	{
		return title;
	}


	public void setContext(String context)
	{
		this.context = context;
	}


	public String getContext()
	{
		return context;
	}
}
