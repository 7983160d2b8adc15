/*
 * Models a rectangle drawn into a PDF page's content stream, holding its position, size, stroke
 * width, colours, line join style and an optional fill pattern. writePDFObject buffers the
 * graphics operators for the rectangle and copies them to the given stream in one writeTo call.
 * Those operators set the line width (w), the join (j), the stroke colour (RG), then either the
 * pattern (scn) or, in fill mode, the fill colour (rg), then the rectangle path (re), and end with
 * B (fill and stroke) or S (stroke only). convertXY flips y and height into the media box's
 * coordinate system, changing only y and height. actualY and actualHeight keep the values as set,
 * and getLastY and clone read those.
 */
package com.cydevia.pdf;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class PDFRectangle extends PDFGraphicsObject {

	private int x = 0;
	private int y = 0;
	private int width = 0;
	private int height = 0;
	/**
	 * These keep the caller's y and height even after convertXY has flipped y and negated height.
	 */
	private int actualY;
	private int actualHeight;
	private int outlineWidth = 1;
	private boolean isFillMode = false;
	private Color outLineColor = Color.black;
	private Color fillColor = Color.white;
	private int joinStyle = 0;
	private PDFPattern pattern = null;
	
	public void setOutlineWidth(int outlineWidth ) {
		this.outlineWidth = outlineWidth;
	}
	
	public void setPattern(PDFPattern pattern ) {
		if ( pattern == null ) {
			return;
		}
		this.pattern = pattern;
	}
	
	public void setWidth(int width ) {
		this.width = width;
	}

	public PDFRectangle(int xPixel, int yPixel, int widthPixel, int heightPixel, int lineWidthPixel, Color borderColor, Color insideColor) {
		super();
		x = xPixel;
		actualY = yPixel;
		y = actualY;
		width = widthPixel;
		actualHeight = heightPixel;
		height = heightPixel;
		outlineWidth = lineWidthPixel;
		outLineColor = borderColor;
		fillColor = insideColor;
	}
	
	public PDFRectangle(int xPixel, int yPixel, int widthPixel, int heightPixel) {
		this(xPixel, yPixel, widthPixel, heightPixel, 1, Color.black, Color.white);
	}

	void writePDFObject(OutputStream osStream) throws IOException {
		ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
		// Each operator is built as text and turned into bytes with the platform default charset.
		outputStream.write((outlineWidth + " w" + "\n").getBytes());
		outputStream.write((joinStyle + " j" + "\n").getBytes());
		// Colour components are scaled from 0–255 to 0–1, e.g. red 128 gives 128/255 ≈ 0.502, then
		// formatted by Utils.reformNumerals.
		outputStream.write((Utils.reformNumerals(outLineColor.getRed() / 255f) + " " + Utils.reformNumerals(outLineColor.getGreen() / 255f) + " " + Utils.reformNumerals(outLineColor.getBlue() / 255f) + " RG" + "\n").getBytes());
		// A pattern takes precedence over the fill colour: when one is set, no rg is written even
		// if fill mode is on.
		if ( pattern != null ) {
			outputStream.write(("/Pattern cs " + pattern.getName() + " scn" + "\n").getBytes());
		}
		else {
			if ( isFillMode ) {
				outputStream.write((Utils.reformNumerals(fillColor.getRed() / 255f) + " " + Utils.reformNumerals(fillColor.getGreen() / 255f) + " " + Utils.reformNumerals(fillColor.getBlue() / 255f) + " rg" + "\n").getBytes());
			}
		}
		outputStream.write((x + " " + y + " " + width + " " + height + " re" + "\n").getBytes());
		// A pattern also forces fill-and-stroke (B), because otherwise it would never be painted.
		if ( isFillMode || pattern != null ) {
			outputStream.write(("B" + "\n").getBytes());
		}
		else {
			outputStream.write(("S" + "\n").getBytes());
		}
		
		outputStream.writeTo(osStream);
	}

	public int getJoinStyle() {
		return joinStyle;
	}

	public void setFillColor(Color fillColorRGB) {
		if ( fillColorRGB == null ) {
			return;
		}
		fillColor = fillColorRGB;
	}

	public void setHeight(int heightPixel) {
		this.height = heightPixel;
		actualHeight = heightPixel;
	}

	/**
	 * Bottom edge in the unconverted coordinates plus the stroke width, e.g. actualY 100,
	 * actualHeight 50 and outline 2 give 152.
	 */
	int getLastY() {
		return actualY + actualHeight + outlineWidth;
	}

	public void setOutlineColor(Color color) {
		if ( color == null ) {
			return;
		}
		outLineColor = color;
	}

	public void setJoinStyle(int style) {
		this.joinStyle = style;
	}

	public void setFillMode(boolean ifFill) {
		isFillMode = ifFill;
	}

	public void setX(int x) {
		this.x = x;
	}

	public void setY(int y) {
		this.y = y;
		this.actualY = y;
	}

	/**
	 * The clone is built from actualY and actualHeight, so it holds unconverted coordinates.
	 * Colours are rebuilt from RGB only, so alpha is not carried over, and the pattern is cloned
	 * rather than shared.
	 */
	public Object clone() {
		PDFRectangle aClone = new PDFRectangle(x, actualY, width, actualHeight, outlineWidth, new Color(outLineColor.getRed(), outLineColor.getGreen(), outLineColor.getBlue()), new Color(fillColor.getRed(), fillColor.getGreen(), fillColor.getBlue()) );
		if ( pattern != null ) {
			aClone.setPattern((PDFPattern)pattern.clone());
		}
		aClone.setJoinStyle(joinStyle);
		aClone.setFillMode(isFillMode);
		return aClone;
	}

	public int getX() {
		return x;
	}

	public int getWidth() {
		return width;
	}
	
	public int getHeight() {
		return height;
	}

	public boolean getFillMode() {
		return isFillMode;
	}

	public PDFPattern getPattern() {
		return pattern;
	}

	public int getOutlineWidth() {
		return outlineWidth;
	}

	public int getY() {
		return y;
	}
	
	/**
	 * For example, media box height 842, y 100 and height 50 become y 742 and height -50, so re
	 * draws downward from 742 to 692. A second call flips the values back.
	 */
	void convertXY (MediaBox mediaBox) {
		y = mediaBox.height - y;
		height = -height;
	}
}
