package com.cydevia.pdf;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Random;

/**
 * Represents a TrueType font read from a TTF, OTF or TTC file, written as a simple (one byte a
 * character) TrueType font, embedded whole or as a subset of the glyphs the text uses.
 */
public class TrueTypeFont extends PDFFont
{
	String fontName;

	/** "", "Bold", "Italic" or "BoldItalic", appended to the base font name. */
	String style = "";

	boolean embedded;

	boolean subset;

	String filePath;

	String fileName;

	/** Kept open: the glyphs of a subset are read when the PDF is written. */
	RandomAccessFile randomFile;

	/** Index of the font in a TTC collection, or null for a single font file. */
	String ttcFontIndex;

	/** Where the font's table directory starts in the file. */
	int directoryOffset;

	PDFFontDescriptor fontDescriptor;

	/** One flag a code: set for each code the text uses. */
	byte[] trueTypeFontShortTag = new byte[256];

	int head_unitsPerEm = 1000;
	int head_xMin;
	int head_yMin;
	int head_xMax;
	int head_yMax;
	int head_macStyle;
	int os2_sTypoAscender;
	int os2_sTypoDescender;
	int os2_sCapHeight;
	float italicAngle;
	boolean isFixedWidth;
	boolean isContainsCFFData;

	private String subsetPrefix;

	TrueTypeFont()
	{
	}

	/**
	 * Constructs a TrueType font from a file.
	 * 
	 * @param filePath
	 *            the TTF, OTF or TTC file on the local file system.
	 * @param style
	 *            REGULAR, BOLD, ITALIC or BOLDITALIC.
	 * @param encoding
	 *            encoding of the text, "Cp1252", "MacRoman" or any encoding.
	 * @param embedded
	 *            whether the font program is embedded into the PDF.
	 * @param subset
	 *            whether only the glyphs used are embedded.
	 */
	public TrueTypeFont(String filePath, int style, String encoding, boolean embedded, boolean subset)
			throws Exception, IOException
	{
		setStyle(style);

		String lower = filePath.toLowerCase();
		if (!lower.endsWith(".ttf") && !lower.endsWith(".otf") && !lower.endsWith(".ttc"))
			throw new Exception(this.getClass().getName() + " : specified " + filePath
					+ " is not a TTF, OTF or TTC font file.");
		if (lower.endsWith(".ttc"))
			ttcFontIndex = "0";

		this.filePath = filePath;
		this.encoding = encoding;
		this.embedded = embedded;
		this.subset = embedded && subset;
		this.randomFile = new RandomAccessFile(filePath, "r");
		parse(randomFile);
		// fails if the encoding is not supported
		" ".getBytes(encoding);
		generateMetrics();

		fontDescriptor = new PDFFontDescriptor();
		if (embedded)
			fontDescriptor.setFontFileStream(new FontFileStream());
	}

	/**
	 * Sets the style suffix from REGULAR, BOLD, ITALIC or BOLDITALIC; any other value throws.
	 */
	void setStyle(int style)
	{
		if (style == PDFFont.REGULAR)
			this.style = "";
		else if (style == PDFFont.BOLD)
			this.style = "Bold";
		else if (style == PDFFont.ITALIC)
			this.style = "Italic";
		else if (style == PDFFont.BOLDITALIC)
			this.style = "BoldItalic";
		else
			throw new IllegalArgumentException(this.getClass().getName() + " : invalid style,\n"
					+ "Possible values are REGULAR, BOLD, ITALIC, BOLDITALIC");
	}

