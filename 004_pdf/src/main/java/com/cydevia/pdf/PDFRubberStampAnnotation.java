/*
 * Builds a PDF stamp annotation whose normal appearance is a form XObject. The constructor
 * measures the text at font size 20 and sizes the form's bounding box from that. The box is the
 * text width plus two border widths by ascender plus descender plus two border widths.
 * writePDFAnnotation writes the annotation's entries to the given stream, pointing /AP /N at the
 * form stream by reference. It then appends to the form stream's own buffer a background box, the
 * text in the foreground colour, and a border traced around the box. llX, llY, urX and urY are
 * read from the PDFAnnotation base class.
 */
package com.cydevia.pdf;

import java.awt.Color;
import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;

public class PDFRubberStampAnnotation extends PDFAnnotation {
	
	private String text = "";
	private Color background = Color.blue;
	private Color borderColor = Color.black;
	private Color foreground = Color.black;
	private XObjectFormStream xObjectFormStream = null;
	private PDFFont pdfFont = null;
	private int x;
	private int actualY;
	private int width;
	private int height;
	private int borderWidth = 3;
	private int fontSize = 20;
	private int boundingBoxWidth = 0;
	private int boundingBoxHeight = 0;
	private int ascender = 0;
	private int descender = 0;
	
	/**
	 * Removes only the space character, not tabs or other whitespace, e.g. "Top Secret" becomes
	 * "TopSecret"; the result is used as the /Name value.
	 */
	private String trimAll ( String str ) {
		StringBuffer strBuff = new StringBuffer();
		for (int i = 0; i < str.length(); i++) {
			if ( str.charAt(i) == ' ' ) {
				continue;
			}
			else {
				strBuff.append(str.charAt(i));
			}
		}
		return strBuff.toString();
	}
	
	public Color getForeground() {
		return foreground;
	}
	
	public void setBackground(Color color ) {
		if ( color == null ) {
			return;
		}
		
		background = color;
	}

	public void setForeground(Color color ) {
		if ( color == null ) {
			return;
		}
		
		foreground = color;
	}

	public Color getBorderColor() {
		return borderColor;
	}
	
	public void setBorderColor(Color color ) {
		if ( color == null ) {
			return;
		}
		borderColor = color;
	}

	PDFFont getPDFFont() {
		return pdfFont;
	}

	/**
	 * Going through the constructor recomputes the bounding box and creates a fresh form stream.
	 * The font object is shared, not copied, and colours are rebuilt from RGB only.
	 */
	public Object clone() {
		PDFRubberStampAnnotation anObject = new PDFRubberStampAnnotation(text, x, actualY, width, height, pdfFont);
		anObject.setBorderColor(new Color(borderColor.getRed(), borderColor.getGreen(), borderColor.getBlue()));
		anObject.setBackground(new Color(background.getRed(), background.getGreen(), background.getBlue()));
		anObject.setForeground(new Color(foreground.getRed(), foreground.getGreen(), foreground.getBlue()));
		return anObject;
	}

	public Color getBackground() {
		return background;
	}

