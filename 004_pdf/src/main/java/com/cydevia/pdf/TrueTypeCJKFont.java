/*
 * Builds a PDF Type0 composite font for CJK text from a TrueType, OpenType or TrueType collection
 * file, with the Identity-H or Identity-V encoding. The constructor parses the file and creates
 * one descendant CIDFont, a font descriptor with an embedded font file stream, and a ToUnicode
 * stream. When text is converted, convertToBytes records each used glyph in longTag and turns the
 * text into two-byte glyph codes. writePDFObject later sorts those glyphs by code and uses them to
 * fill the ToUnicode CMap, the CIDFont widths and the subset font file, so text must be converted
 * before the font is written.
 */
package com.cydevia.pdf;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Vector;

/**
 * TrueTypeCJKFont class handles CJK TrueType fonts. This class directly
 * extends com.cydevia.pdf.TrueTypeFont class.
 */
public class TrueTypeCJKFont extends TrueTypeFont implements java.util.Comparator {
	/**
	 * Maps a glyph code (Integer) to int[]{code, width, Unicode value}. convertToBytes fills it,
	 * and it is read when the font is written. Only glyphs in this map reach the subset, the
	 * ToUnicode CMap and the W array.
	 */
	HashMap longTag;

	private CIDFont cidFont;
	/**
	 * Set from the encoding in the constructor. When true, every character is 1000 units wide and
	 * the CIDFont gets no DW or W entries.
	 */
	boolean isVertical = false;

	private Vector descendantFonts;
	private PDFStream toUnicodeStream;

	void writePDFObject(OutputStream out) throws IOException {
		out.write(("/Name " + this.getName() + "\n").getBytes());
		// sort by code so that bfrange entries are written in order.
		Object glyphs[] = longTag.values().toArray();
		// compare orders by element 0, so glyphs ends up in ascending code order, which generateW
		// also relies on to find runs of consecutive codes.
		Arrays.sort(glyphs, this);

		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		baos.write("/Subtype /Type0\n".getBytes());
		String bfName = this.fontName;
		if (style.length() > 0)
			bfName = bfName + "," + style;
		baos.write(("/BaseFont /" + getSubsetPrefix() + bfName + "\n").getBytes());
		baos.write(("/Encoding /" + encoding + "\n").getBytes());

		if (descendantFonts != null) {
			baos.write("/DescendantFonts [".getBytes());
			PDFObject o;
			for (int i = 0; i < descendantFonts.size(); i++) {
				// The constructor adds exactly one descendant, the CIDFont.
				o = (PDFFont) descendantFonts.elementAt(i);
				baos.write(" ".getBytes());
				baos.write(o.getPDFObjectRefStr().getBytes());
			}
			baos.write(" ]\n".getBytes());
		}
		baos.write(("/ToUnicode " + toUnicodeStream.getPDFObjectRefStr() + "\n").getBytes());
		baos.writeTo(out);

		// These run after the font dictionary is written and use the glyphs collected in longTag
		// so far. A failure fails the write, since the dictionary references streams they fill.
		try {
			assignValuesToToUnicodeStream(glyphs);
			assignValuesToCIDFont(cidFont, glyphs);
			assignValuesToFontDescriptor(this.fontDescriptor, glyphs);
		} catch (Exception e) {
			throw new IOException(e.getMessage(), e);
		}
	}

	/**
	 * Returns the width of the given text. For vertical writing every
	 * character counts as 1000 units; otherwise the widths of the single
	 * characters are added up.
	 * 
	 * @param str
	 *            of which width is desired
	 */
	public int getStringWidth(String str) {
		// For example, with Identity-V a three-character string measures 3000, whatever its
		// glyphs.
		if (isVertical)
			return str.length() * 1000;
		int width = 0;
		try {
			if (fontRelated) {
				byte[] bContents = Utils.convertToBytes(str, "Cp1252");
				for (int i = 0; i < bContents.length; i++) {
					width += getCharWidth(bContents[i] & 0xff, null);
				}
			} else {
				int len = str.length();
				for (int i = 0; i < len; i++) {
					width += getCharWidth(str.charAt(i), encoding);
				}
			}
		} catch (Exception e) {
			// Any exception is printed, and the width summed so far is returned.
			e.printStackTrace();
		}
		return width;
	}

