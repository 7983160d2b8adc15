package com.cydevia.pdf;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

/** Represents a Type1 font. It is either one of the PDF base 14 fonts, which are 
    "Times-Roman", "Times-Italic", "Times-Bold", "Times-BoldItalic", "Helvetica", "Helvetica-Oblique", 
    "Helvetica-Bold", "Helvetica-BoldOblique", "Courier", "Courier-Oblique", "Courier-Bold", 
    "Courier-BoldOblique", "Symbol", and "ZapfDingbats", whose metrics are read from the built-in 
    AFM resources and which are not embedded into PDF document, or a font read from an AFM file and 
    a PFB file, which is embedded into PDF document.
    @ivar COURIER (String) Constant of base 14 font name.
    @ivar COURIER_OBLIQUE (String) Constant of base 14 font name.
    @ivar COURIER_BOLD (String) Constant of base 14 font name.
    @ivar COURIER_BOLDOBLIQUE (String) Constant of base 14 font name.
    @ivar HELVETICA (String) Constant of base 14 font name.
    @ivar HELVETICA_OBLIQUE (String) Constant of base 14 font name.
    @ivar HELVETICA_BOLD (String) Constant of base 14 font name.
    @ivar HELVETICA_BOLDOBLIQUE (String) Constant of base 14 font name.
    @ivar TIMES_ROMAN (String) Constant of base 14 font name.
    @ivar TIMES_ITALIC (String) Constant of base 14 font name.
    @ivar TIMES_BOLD (String) Constant of base 14 font name.
    @ivar TIMES_BOLDITALIC (String) Constant of base 14 font name.
    @ivar SYMBOL (String) Constant of base 14 font name.
    @ivar ZAPFDINGBATS (String) Constant of base 14 font name.
*/
public class Type1Font extends PDFFont
{
	/** Constant of base 14 font name. */
	public static final String COURIER = "Courier";

	/** Constant of base 14 font name. */
	public static final String COURIER_OBLIQUE = "Courier-Oblique";

	/** Constant of base 14 font name. */
	public static final String COURIER_BOLD = "Courier-Bold";

	/** Constant of base 14 font name. */
	public static final String COURIER_BOLDOBLIQUE = "Courier-BoldOblique";

	/** Constant of base 14 font name. */
	public static final String HELVETICA = "Helvetica";

	/** Constant of base 14 font name. */
	public static final String HELVETICA_OBLIQUE = "Helvetica-Oblique";

	/** Constant of base 14 font name. */
	public static final String HELVETICA_BOLD = "Helvetica-Bold";

	/** Constant of base 14 font name. */
	public static final String HELVETICA_BOLDOBLIQUE = "Helvetica-BoldOblique";

	/** Constant of base 14 font name. */
	public static final String TIMES_ROMAN = "Times-Roman";

	/** Constant of base 14 font name. */
	public static final String TIMES_ITALIC = "Times-Italic";

	/** Constant of base 14 font name. */
	public static final String TIMES_BOLD= "Times-Bold";

	/** Constant of base 14 font name. */
	public static final String TIMES_BOLDITALIC = "Times-BoldItalic";

	/** Constant of base 14 font name. */
	public static final String SYMBOL = "Symbol";

	/** Constant of base 14 font name. */
	public static final String ZAPFDINGBATS = "ZapfDingbats";

	/** expected segment types of the three PFB segments */
	private static final int[] pfbTypes = { 1, 2, 1 };

	byte[] shortTag;

	private int underlinePosition;
	private int stdHW;
	private ArrayList charMetrics;
	private String encodingScheme;
	private String familyName;
	private String pfbFileName;
	private boolean isFixedPitch;
	private int ascender;
	private int ury;
	private float italicAngle;
	private int descender;
	private int fontType;
	private int lly;
	private int urx;
	private HashMap kernPairs;
	private String characterSet;
	private int xHeight;
	private String afmFileName;
	private boolean embedded = false;
	private int llx;
	private String fullName;
	private PDFFontDescriptor fontDescriptor;
	private int stdVW;
	private int capHeight;
	private String fontName;
	private int underlineThickness;
	private boolean builtinFont;
	private String weight;

