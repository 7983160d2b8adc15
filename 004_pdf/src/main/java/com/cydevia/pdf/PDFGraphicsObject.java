package com.cydevia.pdf;

/**
 * The base class for graphics objects drawn on a PDF page.
 * 
 */

public abstract class PDFGraphicsObject extends PDFObject {

	/** Creates a new instance of PDFGraphicsObject */
  PDFGraphicsObject() {}
	
	public static final int BUTT_CAPS = 0;
	public static final int ROUND_CAPS = 1;
	public static final int SQUARE_CAPS = 2;
	
	public static final int MITER_JOINS = 0;
	public static final int ROUND_JOINS = 1;
	public static final int BEVEL_JOINS = 2;
  
	PDFGraphicsObject(String value) {
		super(value);
	}
	
  /**
   * Subclasses adjust coordinates to the media box before writing; PDFCircle sets y to height
   * minus y.
   */
  abstract void convertXY(MediaBox mediaBox);
}
