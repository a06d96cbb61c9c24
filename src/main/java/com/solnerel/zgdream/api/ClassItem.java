/*
 * Holds one category of the main list: an id, a display name and a short description, either read
 * from the class table or built in code.
 */
package com.solnerel.zgdream.api;

//------------这是主窗口分类对象开始---------------------
public class ClassItem
{
	// 类名
	private String	name;

	private int			id;

	private String	content;


	public void setName(String name)
	{
		this.name = name;
	}


	public String getName()
	{
		return name;
	}


	public void setId(int id)
	{
		this.id = id;
	}


	public int getId()
	{
		return id;
	}


	public void setContent(String content)
	{
		this.content = content;
	}


	public String getContent()
	{
		return content;
	}
}
