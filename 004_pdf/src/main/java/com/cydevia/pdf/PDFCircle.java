package com.cydevia.pdf;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A class that models a circle in a PDF paper.
 * 
 */
public class PDFCircle extends PDFGraphicsObject {
	/**
	 * The y-coordinate of the center of the circle.
	 */

	private int y;
	/**
	 * Holds the y value as given by the caller. convertXY never changes it, so clone() can rebuild
	 * an unflipped circle from it.
	 */
	private int actualY;
	/**
	 * The x-coordinate of the center of the circle.
	 */

	private int x;
	/**
	 * The outline width of the circle (default is 1).
	 */

	private int outlineWidth = 1;
	/**
	 * The radius of the circle
	 */

	private int radius;
	/**
	 * The color to be used for stroking the circle outline
	 */
	private Color outLineColor = Color.black;
	/**
	 * The color to be used for filling the circle
	 */
	private Color fillColor = Color.white;

	/**
	 * The pattern used to fill the circle.
	 */
	private PDFPattern pattern = null;
	/**
	 * If the circle is to be filled or not
	 */
	private boolean isFillMode = false;
	/**
	 * if the fillMode is true, the circle will be filled.
	 * @param isFillMode
	 */
	public void setFillMode(boolean isFillMode) {
		this.isFillMode = isFillMode;
	}


	/**
	 * The constructor.
	 * @param x The x-coordinate of the center of this circle
	 * @param y The y-coordinate of the center of this circle
	 * @param radius The radius of this circle
	 */

	public PDFCircle(int x, int y, int radius) {
		// Defaults are a 1-unit outline, black stroke and white fill.
		this(x,y,radius,1,Color.black,Color.white);
	}

	/**
	 * Both colors must be non-null, because writePDFObject and clone read their components without
	 * a check.
	 */
	public PDFCircle(int x, int y, int radius, int outlineWidth, Color outLineColor,Color fillColor) {
		actualY = y;
		this.x = x;
		this.y = y;
		this.radius = radius;
		this.outlineWidth = outlineWidth;
		this.outLineColor = outLineColor;
		this.fillColor = fillColor;
	}



	/**
	 * Returns the y-coordinate of the this circle.
	 * @return the y-coordinate of the this circle.
	 */

	public int getY() {
		return y;
	}

	/**
	 * Returns the radius of this circle.
	 * @return the radius of this circle.
	 */

	public int getRadius() {
		return radius;
	}


	/**
	 * Used internally. It prepares things for writing to a PDF file by
	 * flipping the y-coordinate relative to the paper height.
	 */

	void convertXY(MediaBox paperSize) {
		// Flips y in place, so a second call flips it back. With a height of 792, y 100 becomes
		// 692.
		y = paperSize.height - y;
	}

	/**
	 * Sets the outline width of this circle.
	 * @param outlineWidth The outline width of this circle
	 */

	public void setOutlineWidth(int outlineWidth) {
		this.outlineWidth = outlineWidth;
	}


	/**
	 * Sets the PDF Pattern object (for fill). A null pattern is ignored.
	 * @param pattern set the pattern
	 */
	public void setPattern(PDFPattern pattern){
		// Because null is ignored, this setter cannot clear a pattern once one is set.
		if(pattern==null){
			return;
		}
		this.pattern=pattern;

	}
	/*
	 * Copies the values of actualY, x, radius here
	 * Other cloned attributes: outlineWidth, outLineColor,fillColor, pattern, isfillMode
	 * @see java.lang.Object#clone()
	 */
	public Object clone(){
		// Uses actualY rather than y, so the copy gets the caller's coordinate even after
		// convertXY has run. Only the RGB parts of each color are copied.
		PDFCircle clonedCircle = new PDFCircle(x, actualY, radius,outlineWidth,
				new Color(outLineColor.getRed(),
						outLineColor.getGreen(), outLineColor.getBlue()),
						new Color(fillColor.getRed(), 
								fillColor.getGreen(), fillColor.getBlue()));
		clonedCircle.setFillMode(isFillMode);

		// The copy's pattern stays null unless this circle has one.
		if(pattern!=null)
			clonedCircle.setPattern((PDFPattern)(pattern.clone()));

		return clonedCircle;
	}

