/*
 * Lays out a string as one or more lines inside a rectangle and writes them as a PDF text object,
 * with optional underline and strike-out strokes. Callers set the text, box, font, spacing and
 * colors through the setters. makeTextVector must run before writePDFObject: it fills textVector,
 * width and mediaBox, and it returns the text that does not fit the box height. Wrapping measures
 * growing prefixes with getStringWidth and breaks after the last space that fits. Before each line
 * is encoded, runs of Arabic characters are reversed with their parentheses mirrored.
 */
package com.cydevia.pdf;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.StringTokenizer;
import java.util.Vector;

public class PDFText extends PDFGraphicsObject {

	/**
	 * Never null: every constructor and setText store "" in place of null.
	 */
	private String text = "";

	private int charSpacing;

	private int wordSpacing;

	/**
	 * Percent applied to measured widths and written as Tz; 100 by default, and -99999 makes
	 * getStringWidth skip scaling.
	 */
	private int hScaling;

	/**
	 * Line-to-line distance used both for wrapping and for the Td moves; setFontSize resets it to
	 * fontSize + 2.
	 */
	private int leading;

	private int fontSize;
        
        private int rise;

	private boolean isStrokeMode;

	private int rendererMode;

	private Color outLineColor;

	private Color fillColor;

        private PDFPattern pattern;        
        
	private PDFFont pdfFont;

	private int upperLeftX = 0;

	private int upperLeftY = 0;

	/**
	 * Starts at upperLeftY and grows by one leading for each line that fits in makeTextVector.
	 */
	private int lastY;

	/**
	 * Zero for both lowerRightX and lowerRightY means the media box size is used instead.
	 */
	private int lowerRightY;

	private int lowerRightX = 0;

	private int alignment = LEFT;

	/**
	 * Holds one entry per output line: a String, or a PDFTextLine when alignment is JUSTIFY.
	 */
	private Vector textVector = new Vector();

	final public static int LEFT = 0;

	final public static int CENTER = 2;

	final public static int RIGHT = 1;

	final public static int JUSTIFY = 3;

	private MediaBox mediaBox = null;

	/**
	 * Lets clone copy the outline color only if a caller set one, leaving the default black
	 * otherwise.
	 */
	private boolean outLineColorHasBeenSet = false;

	/**
	 * Box size, computed in makeTextVector and used for wrapping, centering and justification.
	 */
	private int width, height;

	private int indent;

	/**
	 * Set by makeTextVector when the first wrapped line was narrowed by indent; writeAllObject
	 * then shifts the first line and shifts back on the second.
	 */
	private boolean isIndentValid;

	private int ascender;

	private int descender;

	private boolean isUnderLine;

	private boolean isStrikeOut;

	private boolean isWrapStyleWord;

	// underline and strike-out strokes, written after the text block
	private ByteArrayOutputStream underLineAndStrikeOutStream;
        
        /**
         * The strokes are gathered in a separate buffer while the text is written, and appended
         * after ET because path operators are not allowed inside a BT/ET block.
         */
        void writePDFObject(OutputStream out) throws IOException {
		underLineAndStrikeOutStream = new ByteArrayOutputStream();
                ByteArrayOutputStream textStream = new ByteArrayOutputStream();
                textStream.write("BT\n".getBytes());
                writeAllObject(this, textStream);
                textStream.write("ET\n".getBytes());
		this.underLineAndStrikeOutStream.writeTo(textStream);
                textStream.writeTo(out);
        }

	public boolean isOutlineMode() {
		return isStrokeMode;
	}

	public void setCharSpacing(int charSpacing) {
		this.charSpacing = charSpacing;
	}

        
        public void setRise(int rise) {
                this.rise = rise;
        }
                
	public void setAlignment(int alignment) {
		if (alignment == LEFT || alignment == CENTER || alignment == RIGHT || alignment == JUSTIFY)
			this.alignment = alignment;
		else
			throw new IllegalArgumentException(
					"Invalid alignment, Possible values are LEFT, CENTER, RIGHT, JUSTIFY");
	}

