package com.cydevia.pdf;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;

public class PDFTextAnnotation extends PDFAnnotation
{
	private String title = "";
	private Color color = Color.black;
	private String text = "";
	private boolean isOpen = false;
	/**
	 * These keep the constructor arguments so clone can build an equal annotation.
	 */
	private int x,actualY,width,height;

	/**
	 * Gets the title attribute of the PDFTextAnnotation object
	 * 
	 * @return   The title value
	 */
	public String getTitle()
	{
		return title;
	}

	/**
	 * Gets the open attribute of the PDFTextAnnotation object
	 * 
	 * @return   The open value
	 */
	public boolean isOpen()
	{
		return isOpen;
	}

	/**
	 * Writes the text annotation entries to the stream.
	 * 
	 * @param outs             The stream to write to
	 * @exception IOException  If writing fails
	 */
	void writePDFAnnotation(OutputStream outs) throws IOException
	{
		// getBytes encodes with the platform default charset.
		outs.write("/Subtype /Text\r\n".getBytes());
		outs.write(("/Rect [ "+llX+" "+llY+" "+urX+" "+urY+" ]\r\n").getBytes());
		outs.write(("/T ("+Utils.toString(getTitle())+")\r\n").getBytes());
		// Java prints a boolean as true or false, which are the PDF boolean keywords.
		outs.write(("/Open "+isOpen()+"\r\n").getBytes());
		// Each 0–255 channel is scaled to the 0–1 range of a PDF colour array: 255 gives 1.0 and
		// 51 gives 0.2.
		outs.write(("/C [ "+ Utils.reformNumerals((color.getRed()/255f)) +" "+ Utils.reformNumerals((color.getGreen()/255f)) +" "+ Utils.reformNumerals((color.getBlue()/255f)) +" ]\r\n").getBytes());
		outs.write(("/Contents ("+Utils.toString(text)+")\r\n").getBytes());
	}

	/**
	 * Constructor for the PDFTextAnnotation object
	 */
	public PDFTextAnnotation(String text,int x,int y,int width,int height)
	{
		super (x,y,width,height);
		this.x=x;
		this.actualY=y;
		this.width=width;
		this.height=height;
		this.text=text;
	}

	/**
	 * Sets the color attribute of the PDFTextAnnotation object
	 * 
	 * @param color  The new color value
	 */
	public void setColor(Color color)
	{
		this.color=color;
	}

	/**
	 * Returns a copy of this annotation.
	 */
	public Object clone()
	{
		PDFTextAnnotation annotation= new PDFTextAnnotation((new String(text)),x,actualY,width,height);
		annotation.setTitle(new String(title));;
		// new Color(r, g, b) is opaque, so the copy does not keep alpha.
		annotation.setColor( new Color(color.getRed(),color.getGreen(),color.getBlue()) );
		annotation.setOpen(isOpen);
		return annotation;
	}

	/**
	 * Sets the open attribute of the PDFTextAnnotation object
	 * 
	 * @param open  The new open value
	 */
	public void setOpen(boolean open)
	{
		isOpen=open;
	}

	/**
	 * Sets the title attribute of the PDFTextAnnotation object
	 * 
	 * @param title  The new title value
	 */
	public void setTitle(String title)
	{
		this.title=title;
	}
}
