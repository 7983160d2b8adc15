/*
 * Builds a Type0 composite PDF font for one of eleven fixed CJK fonts, with one CIDFont descendant
 * and a font descriptor. The constructor checks the font and style, picks a horizontal UCS-2 CMap
 * for the font's language family, and loads two resources from "fonts/". The CMap becomes a
 * 65536-entry code-to-CID table and the ".properties" file becomes a metrics map; both are cached
 * in static tables shared by all instances. Width measurement maps each char to a CID and sums
 * widths in 1/1000 em units. writePDFObject writes the Type0 dictionary, then fills the CIDFont
 * and descriptor from the cached metrics, including packed W and W2 width arrays.
 */
package com.cydevia.pdf;

import java.awt.Rectangle;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

public class CJKFont extends PDFFont {
	/**
	 * CMap name to its parsed short[] code-to-CID table; filled on first use of an encoding so
	 * later instances skip parsing.
	 */
	static Hashtable allCMaps;
	/**
	 * Font name to the HashMap built by readFontProperties, cached the same way as allCMaps.
	 */
	static Hashtable allFonts;
	/**
	 * Raw property strings by key, except "FontBBox" (a Rectangle), "W" and "W2" (width tables)
	 * and "/w" (copy of the SlashW value).
	 */
	private HashMap fontDescriptorHashMap;
	/**
	 * Per-CID widths from "W-<cid>" properties (horizontal) and "W2-<cid>" properties (vertical),
	 * both in 1/1000 em units.
	 */
	private IntegerDataStructure horizontalMetrics;
	private IntegerDataStructure verticalMetrics;

	// hold instance of allCMaps, essentially the mapping used for the encoding
	private short[] translationMap;
	// hold value of font name
	private String fontName;
	/**
	 * Empty for REGULAR, otherwise appended after a comma to the BaseFont and FontName values.
	 */
	private String style = "";
	/**
	 * Encoding name written as /Encoding and used as the key into allCMaps.
	 */
	private String cMap;

	/**
	Instance of PDFFontDescriptor holding the FontDescriptor information
	*/
	private PDFFontDescriptor fontDescriptor;
	/**
	Instance of CIDFont
	*/
	private CIDFont cidFont;
	private Vector descendantFonts = new Vector();

	/**
	 * When true, chars passed in are already CIDs and translationMap is used in reverse (CID to
	 * Unicode) by getUnicodeEquivalent.
	 */
	private boolean cidDirect = false;
	IntegerDataStructure cjkCIDs = new IntegerDataStructure();

	/**
	 * Codes accepted by the constructor; the switch there maps each one to its PostScript font
	 * name.
	 */
	public final static int HEISEIMIN_W3 = 0,
	HEISEIKAKUGO_W5 = 1,
	KOZMINPRO_REGULAR = 2,
	STSONG_LIGHT = 3,
	STSONGSTD_LIGHT = 4,
	MHEI_MEDIUM = 5,
	MSUNG_LIGHT = 6,
	MSUNGSTD_LIGHT = 7,
	HYGOTHIC_MEDIUM = 8,
	HYSMYEONGJO_MEDIUM = 9,
	HYSMYEONGJOSTD_MEDIUM = 10;

	static Properties cjkEncodings = new Properties();
	/**
	 * Font name to an underscore-joined string: the character collection first, then each allowed
	 * CMap followed by "_", so isValidFont can match any name as "_name_".
	 */
	static Properties cjkFonts = new Properties();
	static final String UNICODE_BIG_UNMARKED = "UnicodeBigUnmarked";
	private boolean isVertical = false;