	public int getLowerRightY() {
		return lowerRightY;
	}

	public void setLowerRightY(int lowerRightY) {
		this.lowerRightY = lowerRightY;
	}

	public void setUpperLeftX(int upperLeftX) {
		this.upperLeftX = upperLeftX;
	}

	public int getWordSpacing() {
		return wordSpacing;
	}

	public void setOutlineColor(Color outLineColor) {
		if (outLineColor == null)
			return;
		this.outLineColorHasBeenSet = true;
		this.outLineColor = outLineColor;
	}

	public void setOutlineMode(boolean isStrokeMode) {
		this.isStrokeMode = isStrokeMode;
	}

	public int getFontSize() {
		return fontSize;
	}

	/**
	 * The leading tracks the size, so a 12-point font gives 14, the same as the constructor
	 * default. Without a font, ascender and descender are computed later by setPDFFont.
	 */
	public void setFontSize(int fontSize) {
		this.fontSize = fontSize;
		this.leading = fontSize + 2;
		if (pdfFont == null)
			return;
		ascender = (int) pdfFont.getAscender(this.fontSize);
		descender = (int) pdfFont.getDescender(this.fontSize);
	}

	/**
	 * Returns the number of characters to keep on the line. It grows the prefix one character at a
	 * time until it is wider than drawnWidth, then breaks after the last space in that prefix, or
	 * before the overflowing character if there is no space. For example, if "ab c" fits but "ab
	 * cd" does not, the prefix at index 4 overflows, lastSpace is 2 and 3 is returned, leaving "ab
	 * " and "cd". If nothing overflows, length - 1 is returned.
	 */
	private synchronized int checkWidth(final String text, final int drawnWidth) {
		if (text == null || text.length() == 0)
			return 0;

		for (int index = 0; index < text.length(); index++) {
			final String prefix = text.substring(0, index + 1);
			if (getStringWidth(prefix) > drawnWidth) {
				final int lastSpace = prefix.lastIndexOf(" ");
				if (lastSpace != -1) {
					return lastSpace + 1;
				} else {
					return index;
				}
			}
		}
		return text.length() - 1;
	}

	/**
	 * Reverses str between begin and end, both inclusive and both in range, and swaps '(' with ')'
	 * so brackets still face the right way. With begin 0 and end 3, mid is 1, so pairs (0,3) and
	 * (1,2) swap. With end 2, j reaches the middle index and swaps it with itself, which only
	 * mirrors a bracket.
	 */
	private void reverse(StringBuffer str, int begin, int end) {
		if (begin < 0 || begin >= str.length())
			return;
		if (end < 0 || end >= str.length())
			return;
		int i = end - begin;
		int mid = i / 2;
		char tmpbegin, tmpend;
		char tmp;
		for (int j = 0; j <= mid; j++) {
			tmpbegin = str.charAt(begin + j);
			tmpend = str.charAt(end - j);

			if (tmpbegin == '(')
				tmpbegin = ')';
			else if (tmpbegin == ')')
				tmpbegin = '(';

			if (tmpend == '(')
				tmpend = ')';
			else if (tmpend == ')')
				tmpend = '(';

			tmp = tmpbegin;
			str.setCharAt(end - j, tmp);
			tmp = tmpend;
			str.setCharAt(begin + j, tmp);
		}
	}