	void writePDFAnnotation(OutputStream osStream) throws IOException {
		// Only the dictionary entries are written here; no enclosing << >> is emitted by this
		// method.
		osStream.write(("/Subtype /Stamp" + "\n").getBytes());
		osStream.write(("/Rect[ " + llX + " " + llY + " " + urX + " " + urY + " ]" + "\n").getBytes());
		osStream.write(("/Name /" + trimAll(text) + "\n").getBytes());
		osStream.write(("/AP <<" + "\n").getBytes());
		osStream.write(("/N " + xObjectFormStream.getPDFObjectRefStr() + "\n").getBytes());
		osStream.write((">>" + "\n").getBytes());
		
		// Fill and stroke are both set to the background colour, so the B below paints the box
		// without a differently coloured edge.
		xObjectFormStream.getOutputStream().write((Utils.reformNumerals(background.getRed() / 255f) + " " + Utils.reformNumerals(background.getGreen() / 255f) + " " + Utils.reformNumerals(background.getBlue() / 255f) + " rg" + "\n").getBytes());
		xObjectFormStream.getOutputStream().write((background.getRed() / 255f + " " + background.getGreen() / 255f + " " + background.getBlue() / 255f + " RG" + "\n").getBytes());
		// The box starts at the form's origin and covers the whole bounding box.
		xObjectFormStream.getOutputStream().write(("0 0 " + boundingBoxWidth + " " + boundingBoxHeight + " re" + "\n").getBytes());
		xObjectFormStream.getOutputStream().write(("B" + "\n").getBytes());

		// The stroke colour is switched to the border colour for the outline drawn at the end, and
		// the fill to the foreground so the text glyphs use it.
		xObjectFormStream.getOutputStream().write((Utils.reformNumerals(borderColor.getRed() / 255f) + " " + Utils.reformNumerals(borderColor.getGreen() / 255f) + " " + Utils.reformNumerals(borderColor.getBlue() / 255f) + " RG" + "\n").getBytes());
		xObjectFormStream.getOutputStream().write((Utils.reformNumerals(foreground.getRed() / 255f) + " " + Utils.reformNumerals(foreground.getGreen() / 255f) + " " + Utils.reformNumerals(foreground.getBlue() / 255f) + " rg" + "\n").getBytes());
		
		xObjectFormStream.getOutputStream().write(("BT" + "\n").getBytes());
		xObjectFormStream.getOutputStream().write((pdfFont.getName() + " " + fontSize + " Tf" + "\n").getBytes());
		
		// The text is shifted in by the border width and up by the border plus the descender, so
		// descenders stay inside the box; border 3 and descender 4 give "3 7 Td".
		xObjectFormStream.getOutputStream().write((borderWidth + " " + ( borderWidth + descender ) + " Td" + "\n").getBytes());
		
		// For a subset TrueType font, the stamp's characters are registered so their glyphs are
		// included in the subset.
		if ( pdfFont instanceof TrueTypeFont ) {
			if ( ( (TrueTypeFont)pdfFont ).isSubset() ) {
				Utils.addTrueTypeFontSubsetChar(text, ( (TrueTypeFont)pdfFont ).trueTypeFontShortTag, (TrueTypeFont)pdfFont);
			}
		}
		xObjectFormStream.getOutputStream().write(("(" + Utils.toString(text) + ")" + "Tj" + "\n").getBytes());
		
		xObjectFormStream.getOutputStream().write(("ET" + "\n").getBytes());
		
		// Five points, with the last equal to the first, close the border path around the bounding
		// box.
		int arraySize = 5;
		
		int [] pointsX = new int [arraySize];
		int [] pointsY = new int [arraySize];
		
		pointsX[0] = 0;
		pointsY[0] = 0;
		
		pointsX[1] = 0;
		pointsY[1] = boundingBoxHeight;
		
		pointsX[2] = boundingBoxWidth;
		pointsY[2] = boundingBoxHeight;
		
		pointsX[3] = boundingBoxWidth;
		pointsY[3] = 0;
		
		pointsX[4] = 0;
		pointsY[4] = 0;
		
		xObjectFormStream.getOutputStream().write((borderWidth + " w" + "\n").getBytes());
		// Round joins (1 j) and round caps (1 J) for the border stroke.
		xObjectFormStream.getOutputStream().write(("1 j" + "\n").getBytes());
		xObjectFormStream.getOutputStream().write(("1 J" + "\n").getBytes());
		for (int i = 0; i < arraySize; i++) {
			if ( i == 0 ) {
				
				xObjectFormStream.getOutputStream().write((pointsX[i] + " " + pointsY[i] + " " + " m" + "\n").getBytes());
			}
			else {
				xObjectFormStream.getOutputStream().write((pointsX[i] + " " + pointsY[i] + " " + " l" + "\n").getBytes());
			}
		}
		xObjectFormStream.getOutputStream().write(("S" + "\n").getBytes());
	}

	XObjectFormStream getXObjectFormStream() {
		return xObjectFormStream;
	}
	
	/**
	 * Null or blank text becomes "Undefined", and a null font falls back to PDF.generalFont.
	 */
	public PDFRubberStampAnnotation(String text, int llX, int llY, int width, int height, PDFFont font) {
		super(llX, llY, width, height);
		this.x = llX;
		this.actualY = llY;
		this.width = width;
		this.height = height;
		if ( text == null ) {
			text = "";
		}
		
		if ( text.trim().equals("") ) {
			text = "Undefined";
		}
		this.text = text;

		if ( font == null ) {
			pdfFont = PDF.generalFont;
		}
		else {
			pdfFont = font;
		}
		
		// The metrics are truncated to int, and a negative descender is made positive so that it
		// adds to the height. For example, a string width of 100, an ascender of 15 and a
		// descender of 5 with border 3 give a 106 × 26 bounding box.
		ascender = (int)pdfFont.getAscender(fontSize);
		descender = (int)pdfFont.getDescender(fontSize);
		if ( descender < 0 ) {
			descender = descender * -1;
		}
		
		boundingBoxWidth = (int)pdfFont.getStringWidth(text, fontSize) + 2 * borderWidth;
		boundingBoxHeight = ascender + descender + 2 * borderWidth;
		xObjectFormStream = new XObjectFormStream();
		xObjectFormStream.setPDFFont(pdfFont);
		xObjectFormStream.setBoundingBox(new Rectangle(0, 0, boundingBoxWidth, boundingBoxHeight));
	}
}