	/** Returns the FontFileStream of the font descriptor. */
	FontFileStream getFontFileStream()
	{
		return fontDescriptor.getFontFileStream();
	}

	/** Returns true if the font file is embedded into PDF. */
	boolean isEmbedded()
	{
		return embedded;
	}

	/** overriding */
	void writePDFObject(OutputStream out) throws IOException
	{
		int i;

		super.writePDFObject(out);
		for (i = 0; i < shortTag.length; i++)
		{
			// Marks all 256 codes as used, so Widths and Differences cover every code from fch to
			// lch.
			shortTag[i] = 1;
		}

		int fch = 0;
		int lch = shortTag.length - 1;

		ByteArrayOutputStream bout = new ByteArrayOutputStream();
		bout.write("/Subtype /Type1\n".getBytes());
		bout.write(("/BaseFont /" + fontName + "\n").getBytes());
		if (!fontRelated)
		{
			// use encoding
			for (i = fch; i <= lch; i++)
			{
				if (!differences[i].equals(".undefined"))
				{
					fch = i;
					break;
				}
			}
			// Cp1252 and MacRoman map to the PDF named encodings with no Differences; any other
			// encoding name is written as BaseEncoding exactly as given.
			if ((encoding.equals("Cp1252")) || (encoding.equals("MacRoman")))
			{
				bout.write("/Encoding <<\n".getBytes());
				bout.write(
					("/BaseEncoding /" + ((encoding.equals("Cp1252")) ? "WinAnsiEncoding\n" : "MacRomanEncoding\n"))
						.getBytes());
				bout.write("/Type /Encoding\n".getBytes());
				bout.write(">>\n".getBytes());
			}
			else
			{
				bout.write("/Encoding <<\n".getBytes());
				bout.write(("/BaseEncoding /" + encoding + "\n").getBytes());
				bout.write("/Type /Encoding\n".getBytes());

				// differences
				Vector v = new Vector();
				boolean unused = true;
				// Builds the Differences array as runs: each run opens with its first code, then
				// one glyph name per consecutive used code. Codes 65 and 66 used, 67 not, 68 used
				// give [65 /A /B 68 /D].
				for (i = fch; i <= lch; i++)
				{
					if (shortTag[i] != 0)
					{
						if (unused)
						{
							v.addElement(new Integer(i));
							unused = false;
						}
						v.addElement("/" + differences[i]);
					}
					else
					{
						unused = true;
					}
				}

				String str = "";
				for (i = 0; i < v.size(); i++)
				{
					// The first element gets the opening bracket, and the closing one is added
					// only if something was written, so an empty list leaves out /Differences
					// entirely.
					str += str.trim().equals("") ? ("[" + v.elementAt(i)) : (" " + v.elementAt(i));
				}
				if (!str.trim().equals(""))
				{
					str += "]";
				}

				if (!str.trim().equals(""))
				{
					bout.write(("/Differences " + str + "\n").getBytes());
				}
				bout.write(">>\n".getBytes());
			}
		}

		// Widths must have exactly lch - fch + 1 entries: fch 32 and lch 255 give 224 widths.
		// Unused codes get width 0.
		bout.write(("/FirstChar " + fch + "\n").getBytes());
		bout.write(("/LastChar " + lch + "\n").getBytes());

		Vector v = new Vector();
		for (i = fch; i <= lch; i++)
		{
			if (shortTag[i] == 0)
			{
				v.addElement(new Integer(0));
			}
			else
			{
				v.addElement(new Integer(widths[i]));
			}
		}

		String str = "";
		for (i = 0; i < v.size(); i++)
		{
			str += str.trim().equals("") ? ("[" + v.elementAt(i)) : (" " + v.elementAt(i));
		}
		if (!str.trim().equals(""))
		{
			str += "]";
		}
		if (!str.trim().equals(""))
		{
			bout.write(("/Widths " + str + "\n").getBytes());
		}

		if (fontDescriptor != null)
		{
			// The descriptor's reference is written here, before its values are filled in below.
			bout.write(("/FontDescriptor " + fontDescriptor.getPDFObjectRefStr() + "\n").getBytes());
		}

		bout.writeTo(out);
		try
		{
			// The dictionary is already written out, so a failure while filling the descriptor
			// fails the write.
			assignValuesToFontDescriptor(fontDescriptor, fch, lch);
		}
		catch (Exception e)
		{
			throw new IOException(e.getMessage(), e);
		}
	}