	/**
	 * Wraps text into textVector and returns the text that does not fit the box height as
	 * newline-joined lines, or null when everything fits.
	 */
	String makeTextVector(MediaBox mediaBox) {
		lastY = upperLeftY;
		textVector = new Vector();
		this.mediaBox = mediaBox;

		if (lowerRightX == 0 && lowerRightY == 0) {
			lowerRightX = mediaBox.width;
			lowerRightY = mediaBox.height;
		}

		// Both y bounds move by ascender + 1, so the box height is unchanged while the first
		// baseline sits below the top edge.
		upperLeftY += (pdfFont.getAscender(fontSize) + 1);
		lowerRightY += (pdfFont.getAscender(fontSize) + 1);

		width = lowerRightX - upperLeftX;
		height = lowerRightY - upperLeftY;

		if (!isWrapStyleWord) {
			textVector.addElement(alignment == JUSTIFY ? (Object) justifyText(text) : text);
			return null;
		}

		int usedHeight;
		Vector originaltext = new Vector();
		// The tokenizer treats each run of CR/LF characters as a single break, so blank lines are
		// dropped.
		StringTokenizer lines = new StringTokenizer(text, "\r\n");

		while (lines.hasMoreElements())
			originaltext.addElement(lines.nextElement());

		usedHeight = 0;
		String line = "";
		int position = 0;
		String firstpart = "";
		String leftoverFromPrevious = "";

		for (position = 0; position < originaltext.size(); position++) {
			line = originaltext.elementAt(position).toString();
			boolean moreToWrap = true;

			while (moreToWrap) {
				usedHeight += leading;
				// usedHeight counts the height used so far, one leading per line. With leading 14 and
				// height 100, seven lines use 98, and the eighth reaches 112, so it and everything
				// after it are returned as overflow.
				if (usedHeight > height) {
					// The overflow starts with the current line, which may already be the leftover
					// of an earlier wrap, followed by every later source line.
					String remaining = line;
					for (int j = position + 1; j < originaltext.size(); j++)
						remaining = remaining + "\n"
								+ originaltext.elementAt(j);
					originaltext.setSize(position + 1);
					return remaining;
				} else {
					lastY += leading;
				}

				if (getStringWidth(line) > width) {
					int n;
					// Only the first line of the whole block is narrowed by indent, and only for
					// LEFT or JUSTIFY when indent is smaller than the width.
					if (textVector.size() == 0 && indent > 0
							&& (alignment == LEFT || alignment == JUSTIFY)
							&& indent < width) {
						n = checkWidth(line, width - indent);
						isIndentValid = true;
					} else {
						n = checkWidth(line, width);
					}

					firstpart = line.substring(0, n);
					leftoverFromPrevious = line.substring(n);
					line = firstpart;
				} else {
					moreToWrap = false;
				}
				// justifyText runs before addElement, so an empty textVector still marks the first
				// line.
				if (alignment == JUSTIFY) {
					textVector.addElement(justifyText(line));
				} else {
					textVector.addElement(line);
				}
				line = leftoverFromPrevious;
			}
		}

		return null;
	}

	public boolean isStrikeOut() {
		return isStrikeOut;
	}

	public int getCharSpacing() {
		return charSpacing;
	}

	public String getText() {
		return text;
	}

	/**
	 * For JUSTIFY the raw font width is returned, because per-line spacing is worked out later by
	 * justifyText. Otherwise char spacing is added once per character plus one, word spacing once
	 * per space, and the total is scaled. For example, 100 wide "abc" with charSpacing 1 gives
	 * 104, and hScaling 50 turns that into 52.
	 */
	public int getStringWidth(String s) {
		int width = (int) pdfFont.getStringWidth(s, fontSize);
		if (alignment == JUSTIFY) {
			return width;
		} else {
			if (charSpacing != 0) {
				width += charSpacing * (s.length() + 1);
			}

			if (wordSpacing != 0) {
				int i = -1;
				int spaces = 0;
				while ((i = s.indexOf(' ', i + 1)) >= 0)
					spaces++;
				width = width + spaces * getWordSpacing();
			}

			if (hScaling != -99999) {
				width = width * this.getHorizontalScaling() / 100;
			}
		}
		return width;
	}

	public int getAlignment() {
		return alignment;
	}

	public int getHorizontalScaling() {
		return hScaling;
	}

	public int getUpperLeftY() {
		return upperLeftY;
	}

	public PDFPattern getPattern() {
            return pattern;
        }

	public PDFFont getPDFFont() {
		return pdfFont;
	}

        public void setPattern(PDFPattern pattern) {
            if (pattern != null) {
                this.pattern = pattern;
            }
        }

	public void setUnderLine(boolean isUnderLine) {
		this.isUnderLine = isUnderLine;
	}