	/**
	 * Sets the fill color of this circle
	 * @param fillColor
	 */
	public void setFillColor(Color fillColor){
		// Null keeps the previous fill color.
		if(fillColor==null)
			return;
		this.fillColor=fillColor;
	}

	/**
	 * Sets x-coordinate of the center of this circle (for cloning)	
	 * @param x
	 */
	public void setX(int x){
		this.x = x;
	}

	/*
	 * setting y-coordinate of the center of this circle (for cloning)
	 * @param y
	 */
	public void setY(int y){
		this.y = y;
		// Resets both values, so the next convertXY flips this new y.
		this.actualY = y;
	}
	/**
	 * Used internally. Writes out the content steam of this circle (represented as a PDF object) to a stream.
	 * @param out The stream
	 * @throws IOException
	 */

	void writePDFObject(OutputStream out) throws IOException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// set the outlineWidth

		baos.write((""+outlineWidth+" w\n").getBytes());
		// set the outline stroke color
		baos.write((""+Utils.reformNumerals(outLineColor.getRed()/255f)
				+ " "+Utils.reformNumerals(outLineColor.getGreen()/255f)
				+ " "+Utils.reformNumerals(outLineColor.getBlue()/255f)
				+ " RG\n").getBytes()

		);

		// if a pattern is present - set it for fill
		if(pattern!=null){
			// A pattern takes priority over fillColor, and its name is used as the resource name
			// for scn.
			baos.write(("/Pattern cs "+pattern.getName()+" scn\n").getBytes());
		}
		// otherwise, if fillmode is true - set the color as fillColor
		else if(isFillMode){
			// Each component is scaled to 0..1 before writing. For example, 255 gives 1.0 and 51
			// gives 0.2.
			baos.write((""+ Utils.reformNumerals(fillColor.getRed()/255f)
					+ " "+Utils.reformNumerals(fillColor.getGreen()/255f)
					+ " "+Utils.reformNumerals(fillColor.getBlue()/255f)
					+ " rg\n").getBytes());	
		}

		// generate the PDF instructions that construct the outline of the circle
		baos.write((""+x+" "+(y - radius)+" m\n").getBytes());

		// The path starts at the bottom point and draws four cubic arcs through right, top and
		// left, then back to the start. Each control point sits 54.92% of the radius from its arc
		// end; a radius of 100 gives 54.92. The value passes through reformNumerals and is parsed
		// back, so it is added to x or y as a float.
		baos.write(
				(""+(x + Float.parseFloat(Utils.reformNumerals(radius * 54.92 / 100.0)))+" "+
						(y - radius)+" ").getBytes());

		baos.write(
				(""+(x + radius)+" "+
						(y - Float.parseFloat(Utils.reformNumerals(radius * 54.92 / 100.0)))+" ").getBytes());

		baos.write((""+(x + radius)+" "+y+" c\n").getBytes());

		baos.write(
				(""+(x + radius)+" "+
						(y + Float.parseFloat(Utils.reformNumerals(radius * 54.92 / 100.0)))+" ").getBytes());

		baos.write(
				(""+(x + Float.parseFloat(Utils.reformNumerals(radius * 54.92 / 100.0)))+" "+
						(y + radius)+" ").getBytes());

		baos.write((""+x+" "+(y + radius)+" c\n").getBytes());

		baos.write(
				(""+(x - Float.parseFloat(Utils.reformNumerals(radius * 54.92 / 100.0)))+" "+
						(y + radius)+" ").getBytes());

		baos.write(
				(""+(x - radius)+" "+
						(y + Float.parseFloat(Utils.reformNumerals(radius * 54.92 / 100.0)))+" ").getBytes());

		baos.write((""+(x - radius)+" "+y+" c\n").getBytes());

		baos.write(
				(""+(x - radius)+" "+
						(y - Float.parseFloat(Utils.reformNumerals(radius * 54.92 / 100.0)))+" ").getBytes());