	/**
	 * Reads the table directory (and a TTC header) and the head, hhea, hmtx, cmap, OS/2, post and
	 * name tables.
	 */
	void parse(RandomAccessFile file) throws IOException
	{
		if (filePath != null)
			fileName = new File(filePath).getName();
		file.seek(0);
		directoryOffset = 0;
		if (file.readInt() == 0x74746366) // 'ttcf'
		{
			int index = ttcFontIndex == null ? 0 : Integer.parseInt(ttcFontIndex);
			file.seek(12 + 4 * index);
			directoryOffset = file.readInt();
		}
		HashMap tables = readTableDirectory(file, directoryOffset);
		isContainsCFFData = tables.containsKey("CFF ");

		int[] head = (int[]) tables.get("head");
		file.seek(head[0] + 18);
		head_unitsPerEm = file.readUnsignedShort();
		file.seek(head[0] + 36);
		head_xMin = file.readShort();
		head_yMin = file.readShort();
		head_xMax = file.readShort();
		head_yMax = file.readShort();
		head_macStyle = file.readUnsignedShort();

		int[] hhea = (int[]) tables.get("hhea");
		file.seek(hhea[0] + 4);
		os2_sTypoAscender = file.readShort();
		os2_sTypoDescender = file.readShort();
		os2_sCapHeight = os2_sTypoAscender;
		file.seek(hhea[0] + 34);
		int numberOfHMetrics = file.readUnsignedShort();

		int[] hmtx = (int[]) tables.get("hmtx");
		int[] advances = new int[numberOfHMetrics];
		file.seek(hmtx[0]);
		for (int i = 0; i < numberOfHMetrics; i++)
		{
			advances[i] = file.readUnsignedShort();
			file.readShort();
		}

		int[] os2 = (int[]) tables.get("OS/2");
		if (os2 != null)
		{
			file.seek(os2[0]);
			int version = file.readUnsignedShort();
			file.seek(os2[0] + 68);
			os2_sTypoAscender = file.readShort();
			os2_sTypoDescender = file.readShort();
			if (version >= 2)
			{
				file.seek(os2[0] + 88);
				os2_sCapHeight = file.readShort();
			}
		}

		int[] post = (int[]) tables.get("post");
		if (post != null)
		{
			file.seek(post[0] + 4);
			italicAngle = file.readInt() / 65536f;
			file.seek(post[0] + 12);
			isFixedWidth = file.readInt() != 0;
		}

		fontName = readPostScriptName(file, (int[]) tables.get("name"));
		if (fontName == null)
			fontName = fileName;

		int[] cmap = (int[]) tables.get("cmap");
		if (cmap != null)
		{
			file.seek(cmap[0] + 2);
			int count = file.readUnsignedShort();
			int offset31 = -1, offset10 = -1, offset30 = -1;
			for (int i = 0; i < count; i++)
			{
				int platform = file.readUnsignedShort();
				int platformEncoding = file.readUnsignedShort();
				int offset = cmap[0] + file.readInt();
				if (platform == 3 && platformEncoding == 1)
					offset31 = offset;
				else if (platform == 3 && platformEncoding == 0)
					offset30 = offset;
				else if (platform == 1 && platformEncoding == 0)
					offset10 = offset;
			}
			if (offset31 >= 0)
			{
				CMAP31 = readCmap(file, offset31, advances, false);
				fontRelated = false;
			}
			// A symbol font's (3,0) cmap maps its byte codes, usually from 0xF000 on.
			if (offset30 >= 0)
				CMAP10 = readCmap(file, offset30, advances, true);
			else if (offset10 >= 0)
				CMAP10 = readCmap(file, offset10, advances, false);
		}
	}

	/** Each table's offset and length, keyed by its tag. */
	static HashMap readTableDirectory(RandomAccessFile file, int offset) throws IOException
	{
		HashMap tables = new HashMap();
		file.seek(offset + 4);
		int numTables = file.readUnsignedShort();
		file.seek(offset + 12);
		byte[] tag = new byte[4];
		for (int i = 0; i < numTables; i++)
		{
			file.readFully(tag);
			file.readInt(); // checksum
			tables.put(new String(tag, "ISO-8859-1"), new int[] { file.readInt(), file.readInt() });
		}
		return tables;
	}

	/** Name record 6, the PostScript name, from a Windows or a Macintosh record. */
	private static String readPostScriptName(RandomAccessFile file, int[] name) throws IOException
	{
		if (name == null)
			return null;
		file.seek(name[0] + 2);
		int count = file.readUnsignedShort();
		int strings = name[0] + file.readUnsignedShort();
		String found = null;
		for (int i = 0; i < count && found == null; i++)
		{
			file.seek(name[0] + 6 + 12 * i);
			int platform = file.readUnsignedShort();
			file.readUnsignedShort();
			file.readUnsignedShort();
			int nameId = file.readUnsignedShort();
			int length = file.readUnsignedShort();
			int offset = file.readUnsignedShort();
			if (nameId != 6 || (platform != 1 && platform != 3))
				continue;
			byte[] b = new byte[length];
			file.seek(strings + offset);
			file.readFully(b);
			found = new String(b, platform == 3 ? "UTF-16BE" : "ISO-8859-1");
		}
		return found == null ? null : found.replace(" ", "");
	}