	/**
	 * Orders metric entries by their first element.
	 */
	public int compare(Object o1, Object o2) {
		// Elements must be int[]; anything else throws ClassCastException.
		int i1 = ((int[]) o1)[0];
		int i2 = ((int[]) o2)[0];
		if (i1 < i2)
			return -1;
		if (i1 == i2)
			return 0;
		return 1;
	}

	/**
	 * Constructor for CJK
	 * 
	 * @param filePath
	 *            the location of the TrueType file on the local file system.
	 * @param style
	 *            valid values are REGULAR, BOLD, ITALIC or BOLDITALIC.
	 * @param encoding
	 *            Char encoding, supported encodings are Identity-H and
	 *            Identity-V.
	 */
	public TrueTypeCJKFont(String filePath, int style, String encoding) throws Exception, IOException {
		super();
		setStyle(style);

		// Only these two exact strings pass, and case matters.
		if (!encoding.equals("Identity-H") && !encoding.equals("Identity-V"))
			throw new IllegalArgumentException(this.getClass().getName() + " : Invalid encoding,\n"
					+ "Possible values are IDENTITY_H IDENTITY_Y");

		this.filePath = filePath;
		// Any path containing ".ttc" sets the collection index to "0" before parsing.
		if (filePath.toLowerCase().indexOf(".ttc") >= 0)
			ttcFontIndex = "0";

		this.longTag = new HashMap();
		this.encoding = encoding;
		this.embedded = true;
		this.subset = true;

		// embedded or not, we use subset for TrueTypeCJK Font
		if (!embedded)
			this.subset = true;

		if (filePath.toLowerCase().endsWith(".ttf") || filePath.toLowerCase().endsWith(".otf")
				|| filePath.toLowerCase().endsWith(".ttc")) {
			this.randomFile = new RandomAccessFile(filePath, "r");
			try {
				this.parse(this.randomFile);
			} catch (IOException | RuntimeException e) {
				// Closing here stops the file handle leaking when parsing fails. On success
				// randomFile stays open because TrueTypeSubset reads from it when the font is
				// written.
				this.randomFile.close();
				throw e;
			}
			// The condition reduces to fontRelated being set while CMAP10 is null. Metrics are
			// then generated with fontRelated cleared, and the flag is restored afterwards.
			if (((this.CMAP31 == null && !this.fontRelated) || (this.CMAP10 == null && this.fontRelated))
					&& this.fontRelated) {
				this.fontRelated = false;
				String savedEncoding = encoding;
				this.generateMetrics();
				encoding = savedEncoding;
				this.fontRelated = true;
			}

			this.cidFont = new CIDFont();
			this.descendantFonts = new Vector();
			this.descendantFonts.setSize(0);
			descendantFonts.addElement(this.cidFont);
			this.fontDescriptor = new PDFFontDescriptor();
			if (embedded)
				this.fontDescriptor.setFontFileStream(new FontFileStream());
			// Identity-V is the only accepted encoding that ends in V.
			isVertical = encoding.endsWith("V");

			this.toUnicodeStream = new PDFStream();
		} else
			throw new Exception(this.getClass().getName() + " : specified " + filePath
					+ " is not a TTF, OTF or TTC font file.");
	}

	PDFStream getToUnicodeStream() {
		return toUnicodeStream;
	}

	PDFFontDescriptor getFontDescriptor() {
		return fontDescriptor;
	}

	CIDFont getCIDFont() {
		return cidFont;
	}