	/**
	 * The font must be non-null, because its ascender and descender are read immediately.
	 */
	public void setPDFFont(PDFFont pdffont) {
		this.pdfFont = pdffont;
		ascender = (int) pdfFont.getAscender(fontSize);
		descender = (int) pdfFont.getDescender(fontSize);
	}

	/**
	 * mediaBox is only set by makeTextVector, so it must have run before cloning. The y passed to
	 * the new object is converted back with the media height. The font is set before the size, so
	 * the copy's ascender and descender are recomputed for its own size. The fill color is rebuilt
	 * from its RGB values as an opaque Color.
	 */
	public Object clone() {
		PDFText pdftext = new PDFText(text, this.upperLeftX,
				mediaBox.height - this.upperLeftY, this.lowerRightX,
				this.lowerRightY, this.alignment);
		pdftext.setIndent(indent);
		pdftext.setWrapStyleWord(isWrapStyleWord);
		pdftext.setPDFFont(this.pdfFont);
		pdftext.setCharSpacing(this.charSpacing);
		pdftext.setWordSpacing(this.wordSpacing);
		pdftext.setHorizontalScaling(this.hScaling);
		pdftext.setFontSize(this.fontSize);       
                pdftext.setRise(this.rise);
		pdftext.setFillColor(new Color(fillColor.getRed(), fillColor.getGreen(), fillColor.getBlue()));
		if (outLineColorHasBeenSet) {
			pdftext.setOutlineColor(outLineColor);
		}
		pdftext.setOutlineMode(this.isOutlineMode());
		pdftext.setUnderLine(isUnderLine);
		pdftext.setStrikeOut(isStrikeOut);
		if (this.pattern != null) {
			pdftext.setPattern(
                                (PDFPattern)pattern.clone());
		}
		return pdftext;
	}

	public PDFText(String text) {
		this(text, 0, 0);
	}

	/**
	 * Leaves the lower-right corner at 0,0, so makeTextVector takes the media box size as the box.
	 */
	public PDFText(String text, int upperLeftX, int upperLeftY) {
		textVector = new Vector();
		lowerRightX = 0;
		lowerRightY = 0;
		alignment = LEFT;
		width = 0;
		height = 0;
		indent = 0;
		isIndentValid = false;
		charSpacing = 0;
		wordSpacing = 0;
		hScaling = 100;
		leading = 14;
		fontSize = 12;
                rise = 0;
		isStrokeMode = false;
		rendererMode = 0;
		outLineColor = Color.black;
		fillColor = Color.black;
		mediaBox = null;
		outLineColorHasBeenSet = false;
		ascender = 0;
		descender = 0;
		isUnderLine = false;
		isStrikeOut = false;
		isWrapStyleWord = true;
		lastY = 0;
		underLineAndStrikeOutStream = null;

		if (text == null) {
			this.text = "";
		} else {
			this.text = text;
		}

		this.upperLeftX = upperLeftX;
		this.upperLeftY = upperLeftY;
	}

	public void setWordSpacing(int wordSpacing) {
		this.wordSpacing = wordSpacing;
	}

	public void setFillColor(Color color) {
		if (color == null)
			return;
		fillColor = color;
	}

        public PDFText(String text, int upperLeftX, int upperLeftY,
			int lowerRightX, int lowerRightY, int alignment) {
		textVector = new Vector();
		width = 0;
		height = 0;
		indent = 0;
		isIndentValid = false;
		charSpacing = 0;
		wordSpacing = 0;
		hScaling = 100;
		leading = 14;
		fontSize = 12;  
                rise = 0;
		isStrokeMode = false;
		rendererMode = 0;
		outLineColor = Color.black;
		fillColor = Color.black;
		mediaBox = null;
		outLineColorHasBeenSet = false;
		ascender = 0;
		descender = 0;
		isUnderLine = false;
		isStrikeOut = false;
		isWrapStyleWord = true;
		lastY = 0;
		underLineAndStrikeOutStream = null;

		if (alignment != LEFT && alignment != RIGHT && alignment != CENTER
				&& alignment != JUSTIFY) {
			throw new IllegalArgumentException(
					"Invalid alignment, Possible values are LEFT, RIGHT, CENTER, JUSTIFY");
		}
		if (text == null) {
			this.text = "";
		} else {
			this.text = text;
		}
		this.upperLeftX = upperLeftX;
		this.upperLeftY = upperLeftY;
		this.lowerRightX = lowerRightX;
		this.lowerRightY = lowerRightY;
		this.alignment = alignment;
	}

