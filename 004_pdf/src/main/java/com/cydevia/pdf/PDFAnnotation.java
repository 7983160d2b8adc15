package com.cydevia.pdf;

import java.io.IOException;
import java.io.OutputStream;

/**
 * Annotation rectangle stored as lower-left and upper-right corners.
 */
public abstract class PDFAnnotation extends PDFGraphicsObject {

    protected int llX, urY, llY, urX;

    public abstract Object clone();

    /**
     * Flips y about the page height, e.g. height 792 and llY 100 give 692. Only y is flipped.
     */
    void convertXY(MediaBox m) {
	llY = m.height - llY;
	urY = m.height - urY;
    }

    /***************************************************************************
     * 
     * @param llX
     *                lower left x
     * @param llY
     *                lower left y
     * @param width
     *                width of the annotation rectangle
     * @param height
     *                height of the annotation rectangle
     */
    public PDFAnnotation(int llX, int llY, int width, int height) {
	super("/Annot");
	this.llX = llX;
	this.llY = llY;
	// Upper-right is derived, e.g. llX 50 and width 200 give urX 250.
	this.urX = llX + width;
	this.urY = llY + height;

    }

    abstract void writePDFAnnotation(java.io.OutputStream out)
	    throws IOException;

    void writePDFObject(java.io.OutputStream out) throws IOException {
	writePDFAnnotation(out);
    }

}
