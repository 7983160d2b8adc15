/*
 * Measures text for one font using 256-entry tables indexed by byte code, and writes the font's
 * name entry. generateMetrics fills the width table in one of two ways. It reads widths straight
 * from CMAP10, or it decodes each byte in the current encoding and reads widths from CMAP31 while
 * recording each code's glyph name and Unicode character. getStringWidth and getCharWidth then sum
 * those widths in thousandths of the font size. The other metric getters return zero here.
 */
package com.cydevia.pdf;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;

/**
 * The base class for representing a font object.
 * 
 */

public class PDFFont extends PDFObject{
	/**
	 * Character metrics looked up when a glyph name is given.
	 */
	HashMap CMAP31;
	/**
	 * Character metrics looked up when no glyph name is given.
	 */
	HashMap CMAP10;
	/**
	 * A default encoding scheme. If not set otherwise, it is set to the Windows encoding scheme, WINANSI.
	 */
	String encoding = WINANSI;
	/**
	 * One of the pre-defined font styles: REGULAR, BOLD, ITALIC, or BOLDITALIC.
	 */
	public static int REGULAR = 0;
	public static int BOLD = 1;
	public static int ITALIC = 2;
	public static int BOLDITALIC = 3;



	String[] differences;
	char[] unicodeDifferences;
	/**
	 * Shared by all instances and incremented on each construction, so the first font is named /F0
	 * and the next /F1.
	 */
	private static int fontID = 0;
	private String name = "";
	/**
	 * The widths of the glyphs.
	 */
	int[] widths;
	
	/**
	 * When true, generateMetrics takes widths from CMAP10 by code and leaves differences and
	 * unicodeDifferences untouched.
	 */
	boolean fontRelated = true;

	
	public static final String WINANSI = "Cp1252";
	
	public static final String MACROMAN = "MacRoman";
	
	public static final String IDENTITY_H = "Identity-H";
	
	public static final String IDENTITY_V = "Identity-V";
	
	static final String UNDEFINED = ".undefined";


	PDFFont() {
		super("/Font");
		widths = new int[256];
		differences = new String[256];
		unicodeDifferences = new char[256];
		name = "/F"+(fontID++);
		
	}

	public float getAscender(float fontSize) {
		return 0.0f;
	}

	public float getBBoxLowerLeftX(float fontSize) {
		return 0.0f;
	}

	public float getBBoxLowerLeftY(float fontSize) {
		return 0.0f;
	}

	public float getBBoxUpperRightX(float fontSize) {
		return 0.0f;
	}

	public float getBBoxUpperRightY(float fontSize) {
		return 0.0f;
	}

	public float getCapHeight(float fontSize) {
		return 0.0f;
	}

	public float getDescender(float fontSize) {
		return 0.0f;
	}

	public float getItalicAngle() {
		return 0.0f;
	}

	public float getLeading() {
		return 0.0f;
	}

	/**
	 * Under Cp1252, characters 128 to 159 and above 255 are first mapped to their byte code
	 * through the Utils table, and others index widths directly, so 'A' reads widths[65]. Other
	 * encodings convert the text to bytes, masking each with 0xff so a byte of -1 reads
	 * widths[255].
	 */
	public int getStringWidth(String value) {
		int width = 0;
		char c;
		if(encoding.equals(WINANSI)) {
			for(int i=0,len = value.length();i<len;i++) {
        c =value.charAt(i);
        if(c>=128 && (c<160 || c>255)) {
            width +=  widths[Utils.winAnsiEncodingIntegerDataStructure.get(c)];
        }
        else {
            width +=  widths[c];
        }
			}
			return width;
		}

		byte[] bytes = convertToBytes(value);

		for (int i = 0; i < bytes.length; i++){
			width += widths[(bytes[i]&0xff)];
		}
		return width;
	}



	/**
	 * Scales the raw width, so a total of 500 at size 12 gives 6.0.
	 */
	public float getStringWidth(String value, float fontSize) {
		return getStringWidth(value) * fontSize / 1000f;
	}

	String getName() {
		return name;
	}

	int getCharWidth(int c, String name) {
		HashMap hashmap;
		if(name == null) {
			hashmap = CMAP10;
		} else {
			hashmap = CMAP31;
		}
		if(hashmap == null) {
			return 0;
		}
		// The key is always the code c, even when a glyph name selects CMAP31. The width is the
		// second element of the stored array, and a missing map or entry yields 0.
		int data[] = (int[]) hashmap.get(new Integer(c));
		if(data == null) {
			return 0;
		} else {
			return data[1];
		}
	}

	public int getCharWidth(char ch) {
		if(encoding.equals(WINANSI)) {
            if(ch>=128 && (ch<160 || ch>255)) {
                return widths[Utils.winAnsiEncodingIntegerDataStructure.get(ch)];
			}
			else {
                return widths[ch];
            }


		}
		else {
			return getStringWidth(String.valueOf(ch));
		}
	}
	public float getCharWidth(char ch, float fontSize) {
			return getCharWidth(ch) * fontSize / 1000f;
	}

	void generateMetrics() throws UnsupportedEncodingException {
		if(fontRelated) {
    		for(int i = 0; i < 256; i++) {
    			widths[i] = getCharWidth(i,null);
    		}
    		return;
    	}
    	byte oneByte[] = new byte[1];
    	for(int j = 0; j < 256; j++) {
    		oneByte[0] = (byte) j;
    		// Decodes the single byte in the current encoding, and if that yields no character,
    		// '?' takes its place.
    		String s = new String(oneByte, encoding);
    		char unicodeChar = s.length() > 0 ? s.charAt(0) : '?';
    		String glyphName = Utils.convertUnicodeToName(unicodeChar);
    		if(glyphName == null) {
    			glyphName = UNDEFINED;
    		}
    		differences[j] = glyphName;
    		unicodeDifferences[j] = unicodeChar;
    		widths[j] = getCharWidth(unicodeChar,glyphName);
    	}

	}

	void writePDFObject(OutputStream out) throws IOException {

		out.write(("/Name " + name + "\n").getBytes());
	}
	byte[] convertToBytes(String txt) {
		try {
			return Utils.convertToBytes(txt, encoding);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	char getUnicodeDifferences(int index) {
		return unicodeDifferences[index];
	}
}