	public int getLastY() {
		return lastY;
	}

	// reverses the runs of Arabic characters in the source
	public String reverseString(String source, Vector languageSequenceVector) {
		int index = 0;

		if (source == null || source.trim().equals("")) {
			return source;
		}

		StringBuffer result = new StringBuffer(source);

		Vector arabicSeq = new Vector();
		boolean open = false;
		int firstItem = -1;
		int lastItem = -1;

		for (index = 0; index < languageSequenceVector.size(); index++) {
			Object element = languageSequenceVector.elementAt(index);
			if (!(element instanceof String)) {

				if (element == Character.UnicodeBlock.ARABIC) {
					if (!open) {
						firstItem = index;
						open = true;
					}
					lastItem = index;
				} else {
					if (open) {
						// Ends are exclusive, as for a run that reaches the end of the string.
						arabicSeq.add(new int[] { firstItem, lastItem + 1 });
						open = false;
					}
				}
			}
		}
		// A run still open at the end extends to the end of the vector, trailing separators
		// included.
		if (open) {
			lastItem = languageSequenceVector.size();
			arabicSeq.add(new int[] { firstItem, lastItem });
		}

		for (index = 0; index < arabicSeq.size(); index++) {
			int[] region = (int[]) arabicSeq.elementAt(index);
			int startAt = region[0];
			int endAt = region[1];
			reverse(result, startAt, endAt - 1);
		}
		return result.toString();
	}

	public int getUpperLeftX() {
		return upperLeftX;
	}

	/**
	 * Keeps at most two digits after the last point: "12.3456" becomes "12.34", while "12.3" is
	 * shorter than index + 3 and is returned as is.
	 */
	private String truncateDigitAfterPoint(String s) {
		if (s == null) {
			return "";
		}
		s = s.trim();
		int index = 0;
		if ((index = s.lastIndexOf(".")) >= 0) {
			if (s.length() >= index + 3) {
				return s.substring(0, index + 3);
			} else {
				return s;
			}
		} else {
			return s;
		}
	}

	public void setStrikeOut(boolean flag) {
		isStrikeOut = flag;
	}

	public int getIndent() {
		return indent;
	}

	public int getLowerRightX() {
		return lowerRightX;
	}

        public int getRise() {
                return rise;
        }
        
	public void setHorizontalScaling(int hScale) {
		hScaling = hScale;
	}

	public boolean isWrapStyleWord() {
		return isWrapStyleWord;
	}

	public void setWrapStyleWord(boolean isWrapStyleWord) {
		this.isWrapStyleWord = isWrapStyleWord;
	}

	/**
	 * Maps each character to its Unicode block, with line/paragraph separators, spaces and listed
	 * punctuation marked as " ". Arabic runs are reversed only when at least one Arabic character
	 * is present, and the length never changes.
	 */
	public String ligaturize(String originalString) {

		Vector characterSequenceVector = new Vector();
		for (int i = 0; i < originalString.length(); i++) {
			char ch = originalString.charAt(i);
			if (ch == 0x2028 || ch == 0x2029

					|| ch == ' ' || ch == '"' || ch == '\'' || ch == '.'
					|| ch == ',' || ch == ';' || ch == '?' || ch == '`'
					|| ch == '(' || ch == ')' || ch == '{' || ch == '}'
					|| ch == '[' || ch == ']' || ch == '~' || ch == '!'
					|| ch == '@' || ch == '#' || ch == '$' || ch == '%'
					|| ch == '^' || ch == '&' || ch == '*' || ch == '+'
					|| ch == '=' || ch == '<' || ch == '>') {
				characterSequenceVector.add(" ");
			} else {
				characterSequenceVector.add(Character.UnicodeBlock.of(ch));
			}
		}

		if (characterSequenceVector
				.contains(Character.UnicodeBlock.ARABIC)) {
			originalString = reverseString(originalString,
					characterSequenceVector);
                        
		}

		return originalString;

	}