	private void assignValuesToFontDescriptor(PDFFontDescriptor fd, Object[] glyphs) throws Exception {
		// Font units are scaled to 1000 per em with integer division. For example, an ascender of
		// 1638 with 2048 units per em gives 1638000 / 2048 = 799.
		fd.setAscent(this.os2_sTypoAscender * 1000 / this.head_unitsPerEm);
		fd.setCapHeight(this.os2_sCapHeight * 1000 / this.head_unitsPerEm);
		fd.setDescent(this.os2_sTypoDescender * 1000 / this.head_unitsPerEm);
		fd.setFontBBox(new Rectangle(this.head_xMin * 1000 / this.head_unitsPerEm,
				this.head_yMin * 1000 / this.head_unitsPerEm, this.head_xMax * 1000 / this.head_unitsPerEm,
				this.head_yMax * 1000 / this.head_unitsPerEm));
		fd.setFontName((this.embedded && this.subset ? this.getSubsetPrefix() : "") + this.fontName
				+ (this.style.equals("") ? "" : "," + this.style));
		fd.setItalicAngle(this.italicAngle);
		fd.setStemV(80); // a dummy figure

		// adjust font file
		TrueTypeSubset ttSub = new TrueTypeSubset(this.filePath, this.fileName, this.randomFile, this.longTag,
				this.directoryOffset, false);
		byte[] newFontFile = ttSub.parse();
		fd.getFontFileStream().setFontFileStreamValues(newFontFile, new int[] { newFontFile.length });

		if (fd.getFontFileStream() != null) {
			if (this.isContainsCFFData)
				fd.setFontFile("FontFile3");
			else
				fd.setFontFile("FontFile2");
		}

		// These values follow the PDF font descriptor flag bits: 1 FixedPitch, 4 Symbolic, 32
		// Nonsymbolic, 64 Italic, 262144 ForceBold. The head table's macStyle bit 1 (italic) and
		// bit 0 (bold) set the last two.
		int flags = 0;
		if (this.isFixedWidth)
			flags |= 1;

		if (this.fontRelated)
			flags |= 4;
		else
			flags |= 32;

		// bit 7
		if ((this.head_macStyle & (1 << 1)) != 0)
			flags |= 64;

		// bit 19
		if ((this.head_macStyle & (1 << 0)) != 0)
			flags |= 262144;

		fd.setFlags(flags);
	}

	FontFileStream getFontFileStream() {
		return this.fontDescriptor.getFontFileStream();
	}

	/**
	 * For values up to 0xFFFF, this pads to four hex digits inside angle brackets. For example,
	 * 0x20 gives "20", so the prefix is "<00" and the result is <0020>.
	 */
	private String toHex(int i) {
		String s = Integer.toHexString(i);
		return "<0000".substring(0, 5 - s.length()) + s + ">";
	}

	/**
	 * Builds the W array from the sorted {code, width} entries. Widths of 1000 are skipped because
	 * DW covers them, and consecutive codes share one bracket. For example,
	 * {3,500},{4,600},{7,250} yields [3[500 600]7[250]], and a skipped code ends a run. Returns an
	 * empty string when no width differs from 1000.
	 */
	private String generateW(Object[] arrays) {
		boolean first = true;
		int codeTag = -10;
		StringBuffer buff = new StringBuffer("[");
		for (int i = 0; i < arrays.length; i++) {
			int[] latestArray = (int[]) arrays[i];
			if (latestArray[1] != 1000) {
				if (latestArray[0] == codeTag + 1) {
					buff.append(" " + latestArray[1]);
				} else {
					if (!first)
						buff.append("]");
					first = false;
					buff.append(latestArray[0] + "[" + latestArray[1]);
				}
				codeTag = latestArray[0];
			}
		}
		if (buff.length() > 1) {
			buff.append("]]");
			return buff.toString();
		} else
			return "";
	}

	private void assignValuesToCIDFont(CIDFont cidFont, Object[] glyphs) {
		cidFont.setSubType("CIDFontType2");
		cidFont.setBaseFont(getSubsetPrefix() + this.fontName + (this.style.trim().equals("") ? "" : "," + this.style));
		cidFont.setFontDescriptor(fontDescriptor);
		// With the Identity map, each CID, which is the two-byte code written by convertToBytes,
		// is used directly as the glyph index in the embedded font.
		cidFont.setCIDToGIDMap("Identity");
		cidFont.setRegistry("Adobe");
		cidFont.setOrdering("Identity");
		cidFont.setSupplement("0");
		if (!this.isVertical) {
			cidFont.setDW("1000");
			String s = generateW(glyphs);
			if (!s.trim().equals(""))
				cidFont.setW(s);
		}
	}

