/*
 * Lays out a grid of cells inside a fixed rectangle and turns it into drawable PDF shapes. Each
 * cell is an attribute Vector stored at dataVector[row][col], and the cell setters write its slots
 * directly. Explicit row heights and column widths live in hashtables keyed by index.
 * adjustWidthHeightVectors rebuilds rowHeights and columnWidths from those hashtables, drops
 * explicit sizes that would overflow the table, and splits the leftover space among the rest.
 * makeTable then walks the cells row by row, and the row and column counts must be set before any
 * cell setter, since those setters index into dataVector.
 */
package com.cydevia.pdf;

import java.awt.Color;
import java.awt.Rectangle;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PDFTable
{
	/**
	 * Slot positions inside each cell's attribute Vector; makeTable and every cell setter read and
	 * write cells through these indices.
	 */
	private static final int ALIGNMENT_INDEX = 5;
	private static final int FONT_SIZE_INDEX = 4;
	private static final int PDF_FONT_INDEX = 3;
	private static final int TEXT_COLOR_INDEX = 2;
	private static final int FILL_COLOR_INDEX = 1;
	private static final int TEXT_INDEX = 0;

	/**
	 * Length of the attribute Vector that setRowCount allocates for each cell.
	 */
	private static final int TOTAL_ATTRIBUTES = 6;
	private Color DEFAULT_BACKGROUND;
	private int columnCount;
	private Vector columnWidths;

	/**
	 * Explicit column widths keyed by Integer column index; unlike columnWidths, this is not reset
	 * by a layout pass, so explicit widths outlive count changes.
	 */
	private Hashtable columnWidthsHashtable;

	/**
	 * Vector of rows, each a Vector of per-cell attribute Vectors.
	 */
	private Vector dataVector;
	private int DEFAULT_ALIGNMENT;
	private Color DEFAULT_FOREGROUND;
	/**
	 * New cells take this font until setDefaultFont replaces it.
	 */
	private PDFFont DEFAULT_FONT = PDF.generalFont;
	private Integer DEFAULT_FONT_SIZE;
	private int DEFAULT_TEXT_X;
	private int DEFAULT_TEXT_Y;
	private Vector rowHeights;

	/**
	 * Explicit row heights keyed by Integer row index, kept across layout passes like
	 * columnWidthsHashtable.
	 */
	private Hashtable rowHeightsHashtable;
	private int rowCount;
	// Marks a row height or column width that was not set explicitly
	private Integer DEFAULT_INT = new Integer(-99999);

	private Color outLineColor;
	/**
	 * Only stored and returned; new cells get DEFAULT_BACKGROUND in their fill slot, and this
	 * pattern reaches cells only through setDefaultBackgroundPattern.
	 */
	private PDFPattern DEFAULT_PATTERN;
	/**
	 * Applied only to the outer table rectangle in makeTable, not to the cell rectangles.
	 */
	private int lineWidth;
	/**
	 * Rows are fitted into tableHeight and columns into tableWidth by the layout pass.
	 */
	private int tableHeight;
	private int tableWidth;
	private int tableY;
	private int tableX;

	/**
	 * rowIndex must be below rowCount, or the Vector lookup in setCellBackgroundAt throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public void setRowBackgroundAt(int rowIndex, Color c)
	{
		for (int i = 0; i < columnCount; i++)
		{
			setCellBackgroundAt(rowIndex, i, c);
		}
	}

	/**
	 * Returns shapes in paint order: the outer rectangle first, then each cell's background
	 * followed by its text, so later elements cover earlier ones.
	 */
	protected Vector makeTable()
	{
		Vector ret = new Vector();
		PDFRectangle rec = addCell(tableX, tableY, tableWidth, tableHeight);
		rec.setOutlineWidth(lineWidth);
		if (rec != null)
			ret.addElement(rec);
		// A table with no rows or no columns yields only the outer rectangle.
		if (rowCount <= 0 || columnCount <= 0)
			return ret;
		// Recomputes sizes so that getCellRect reads pixel values rather than DEFAULT_INT markers.
		adjustWidthHeightVectors();
		for (int i = 0; i < rowCount; i++)
		{
			for (int j = 0; j < columnCount; j++)
			{
				Rectangle r = getCellRect(i, j);
				// Paint Background
				PDFRectangle background = addCell(r);
				// The fill slot holds either a Color or a PDFPattern, because setCellBackgroundAt
				// and setCellBackgroundPatternAt write the same slot and the last call wins.
				Object fill = ((Vector) ((Vector) dataVector.elementAt(i)).elementAt(j)).elementAt(PDFTable.FILL_COLOR_INDEX);
				// A null fill fails instanceof and is passed to setPattern as null.
				if (fill instanceof Color)
				{
					background.setFillColor((Color) fill);
					background.setFillMode(true);
				}
				else
					background.setPattern((PDFPattern) fill);
				ret.addElement(background);

				// Paint Text
				String value = ((Vector) ((Vector) dataVector.elementAt(i)).elementAt(j)).elementAt(PDFTable.TEXT_INDEX).toString();
				PDFFont font = (PDFFont) ((Vector) ((Vector) dataVector.elementAt(i)).elementAt(j)).elementAt(PDFTable.PDF_FONT_INDEX);
				int fontSize = ((Integer) ((Vector) ((Vector) dataVector.elementAt(i)).elementAt(j))
						.elementAt(PDFTable.FONT_SIZE_INDEX)).intValue();
				// The text box spans the whole cell, from its top-left to its bottom-right corner.
				int startX = r.x;
				int startY = r.y;
				int endX = r.x + r.width;
				int endY = r.y + r.height;
				PDFText text = new PDFText(value, startX, startY, endX, endY);
				text.setFillColor((Color) ((Vector) ((Vector) dataVector.elementAt(i)).elementAt(j)).elementAt(PDFTable.TEXT_COLOR_INDEX));
				text.setPDFFont(font);
				text.setFontSize(fontSize);
				text.setAlignment(((Integer) ((Vector) ((Vector) dataVector.elementAt(i)).elementAt(j)).elementAt(PDFTable.ALIGNMENT_INDEX))
						.intValue());
				ret.addElement(text);

			}
		}
		return ret;
	}

	/**
	 * Four steps: reset every size to DEFAULT_INT, reapply explicit sizes, drop those that
	 * overflow, then share out the remaining space. Example with tableHeight 100, three rows and
	 * explicit heights {0:30, 1:90}: the vector becomes [30,90,D]; the running total is 120 at row
	 * 1, so rows 1 and 2 become D; setRowHeights then gives [30,35,35].
	 */
	private void adjustWidthHeightVectors()
	{
		// setSize pads with nulls or truncates, and initRowCols then overwrites every slot with
		// DEFAULT_INT, so no null is left for the casts below.
		rowHeights.setSize(rowCount);
		columnWidths.setSize(columnCount);
		initRowCols();
		Integer key = null;
		Enumeration iter = null;

		// Rows
		// Check if you gonna exceed out of table height
		int totalHeight = 0;
		iter = rowHeightsHashtable.keys();
		while (iter.hasMoreElements())
		{
			key = (Integer) iter.nextElement();
			// A key at rowCount or past it is for a row the table no longer has.
			if (key.intValue() < rowCount)
				rowHeights.setElementAt(rowHeightsHashtable.get(key), key.intValue());
		}
		for (int i = 0; i < rowCount; i++)
		{
			Integer size = (Integer) rowHeights.elementAt(i);
			if (size.compareTo(DEFAULT_INT) != 0)
				totalHeight += size.intValue();
			// The running total never shrinks, so once it passes tableHeight, this row and every
			// later row lose their explicit size.
			if (totalHeight > tableHeight)
				rowHeights.setElementAt(DEFAULT_INT, i);
		}

		// Columns
		// check if you gonna exceed out of table width
		int totalWidth = 0;
		iter = columnWidthsHashtable.keys();
		while (iter.hasMoreElements())
		{
			key = (Integer) iter.nextElement();
			if (key.intValue() < columnCount)
				columnWidths.setElementAt(columnWidthsHashtable.get(key), key.intValue());
		}
		for (int i = 0; i < columnCount; i++)
		{
			Integer size = (Integer) columnWidths.elementAt(i);
			if (size.compareTo(DEFAULT_INT) != 0)
				totalWidth += size.intValue();
			// Same overflow rule as for rows: every column from the first overflow onward falls
			// back to a shared width.
			if (totalWidth > tableWidth)
				columnWidths.setElementAt(DEFAULT_INT, i);
		}
		// Turns the remaining DEFAULT_INT markers into real sizes.
		setRowHeights();
		setColumnWidths();
	}

	public void setColumnBackgroundPatternAt(int colIndex, PDFPattern pattern)
	{
		for (int i = 0; i < rowCount; i++)
		{
			setCellBackgroundPatternAt(i, colIndex, pattern);
		}
	}

	/**
	 * Sets both the font and its size on each cell of the row.
	 */
	public void setRowFontAt(int rowIndex, PDFFont pdfFont, int size)
	{
		for (int i = 0; i < columnCount; i++)
		{
			setCellFontAt(rowIndex, i, pdfFont, size);
		}
	}

	public void setRowBackgroundPatternAt(int rowIndex, PDFPattern pattern)
	{
		for (int i = 0; i < columnCount; i++)
		{
			setCellBackgroundPatternAt(rowIndex, i, pattern);
		}
	}

	/**
	 * Updates the default used for cells created later and overwrites the alignment of every
	 * existing cell.
	 */
	public void setDefaultAlignment(int a)
	{
		DEFAULT_ALIGNMENT = a;
		for (int i = 0; i < rowCount; i++)
			for (int j = 0; j < columnCount; j++)
			{
				setCellAlignmentAt(i, j, a);
			}
	}

	public int getDefaultAlignment()
	{
		return DEFAULT_ALIGNMENT;
	}

	public int getRowCount()
	{
		return rowCount;
	}

	/**
	 * Returns the live Vector, which each layout pass rewrites in place.
	 */
	public Vector getColumnWidths()
	{
		return columnWidths;
	}

	/**
	 * Creates an empty table with zero rows and zero columns.
	 */
	public PDFTable(int x, int y, int width, int height)
	{
		this(x, y, width, height, 0, 0);
	}

	/**
	 * The size is kept in the hashtable, so it survives later layout passes; an index outside 0 to
	 * rowCount-1 is ignored without error.
	 */
	public void setRowHeightAt(int index, int height)
	{
		if (index >= 0 && index <= rowHeights.size() && index < rowCount)
		{
			rowHeightsHashtable.put(new Integer(index), new Integer(height));
			adjustWidthHeightVectors();
		}
	}

	/**
	 * The given vector becomes the table's own, so it is resized and overwritten in place.
	 * Non-null entries become explicit heights, and null entries take a share of the leftover
	 * space. A non-null entry at an index of rowCount or more is kept but not applied.
	 */
	public void setRowHeights(Vector heights)
	{
		if (heights == null)
			return;
		rowHeights = heights;
		rowHeightsHashtable = new Hashtable();
		for (int i = 0; i < heights.size(); i++)
		{
			if (heights.elementAt(i) != null)
				rowHeightsHashtable.put(new Integer(i), heights.elementAt(i));
		}
		adjustWidthHeightVectors();
	}

	/**
	 * Shares the width left by explicit columns among the DEFAULT_INT columns, and gives the
	 * integer-division remainder to the last such column. Example: tableWidth 100 and [D,20,D,D]
	 * give newWidth 80/3=26, and the last column gets 100-20-78+26=28, so the result is
	 * [26,20,26,28], which sums to 100.
	 */
	private void setColumnWidths()
	{
		int defaultCount = 0;
		int totalWidth = 0;
		for (int i = 0; i < columnWidths.size(); i++)
		{
			if (((Integer) (columnWidths.elementAt(i))).compareTo(DEFAULT_INT) == 0)
			{
				defaultCount++;
			}
			else
				totalWidth += ((Integer) (columnWidths.elementAt(i))).intValue();
		}
		// Found before the loop below replaces the markers; taken afterward, it would find none.
		int lastDefault = columnWidths.lastIndexOf(DEFAULT_INT);
		if (defaultCount != 0)
		{
			int newWidth = (tableWidth - totalWidth) / defaultCount;
			for (int i = 0; i < columnWidths.size(); i++)
			{
				if (((Integer) (columnWidths.elementAt(i))).compareTo(DEFAULT_INT) == 0)
				{
					columnWidths.setElementAt(new Integer(newWidth), i);
				}
			}
			if (lastDefault != -1)
				columnWidths.setElementAt(new Integer(tableWidth - totalWidth - defaultCount * newWidth + newWidth), lastDefault);
		}
	}

	public void setColumnForegroundAt(int colIndex, Color c)
	{
		for (int i = 0; i < rowCount; i++)
		{
			setCellForegroundAt(i, colIndex, c);
		}
	}

	public Color getDefaultBackground()
	{
		return DEFAULT_BACKGROUND;
	}

	public void setDefaultBackgroundPattern(PDFPattern pattern)
	{
		DEFAULT_PATTERN = pattern;
		for (int i = 0; i < rowCount; i++)
			for (int j = 0; j < columnCount; j++)
			{
				setCellBackgroundPatternAt(i, j, pattern);
			}
	}

	/**
	 * Updates the text-color default for later cells and overwrites the text color of every
	 * existing cell.
	 */
	public void setDefaultForeground(Color c)
	{
		DEFAULT_FOREGROUND = c;
		for (int i = 0; i < rowCount; i++)
			for (int j = 0; j < columnCount; j++)
			{
				setCellForegroundAt(i, j, c);
			}
	}

	public void setRowAlignmentAt(int rowIndex, int a)
	{
		for (int i = 0; i < columnCount; i++)
		{
			setCellAlignmentAt(rowIndex, i, a);
		}

	}

	/**
	 * Rebuilds every row from the current defaults, so any text and styling already set on cells
	 * is lost.
	 */
	public void setRowCount(int count)
	{
		rowCount = count;
		rowHeights.setSize(rowCount);
		dataVector.setSize(rowCount);

		for (int i = 0; i < rowCount; i++)
		{
			Vector v = new Vector();
			// A negative column count leaves the rows empty instead of making setSize throw.
			if (columnCount < 0)
				v.setSize(0);
			else
				v.setSize(columnCount);
			for (int j = 0; j < v.size(); j++)
			{
				Vector cellDetail = new Vector();
				cellDetail.setSize(TOTAL_ATTRIBUTES);
				cellDetail.setElementAt("", PDFTable.TEXT_INDEX);
				cellDetail.setElementAt(DEFAULT_BACKGROUND, PDFTable.FILL_COLOR_INDEX);
				cellDetail.setElementAt(DEFAULT_FOREGROUND, PDFTable.TEXT_COLOR_INDEX);
				cellDetail.setElementAt(DEFAULT_FONT, PDFTable.PDF_FONT_INDEX);
				cellDetail.setElementAt(DEFAULT_FONT_SIZE, PDFTable.FONT_SIZE_INDEX);
				cellDetail.setElementAt(new Integer(DEFAULT_ALIGNMENT), PDFTable.ALIGNMENT_INDEX);
				v.setElementAt(cellDetail, j);
			}
			dataVector.setElementAt(v, i);

		}
		adjustWidthHeightVectors();
	}

	/**
	 * Defaults must be set before setRowCount and setColumnCount, because both copy them into each
	 * new cell. setRowCount runs while columnCount is still 0, so it creates empty rows, which
	 * setColumnCount then fills.
	 */
	public PDFTable(int x, int y, int width, int height, int rows, int cols)
	{
		DEFAULT_FONT_SIZE = new Integer(10);
		DEFAULT_BACKGROUND = Color.white;
		DEFAULT_FOREGROUND = Color.black;
		DEFAULT_PATTERN = null;
		DEFAULT_ALIGNMENT = 0;
		DEFAULT_TEXT_X = 0;
		DEFAULT_TEXT_Y = 0;
		rowCount = 0;
		columnCount = 0;
		lineWidth = 1;
		outLineColor = Color.black;
		dataVector = new Vector();

		rowHeights = new Vector();
		columnWidths = new Vector();
		columnWidthsHashtable = new Hashtable();
		rowHeightsHashtable = new Hashtable();
		tableX = x;
		tableY = y;
		tableWidth = width;
		tableHeight = height;
		setRowCount(rows);
		setColumnCount(cols);

	}

	public void setCellBackgroundAt(int rowIndex, int colIndex, Color c)
	{
		((Vector) ((Vector) dataVector.elementAt(rowIndex)).elementAt(colIndex)).setElementAt(c, PDFTable.FILL_COLOR_INDEX);
	}

	public void setOutlineWidth(int width)
	{
		lineWidth = width;
	}

	/**
	 * Updates the default fill for later cells and overwrites the fill slot of every existing
	 * cell, including cells that hold a pattern.
	 */
	public void setDefaultBackground(Color c)
	{
		DEFAULT_BACKGROUND = c;
		for (int i = 0; i < rowCount; i++)
			for (int j = 0; j < columnCount; j++)
				setCellBackgroundAt(i, j, c);
	}

	/**
	 * Like setRowCount, this rebuilds every cell from the defaults and discards earlier contents.
	 * These cell Vectors get a seventh entry after the alignment slot, and makeTable never reads
	 * it.
	 */
	public void setColumnCount(int count)
	{
		columnCount = count;
		columnWidths.setSize(count);
		// A negative row count leaves no rows.
		if (rowCount < 0)
			dataVector.setSize(0);
		else
			dataVector.setSize(rowCount);
		for (int i = 0; i < rowCount; i++)
		{
			Vector v = new Vector();
			v.setSize(count);
			for (int j = 0; j < v.size(); j++)
			{
				Vector cellDetail = new Vector();
				cellDetail.addElement("");
				cellDetail.addElement(DEFAULT_BACKGROUND);
				cellDetail.addElement(DEFAULT_FOREGROUND);
				cellDetail.addElement(DEFAULT_FONT);
				cellDetail.addElement(DEFAULT_FONT_SIZE);
				cellDetail.addElement(new Integer(DEFAULT_ALIGNMENT));
				cellDetail.addElement(new Integer(DEFAULT_TEXT_Y));
				v.setElementAt(cellDetail, j);
			}
			dataVector.setElementAt(v, i);
		}
		adjustWidthHeightVectors();
	}

	public Vector getRowHeights()
	{
		return rowHeights;
	}

	/**
	 * Column counterpart of setRowHeights(Vector); it discards every earlier explicit width,
	 * including widths set through setColumnWidthAt.
	 */
	public void setColumnWidths(Vector widths)
	{
		if (widths == null)
			return;
		columnWidths = widths;
		columnWidthsHashtable = new Hashtable();
		for (int i = 0; i < widths.size(); i++)
		{
			if (widths.elementAt(i) != null)
				columnWidthsHashtable.put(new Integer(i), widths.elementAt(i));
		}
		adjustWidthHeightVectors();
	}

	/**
	 * Marks every slot as unset so that only sizes in the hashtables count as explicit.
	 */
	private void initRowCols()
	{
		for (int i = 0; i < rowHeights.size(); i++)
		{
			rowHeights.setElementAt(DEFAULT_INT, i);
		}
		for (int i = 0; i < columnWidths.size(); i++)
		{
			columnWidths.setElementAt(DEFAULT_INT, i);
		}
	}

	public void setRowForegroundAt(int rowIndex, Color c)
	{
		for (int i = 0; i < columnCount; i++)
			setCellForegroundAt(rowIndex, i, c);
	}

	public void setColumnAlignmentAt(int colIndex, int a)
	{
		for (int i = 0; i < rowCount; i++)
			setCellAlignmentAt(i, colIndex, a);
	}

	/**
	 * Adds up the sizes of the rows and columns before the cell to find its corner. Example: with
	 * widths [26,20,26,28], column 2 starts at tableX+46 and is 26 wide. This assumes a layout
	 * pass has already replaced the DEFAULT_INT markers.
	 */
	public Rectangle getCellRect(int rowIndex, int colIndex)
	{
		int x = tableX;
		int y = tableY;
		int cellWidth = 0;
		int cellHeight = 0;
		for (int i = 0; i < rowIndex; i++)
		{
			y += ((Integer) rowHeights.elementAt(i)).intValue();
		}
		for (int i = 0; i < colIndex; i++)
			x += ((Integer) columnWidths.elementAt(i)).intValue();
		cellWidth = ((Integer) columnWidths.elementAt(colIndex)).intValue();
		cellHeight = ((Integer) rowHeights.elementAt(rowIndex)).intValue();
		return new Rectangle(x, y, cellWidth, cellHeight);
	}

	public Color getDefaultForeground()
	{
		return DEFAULT_FOREGROUND;
	}

	public void setCellAlignmentAt(int rowIndex, int colIndex, int a)
	{
		((Vector) ((Vector) dataVector.elementAt(rowIndex)).elementAt(colIndex)).setElementAt(new Integer(a), PDFTable.ALIGNMENT_INDEX);
	}

	public String getValueAt(int rowIndex, int colIndex)
	{
		return ((Vector) ((Vector) dataVector.elementAt(rowIndex)).elementAt(colIndex)).elementAt(PDFTable.TEXT_INDEX).toString();
	}

	/**
	 * Writes the same slot as setCellBackgroundAt and replaces any Color stored there.
	 */
	public void setCellBackgroundPatternAt(int rowIndex, int colIndex, PDFPattern pattern)
	{
		((Vector) ((Vector) dataVector.elementAt(rowIndex)).elementAt(colIndex)).setElementAt(pattern, PDFTable.FILL_COLOR_INDEX);
	}

	public void setCellFontAt(int rowIndex, int colIndex, PDFFont pdfFont, int size)
	{
		Vector v = (Vector) dataVector.elementAt(rowIndex);
		((Vector) v.elementAt(colIndex)).setElementAt(pdfFont, PDFTable.PDF_FONT_INDEX);
		((Vector) v.elementAt(colIndex)).setElementAt(new Integer(size), PDFTable.FONT_SIZE_INDEX);
	}

	private PDFRectangle addCell(Rectangle r)
	{
		return addCell(r.x, r.y, r.width, r.height);
	}

	public void setCellForegroundAt(int rowIndex, int colIndex, Color c)
	{
		((Vector) ((Vector) dataVector.elementAt(rowIndex)).elementAt(colIndex)).setElementAt(c, PDFTable.TEXT_COLOR_INDEX);
	}

	public PDFPattern getDefaultBackgroundPattern()
	{
		return DEFAULT_PATTERN;
	}

	/**
	 * Row counterpart of setColumnWidths(): the space left by explicit rows is split among the
	 * DEFAULT_INT rows, and the last such row absorbs the remainder so the rows fill tableHeight.
	 */
	private void setRowHeights()
	{
		int defaultCount = 0;
		int totalHeight = 0;
		for (int i = 0; i < rowHeights.size(); i++)
		{
			if (((Integer) (rowHeights.elementAt(i))).compareTo(DEFAULT_INT) == 0)
			{
				defaultCount++;
			}
			else
				totalHeight += ((Integer) (rowHeights.elementAt(i))).intValue();
		}
		int lastDefault = rowHeights.lastIndexOf(DEFAULT_INT);

		if (defaultCount != 0)
		{
			int newHeight = (tableHeight - totalHeight) / defaultCount;
			for (int i = 0; i < rowHeights.size(); i++)
			{
				if (((Integer) (rowHeights.elementAt(i))).compareTo(DEFAULT_INT) == 0)
				{
					rowHeights.setElementAt(new Integer(newHeight), i);
				}
			}
			if (lastDefault != -1)
				rowHeights.setElementAt(new Integer(tableHeight - totalHeight - defaultCount * newHeight + newHeight), lastDefault);
		}
	}

	public void setValueAt(String value, int rowIndex, int colIndex)
	{
		((Vector) ((Vector) dataVector.elementAt(rowIndex)).elementAt(colIndex)).setElementAt(value, PDFTable.TEXT_INDEX);
	}

	/**
	 * Each element of v is a row Vector; the column count comes from the first row, so an empty v
	 * throws ArrayIndexOutOfBoundsException, and a shorter later row also throws. Each value is
	 * stored through toString, and all cell styling resets to the defaults.
	 */
	public void setData(Vector v)
	{
		if (v == null)
			return;
		dataVector = new Vector();
		// Vector.clone is shallow, so the copy shares its row Vectors with v; here they are only
		// read.
		Vector copy = (Vector) v.clone();
		setRowCount(copy.size());
		setColumnCount(((Vector) copy.elementAt(0)).size());
		// setColumnCount has just filled dataVector with default cells, and this loop replaces
		// them with cells built from the given values.
		dataVector.setSize(rowCount);
		for (int i = 0; i < rowCount; i++)
		{
			Vector row = new Vector();
			row.setSize(columnCount);
			for (int j = 0; j < columnCount; j++)
			{
				Vector cellDetail = new Vector();
				cellDetail.addElement(((Vector) copy.elementAt(i)).elementAt(j).toString());
				cellDetail.addElement(DEFAULT_BACKGROUND);
				cellDetail.addElement(DEFAULT_FOREGROUND);
				cellDetail.addElement(DEFAULT_FONT);
				cellDetail.addElement(DEFAULT_FONT_SIZE);
				cellDetail.addElement(new Integer(DEFAULT_ALIGNMENT));
				cellDetail.addElement(new Integer(DEFAULT_TEXT_Y));
				row.setElementAt(cellDetail, j);
			}
			dataVector.setElementAt(row, i);

		}
	}

	public void setColumnBackgroundAt(int colIndex, Color c)
	{
		for (int i = 0; i < rowCount; i++)
		{
			setCellBackgroundAt(i, colIndex, c);
		}
	}

	public void setColumnFontAt(int colIndex, PDFFont pdfFont, int size)
	{
		for (int i = 0; i < rowCount; i++)
		{
			setCellFontAt(i, colIndex, pdfFont, size);
		}
	}

	/**
	 * A null color is ignored; the change affects only rectangles built by later makeTable calls.
	 */
	public void setOutlineColor(Color color)
	{
		if (color == null)
			return;
		outLineColor = color;
	}

	public int getColumnCount()
	{
		return columnCount;
	}

	/**
	 * Every rectangle starts filled with white and outlined in the current outline color;
	 * makeTable then overrides the fill of the cell backgrounds.
	 */
	private PDFRectangle addCell(int x, int y, int width, int height)
	{
		PDFRectangle rec = new PDFRectangle(x, y, width, height);
		rec.setOutlineColor(outLineColor);
		rec.setFillMode(true);
		rec.setFillColor(Color.white);
		return rec;
	}

	/**
	 * Updates the font default for later cells and overwrites the font and size of every existing
	 * cell.
	 */
	public void setDefaultFont(PDFFont pdfFont, int size)
	{
		DEFAULT_FONT = pdfFont;
		DEFAULT_FONT_SIZE = new Integer(size);
		for (int i = 0; i < rowCount; i++)
			for (int j = 0; j < columnCount; j++)
				setCellFontAt(i, j, pdfFont, size);
	}

	/**
	 * Kept in the hashtable like setRowHeightAt; an index outside 0 to columnCount-1 is ignored.
	 */
	public void setColumnWidthAt(int index, int width)
	{
		if (index >= 0 && index <= columnWidths.size() && index < columnCount)
		{
			columnWidthsHashtable.put(new Integer(index), new Integer(width));
			adjustWidthHeightVectors();
		}
	}

	public PDFFont getDefaultFont()
	{
		return DEFAULT_FONT;
	}

}