	/**
	 * Flips the top y into PDF's bottom-up space; on a 792-high page, 72 becomes 720.
	 */
	void convertXY(MediaBox mediaBox) {
		upperLeftY = mediaBox.height - upperLeftY;
	}

	private PDFTextLine justifyText(String x) {
		if (x == null)
			return new PDFTextLine("");
		PDFTextLine pdftextline = new PDFTextLine(x);
		int x_len = (int) getStringWidth(x);
		int max_width = width;
		if (textVector.size() == 0 && isIndentValid)
			max_width = max_width - indent;

		// count the spaces in the line
		int numSpaces = 0;
		int pos = -1;
		while ((pos = x.indexOf(' ', pos + 1)) >= 0) {
			numSpaces++;
		}
		if (numSpaces > 0) {
			pdftextline.setWordSpacing((float) (max_width - x_len) / numSpaces);
		} else if (x.length() > 1) {
			pdftextline.setCharSpacing((float) (max_width - x_len) / (x.length() - 1));
		}
		return pdftextline;
	}

	public PDFText(String text, int upperLeftX, int upperLeftY, int lowerRightX, int lowerRightY) {
		this(text, upperLeftX, upperLeftY, lowerRightX, lowerRightY, LEFT);
	}

	public void setUpperLeftY(int upperLeftY) {
		this.upperLeftY = upperLeftY;
	}

	public void setLowerRightX(int lowerRightX) {
		this.lowerRightX = lowerRightX;
	}

	public void setText(String text) {
		if (text == null) {
			this.text = "";
		} else {
			this.text = text;
		}
	}

	/**
	 * Zero is accepted, and a negative value throws.
	 */
	public void setIndent(int indent) {
		if (indent < 0) {
			throw new IllegalArgumentException(
					"indent must be positive value.");
		} else {
			this.indent = indent;
		}
	}

