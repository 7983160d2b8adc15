/*
 * Writes the PDF document information dictionary: author, creator, title, subject and keywords,
 * each as a parenthesised string passed through Utils.toString, plus a fixed producer entry. The
 * no-argument constructor gives every field a placeholder, "Untitled" for the title and "Unknown"
 * for the rest. Any field set to null is left out of the output.
 */
package com.cydevia.pdf;

import java.io.IOException;
import java.io.OutputStream;

public class Info extends PDFObject
{
	private String keywords;

	private String creator;
	private String title;
	private String subject;
	private String author  = "Unknown";

	void writePDFObject(OutputStream os) throws IOException
	{
		if (author != null)
		{
			os.write("/Author\t(".getBytes());
			os.write(Utils.toString(author).getBytes());
			os.write(")\n".getBytes());
		}

		if (creator != null)
		{
			os.write("/Creator (".getBytes());
			os.write(Utils.toString(creator).getBytes());
			os.write(")\n".getBytes());
		}

		// Producer is always written with the same library string and has no setter.
		os.write("/Producer\t(".getBytes());
		os.write(Utils.toString("EMS PDF Generator Library http://www.producer.example").getBytes());
		os.write(")\n".getBytes());

		if (title != null)
		{
			os.write("/Title (".getBytes());
			os.write(Utils.toString(title).getBytes());
			os.write(")\n".getBytes());
		}

		if (subject != null)
		{
			os.write("/Subject (".getBytes());
			os.write(Utils.toString(subject).getBytes());
			os.write(")\n".getBytes());
		}

		if (keywords != null)
		{
			os.write("/Keywords\t(".getBytes());
			os.write(Utils.toString(keywords).getBytes());
			os.write(")\n".getBytes());
		}
	}

	public String getKeywords() {
		return keywords;
	}

	/**
	 * Builds a fresh Info and copies each of the five string fields into it, so setters called on
	 * the copy leave this one unchanged.
	 */
	public Object clone()
	{
		Info r = new Info();
		r.setAuthor(author);
		r.setCreator(creator);
		r.setTitle(title);
		r.setSubject(subject);
		r.setKeywords(keywords);
		return r;
	}

	public void setCreator(String p_creator)
	{
		creator = p_creator;
	}

	public String getCreator()
	{
		return creator;
	}

	public String getTitle()
	{
		return title;
	}

	public Info()
	{
		super("/Info");
		creator  = "Unknown";
		title    = "Untitled";
		subject  = "Unknown";
		keywords = "Unknown";
	}

	public void setAuthor(String p_author)
	{
		author = p_author;
	}

	public String getSubject()
	{
		return subject;
	}

	/**
	 * Starts from the placeholders of the no-argument constructor and replaces only the title.
	 */
	public Info(String p_title)
	{
		this();
		title = p_title;
	}

	public void setTitle(String p_title)
	{
		title = p_title;
	}

	public String getAuthor()
	{
		return author;
	}

	public void setSubject(String p_subject)
	{
		subject = p_subject;
	}

	public void setKeywords(String p_keywords)
	{
		keywords = p_keywords;
	}

}