	/** Returns integer value to specify bounds of all characters in font in a single rectangle. The lower-left x
		coordinate of rectangle specifying bounds of all characters in font.
		@param fontSize font size of font to use to compute bounds.
	*/
	public float getBBoxLowerLeftX(float fontSize)
	{
		// Metrics are in 1/1000 em: llx -50 at size 10 gives -0.5.
		return ((float) llx * fontSize) / 1000;
	}

	/** Returns integer value to specify bounds of all characters in font in a single rectangle. The lower-left y
		coordinate of rectangle specifying bounds of all characters in font.
		@param fontSize font size of font to use to compute bounds.
	*/
	public float getBBoxLowerLeftY(float fontSize)
	{
		return ((float) lly * fontSize) / 1000;
	}

	/** Gets PDFFontDescriptor instance that describes Font's metrics and attributes.
		@return PDFFontDescriptor instance that describes Font's metrics and attributes.
	*/
	PDFFontDescriptor getFontDescriptor()
	{
		return fontDescriptor;
	}

	/** Returns the distance from the top of most uppercase characters to the baseline. 
		@param fontSize font size of font to use to compute cap height.
	*/
	public float getCapHeight(float fontSize)
	{
		return ((float) capHeight * fontSize) / 1000;
	}

	/** Reads the three segments of the PFB file and assigns their data and lengths to the 
		given FontFileStream instance. Does nothing on non-embedded font.
		@param fileStream FontFileStream instance to set its number values and binary 
					stream.
	*/
	private void assignValuesToFontFileStream(FontFileStream fileStream) throws Exception
	{
		// Base 14 fonts never have a PFB, so no font program is read for them.
		if ((builtinFont) || (!embedded))
		{
			return;
		}

		// embedded
		//pfb
		RandomAccessFile rfile = null;
		try
		{
			// The name must end in ".pfb" (any case); otherwise the exception below fails the
			// write.
			if (pfbFileName.toLowerCase().endsWith(".pfb"))
			{
				rfile = new RandomAccessFile(pfbFileName, "r");
				// file size minus the three 6-byte segment headers
				byte[] b = new byte[(int) rfile.length() - 18];
				int[] lens = new int[3];

				int boffset = 0;
				// first 3 segments
				for (int i = 0; i < 3; i++)
				{
					int ch = rfile.read();
					if (ch != 0x80)
					{
						throw new Exception(
							this.getClass().getName() + " : Invalid PFB file format " + pfbFileName + ".");
					}
					ch = rfile.read();
					if (ch != pfbTypes[i])
					{
						throw new Exception(
							this.getClass().getName() + " : Invalid PFB file format " + pfbFileName + ".");
					}
					// read the little-endian segment length
					int len = rfile.read();
					// The four length bytes are little-endian: 0x34 0x12 0x00 0x00 gives 0x1234 =
					// 4660 bytes of segment data.
					len += (rfile.read() << 8);
					len += (rfile.read() << 16);
					len += (rfile.read() << 24);
					lens[i] = len;
					// A read may return fewer bytes than asked for, so this loops until the whole
					// segment is in b; -1 means the file ended inside a segment.
					while (len != 0)
					{
						int n = rfile.read(b, boffset, len);
						if (n < 0)
						{
							throw new Exception(
								this.getClass().getName() + " : Invalid PFB file format " + pfbFileName + ".");
						}
						boffset += n;
						len -= n;
					}
				}
				// b holds the three segment bodies back to back with headers removed, and lens
				// gives each body's length so the stream can tell them apart.
				fileStream.setFontFileStreamValues(b, lens);
			}
			else
			{
				throw new Exception(
					this.getClass().getName() + " : specified " + pfbFileName + " is not valid PFB file.");
			}
		}
		// An unreadable or misnamed PFB leaves no font program to embed, so the exception fails
		// the write.
		finally
		{
			if (rfile != null)
			{
				try
				{
					rfile.close();
				}
				catch (Exception x)
				{
				}
			}
		}
	}