		baos.write(
				(""+(x - Float.parseFloat(Utils.reformNumerals(radius * 54.92 / 100.0)))+" "+
						(y - radius)+" ").getBytes());

		// This end point equals the start point. No explicit close is written here; only the "b"
		// operator closes the path.
		baos.write((""+x+" "+(y - radius)+" c\n").getBytes());

		// stroke only if no fillmode has been specified
		if(!isFillMode && pattern==null){

			// "S" only strokes. "b" closes the path, fills it and strokes it, so a set pattern
			// fills the circle even when isFillMode is false.
			baos.write("S\n".getBytes());
		}
		// otherwise fill and stroke
		else{
			baos.write("b\n".getBytes());
		}
		// Nothing reaches out until the whole operator sequence has been built.
		baos.writeTo(out);
	}

	/**
	 * Returns the fillmode of this circle
	 * @return true if this circle will be filled; false, otherwise
	 */
	public boolean getFillMode(){return this.isFillMode;}

	/**
	 * Set the stroke color to be used for the outline of this circle
	 * @param outLineColor
	 */
	public void setOutlineColor(Color outLineColor){
		if(outLineColor==null)
			return;
		this.outLineColor=outLineColor;
	}

	/**
	 * Retunrs the x-coordinate of the center of this circle
	 * @return x-coordinate of the center of this circle
	 */
	public int getX(){
		return x;
	}

	/**
	 * Returns the outline width of this circle
	 * @return outline width of this circle
	 */
	public int getOutlineWidth(){
		return outlineWidth;
	}

	/**
	 * Sets the radius of this circle
	 * @param radius
	 */
	public void setRadius(int radius){
		this.radius = radius;
	}
	/**
	 * retrieves the pattern used to fill this circle.
	 * @return PDFPattern
	 */
	public PDFPattern getPattern(){
		return pattern;
	}


	/**
	 * Used internally. Writes out the content steam of this circle to a stream. The resultant instruction set can be used for clipping.
	 * @param out The stream
	 * @throws IOException
	 */

	void writePDFObjectForClipping(OutputStream out) throws IOException {
		// This draws the same path as writePDFObject but sets no width or colors and adds no
		// painting operator. The caller decides how the path is used.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();

		// Move to initial point.
		baos.write((""+x+" "+(y - radius)+" m\n").getBytes());

		// Draw four quarter arcs.
		baos.write(
				(""+(x + Float.parseFloat(Utils.reformNumerals(radius * 54.92 / 100.0)))+" "+
						(y - radius)+" ").getBytes());
		baos.write(
				(""+(x + radius)+" "+
						(y - Float.parseFloat(Utils.reformNumerals(radius * 54.92 / 100.0)))+" ").getBytes()
				);
		baos.write((""+(x + radius)+" "+y+" c\n").getBytes());

		baos.write(
				(""+(x + radius)+" "+
						(y + Float.parseFloat(Utils.reformNumerals(radius * 54.92 / 100.0)))+" ").getBytes());
		baos.write(
				(""+(x + Float.parseFloat(Utils.reformNumerals(radius * 54.92 / 100.0)))+" "+
						(y + radius)+" ").getBytes());
		baos.write((""+x+" "+(y + radius)+" c\n").getBytes());

		baos.write(
				(""+(x - Float.parseFloat(Utils.reformNumerals(radius * 54.92 / 100.0)))+" "+
						(y + radius)+" ").getBytes());
		baos.write(
				(""+(x - radius)+" "+
						(y + Float.parseFloat(Utils.reformNumerals(radius * 54.92 / 100.0)))+" ").getBytes());
		baos.write((""+(x - radius)+" "+y+" c\n").getBytes());

		baos.write(
				(""+(x - radius)+" "+
						(y - Float.parseFloat(Utils.reformNumerals(radius * 54.92 / 100.0)))+" ").getBytes());
		baos.write(
				(""+(x - Float.parseFloat(Utils.reformNumerals(radius * 54.92 / 100.0)))+" "+
						(y - radius)+" ").getBytes());
		baos.write((""+x+" "+(y - radius)+" c\n").getBytes());

		baos.writeTo(out);
	}
}