	private void assignValuesToToUnicodeStream(Object[] glyphs) throws Exception {
		// With no glyphs, nothing is written and the stream stays empty.
		if (glyphs.length == 0)
			return;
		StringBuffer b = new StringBuffer("/CIDInit /ProcSet findresource begin\n"
				+ "12 dict begin\n" + "begincmap\n" + "/CIDSystemInfo\n" + "<< /Registry (Adobe)\n"
				+ "/Ordering (UCS)\n" + "/Supplement 0\n" + ">> def\n" + "/CMapName /Adobe-Identity-UCS def\n"
				+ "/CMapType 2 def\n" + "1 begincodespacerange\n");

		// Codespace ranges are compared byte by byte, so the range covers every two-byte code.
		b.append(this.toHex(0) + this.toHex(0xFFFF) + "\n" + "endcodespacerange\n");

		int uCount = 0;
		for (int i = 0; i < glyphs.length; i++) {
			if (uCount == 0) {
				if (i != 0)
					b.append("endbfrange\n");
				// A bfrange block holds at most 100 entries. For example, 250 glyphs give blocks
				// of 100, 100 and 50, with endbfrange closing each block before the next begins.
				uCount = Math.min(100, glyphs.length - i);
				b.append(uCount + " beginbfrange\n");
			}
			uCount--;
			int[] glyph = (int[]) glyphs[i];
			// Each range starts and ends at the same code, so it maps a single code to the Unicode
			// value in element 2.
			String s = this.toHex(glyph[0]);
			// <0003> <0003> <0020>
			b.append(s + s + this.toHex(glyph[2]) + "\n");
		}

		b.append("endbfrange\n" + "endcmap\n" + "CMapName currentdict /CMap defineresource pop\n"
				+ "end end\n");

		String text = b.toString();
		toUnicodeStream.getOutputStream().write(text.getBytes());
	}

	byte[] convertToBytes(String str) {
		byte[] bytes = null;
		try {
			int byteCount;
			int len = str.length();
			int charId = 0;
			char ch = 0;
			char[] out = new char[len];
			int[] metrics;
			// In this branch the text becomes Cp1252 bytes and each byte is looked up. A later
			// byte with the same code replaces the earlier entry in longTag.
			if (this.fontRelated) {
				bytes = Utils.convertToBytes(str, "Cp1252");
				byteCount = bytes.length;
				// just add to hashmap for ToUnicode
				for (int i = 0; i < byteCount; i++) {
					metrics = getMetrics(bytes[i] & 0xff);
					if (metrics != null) {
						this.longTag.put(new Integer(metrics[0]), new int[] {
								metrics[0], metrics[1], this.getUnicodeDifferences(bytes[i] & 0xff) });
						out[charId++] = (char) metrics[0];
					}
				}
			} else {
				for (int pos = 0; pos < len; pos++) {
					ch = str.charAt(pos);
					metrics = getMetrics(ch);
					// Characters without metrics are dropped, so out can end up shorter than the
					// text.
					if (metrics != null) {
						int key = metrics[0];
						Integer integer = new Integer(key);
						// Only the first character that maps to a code records its Unicode value.
						if (!this.longTag.containsKey(integer)) {
							this.longTag.put(integer, new int[] { key, metrics[1], ch });
						}
						out[charId++] = (char) key;
					}
				}
			}
			// Only the first charId slots of out hold codes; the rest are left out.
			str = new String(out, 0, charId);
			// Each glyph id becomes two big-endian bytes, as the Identity encodings expect. After
			// an exception, whatever bytes held is returned, possibly null.
			bytes = str.getBytes("UnicodeBigUnmarked");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bytes;
	}

}