	/** Returns the kerning value between two characters. Both characters are converted 
		to their PostScript character names, which are looked up in the kerning pairs. 
		Characters without a name return 0.
		@param firstChar first character. 
		@param secondChar second character.
		@return the kerning value between two characters.
	*/
	private int getKerning(char firstChar, char secondChar)
	{
		String s1 = Utils.convertUnicodeToName(firstChar);
		if (s1 == null)
		{
			return 0;
		}
		String s2 = Utils.convertUnicodeToName(secondChar);
		if (s2 == null)
		{
			return 0;
		}
		// kernPairs maps a first glyph name to a flat array of second name and value pairs: {s2,
		// v2, s3, v3, ...}. The first matching second name wins.
		Object[] s = (Object[]) kernPairs.get(s1);
		if (s == null)
		{
			return 0;
		}
		for (int i = 0; i < s.length; i += 2)
		{
			if (s2.equals(s[i]))
			{
				return ((Integer) s[i + 1]).intValue();
			}
		}
		return 0;
	}

	/** Returns the offset which specifies the maximum extension of font below the bottom of the line of text. 
		@param fontSize font size of font to use to compute descender.
	*/
	public float getDescender(float fontSize)
	{
		return ((float) descender * fontSize) / 1000;
	}

	/** Returns the italic angle of font. zero on upright fonts, and a negative number on the font skewing right.
	*/
	public float getItalicAngle()
	{
		return italicAngle;
	}

	/** assigns values of internal member variable to given PDFFontDescriptor instance so that 
		the descriptor writes them to a pdf file.
		@param descriptor PDFFontDescriptor instance to set member values.
	*/
	private void assignValuesToFontDescriptor(PDFFontDescriptor descriptor, int fch, int lch) throws Exception
	{
		descriptor.setAscent(ascender);
		descriptor.setCapHeight(capHeight);
		descriptor.setDescent(descender);
		descriptor.setFontBBox(new Rectangle(llx, lly, urx, ury));
		descriptor.setFontName(fontName);
		descriptor.setItalicAngle(italicAngle);
		descriptor.setStemV(stdVW);

		// for embedded font, the PFB segments and their lengths are set
		if (embedded)
		{
			// The PFB file is read only now, when the PDF is written, so it must still exist at
			// that point.
			assignValuesToFontFileStream(descriptor.getFontFileStream());
		}

		// Only fonts with a file stream, those built from AFM and PFB, get a FontFile entry.
		if (descriptor.getFontFileStream() != null)
		{
			descriptor.setFontFile("FontFile");
		}
		// flags
		int flags = 0;
		if (isFixedPitch)
		{
			flags = flags | (1 << 0);
		}
		if (fontRelated)
		{
			flags = flags | (1 << 2);
		}
		else
		{
			flags = flags | (1 << 5);
		}
		// Only a negative angle sets the italic flag; zero or a positive angle leaves it clear.
		if (italicAngle < 0)
		{
			flags = flags | (1 << 6);
		}

		if ((fontName.indexOf("Caps") >= 0) || (fontName.endsWith("SC")))
		{
			flags = flags | (1 << 17);
		}

		// Only the exact weight "Bold" sets the force-bold flag; "Semibold" or "bold" do not.
		if (weight.equals("Bold"))
		{
			flags = flags | (1 << 18);
		}

		descriptor.setFlags(flags);
	}

	/** Returns integer value to specify bounds of all characters in font in a single rectangle. The upper-right x
		coordinate of rectangle specifying bounds of all characters in font.
		@param fontSize font size of font to use to compute bounds.
	*/
	public float getBBoxUpperRightX(float fontSize)
	{
		return ((float) urx * fontSize) / 1000;
	}