	/**
	 * Reads a cmap subtable of format 0, 4 or 6 into a map from character code to {glyph id,
	 * width in 1/1000 em, code}. With symbol set, codes from 0xF000 are also keyed by their low
	 * byte.
	 */
	private HashMap readCmap(RandomAccessFile file, int offset, int[] advances, boolean symbol)
			throws IOException
	{
		HashMap map = new HashMap();
		file.seek(offset);
		int format = file.readUnsignedShort();
		if (format == 0)
		{
			file.seek(offset + 6);
			for (int c = 0; c < 256; c++)
				putGlyph(map, c, file.readUnsignedByte(), advances, symbol);
		}
		else if (format == 6)
		{
			file.seek(offset + 6);
			int first = file.readUnsignedShort();
			int count = file.readUnsignedShort();
			for (int i = 0; i < count; i++)
				putGlyph(map, first + i, file.readUnsignedShort(), advances, symbol);
		}
		else if (format == 4)
		{
			file.seek(offset + 6);
			int segCount = file.readUnsignedShort() / 2;
			int[] ends = new int[segCount], starts = new int[segCount], deltas = new int[segCount],
					rangeOffsets = new int[segCount];
			file.seek(offset + 14);
			for (int i = 0; i < segCount; i++)
				ends[i] = file.readUnsignedShort();
			file.readUnsignedShort();
			for (int i = 0; i < segCount; i++)
				starts[i] = file.readUnsignedShort();
			for (int i = 0; i < segCount; i++)
				deltas[i] = file.readShort();
			int rangeOffsetsStart = offset + 16 + 6 * segCount;
			for (int i = 0; i < segCount; i++)
				rangeOffsets[i] = file.readUnsignedShort();
			for (int i = 0; i < segCount; i++)
			{
				for (int c = starts[i]; c <= ends[i] && c != 0xFFFF; c++)
				{
					int glyph;
					if (rangeOffsets[i] == 0)
						glyph = (c + deltas[i]) & 0xFFFF;
					else
					{
						file.seek(rangeOffsetsStart + 2 * i + rangeOffsets[i] + 2 * (c - starts[i]));
						glyph = file.readUnsignedShort();
						if (glyph != 0)
							glyph = (glyph + deltas[i]) & 0xFFFF;
					}
					putGlyph(map, c, glyph, advances, symbol);
				}
			}
		}
		return map;
	}

	private void putGlyph(HashMap map, int code, int glyph, int[] advances, boolean symbol)
	{
		if (glyph == 0)
			return;
		int advance = advances[Math.min(glyph, advances.length - 1)];
		int[] metrics = new int[] { glyph, advance * 1000 / head_unitsPerEm, code };
		map.put(new Integer(code), metrics);
		if (symbol && (code & 0xFF00) == 0xF000)
			map.put(new Integer(code & 0xFF), metrics);
	}

	/**
	 * The {glyph id, width, code} of a character: by byte code for a font read through its own
	 * encoding, by Unicode otherwise. Null when the font has no glyph for it.
	 */
	int[] getMetrics(int c)
	{
		HashMap map = fontRelated ? CMAP10 : CMAP31;
		if (map == null)
			return null;
		return (int[]) map.get(new Integer(c));
	}

	/**
	 * The tag put before the name of a subset font: six capitals and a plus sign, the same on
	 * every call.
	 */
	String getSubsetPrefix()
	{
		if (subsetPrefix == null)
		{
			Random random = new Random();
			StringBuffer s = new StringBuffer();
			for (int i = 0; i < 6; i++)
				s.append((char) ('A' + random.nextInt(26)));
			subsetPrefix = s.append('+').toString();
		}
		return subsetPrefix;
	}

	public boolean isSubset()
	{
		return subset;
	}

	PDFFontDescriptor getFontDescriptor()
	{
		return fontDescriptor;
	}

	FontFileStream getFontFileStream()
	{
		return fontDescriptor.getFontFileStream();
	}

	public float getAscender(float fontSize)
	{
		return (float) os2_sTypoAscender * fontSize / head_unitsPerEm;
	}

	public float getDescender(float fontSize)
	{
		return (float) os2_sTypoDescender * fontSize / head_unitsPerEm;
	}

	public float getCapHeight(float fontSize)
	{
		return (float) os2_sCapHeight * fontSize / head_unitsPerEm;
	}

	public float getBBoxLowerLeftX(float fontSize)
	{
		return (float) head_xMin * fontSize / head_unitsPerEm;
	}

	public float getBBoxLowerLeftY(float fontSize)
	{
		return (float) head_yMin * fontSize / head_unitsPerEm;
	}

	public float getBBoxUpperRightX(float fontSize)
	{
		return (float) head_xMax * fontSize / head_unitsPerEm;
	}

