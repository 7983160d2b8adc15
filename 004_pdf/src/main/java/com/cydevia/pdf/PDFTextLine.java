package com.cydevia.pdf;

/**
 * One line of text with its character and word spacing, both 0 unless they are given.
 */
class PDFTextLine
{
	String text="";
	float charSpacing=0;
	float wordSpacing=0;

	/**
	 * Gets the text attribute of the PDFTextLine object
	 * 
	 * @return   The text value
	 */
	String getText()
	{
		return text;
	}

	/**
	 * Sets the text attribute of the PDFTextLine object
	 * 
	 * @param text  The new text value
	 */
	void setText(String text)
	{
		this.text = text;
	}

	/**
	 * Sets the charSpacing attribute of the PDFTextLine object
	 * 
	 * @param charSpacing  The new charSpacing value
	 */
	void setCharSpacing(float charSpacing)
	{
		this.charSpacing = charSpacing;
	}

	/**
	 * Gets the charSpacing attribute of the PDFTextLine object
	 * 
	 * @return   The charSpacing value
	 */
	float getCharSpacing()
	{
		return charSpacing;
	}

	/**
	 * Sets the wordSpacing attribute of the PDFTextLine object
	 * 
	 * @param wordSpacing  The new wordSpacing value
	 */
	void setWordSpacing(float wordSpacing)
	{
		this.wordSpacing = wordSpacing;
	}

	/**
	 * Gets the wordSpacing attribute of the PDFTextLine object
	 * 
	 * @return   The wordSpacing value
	 */
	float getWordSpacing()
	{
		return wordSpacing;
	}

	/**
	 * Constructor for the PDFTextLine object
	 */
	PDFTextLine(String line)
	{
		this(line,0f,0f);
	}

	/**
	 * Constructor for the PDFTextLine object
	 */
	PDFTextLine(String line,float charSpacing,float wordSpacing)
	{
		this.text=line;
		this.charSpacing = charSpacing;
		this.wordSpacing = wordSpacing;
	}

	/**
	 * Returns a new line with a copy of this line's text and spacing.
	 */
	public Object clone()
	{
		// Copies the text and both spacings. A null text makes new String throw.
		return new PDFTextLine( new String( text ), charSpacing, wordSpacing );
	}
}