	/** Returns the width of the character. If name is null, code is used, otherwise name is used. 
		@param code code index of character to get width.
		@param name postscript name of charater to get width.
	*/
	int getCharWidth(int code, String name)
	{
		try
		{
			int i;
			if (name == null)
			{
				// Entries of charMetrics are {code, width, name}. A lookup by code returns the
				// first match, and unencoded glyphs carry code -1.
				for (i = 0; i < charMetrics.size(); i++)
				{
					Object[] cm = (Object[]) charMetrics.get(i);
					if (((Integer) cm[0]).intValue() == code)
					{
						return ((Integer) cm[1]).intValue();
					}
				}
				return 0;
			}
			else
			{
				// ".undefined" is never looked up and always has width 0.
				if (name.equals(".undefined"))
				{
					return 0;
				}
				else
				{
					for (i = 0; i < charMetrics.size(); i++)
					{
						Object[] cm = (Object[]) charMetrics.get(i);
						if (name.equals(cm[2]))
						{
							return ((Integer) cm[1]).intValue();
						}
					}
					return 0;
				}
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return 0;
	}

	/** Returns default leading to use with this font, which is 0. 
	*/
	public float getLeading()
	{
		return 0F;
	}

	/** Gets distance from baseline of highest ascender. 
		@param fontSize font size of font to use to compute ascender.
	*/
	public float getAscender(float fontSize)
	{
		// An ascender of 718 at size 12 gives 718 * 12 / 1000 = 8.616.
		return ((float) ascender * fontSize) / 1000;
	}

	/** Constructs a Type1Font instance specified by baseFontName and encoding. 
		Throws IllegalArgumentException if baseFontName is not one of the base 14 fonts. 
		@param baseFontName Name of the font. Must be one of the PDF base 14 font.
		@param encoding encoding of the font, "Cp1252", "MacRoman", or any encoding.
	*/
	public Type1Font(String baseFontName, String encoding)
	{
		// Defaults in 1/1000 em units, kept for any key the AFM does not give.
		shortTag = new byte[256];
		weight = "";
		italicAngle = 0F;
		isFixedPitch = false;
		llx = -50;
		lly = -200;
		urx = 1000;
		ury = 900;
		underlinePosition = -100;
		underlineThickness = 50;
		encodingScheme = "FontRelated";
		capHeight = 700;
		xHeight = 480;
		ascender = 800;
		descender = -200;
		stdVW = 80;

		charMetrics = new ArrayList();
		kernPairs = new HashMap();

		InputStream afmIn = null;
		RandomAccessBytesArray afmFile = null;

		builtinFont = false;
		// The check is exact and case-sensitive; "helvetica" is rejected.
		if ((!baseFontName.equals(COURIER))
			&& (!baseFontName.equals(COURIER_BOLD))
			&& (!baseFontName.equals(COURIER_OBLIQUE))
			&& (!baseFontName.equals(COURIER_BOLDOBLIQUE))
			&& (!baseFontName.equals(HELVETICA))
			&& (!baseFontName.equals(HELVETICA_BOLD))
			&& (!baseFontName.equals(HELVETICA_OBLIQUE))
			&& (!baseFontName.equals(HELVETICA_BOLDOBLIQUE))
			&& (!baseFontName.equals(SYMBOL))
			&& (!baseFontName.equals(TIMES_ROMAN))
			&& (!baseFontName.equals(TIMES_BOLD))
			&& (!baseFontName.equals(TIMES_ITALIC))
			&& (!baseFontName.equals(TIMES_BOLDITALIC))
			&& (!baseFontName.equals(ZAPFDINGBATS)))
		{
			throw new IllegalArgumentException(this.getClass().getName() + " : invalid baseFontName "
				+ baseFontName + ", baseFontName must be one of the base 14 fonts");
		}
		else
		{
			this.encoding = encoding;
			embedded = false;
			builtinFont = true;

			this.afmFileName = baseFontName;

			// read whole afm from the class and use buffer parsing 
			try
			{
				// The resource is resolved relative to this class's package, e.g.
				// fonts/Courier.afm beside Type1Font. A missing resource ends in the catch, and
				// the font keeps the default metrics with no character widths.
				afmIn = Type1Font.class.getResource("fonts/" + baseFontName + ".afm").openStream();
				ByteArrayOutputStream afmOut = new ByteArrayOutputStream();
				byte[] buffer = new byte[1024];
				int n;
				while ((n = afmIn.read(buffer)) >= 0)
				{
					afmOut.write(buffer, 0, n);
				}
				// The whole AFM is copied into memory so parseAFM can read it line by line from a
				// byte buffer.
				byte[] afmBytes = afmOut.toByteArray();
				afmIn.close();

				afmFile = new RandomAccessBytesArray(afmBytes);

				parseAFM(afmFile);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
			finally
			{
				if (afmFile != null)
				{
					try
					{
						afmFile.close();
					}
					catch (Exception x)
					{
					}
				}
			}

			try
			{
				// if font's internal encoding matches to our platform encoding then we should take 
				// advantage of using Type1Font
				encodingScheme = encodingScheme.trim();
				// Only standard-encoded fonts clear fontRelated; any other scheme leaves it
				// unchanged.
				if ((encodingScheme.equals("AdobeStandardEncoding")) || (encodingScheme.equals("StandardEncoding")))
				{
					fontRelated = false;
				}
				// fails if the encoding is not supported
				" ".getBytes(encoding);

				// Reached only if the encoding name is supported, because the getBytes call above
				// throws first otherwise.
				generateMetrics();
			}
			catch (Exception e)
			{
				throw new IllegalArgumentException(this.getClass().getName() + " : " + e, e);
			}
		}
		fontDescriptor = new PDFFontDescriptor();
	}

	/** Returns integer value to specify bounds of all characters in font in a single rectangle. The upper-right
		y coordinate of rectangle specifying bounds of all characters in font.
		@param fontSize font size of font to use to compute bounds.
	*/
	public float getBBoxUpperRightY(float fontSize)
	{
		return ((float) ury * fontSize) / 1000;
	}

	/** Constructs a Type1Font instance from an AFM file and a PFB file, which is embedded into PDF document. 
		Throws Exception if the AFM file name does not end with ".afm" or the AFM file cannot be parsed. 
		Throws IOException if the AFM file cannot be accessed. The specified encoding can be "Cp1252", 
		"MacRoman", or any encoding. 
		@param baseFontName Name of the AFM file of the font.
		@param pfbFileName Name of pfb file for the Type1 font to be embedded into PDF document.
		@param encoding equals "Cp1252" or "MacRoman", or any encoding. It is used to encode string being writed to file.
	*/
	public Type1Font(String baseFontName, String pfbFileName, String encoding) throws Exception, IOException
	{
		shortTag = new byte[256];
		weight = "";
		italicAngle = 0F;
		isFixedPitch = false;
		llx = -50;
		lly = -200;
		urx = 1000;
		ury = 900;
		underlinePosition = -100;
		underlineThickness = 50;
		encodingScheme = "FontRelated";
		capHeight = 700;
		xHeight = 480;
		ascender = 800;
		descender = -200;
		stdVW = 80;

		charMetrics = new ArrayList();
		kernPairs = new HashMap();

		builtinFont = false;
		this.encoding = encoding;
		embedded = true;

		this.afmFileName = baseFontName;
		this.pfbFileName = pfbFileName;

		// read AFM
		RandomAccessFile afmFile = null;
		// Unlike the base 14 constructor, parse errors here are not caught and reach the caller.
		if (baseFontName.toLowerCase().endsWith(".afm"))
		{
			try
			{
				afmFile = new RandomAccessFile(baseFontName, "r");
				parseAFM(afmFile);
			}
			finally
			{
				if (afmFile != null)
				{
					try
					{
						afmFile.close();
					}
					catch (Exception x)
					{
					}
				}
			}

			try
			{
				// if font's internal encoding matches to our platform encoding then we should take 
				// advantage of using Type1Font
				encodingScheme = encodingScheme.trim();
				if ((encodingScheme.equals("AdobeStandardEncoding")) || (encodingScheme.equals("StandardEncoding")))
				{
					fontRelated = false;
				}
				// fails if the encoding is not supported
				" ".getBytes(encoding);

				generateMetrics();
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		else
		{
			throw new Exception(this.getClass().getName() + " : invalid AFM file " + afmFileName);
		}

		fontDescriptor = new PDFFontDescriptor();
		if (embedded)
		{
			// embedded is always true here, so every font from this constructor gets a
			// FontFileStream.
			fontDescriptor.setFontFileStream(new FontFileStream());
		}
	}

	/** Parses font metrics, character metrics and kerning pairs from the given AFM source, 
		which is either a RandomAccessFile or a RandomAccessBytesArray.
	*/
	private void parseAFM(Object afmFile) throws Exception, IOException
	{
		String str;
		StringTokenizer st;
		// Global Font Information
		boolean done = false;
		while ((str = (afmFile instanceof RandomAccessFile)
			? ((RandomAccessFile) afmFile).readLine()
			: ((RandomAccessBytesArray) afmFile).readLine())
			!= null)
		{
			st = new StringTokenizer(str);
			if (st.hasMoreTokens())
			{
				// Each header value is only the first token after the key, so "FullName Times
				// Roman" keeps just "Times".
				str = st.nextToken();
				if (str.equals("FontName"))
				{
					str = st.nextToken();
					fontName = str;
				}
				else if (str.equals("FullName"))
				{
					str = st.nextToken();
					fullName = str;
				}
				else if (str.equals("FamilyName"))
				{
					str = st.nextToken();
					familyName = str;
				}
				else if (str.equals("Weight"))
				{
					str = st.nextToken();
					weight = str;
				}
				else if (str.equals("ItalicAngle"))
				{
					str = st.nextToken();
					italicAngle = Float.valueOf(str).floatValue();
				}
				else if (str.equals("IsFixedPitch"))
				{
					str = st.nextToken();
					// Only the exact token "true" sets fixed pitch.
					isFixedPitch = str.equals("true");
				}
				else if (str.equals("CharacterSet"))
				{
					str = st.nextToken();
					characterSet = str;
				}
				else if (str.equals("FontBBox"))
				{
					str = st.nextToken();
					// FontBBox values may be decimal and are cut to int: "-168.5" becomes -168.
					llx = (int) Float.valueOf(str).floatValue();
					str = st.nextToken();
					lly = (int) Float.valueOf(str).floatValue();
					str = st.nextToken();
					urx = (int) Float.valueOf(str).floatValue();
					str = st.nextToken();
					ury = (int) Float.valueOf(str).floatValue();
				}
				else if (str.equals("UnderlinePosition"))
				{
					str = st.nextToken();
					underlinePosition = (int) Float.valueOf(str).floatValue();
				}
				else if (str.equals("UnderlineThickness"))
				{
					str = st.nextToken();
					underlineThickness = (int) Float.valueOf(str).floatValue();
				}
				else if (str.equals("EncodingScheme"))
				{
					str = st.nextToken();
					encodingScheme = str;
				}
				else if (str.equals("CapHeight"))
				{
					str = st.nextToken();
					capHeight = (int) Float.valueOf(str).floatValue();
				}
				else if (str.equals("XHeight"))
				{
					str = st.nextToken();
					xHeight = (int) Float.valueOf(str).floatValue();
				}
				else if (str.equals("Ascender"))
				{
					str = st.nextToken();
					ascender = (int) Float.valueOf(str).floatValue();
				}
				else if (str.equals("Descender"))
				{
					str = st.nextToken();
					descender = (int) Float.valueOf(str).floatValue();
				}
				else if (str.equals("StdHW"))
				{
					str = st.nextToken();
					stdHW = (int) Float.valueOf(str).floatValue();
				}
				else if (str.equals("StdVW"))
				{
					str = st.nextToken();
					stdVW = (int) Float.valueOf(str).floatValue();
				}
				else if (str.equals("StartCharMetrics"))
				{
					done = true;
					break;
				}
			}
		}

		// A file without StartCharMetrics is rejected even if header keys were read.
		if (!done)
		{
			throw new Exception(this.getClass().getName() + " : Error occured during parsing AFM file " + afmFileName);
		}

		done = false;
		// Character Metrics
		while ((str = (afmFile instanceof RandomAccessFile)
			? ((RandomAccessFile) afmFile).readLine()
			: ((RandomAccessBytesArray) afmFile).readLine())
			!= null)
		{
			st = new StringTokenizer(str);
			if (st.hasMoreTokens())
			{
				if (st.nextToken().equals("EndCharMetrics"))
				{
					done = true;
					break;
				}

				// Defaults used when a field is missing: code -1, width 250, empty name.
				Integer code = new Integer(-1);
				Integer wx = new Integer(250);
				String name = "";
				// the entries of the whole line are separated by ';', e.g. "C 32 ; WX 250 ; N space ;"
				StringTokenizer st2 = new StringTokenizer(str, ";");

				while (st2.hasMoreTokens())
				{
					st = new StringTokenizer(st2.nextToken());
					if (st.hasMoreTokens())
					{
						str = st.nextToken();
						if (str.equals("C"))
						{
							// C and WX go through Integer.valueOf, so a decimal value here throws
							// NumberFormatException out of parseAFM.
							code = Integer.valueOf(st.nextToken());
						}
						else if (str.equals("WX"))
						{
							wx = Integer.valueOf(st.nextToken());
						}
						else if (str.equals("N"))
						{
							name = st.nextToken();
						}
					}
				}
				charMetrics.add(new Object[]
				{ code, wx, name });
			}
		}
		if (!done)
		{
			throw new Exception(this.getClass().getName() + " : Error occured during parsing AFM file " + afmFileName);
		}

		done = false;
		/* 
		        AFM Kerning Data
		        StartKernData
		        StartKernPairs <number of pairs>
		        KPX <glyphname1> <glyphname2> <x-kerning> 
		        // 
		        EndKernPairs
		        EndKernData
		*/
		// a font without kerning pairs ends here
		while ((str = (afmFile instanceof RandomAccessFile)
			? ((RandomAccessFile) afmFile).readLine()
			: ((RandomAccessBytesArray) afmFile).readLine())
			!= null)
		{
			st = new StringTokenizer(str);
			if (st.hasMoreTokens())
			{
				str = st.nextToken();
				// EndFontMetrics before any StartKernPairs means a font with no kerning; this
				// returns without reaching the close at the end. Running out of lines instead
				// throws.
				if (str.equals("EndFontMetrics"))
				{
					return;
				}
				else if (str.equals("StartKernPairs"))
				{
					done = true;
					break;
				}
				else
				{
					continue;
				}
			}
		}

		if (!done)
		{
			throw new Exception(this.getClass().getName() + " : Error occured during parsing AFM file " + afmFileName);
		}

		done = false;
		// parsing KernPairs
		while ((str = (afmFile instanceof RandomAccessFile)
			? ((RandomAccessFile) afmFile).readLine()
			: ((RandomAccessBytesArray) afmFile).readLine())
			!= null)
		{
			st = new StringTokenizer(str);
			if (st.hasMoreTokens())
			{
				str = st.nextToken();
				if (str.equals("KPX"))
				{
					String s1 = st.nextToken();
					String s2 = st.nextToken();
					// Kerning values may be decimal; "-37.5" becomes -37.
					Integer value = new Integer((int) Float.valueOf(st.nextToken()).floatValue());
					// Each KPX line adds two slots to the first glyph's array. A repeated pair is
					// appended, so getKerning returns the earlier value.
					Object[] s = (Object[]) kernPairs.get(s1);
					if (s == null)
					{
						kernPairs.put(s1, new Object[]
						{ s2, value });
					}
					else
					{
						Object[] ss = new Object[s.length + 2];
						System.arraycopy(s, 0, ss, 0, s.length);
						ss[s.length] = s2;
						ss[s.length + 1] = value;
						kernPairs.put(s1, ss);
					}
				}
				else if (str.equals("EndKernPairs"))
				{
					done = true;
					break;
				}
				else
				{
					continue;
				}
			}
		}

		if (!done)
		{
			throw new Exception(this.getClass().getName() + " : Error occured during parsing AFM file " + afmFileName);
		}
		
		// Also closes the source on a normal finish; callers close it again in their finally
		// blocks.
		if (afmFile instanceof RandomAccessFile)
		{
			((RandomAccessFile) afmFile).close();
		}
		else if (afmFile instanceof RandomAccessBytesArray)
		{
			((RandomAccessBytesArray) afmFile).close();
		}
	} // end of method parseAFM
} // end of class Type1Font
