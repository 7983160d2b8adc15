package com.cydevia.pdf;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PDFArc extends PDFGraphicsObject {

    private int x1, y1, cx1, cy1, x2, y2, cx2, cy2;

    private int outlineWidth = 1;

    private Color outLineColor;

    private Color fillColor;

    private boolean isFillMode;

    /**
     * Unflipped y values kept apart from y1/y2/cy1/cy2, which convertXY flips, so clone rebuilds
     * the arc from the values it was given.
     */
    private int actualY1, actualY2, actualCY1, actualCY2;

    private PDFPattern pattern = null;

    /**
     * Get the x-axis coordinate of this arc's first junction point.
     */
    public int getCX1() {
	return cx1;
    }

    /**
     * Get the x-axis coordinate of this arc's second junction point.
     */
    public int getCX2() {
	return cx2;
    }

    /**
     * Get the y-axis coordinate of this arc's first junction point.
     */
    public int getCY1() {
	return cy1;
    }

    /**
     * Get the y-axis coordinate of this arc's second junction point.
     */
    public int getCY2() {
	return cy2;
    }

    /**
     * Set the pattern for the fill, by this, the arc could be filled with
     * pattern instead of solid color. A null pattern is ignored.
     */
    public void setPattern(PDFPattern pattern) {
	if (pattern == null)
	    return;

	this.pattern = pattern;
    }

    /**
     * Emits content-stream operators: line width, stroke color, optional fill, one cubic Bezier
     * segment, then paint.
     */
    void writePDFObject(OutputStream out) throws IOException {

	ByteArrayOutputStream content = new ByteArrayOutputStream();

	String line = "";

	// set width
	line += outlineWidth;
	line += " w\n";
	content.write(line.getBytes());

	// set outlineColor
	line = "";
	// Channels scaled from 0-255 to 0-1, e.g. 128 becomes about 0.502. outLineColor must be
	// non-null here.
	line += Utils.reformNumerals((float) outLineColor.getRed() / 255f);
	line += " ";
	line += Utils.reformNumerals((float) outLineColor.getGreen() / 255f);
	line += " ";
	line += Utils.reformNumerals((float) outLineColor.getBlue() / 255f);
	line += " ";

	line += "RG\n";

	content.write(line.getBytes());

	// set fill color when we have to or have a pattern

	if (pattern != null) {
	    line = "";
	    line += "/Pattern cs ";
	    line += pattern.getName();
	    line += " scn\n";
	    content.write(line.getBytes());
	} else if (isFillMode) {
	    line = "";
	    line += Utils.reformNumerals((float) fillColor.getRed() / 255f);
	    line += " ";
	    line += Utils.reformNumerals((float) fillColor.getGreen() / 255f);
	    line += " ";
	    line += Utils.reformNumerals((float) fillColor.getBlue() / 255f);
	    line += " ";

	    line += "rg\n";
	    content.write(line.getBytes());
	}

	// draw
	line = "";
	line += x1;
	line += " ";
	line += y1;
	line += " m\n";

	content.write(line.getBytes());

	// Two control points then the end point, followed by "c", form one cubic Bezier curve from
	// (x1, y1).
	line = "";
	line += cx1;
	line += " ";
	line += cy1;
	line += " ";
	content.write(line.getBytes());
	line = "";
	line += cx2;
	line += " ";
	line += cy2;
	line += " ";
	content.write(line.getBytes());
	line = "";
	line += x2;
	line += " ";
	line += y2;
	line += " ";

	line += "c\n";
	content.write(line.getBytes());

	// fill and stroke when filled or patterned, otherwise stroke only

	line = "";
	// "b" closes, fills and strokes the path; "S" only strokes it.
	if (isFillMode || pattern != null) {
	    line += "b\n";
	} else {
	    line += "S\n";
	}

	content.write(line.getBytes());

	content.writeTo(out);
    }

    /**
     * Copies the colors and clones the pattern so changes to the copy do not reach this arc.
     */
    public Object clone() {

	// Built from the actual y values so the copy starts unflipped, even if this arc has already
	// been converted.
	PDFArc p = new PDFArc(x1, actualY1, x2, actualY2, cx1, actualCY1, cx2,
		actualCY2, outlineWidth, new Color(outLineColor.getRed(),
			outLineColor.getGreen(), outLineColor.getBlue()),
		new Color(fillColor.getRed(), fillColor.getGreen(), fillColor
			.getBlue()));
	p.setFillMode(isFillMode);

	if (pattern != null)
	    p.setPattern((PDFPattern) pattern.clone());
	return p;
    }

    /**
     * Constructs a new PDFArc object with an outline width of 1, a black
     * outline and a white fill. Dimensions in postscript coordinates.
     */

    public PDFArc(int x1, int actualY1, int x2, int actualY2, int cx1,
	    int actualCY1, int cx2, int actualCY2) {
	this(x1, actualY1, x2, actualY2, cx1, actualCY1, cx2, actualCY2, 1,
		Color.black, Color.white);
    }

    /**
     * Set the first junction point's y-axis coordinate of this arc.
     */
    public void setCY1(int cy1) {

	// Setters for y values update both copies; x values need only one since they are never
	// flipped.
	this.cy1 = cy1;
	actualCY1 = cy1;

    }

    /**
     * Set the fill color of this arc. It can be overridden by setPattern() method
     * of this class.
     */
    public void setFillColor(Color c) {
	if (c == null)
	    return;

	fillColor = c;
    }

    /**
     * Set whether to fill this arc or not.
     */
    public void setFillMode(boolean fill) {
	isFillMode = fill;

    }

    /**
     * Set the outline color of this arc.
     */
    public void setOutlineColor(Color c) {
	if (c == null)
	    return;

	outLineColor = c;
    }

    /**
     * Set the outline width of this arc.
     */
    public void setOutlineWidth(int w) {
	outlineWidth = w;
    }

    /**
     * Applying this twice restores the original y values.
     */
    void convertXY(MediaBox m) {
	y1 = m.height - y1;
	y2 = m.height - y2;
	cy1 = m.height - cy1;
	cy2 = m.height - cy2;
    }

    /**
     * Get the x-axis coordinate of this arc's first point.
     */
    public int getX1() {
	return x1;
    }

    /**
     * Get the x-axis coordinate of this arc's second point.
     */
    public int getX2() {
	return x2;
    }

    /**
     * Get the y-axis coordinate of this arc's first point.
     */
    public int getY1() {
	return y1;
    }

    /**
     * Get the y-axis coordinate of this arc's second point.
     */
    public int getY2() {
	return y2;
    }

    /**
     * Set the first junction point's x-axis coordinate of this arc.
     */
    public void setCX1(int mCX1) {
	cx1 = mCX1;
    }

    /**
     * Set the second junction point's x-axis coordinate of this arc.
     */
    public void setCX2(int mCX2) {
	cx2 = mCX2;
    }

    /**
     * Set the second junction point's y-axis coordinate of this arc.
     */
    public void setCY2(int mCY2) {
	cy2 = mCY2;
	actualCY2 = cy2;
    }

    /**
     * Set the x-axis coordinate of this arc's first point.
     */
    public void setX1(int mX1) {
	x1 = mX1;
    }

    /**
     * Set the x-axis coordinate of this arc's second point.
     */
    public void setX2(int mX2) {
	x2 = mX2;
    }

    /**
     * Set the y-axis coordinate of this arc's first point.
     */
    public void setY1(int mY1) {
	y1 = mY1;
	actualY1 = y1;
    }

    /**
     * Set the y-axis coordinate of this arc's second point.
     */
    public void setY2(int mY2) {
	y2 = mY2;
	actualY2 = y2;
    }

    /**
     * returns whether it is filled
     */
    public boolean getFillMode() {

	return isFillMode;
    }

    /**
     * Get the pattern that will be used to fill this arc.
     */
    public PDFPattern getPattern() {
	return pattern;
    }

    /**
     * Get the outline width of this arc.
     */
    public int getOutlineWidth() {
	return outlineWidth;
    }

    /**
     * Constructs a new PDFArc object.
     * 
     * @param mX1 
     * x-axis coordinate of the first point.
     * @param actualY1 
     * y-axis coordinate of the first point.
     * @param mX2 
     * x-axis coordinate of the second point.
     * @param actualY2 
     * y-axis coordinate of the second point.
     * @param mCX1 
     * x-axis coordinate of the first junction point.
     * @param actualCY1 
     * y-axis coordinate of the first junction point.
     * @param mCX2 
     * x-axis coordinate of the second junction point.
     * @param actualCY2 
     * y-axis coordinate of the second junction point.
     * @param outlineWidth 
     * the width of the arc outline
     * @param outlineColor 
     * the color of the arc outline
     * @param fillColor 
     * the fill color of the arc fill
     * <b>NOTE:</b>
     * dimensions in postscript coordinates
     */
    public PDFArc(int mX1, int actualY1, int mX2, int actualY2, int mCX1,
	    int actualCY1, int mCX2, int actualCY2, int outlineWidth,
	    Color outlineColor, Color fillColor) {

	this.x1 = mX1;
	this.y1 = actualY1;

	this.actualY1 = actualY1;
	this.actualY2 = actualY2;
	this.actualCY1 = actualCY1;
	this.actualCY2 = actualCY2;

	this.x2 = mX2;
	this.y2 = actualY2;

	this.cx1 = mCX1;
	this.cy1 = actualCY1;

	this.cx2 = mCX2;
	this.cy2 = actualCY2;

	this.outlineWidth = outlineWidth;
	this.outLineColor = outlineColor;
	this.fillColor = fillColor;

	this.pattern = null;

    }

}
