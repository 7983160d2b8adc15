/*
 * Holds a font's descriptor metrics through package-level setters and getters and writes them as
 * dictionary entries. A font file reference is added only when both a non-blank key name and a
 * stream are set.
 */
package com.cydevia.pdf;

import java.awt.Rectangle;
import java.io.IOException;
import java.io.OutputStream;

class PDFFontDescriptor extends PDFObject {

	private int ascent;
	private int capHeight;
	private int descent;
	private int flags;
	private Rectangle fontBBox = null;
	private String fontName = null;
	private double italicAngle;
	private int stemV;
	private String fontFile = null;
	private FontFileStream fontFileStream = null;
	private String panose = "";

	PDFFontDescriptor() {
		super("/FontDescriptor");
	}

	FontFileStream getFontFileStream() {
		return fontFileStream;
	}

	void setItalicAngle(double angle) {
		italicAngle = angle;
	}

	void setCapHeight(int capHeight) {
		this.capHeight = capHeight;
	}

	void setFontName(String fontName) {
		this.fontName = fontName;
	}

	int getFlags() {
		return flags;
	}

	void setFontBBox(Rectangle fontBBox) {
		this.fontBBox = fontBBox;
	}

	int getAscent() {
		return ascent;
	}

	int getDescent() {
		return descent;
	}

	void setPanose(String panose) {
		this.panose = panose;
	}

	void writePDFObject( OutputStream out ) throws IOException {
		out.write(("/Ascent "+ascent+"\n").getBytes());
		out.write(("/CapHeight "+capHeight+"\n").getBytes());
		out.write(("/Descent "+descent+"\n").getBytes());
		out.write(("/Flags "+flags+"\n").getBytes());
		// fontBBox must be set before writing, since its fields are read directly. x, y, width and
		// height are written as stored, so a caller must keep in width and height the numbers
		// meant for the last two array slots.
		out.write(("/FontBBox [ "+fontBBox.x+" "+fontBBox.y+" "+fontBBox.width+" "+fontBBox.height+" ]\n").getBytes());
		out.write(("/FontName /"+fontName+"\n").getBytes());
		// Printed with Java's double formatting, so an angle of 0 is written as 0.0.
		out.write(("/ItalicAngle "+italicAngle+"\n").getBytes());
		out.write(("/StemV "+stemV+"\n").getBytes());
		// The key comes from fontFile, so a value of FontFile2 writes /FontFile2 followed by the
		// stream's reference. panose is stored but never written here.
		if( !(fontFile==null || fontFile.trim().equals("")) &&
				(fontFileStream != null)) {
			out.write(("/"+ fontFile+" "+
					fontFileStream.getPDFObjectRefStr()+"\n").getBytes());
		}
	}

	double getItalicAngle() {
		return italicAngle;
	}

	Rectangle getFontBBox() {
		return fontBBox;
	}

	void setAscent(int ascent) {
		this.ascent = ascent;
	}

	String getFontName() {
		return fontName;
	}

	int getStemV() {
		return stemV;
	}

	String getPanose() {
		return panose;
	}

	void setDescent(int descent) {
		this.descent = descent;
	}

	String getFontFile() {
		return fontFile;
	}

	void setFontFile(String fontFile) {
		this.fontFile = fontFile;
	}

	void setFontFileStream(FontFileStream stream) {
		fontFileStream = stream;
	}

	int getCapHeight() {
		return capHeight;
	}

	void setStemV(int stemV) {
		this.stemV = stemV;
	}

	void setFlags(int flags) {
		this.flags = flags;
	}

}