	public float getBBoxUpperRightY(float fontSize)
	{
		return (float) head_yMax * fontSize / head_unitsPerEm;
	}

	public float getItalicAngle()
	{
		return italicAngle;
	}

	/** overriding */
	void writePDFObject(OutputStream out) throws IOException
	{
		super.writePDFObject(out);
		// Without a subset every code is written; with one, the codes the text used.
		if (!subset)
			for (int i = 32; i < 256; i++)
				trueTypeFontShortTag[i] = 1;
		int fch = 0;
		while (fch < 255 && trueTypeFontShortTag[fch] == 0)
			fch++;
		int lch = 255;
		while (lch > fch && trueTypeFontShortTag[lch] == 0)
			lch--;

		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		bout.write("/Subtype /TrueType\n".getBytes());
		bout.write(("/BaseFont /" + (subset ? getSubsetPrefix() : "") + fontName
				+ (style.equals("") ? "" : "," + style) + "\n").getBytes());
		bout.write(("/FirstChar " + fch + "\n").getBytes());
		bout.write(("/LastChar " + lch + "\n").getBytes());
		StringBuffer w = new StringBuffer("/Widths [");
		for (int i = fch; i <= lch; i++)
			w.append(trueTypeFontShortTag[i] == 0 ? 0 : widths[i]).append(i < lch ? " " : "]\n");
		bout.write(w.toString().getBytes());
		if (!fontRelated)
		{
			// Cp1252 and MacRoman map to the PDF named encodings; any other encoding names each
			// used code's glyph in a Differences array.
			if (encoding.equals("Cp1252") || encoding.equals("MacRoman"))
				bout.write(("/Encoding /" + (encoding.equals("Cp1252") ? "WinAnsiEncoding"
						: "MacRomanEncoding") + "\n").getBytes());
			else
			{
				StringBuffer d = new StringBuffer("/Encoding << /Type /Encoding /Differences [" + fch);
				for (int i = fch; i <= lch; i++)
					d.append(" /" + differences[i]);
				bout.write(d.append(" ] >>\n").toString().getBytes());
			}
		}
		bout.write(("/FontDescriptor " + fontDescriptor.getPDFObjectRefStr() + "\n").getBytes());
		bout.writeTo(out);
		try
		{
			assignValuesToFontDescriptor(fontDescriptor, fch, lch);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Sets the descriptor's metrics and, for an embedded font, its FontFile2 stream: the whole
	 * font, or a subset with the glyphs of the used codes.
	 */
	private void assignValuesToFontDescriptor(PDFFontDescriptor fd, int fch, int lch) throws Exception
	{
		fd.setAscent(os2_sTypoAscender * 1000 / head_unitsPerEm);
		fd.setCapHeight(os2_sCapHeight * 1000 / head_unitsPerEm);
		fd.setDescent(os2_sTypoDescender * 1000 / head_unitsPerEm);
		fd.setFontBBox(new Rectangle(head_xMin * 1000 / head_unitsPerEm, head_yMin * 1000 / head_unitsPerEm,
				head_xMax * 1000 / head_unitsPerEm, head_yMax * 1000 / head_unitsPerEm));
		fd.setFontName((subset ? getSubsetPrefix() : "") + fontName + (style.equals("") ? "" : "," + style));
		fd.setItalicAngle(italicAngle);
		fd.setStemV(80); // a dummy figure

		if (embedded)
		{
			byte[] fontFile;
			if (subset)
			{
				HashMap glyphs = new HashMap();
				for (int i = fch; i <= lch; i++)
				{
					int[] m = trueTypeFontShortTag[i] == 0 ? null
							: getMetrics(fontRelated ? i : getUnicodeDifferences(i));
					if (m != null)
						glyphs.put(new Integer(m[0]), m);
				}
				fontFile = new TrueTypeSubset(filePath, fileName, randomFile, glyphs, directoryOffset, true)
						.parse();
			}
			else
			{
				fontFile = new byte[(int) randomFile.length()];
				randomFile.seek(0);
				randomFile.readFully(fontFile);
			}
			fd.getFontFileStream().setFontFileStreamValues(fontFile, new int[] { fontFile.length });
			fd.setFontFile(isContainsCFFData ? "FontFile3" : "FontFile2");
		}

		int flags = isFixedWidth ? 1 : 0;
		flags |= fontRelated ? 4 : 32;
		if ((head_macStyle & (1 << 1)) != 0)
			flags |= 64;
		if ((head_macStyle & (1 << 0)) != 0)
			flags |= 262144;
		fd.setFlags(flags);
	}
}