	/**
	 * Load failures are only printed, leaving the tables partly filled instead of failing class
	 * loading.
	 */
	static
	{
		allCMaps = new Hashtable();
		allFonts = new Hashtable();
		try
		{
			loadCJKFonts();
			loadCJKEncodings();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	private static void loadCJKFonts()
	{
		cjkFonts.put("HeiseiMin-W3",
		"Adobe-Japan1-UCS2_UniJIS-UCS2-H_UniJIS-UCS2-V_UniJIS-UCS2-HW-H_UniJIS-UCS2-HW-V_");
		cjkFonts.put("HeiseiKakuGo-W5",
		"Adobe-Japan1-UCS2_UniJIS-UCS2-H_UniJIS-UCS2-V_UniJIS-UCS2-HW-H_UniJIS-UCS2-HW-V_");
		cjkFonts.put("KozMinPro-Regular",
		"Adobe-Japan1-UCS2_UniJIS-UCS2-H_UniJIS-UCS2-V_UniJIS-UCS2-HW-H_UniJIS-UCS2-HW-V_");
		cjkFonts.put("STSong-Light", "Adobe-GB1-UCS2_UniGB-UCS2-H_UniGB-UCS2-V_");
		cjkFonts.put("STSongStd-Light", "Adobe-GB1-UCS2_UniGB-UCS2-H_UniGB-UCS2-V_");
		cjkFonts.put("MHei-Medium", "Adobe-CNS1-UCS2_UniCNS-UCS2-H_UniCNS-UCS2-V_");
		cjkFonts.put("MSung-Light", "Adobe-CNS1-UCS2_UniCNS-UCS2-H_UniCNS-UCS2-V_");
		cjkFonts.put("MSungStd-Light", "Adobe-CNS1-UCS2_UniCNS-UCS2-H_UniCNS-UCS2-V_");
		cjkFonts.put("HYGoThic-Medium", "Adobe-Korea1-UCS2_UniKS-UCS2-H_UniKS-UCS2-V_");
		cjkFonts.put("HYSMyeongJo-Medium", "Adobe-Korea1-UCS2_UniKS-UCS2-H_UniKS-UCS2-V_");
		cjkFonts.put("HYSMyeongJoStd-Medium", "Adobe-Korea1-UCS2_UniKS-UCS2-H_UniKS-UCS2-V_");
	}
	private static void loadCJKEncodings()
	{
		cjkEncodings.put("UniJIS-UCS2-H", "UniJIS-UCS2-H");
		cjkEncodings.put("UniJIS-UCS2-V", "UniJIS-UCS2-H UniJIS-UCS2-V");
		cjkEncodings.put("UniJIS-UCS2-HW-H", "UniJIS-UCS2-H UniJIS-UCS2-HW-H");
		cjkEncodings.put("UniJIS-UCS2-HW-V", "UniJIS-UCS2-H UniJIS-UCS2-HW-V");

		cjkEncodings.put("UniGB-UCS2-H", "UniGB-UCS2-H");
		cjkEncodings.put("UniGB-UCS2-V", "UniGB-UCS2-H UniGB-UCS2-V");

		cjkEncodings.put("UniCNS-UCS2-H", "UniCNS-UCS2-H");
		cjkEncodings.put("UniCNS-UCS2-V", "UniCNS-UCS2-H UniCNS-UCS2-V");

		cjkEncodings.put("UniKS-UCS2-H", "UniKS-UCS2-H");
		cjkEncodings.put("UniKS-UCS2-V", "UniKS-UCS2-H UniKS-UCS2-V");
	}

	/**
	 * Throws IllegalArgumentException for an unknown font or style code, and Exception when the
	 * name and CMap pair is not listed in cjkFonts.
	 */
	public CJKFont(final int fontName, final int style) throws Exception, IOException
	{
		// Checks every constant up front so the switch below needs no default branch.
		if (fontName != HEISEIMIN_W3 && fontName != HEISEIKAKUGO_W5 && fontName != KOZMINPRO_REGULAR
				&& fontName != STSONG_LIGHT && fontName != STSONGSTD_LIGHT && fontName != MHEI_MEDIUM
				&& fontName != MSUNG_LIGHT && fontName != MSUNGSTD_LIGHT && fontName != HYGOTHIC_MEDIUM
				&& fontName != HYSMYEONGJO_MEDIUM && fontName != HYSMYEONGJOSTD_MEDIUM)
			throw new IllegalArgumentException(getClass().getName()
					+ " : invalid fontName, The possible values are\n"
					+ "HEISEIMIN_W3, HEISEIKAKUGO_W5, KOZMINPRO_REGULAR, STSONG_LIGHT, STSONGSTD_LIGHT,\n"
					+ "MHEI_MEDIUM, MSUNG_LIGHT, MSUNGSTD_LIGHT, HYGOTHIC_MEDIUM, HYSMYEONGJO_MEDIUM, HYSMYEONGJOSTD-MEDIUM");

		switch (fontName)
		{
			case HEISEIMIN_W3:
			this.fontName = "HeiseiMin-W3";
			break;
			case HEISEIKAKUGO_W5:
			this.fontName = "HeiseiKakuGo-W5";
			break;
			case KOZMINPRO_REGULAR:
			this.fontName = "KozMinPro-Regular";
			break;
			case STSONG_LIGHT:
			this.fontName = "STSong-Light";
			break;
			case STSONGSTD_LIGHT:
			this.fontName = "STSongStd-Light";
			break;
			case MHEI_MEDIUM:
			this.fontName = "MHei-Medium";
			break;
			case MSUNG_LIGHT:
			this.fontName = "MSung-Light";
			break;
			case MSUNGSTD_LIGHT:
			this.fontName = "MSungStd-Light";
			break;
			case HYGOTHIC_MEDIUM:
			this.fontName = "HYGoThic-Medium";
			break;
			case HYSMYEONGJO_MEDIUM:
			this.fontName = "HYSMyeongJo-Medium";
			break;
			case HYSMYEONGJOSTD_MEDIUM:
			this.fontName = "HYSMyeongJoStd-Medium";
			break;
		}

		if (style != REGULAR && style != BOLD && style != ITALIC && style != BOLDITALIC)
			throw new IllegalArgumentException(getClass().getName()
					+ " : invalid style, The possible values are\n"
					+ "REGULAR, BOLD, ITALIC and BOLDITALIC");

		// REGULAR, BOLD, ITALIC and BOLDITALIC come from PDFFont; the style text later becomes
		// e.g. "HeiseiMin-W3,Bold".
		if (style == REGULAR)
			this.style = "";
		else if (style == BOLD)
			this.style = "Bold";
		else if (style == ITALIC)
			this.style = "Italic";
		else if (style == BOLDITALIC)
			this.style = "BoldItalic";

		// Japanese, Simplified Chinese, Traditional Chinese and Korean families each get their
		// horizontal UCS-2 CMap.
		if (fontName == HEISEIMIN_W3 || fontName == HEISEIKAKUGO_W5 || fontName == KOZMINPRO_REGULAR)
			cMap = "UniJIS-UCS2-H";
		else if (fontName == STSONG_LIGHT || fontName == STSONGSTD_LIGHT)
			cMap = "UniGB-UCS2-H";
		else if (fontName == MHEI_MEDIUM || fontName == MSUNG_LIGHT || fontName == MSUNGSTD_LIGHT)
			cMap = "UniCNS-UCS2-H";
		else if (fontName == HYGOTHIC_MEDIUM || fontName == HYSMYEONGJO_MEDIUM
				|| fontName == HYSMYEONGJOSTD_MEDIUM)
			cMap = "UniKS-UCS2-H";

		// For example, HeiseiMin-W3 with UniJIS-UCS2-H passes because its cjkFonts entry contains
		// "_UniJIS-UCS2-H_".
		if (!isValidFont(this.fontName, cMap))
			throw new Exception(getClass().getName() + " : Specified font '" + this.fontName + "' with '"
					+ cMap + "' encoding is not proper CJK font.");

		// Vertical mode switches getStringWidth to the W2 table and makes the CIDFont carry a W2
		// array.
		isVertical = cMap.endsWith("V");

		// For an Identity CMap the table maps CIDs back to Unicode, and entry 0xff00 is forced to
		// a newline before caching.
		if (cMap.startsWith("Identity-"))
		{
			cidDirect = true;
			if (allCMaps.get(cMap) == null)
			{
				translationMap = parseCMap(cMap);
				translationMap[0xff00] = (short) '\n';
				allCMaps.put(cMap, translationMap);
			}
		}
		else if (allCMaps.get(cMap) == null)
		{
			// If parseCMap fails it returns null, and Hashtable.put rejects a null value with
			// NullPointerException, so the constructor aborts.
			translationMap = parseCMap(cMap);
			allCMaps.put(cMap, translationMap);
		}
		// reuse the cached mapping when this encoding was already parsed
		translationMap = (short[]) allCMaps.get(cMap);

		// A failed readFontProperties likewise returns null, and the put below throws
		// NullPointerException.
		fontDescriptorHashMap = (HashMap) allFonts.get(this.fontName);

		if (fontDescriptorHashMap == null)
		{
			fontDescriptorHashMap = readFontProperties(this.fontName);
			allFonts.put(this.fontName, fontDescriptorHashMap);
		}

		// Both keys are always set by readFontProperties, even when the properties hold no width
		// entries.
		horizontalMetrics = (IntegerDataStructure) fontDescriptorHashMap.get("W");
		verticalMetrics = (IntegerDataStructure) fontDescriptorHashMap.get("W2");

		// The single descendant is referenced from /DescendantFonts and filled in only when
		// writePDFObject runs.
		cidFont = new CIDFont();
		descendantFonts.addElement(cidFont);

		fontDescriptor = new PDFFontDescriptor();

		// Text for this font is emitted as UTF-16 big-endian without a byte-order mark, matching
		// the UCS2 CMaps.
		encoding = UNICODE_BIG_UNMARKED;
	}
	CIDFont getCIDFont()
	{
		return cidFont;
	}
	/**
	 * Inverse of getCIDCode: in CID-direct mode looks up the table, otherwise the char is returned
	 * unchanged.
	 */
	char getUnicodeEquivalent(final char code)
	{
		if (cidDirect)
			return (char) translationMap[code];
		else
			return code;
	}
	PDFFontDescriptor getFontDescriptor()
	{
		return fontDescriptor;
	}
	/**
	 * Identity-H and Identity-V are accepted for any font known to cjkFonts; other encodings must
	 * appear between underscores in its entry.
	 */
	private boolean isValidFont(final String fontName, final String encoding)
	{
		final String encodings = cjkFonts.getProperty(fontName);

		if (encodings == null)
			return false;
		else if (encoding.equals("Identity-H") || encoding.equals("Identity-V")
				|| encodings.indexOf("_" + encoding + "_") >= 0)
			return true;
		else
			return false;
	}
	/**
	 * Reads "<start> <end> cid" lines between begincidrange and endcmap into a table indexed by
	 * 16-bit code. For "<0020> <007e> 1", code 0x20 gets CID 1, 0x21 gets 2, up to 0x7e with 95.
	 * Codes never listed stay 0, and any exception yields null.
	 */
	private static short[] parseCMap(final String cMap)
	{
		final short[] cmap = new short[(int) Math.pow(2, 16)];
		int code;
		short cid;
		int lastCode;
		StringTokenizer tok;
		InputStream cmapStream = null;
		BufferedReader in = null;
		String str;
		boolean seenRange = false;

		try
		{
			// The resource is resolved relative to this class's package; a missing file makes
			// getResource return null, and the resulting exception gives a null result.
			cmapStream = CJKFont.class.getResource("fonts/" + cMap).openStream();
			in = new BufferedReader(new InputStreamReader(cmapStream));
			String curToken = "";

			while ((str = in.readLine()) != null)
			{
				if (str.equals(""))
					continue;

				// Lines before the first begincidrange are header and skipped; after it, marker
				// lines are skipped and endcmap stops reading.
				if (!seenRange && str.indexOf("begincidrange") >= 0)
					seenRange = true;

				if (str.indexOf("begincidrange") >= 0 || str.indexOf("endcidrange") >= 0)
					continue;

				if (str.indexOf("endcmap") >= 0)
					break;

				if (!seenRange)
					continue;

				tok = new StringTokenizer(str);

				// Angle brackets are stripped and "0x" is prefixed so Integer.decode reads the
				// token as hexadecimal.
				curToken = tok.nextToken();
				if (curToken.startsWith("<"))
					curToken = curToken.substring(1, curToken.length());
				if (curToken.endsWith(">"))
					curToken = curToken.substring(0, curToken.length() - 1);

				code = Integer.decode("0x" + curToken).intValue();

				curToken = tok.nextToken();
				if (curToken.startsWith("<"))
					curToken = curToken.substring(1, curToken.length());
				if (curToken.endsWith(">"))
					curToken = curToken.substring(0, curToken.length() - 1);

				lastCode = Integer.decode("0x" + curToken).intValue();

				// The start CID is parsed as a signed short, so a value above 32767 throws
				// NumberFormatException and the whole parse returns null.
				cid = new Short(tok.nextToken()).shortValue();

				// cid advances with code so each code in the range gets the next CID.
				for (; code <= lastCode; code++)
					cmap[code] = cid++;
			}

			return cmap;
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			// Stream and reader are closed separately so a failure closing one still lets the
			// other be closed; close errors are ignored.
			try
			{
				if (cmapStream != null)
				{
					cmapStream.close();
					cmapStream = null;
				}
			}
			catch (final Exception e)
			{

			}
			try
			{
				if (in != null)
				{
					in.close();
					in = null;
				}
			}
			catch (final Exception e)
			{

			}
		}
	}
	/**
	 * Key prefixes decide where each property goes. For example "W-1=500" becomes hor.put(1, 500),
	 * "W2-1=880" goes to ver, FontBBox becomes a Rectangle, and any other key stays a raw string.
	 * Returns null if the resource is missing or a value fails to parse.
	 */
	private static HashMap readFontProperties(final String fontName)
	{
		InputStream fontStream = null;
		try
		{
			fontStream = CJKFont.class.getResource("fonts/" + fontName + ".properties").openStream();
			final Properties props = new Properties();
			props.load(fontStream);

			final HashMap hashMap = new HashMap();
			final IntegerDataStructure hor = new IntegerDataStructure();
			final IntegerDataStructure ver = new IntegerDataStructure();

			for (Enumeration e = props.keys(); e.hasMoreElements();)
			{
				final String key = ((e.nextElement()).toString());
				// This is not part of the else chain, so the "SlashW" key is also stored under its
				// own name by the final else.
				if (key.startsWith("SlashW"))
					hashMap.put("/w", props.getProperty("SlashW"));
				if (key.startsWith("W-"))
					hor.put(Integer.parseInt(key.substring(2)), Integer.parseInt(props.getProperty(key)));
				else if (key.startsWith("W2-"))
					ver.put(Integer.parseInt(key.substring(3)), Integer.parseInt(props.getProperty(key)));
				else if (key.equals("FontBBox"))
					hashMap.put(key, makeFontBBoxRectangle(props.getProperty(key)));
				else
					hashMap.put(key, props.getProperty(key));
			}
			hashMap.put("W", hor);
			hashMap.put("W2", ver);

			return hashMap;
		}
		catch (final Exception e)
		{
			e.printStackTrace();
			return null;
		}
		finally
		{
			try
			{
				if (fontStream != null)
				{
					fontStream.close();
					fontStream = null;
				}
			}
			catch (final Exception e)
			{

			}
		}
	}
	/**
	 * Parses "[x1 y1 x2 y2]". For "[-123 -257 1001 910]" it gives x=-123, y=-257, width=1001,
	 * height=910, so width and height hold upper-right coordinates, not sizes. Parse errors leave
	 * the remaining fields at 0.
	 */
	private static Rectangle makeFontBBoxRectangle(final String s)
	{
		final Rectangle r = new Rectangle();
		String s2 = s.trim();
		s2 = s2.substring(s2.indexOf("[") + 1, s2.indexOf("]"));
		final StringTokenizer tok = new StringTokenizer(s2);
		try
		{
			r.x = Integer.parseInt((tok.nextElement()).toString());
			r.y = Integer.parseInt((tok.nextElement()).toString());
			r.width = Integer.parseInt((tok.nextElement()).toString());
			r.height = Integer.parseInt((tok.nextElement()).toString());
		}
		catch (final Exception e)
		{
		}
		return r;
	}

	/**
	 * Builds a PDF W2 array of "cFirst cLast -w1 vx vy" groups over runs of consecutive CIDs that
	 * share vertical and horizontal width. The origin vx is half the horizontal width and vy is
	 * 880. Keys 1..3, each with vertical 1000 and horizontal 500, give "[1 3 -1000 250 880 ]".
	 */
	private static String generateW2(final int[] keys, final IntegerDataStructure horW,
			final IntegerDataStructure verW)
	{
		int width;
		int wx1;
		int wx2 = 0;

		if (keys.length == 0)
			return null;

		int c1 = 0;
		int w1 = 0;
		int i = 0;
		int c2;

		/* Get the first width for which verW is not 0 */
		for (; i < keys.length; i++)
		{
			c1 = keys[i];
			w1 = verW.get(c1);
			wx2 = horW.get(c1);
			if (w1 != 0)
			{
				i++;
				break;
			}
		}
		// no non-zero vertical width found
		if (w1 == 0)
			return null;
		// A missing horizontal width is treated as 1000, giving an origin x of 500.
		if (wx2 == 0)
			wx2 = 1000;

		final StringBuffer buf = new StringBuffer();
		buf.append('[');
		buf.append(c1);

		// state = 0 -> just started
		// state = 1 -> occurrences of identical blocks being found
		int state = 0;

		for (int j = i; j < keys.length; j++)
		{
			c2 = keys[j];
			width = verW.get(c2);
			if (width != 0)
			{
				wx1 = horW.get(c2);
				if (wx1 == 0)
					wx1 = 1000;
				switch (state)
				{
					case 0:
						// A run continues only while the CID is the next one and both widths
						// match.
						if (c2 == c1 + 1 && width == w1 && wx1 == wx2)
						{
							state = 1;
						}
						else
						{
							// Closes the current group with c1 as its last CID and opens the next
							// group at c2.
							buf.append(' ');
							buf.append(c1);
							buf.append(' ');
							buf.append(-w1);
							buf.append(' ');
							buf.append(wx2 / 2);
							buf.append(' ');
							buf.append(880);
							buf.append(' ');
							buf.append(c2);
						}
						break;
					case 1:
						if (c2 != c1 + 1 || width != w1 || wx1 != wx2)
						{
							buf.append(' ');
							buf.append(c1);
							buf.append(' ');
							buf.append(-w1);
							buf.append(' ');
							buf.append(wx2 / 2);
							buf.append(' ');
							buf.append(880);
							buf.append(' ');
							buf.append(c2);
							state = 0;
						}
						break;
				}
				// Only CIDs with a non-zero vertical width move the comparison point, so zero
				// entries are skipped without breaking a run.
				w1 = width;
				c1 = c2;
				wx2 = wx1;
			}
		}

		// Closes the last open group with the final CID.
		buf.append(' ');
		buf.append(c1);
		buf.append(' ');
		buf.append(-w1);
		buf.append(' ');
		buf.append(wx2 / 2);
		buf.append(' ');
		buf.append(880);
		buf.append(" ]");

		return buf.toString();
	}
	/**
	 * Builds a PDF W array that mixes "cFirst cLast w" ranges (state 1) and "c [w1 w2 ...]" lists
	 * (state 2). For keys 1, 2, 3, 5 with widths 500, 500, 600, 700 it yields "[1 2 500
	 * 3[600]5[700]]". Returns null when there are no keys or every width is 0.
	 */
	private static String generateW(final int[] keys, final IntegerDataStructure W)
	{
		int c2;
		int w2;
		if (keys.length == 0)
			return null;

		int w1 = 0;
		int i = 0;
		int c1 = 0;

		/* Get the first width for which W is not 0 */
		for (; i < keys.length; i++)
		{
			c1 = keys[i];
			w1 = W.get(c1);
			if (w1 != 0)
			{
				i++;
				break;
			}
		}
		// no non-zero width found
		if (w1 == 0)
			return null;

		final StringBuffer buf = new StringBuffer();
		buf.append('[');
		buf.append(c1);

		// state = 0 -> just started
		// state = 1 -> occurrences of identical blocks being found
		// state = 2 -> different blocks being found
		int state = 0;

		for (int j = i; j < keys.length; j++)
		{
			c2 = keys[j];
			w2 = W.get(c2);
			if (w2 != 0)
			{
				switch (state)
				{
					case 0:
						if (c2 == c1 + 1 && w2 == w1)
						{
							state = 1;
						}
						else if (c2 == c1 + 1)
						{
							state = 2;
							buf.append('[');
							buf.append(w1);
						}
						else
						{
							// A gap in CIDs closes c1 as a one-element list and starts a new entry
							// at c2.
							buf.append('[');
							buf.append(w1);
							buf.append(']');
							buf.append(c2);
						}
						break;
					case 1:
						if (c2 != c1 + 1 || w2 != w1)
						{
							buf.append(' ');
							buf.append(c1);
							buf.append(' ');
							buf.append(w1);
							buf.append(' ');
							buf.append(c2);
							state = 0;
						}
						break;
					case 2:
						if (c2 == c1 + 1 && w2 == w1)
						{
							// Two equal consecutive widths end the list, and c1 becomes the first
							// CID of a range.
							buf.append(']');
							buf.append(c1);
							state = 1;
						}
						else if (c2 == c1 + 1)
						{
							buf.append(' ');
							buf.append(w1);
						}
						else
						{
							state = 0;
							buf.append(' ');
							buf.append(w1);
							buf.append(']');
							buf.append(c2);
						}

						break;
				}
				c1 = c2;
				w1 = w2;
			}
		}
		// Flushes whichever construct is still open so the outer bracket always closes.
		switch (state)
		{
			case 0:
				buf.append('[');
				buf.append(w1);
				buf.append("]]");
				break;
			case 1:
				buf.append(' ');
				buf.append(c1);
				buf.append(' ');
				buf.append(w1);
				buf.append(']');
				break;
			case 2:
				buf.append(' ');
				buf.append(w1);
				buf.append("]]");
				break;
		}
		return buf.toString();
	}

	/**
	 * The superclass header is written first, then this font's entries. The descendant and
	 * descriptor are only populated afterwards, so they must be written after this object. Errors
	 * while populating them are printed, not thrown.
	 */
	void writePDFObject(final OutputStream out) throws IOException
	{
		super.writePDFObject(out);
		final ByteArrayOutputStream buf = new ByteArrayOutputStream();

		buf.write("/Subtype /Type0\n".getBytes());
		String mainFont = fontName;

		// For example, HeiseiMin-W3 in Bold is written as "/BaseFont /HeiseiMin-W3,Bold".
		if (style.length() > 0)
			mainFont += "," + style;

		buf.write(("/BaseFont /" + mainFont + "\n").getBytes());
		buf.write(("/Encoding /" + cMap + "\n").getBytes());

		if (descendantFonts != null)
		{
			buf.write("/DescendantFonts [".getBytes());
			for (int i = 0; i < descendantFonts.size(); i++)
			{
				final PDFFont descFont = (PDFFont) descendantFonts.elementAt(i);
				buf.write(" ".getBytes());
				buf.write(descFont.getPDFObjectRefStr().getBytes());
			}
			buf.write(" ]\n".getBytes());
		}

		buf.writeTo(out);
		try
		{
			assignValuesToCIDFont(cidFont);
			assignValuesToFontDescriptor(fontDescriptor);
		}
		catch (final Exception e)
		{
			e.printStackTrace();
		}
	}
	/**
	 * W is always set; W2 is set only for vertical CMaps. Both use the sorted CID keys of the
	 * horizontal table.
	 */
	private void assignValuesToCIDFont(final CIDFont cidFont)
	{
		cidFont.setSubType("CIDFontType0");
		cidFont.setBaseFont(fontName + (style.trim().equals("") ? "" : "," + style));
		cidFont.setFontDescriptor(fontDescriptor);

		final int[] keys = horizontalMetrics.sortKeys();

		cidFont.setW(generateW(keys, horizontalMetrics));
		if (isVertical)
		{
			cidFont.setW2(generateW2(keys, horizontalMetrics, verticalMetrics));
		}
		// Registry, Ordering and Supplement must be in the properties file, or toString on null
		// throws and is caught in writePDFObject.
		cidFont.setRegistry(fontDescriptorHashMap.get("Registry").toString());
		cidFont.setOrdering(fontDescriptorHashMap.get("Ordering").toString());
		cidFont.setSupplement(fontDescriptorHashMap.get("Supplement").toString());
	}
	/**
	 * Values are stored as strings and parsed here, so a missing or non-numeric entry throws to
	 * the caller.
	 */
	private void assignValuesToFontDescriptor(final PDFFontDescriptor fontDescriptor) throws Exception
	{
		fontDescriptor.setAscent(Integer.parseInt(fontDescriptorHashMap.get("Ascent").toString()));
		fontDescriptor.setCapHeight(Integer.parseInt(fontDescriptorHashMap.get("CapHeight").toString()));
		fontDescriptor.setDescent(Integer.parseInt(fontDescriptorHashMap.get("Descent").toString()));
		fontDescriptor.setFlags(Integer.parseInt(fontDescriptorHashMap.get("Flags").toString()));
		fontDescriptor.setFontBBox((Rectangle) fontDescriptorHashMap.get("FontBBox"));
		fontDescriptor.setFontName(fontName + (style.trim().equals("") ? "" : "," + style));
		fontDescriptor.setItalicAngle(Integer.parseInt(fontDescriptorHashMap.get("ItalicAngle").toString()));
		fontDescriptor.setStemV(Integer.parseInt(fontDescriptorHashMap.get("StemV").toString()));
		fontDescriptor.setPanose(fontDescriptorHashMap.get("Panose").toString());
	}
	/**
	 * Scales the 1/1000 em total to user units. Two CIDs of width 1000 at size 12 give 2000 * 12 /
	 * 1000 = 24.
	 */
	public float getStringWidth(final String s, final float fontSize)
	{
		return getStringWidth(s) * fontSize / 1000f;
	}
	/**
	 * Each char is mapped through the CMap table unless CID-direct. A CID with no positive width
	 * counts as 1000, so an empty string measures 0.
	 */
	public int getStringWidth(final String s)
	{
		int width = 0;
		int code;
		int charWidth;
		for (int i = 0; i < s.length(); i++)
		{
			code = s.charAt(i);
			if (!cidDirect)
				code = translationMap[code];
			if (isVertical)
				charWidth = verticalMetrics.get(code);
			else
				charWidth = horizontalMetrics.get(code);

			if (charWidth > 0)
				width += charWidth;
			else
				width += 1000;
		}
		return width;
	}
	/**
	 * Maps a Unicode char to the CID written in content streams; in CID-direct mode the char
	 * already is the CID.
	 */
	public char getCIDCode(final char code)
	{
		if (cidDirect)
			return code;
		else
			return (char) translationMap[code];
	}
	public float getBBoxLowerLeftX(final float fontSize)
	{
		return ((Rectangle) fontDescriptorHashMap.get("FontBBox")).x * fontSize / 1000f;
	}
	public float getBBoxLowerLeftY(final float fontSize)
	{
		return ((Rectangle) fontDescriptorHashMap.get("FontBBox")).y * fontSize / 1000f;
	}
	/**
	 * Rectangle.width and height hold the upper-right corner coordinates, as set by
	 * makeFontBBoxRectangle.
	 */
	public float getBBoxUpperRightX(final float fontSize)
	{
		return ((Rectangle) fontDescriptorHashMap.get("FontBBox")).width * fontSize / 1000f;
	}
	public float getBBoxUpperRightY(final float fontSize)
	{
		return ((Rectangle) fontDescriptorHashMap.get("FontBBox")).height * fontSize / 1000f;
	}
	public float getCapHeight(final float fontSize)
	{
		// These values were stored as raw strings by readFontProperties, so they are parsed on
		// every call.
		return Integer.parseInt((String) fontDescriptorHashMap.get("CapHeight")) * fontSize / 1000f;
	}
	public float getAscender(final float fontSize)
	{
		return Integer.parseInt((String) fontDescriptorHashMap.get("Ascent")) * fontSize / 1000f;
	}
	public float getDescender(final float fontSize)
	{
		return Integer.parseInt((String) fontDescriptorHashMap.get("Descent")) * fontSize / 1000f;
	}
	public float getItalicAngle()
	{
		return Integer.parseInt((String) fontDescriptorHashMap.get("ItalicAngle"));
	}
	public float getLeading()
	{
		return 0;
	}
	/**
	 * Reads whitespace-separated "cid width" pairs. An odd number of tokens makes the second
	 * nextToken call throw NoSuchElementException.
	 */
	private static IntegerDataStructure generateIntegerDataStructure(final String str)
	{
		int start = 0;
		final IntegerDataStructure intData = new IntegerDataStructure();
		final StringTokenizer strTok = new StringTokenizer(str);
		while (strTok.hasMoreTokens())
		{
			start = Integer.parseInt(strTok.nextToken());
			intData.put(start, Integer.parseInt(strTok.nextToken()));
		}
		return intData;
	}
}