	/**
	 * Writes the text state and then one Td/Tj pair per line from textVector. The first Td is
	 * absolute from the upper-left corner, and each later Td is relative to the previous line
	 * start, moving down one leading.
	 */
	private void writeAllObject(PDFText pdfText, ByteArrayOutputStream out) throws IOException {
		// line width
		out.write("1 w\n".getBytes());
		// With JUSTIFY, Tc and Tw are written per line from each PDFTextLine instead.
		if (pdfText.charSpacing != -99999 && alignment != JUSTIFY) { // Tc
			out.write((pdfText.getCharSpacing() + " Tc\n").getBytes());
		}

		if (pdfText.wordSpacing != -99999 && alignment != JUSTIFY) { // Tw
			out.write((getWordSpacing() + " Tw\n").getBytes());
		}

		out.write((pdfText.getHorizontalScaling() + " Tz\n").getBytes());
		if (pdfText.leading != -99999) { // TL
			out.write((pdfText.leading + " TL\n").getBytes());
		}
		String fillRGB = Utils.reformNumerals(pdfText.fillColor.getRed() / 255f) + " "
				+ Utils.reformNumerals(pdfText.fillColor.getGreen() / 255f) + " "
				+ Utils.reformNumerals(pdfText.fillColor.getBlue() / 255f);
		// In outline mode, rendering mode 2 fills and strokes the glyphs, and the outline color
		// becomes the stroking color. Otherwise the fill color is also set as the stroking color,
		// so the underline and strike-out paths drawn after ET match the text.
		if (pdfText.isOutlineMode()) {
			pdfText.rendererMode = 2; // fill and stroke rendering mode
			out.write((pdfText.rendererMode + " Tr\n").getBytes());
			out.write((Utils.reformNumerals(pdfText.outLineColor.getRed() / 255f) + " "
					+ Utils.reformNumerals(pdfText.outLineColor.getGreen() / 255f) + " "
					+ Utils.reformNumerals(pdfText.outLineColor.getBlue() / 255f) + " RG\n").getBytes());

                        if (this.pattern != null) {
                            out.write(("/Pattern cs "
                                            + pattern.getName()
                                            + " scn\n")
                                            .getBytes());
                        }
                        else {
                    	  out.write((fillRGB + " rg\n").getBytes());
                        }
		} else {
			pdfText.rendererMode = 0;
			out.write((pdfText.rendererMode + " Tr\n").getBytes());

			if (this.pattern != null) {
                            out.write(("/Pattern cs "
                                            + pattern.getName()
                                            + " scn\n")
                                            .getBytes());
                        }
                        else {
					out.write((fillRGB + " rg\n").getBytes());
					out.write((fillRGB + " RG\n").getBytes());
                        }
		}

                out.write((pdfText.getRise() + " Ts\n").getBytes());
		out.write((pdfFont.getName() + " ").getBytes());
		out.write((pdfText.fontSize + " Tf\n").getBytes());

		int x = pdfText.upperLeftX;
		int y = pdfText.upperLeftY;
		int superTextLength = 0;
		int superTextWidth = 0;
		float y2 = 0;

		int xx = 0;
		for (int linei = 0; linei < this.textVector.size(); linei++) {
			PDFTextLine line = null;
			String element = "";
			if (alignment == JUSTIFY) {
				line = (PDFTextLine) this.textVector.elementAt(linei);
				element = line.getText();
			} else {
				element = this.textVector.elementAt(linei).toString();
			}
			// LEFT and JUSTIFY lines share one x, so after the first line the relative x move is
			// 0.
			if (alignment == LEFT || alignment == JUSTIFY) {
				y2 = getStringWidth(element);
				if (linei == 0) {
					if (isIndentValid)
						y2 = y2 + indent;
					xx = pdfText.upperLeftX;
				} else
					xx = 0;
			} else if (alignment == CENTER) {
				// Each line is centered in the box, and the Td x is the change from the previous
				// start. With upperLeftX 50 and width 200, a 100-wide line starts at 100; a
				// following 60-wide line starts at 120, so it moves by 20.
				if (linei == 0) {
					y2 = getStringWidth(element);
					superTextWidth = upperLeftX + (int) ((width - y2) / 2.0f);
					x = superTextWidth;
					xx = x;
				} else {
					y2 = getStringWidth(element);
					superTextWidth = upperLeftX + (int) ((width - y2) / 2.0f);
					xx = superTextWidth - x;
					x = superTextWidth;
				}

			} else if (alignment == RIGHT) {
				// Right edges align on lowerRightX, and later lines move by the difference from
				// the previous start.
				if (linei == 0) {
					y2 = getStringWidth(element);
					superTextLength = (int) (this.lowerRightX - y2);
					x = superTextLength;
					xx = x;
				} else {
					y2 = getStringWidth(element);
					superTextLength = (int) (this.lowerRightX - y2);
					xx = superTextLength - x;
					x = superTextLength;
				}
			}
			int temp = 0;
			if (linei == 0) {
				y = pdfText.upperLeftY;
				temp = y;
			} else {
				temp = -leading;
				y = y - leading;
			}
			// The first line moves right by indent, so the second must move back by the same
			// amount to return to the common left edge.
			if (linei == 0 && isIndentValid)
				xx = xx + indent;
			else if (linei == 1 && isIndentValid)
				xx = xx - indent;
			String tt = element;

			// For subsetted TrueType fonts other than CJK ones, the line's characters are recorded
			// so their glyphs are included in the subset.
			if (!(pdfFont instanceof TrueTypeCJKFont)
					&& (pdfFont instanceof TrueTypeFont)) {
				TrueTypeFont pdftruetypefont = (TrueTypeFont) pdfFont;
                                if (pdftruetypefont.isSubset()) {
                                    Utils.addTrueTypeFontSubsetChar(tt,
                                                    pdftruetypefont.trueTypeFontShortTag, pdftruetypefont);
                                }
			}
			tt = ligaturize(tt);

                        byte [] ttEncoded = pdfFont.convertToBytes(tt);

			if (alignment == JUSTIFY) {
				out.write((truncateDigitAfterPoint(String.valueOf(line.getCharSpacing())) + " Tc\n").getBytes());
				out.write((truncateDigitAfterPoint(String.valueOf(line.getWordSpacing())) + " Tw\n").getBytes());
				out.write((truncateDigitAfterPoint(String.valueOf(xx)) + " "
						+ truncateDigitAfterPoint(String.valueOf(temp)) + " Td\n").getBytes());

				out.write("(".getBytes());
                                Utils.write(ttEncoded,out);
				out.write(")Tj\n".getBytes());

				// The underline runs at y + descender. For JUSTIFY it always spans the full box
				// width, since every justified line is stretched to it.
				if (this.isUnderLine) {
					this.underLineAndStrikeOutStream.write((truncateDigitAfterPoint(String.valueOf(isIndentValid && linei == 0 ? x + indent : x)) + " "
						+ truncateDigitAfterPoint(String.valueOf(y + descender)) + " m\n").getBytes());
					this.underLineAndStrikeOutStream.write((truncateDigitAfterPoint(String.valueOf(x + width)) + " "
						+ truncateDigitAfterPoint(String.valueOf(y + descender)) + " l\n").getBytes());
					this.underLineAndStrikeOutStream.write(
							"S\n".getBytes());
				}
				if (this.isStrikeOut) {
					// The strike-out sits halfway between the descender and ascender lines. With y
					// 700, ascender 9 and descender -3, it is drawn at 697 + 6 = 703.
					this.underLineAndStrikeOutStream.write((truncateDigitAfterPoint(String.valueOf(isIndentValid && linei == 0 ? x + indent : x)) + " "
						+ truncateDigitAfterPoint(String.valueOf(y + descender + (ascender + -1 * descender) / 2)) + " m\n").getBytes());
					this.underLineAndStrikeOutStream.write((truncateDigitAfterPoint(String.valueOf(x + width)) + " "
						+ truncateDigitAfterPoint(String.valueOf(y + descender + (ascender + -1 * descender) / 2)) + " l\n").getBytes());
					this.underLineAndStrikeOutStream.write(
							"S\n".getBytes());
				}
			} else {
				out.write((truncateDigitAfterPoint(String.valueOf(xx)) + " "
						+ truncateDigitAfterPoint(String.valueOf(temp)) + " Td\n").getBytes());

				out.write("(".getBytes());
                                Utils.write(ttEncoded,out);
				out.write(")Tj\n".getBytes());

				if (this.isUnderLine) {
					this.underLineAndStrikeOutStream.write((truncateDigitAfterPoint(String.valueOf((isIndentValid && alignment == LEFT && linei == 0) ? x + indent : x)) + " "
						+ truncateDigitAfterPoint(String.valueOf(y + descender)) + " m\n").getBytes());
					// Non-justified strokes end at x plus the measured line width. For a LEFT
					// first line that width already includes the indent.
					this.underLineAndStrikeOutStream.write((truncateDigitAfterPoint(String.valueOf(x + y2)) + " "
						+ truncateDigitAfterPoint(String.valueOf(y + descender)) + " l\n").getBytes());
					this.underLineAndStrikeOutStream.write(
							"S\n".getBytes());
				}
				if (this.isStrikeOut) {
					this.underLineAndStrikeOutStream.write((truncateDigitAfterPoint(String.valueOf((isIndentValid && alignment == LEFT && linei == 0) ? x + indent : x)) + " "
						+ truncateDigitAfterPoint(String.valueOf(y + descender + (ascender + -1 * descender) / 2)) + " m\n").getBytes());
					this.underLineAndStrikeOutStream.write((truncateDigitAfterPoint(String.valueOf(x + y2)) + " "
						+ truncateDigitAfterPoint(String.valueOf(y + descender + (ascender + -1 * descender) / 2)) + " l\n").getBytes());
					this.underLineAndStrikeOutStream.write(
							"S\n".getBytes());
				}
			}
		}
	}

	public boolean isUnderLine() {
		return isUnderLine;
	}

}
