/*
 * Builds the table tab: a five-column employee table in a scroll pane on the left, and on the
 * right a RightAppPanel given the same JTable. The constructor creates an empty DefaultTableModel
 * and calls reset, which installs the column names, the rows from createData and the preferred
 * column widths. reset is public so the Reset button can restore the same contents later.
 * createData returns 39 rows made of the same 13 people listed three times, with employee IDs
 * numbered by position so they keep counting across the repeats. getTable exposes the table so it
 * can be printed together with its header.
 */
import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

// this is composed of two panels, left panel has a JTable,
// the one to the right is a RightAppPanel working on that table.
class JFCTableAppPanel extends JPanel {
	/**
	 * Kept from the constructor and passed on to RightAppPanel.
	 */
	PDFGraphicsDemo pdfGraphicsDemo = null;
	/**
	 * The single table instance shown in the scroll pane, shared with rightAppPanel and returned
	 * by getTable. reset swaps its model contents but never replaces the JTable itself, so
	 * references held elsewhere stay valid.
	 */
	JTable table = null;
	JPanel leftPanel = null;
	/**
	 * Placed at BorderLayout.EAST, so it keeps its preferred width and the table area on the left
	 * takes the remaining space.
	 */
	RightAppPanel rightAppPanel = null;

	public JFCTableAppPanel(final PDFGraphicsDemo pdfGraphicsDemo) {
		this.pdfGraphicsDemo = pdfGraphicsDemo;

		setLayout(new BorderLayout(5, 5));

		// Starts with no columns and no rows; everything visible comes from reset.
		final DefaultTableModel model = new DefaultTableModel();
		table = new JTable(model);
		// turn off automatic column resizing
		table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		// Runs after the table exists and before it is handed to RightAppPanel, so the table
		// already has its columns and rows when that panel is built.
		reset();

		rightAppPanel = new RightAppPanel(pdfGraphicsDemo, table);

		leftPanel = new JPanel();
		leftPanel.setLayout(new BorderLayout(5, 5));
		// The scroll pane gives vertical scrolling for the 39 rows. Because auto-resize is off, it
		// also scrolls horizontally when the panel is narrower than the summed column widths.
		leftPanel.add(new JScrollPane(table), BorderLayout.CENTER);

		add(leftPanel, BorderLayout.CENTER);
		add(rightAppPanel, BorderLayout.EAST);
	}

	/**
	 * Used by the PDF button code, which also reads this table's header separately.
	 */
	public JTable getTable() {
		return table;
	}

	/**
	 * Rebuilds the contents from scratch on every call, so any cell edits made in the table are
	 * discarded. The column names are a fresh Vector each time.
	 */
	public void reset() {
		final Vector<String> columnNames = new Vector<String>();
		columnNames.addElement("Employee ID");
		columnNames.addElement("First Name");
		columnNames.addElement("Last Name");
		columnNames.addElement("Address");
		columnNames.addElement("Salary");

		// setDataVector replaces both rows and columns. Because the table was built from a model,
		// it recreates its column objects from the model, which drops any earlier widths. This is
		// why the widths below are set again after every reset.
		final Vector<Vector<String>> data = createData();

		((DefaultTableModel) table.getModel()).setDataVector(data, columnNames);

		// set initial column widths
		table.getColumn(table.getColumnName(0)).setPreferredWidth(105);
		// Columns are looked up through their header names, which works because the five names are
		// distinct. The preferred widths 105, 80, 80, 304 and 90 sum to 659. With auto-resize off,
		// the columns keep these widths instead of being stretched to fit.
		table.getColumn(table.getColumnName(1)).setPreferredWidth(80);
		table.getColumn(table.getColumnName(2)).setPreferredWidth(80);
		table.getColumn(table.getColumnName(3)).setPreferredWidth(304);
		// The Address column gets the widest setting, since its values are the longest strings in
		// each row.
		table.getColumn(table.getColumnName(4)).setPreferredWidth(90);
	}

	// just a method to fill data into table cells
	private Vector<Vector<String>> createData() {
		// Each row is a Vector of five strings in the same order as the column names. Salaries are
		// kept as text with a dollar sign, not as numbers.
		final Vector<Vector<String>> data = new Vector<Vector<String>>();
		// row1
		Vector<String> row1 = new Vector<String>();
		// The ID is built from the row count before the row is added. The first row gets
		// "emp-00000" plus 1, giving emp-000001.
		row1.addElement("emp-00000" + (data.size() + 1));
		row1.addElement("Alice");
		row1.addElement("Archer");
		row1.addElement("10 Example Road-Sampletown-XX-Zip 00001");
		row1.addElement("$45700.000");
		// Adding the row is what advances data.size(), so each row must be added before the next
		// ID is computed, or two rows would share a number.
		data.addElement(row1);
		// row2
		Vector<String> row2 = new Vector<String>();
		row2.addElement("emp-00000" + (data.size() + 1));
		row2.addElement("Brian");
		row2.addElement("Baker");
		row2.addElement("20 Example Road-Sampletown-XX-Zip 00002");
		row2.addElement("$62000.000");
		data.addElement(row2);
		// row3
		Vector<String> row3 = new Vector<String>();
		row3.addElement("emp-00000" + (data.size() + 1));
		row3.addElement("Carla");
		row3.addElement("Cole");
		row3.addElement("30 Example Road-Sampletown-XX-Zip 00003");
		row3.addElement("$38500.000");
		data.addElement(row3);
		// row4
		Vector<String> row4 = new Vector<String>();
		row4.addElement("emp-00000" + (data.size() + 1));
		row4.addElement("Daniel");
		row4.addElement("Dunn");
		row4.addElement("40 Example Road-Sampletown-XX-Zip 00004");
		row4.addElement("$51432.000");
		data.addElement(row4);
		// row5
		Vector<String> row5 = new Vector<String>();
		row5.addElement("emp-00000" + (data.size() + 1));
		row5.addElement("Emma");
		row5.addElement("Ellis");
		row5.addElement("50 Example Road-Sampletown-XX-Zip 00005");
		row5.addElement("$57490.000");
		data.addElement(row5);
		// row6
		Vector<String> row6 = new Vector<String>();
		row6.addElement("emp-00000" + (data.size() + 1));
		row6.addElement("Frank");
		row6.addElement("Foster");
		row6.addElement("60 Example Road-Sampletown-XX-Zip 00006");
		row6.addElement("$36490.000");
		data.addElement(row6);
		// row7
		Vector<String> row7 = new Vector<String>();
		row7.addElement("emp-00000" + (data.size() + 1));
		row7.addElement("Grace");
		row7.addElement("Gray");
		row7.addElement("70 Example Road-Sampletown-XX-Zip 00007");
		row7.addElement("$32780.000");
		data.addElement(row7);
		// row8
		Vector<String> row8 = new Vector<String>();
		row8.addElement("emp-00000" + (data.size() + 1));
		row8.addElement("Henry");
		row8.addElement("Hale");
		row8.addElement("80 Example Road-Sampletown-XX-Zip 00008");
		row8.addElement("$54800.000");
		data.addElement(row8);
		// row9
		Vector<String> row9 = new Vector<String>();
		row9.addElement("emp-00000" + (data.size() + 1));
		row9.addElement("Irene");
		row9.addElement("Irwin");
		row9.addElement("90 Example Road-Sampletown-XX-Zip 00009");
		row9.addElement("$53870.000");
		data.addElement(row9);
		// row10
		Vector<String> row10 = new Vector<String>();
		// Here data.size() is 9, so the ID becomes emp-0000010. Because the prefix is fixed, IDs
		// from the tenth row on are one character longer than the first nine.
		row10.addElement("emp-00000" + (data.size() + 1));
		row10.addElement("Jack");
		row10.addElement("Jensen");
		row10.addElement("100 Example Road-Sampletown-XX-Zip 00010");
		row10.addElement("$72995.000");
		data.addElement(row10);
		// row11
		Vector<String> row11 = new Vector<String>();
		row11.addElement("emp-00000" + (data.size() + 1));
		row11.addElement("Karen");
		row11.addElement("Kemp");
		row11.addElement("110 Example Road-Sampletown-XX-Zip 00011");
		// The only salary in the list with non-zero cents.
		row11.addElement("$48023.690");
		data.addElement(row11);
		// row12
		Vector<String> row12 = new Vector<String>();
		row12.addElement("emp-00000" + (data.size() + 1));
		row12.addElement("Leo");
		row12.addElement("Lowe");
		row12.addElement("120 Example Road-Sampletown-XX-Zip 00012");
		row12.addElement("$42998.000");
		data.addElement(row12);
		// row13
		Vector<String> row13 = new Vector<String>();
		row13.addElement("emp-00000" + (data.size() + 1));
		row13.addElement("Mia");
		row13.addElement("Moss");
		row13.addElement("130 Example Road-Sampletown-XX-Zip 00013");
		row13.addElement("$59840.000");
		// End of the first group of 13 distinct people; the same 13 are appended twice more below.
		data.addElement(row13);

		// row1
		row1 = new Vector<String>();
		// Reassigning row1 to a new Vector leaves the first-group row already stored in data
		// untouched. With 13 rows already added, this repeated Alice row gets emp-0000014, so IDs
		// stay unique even though names and addresses repeat.
		row1.addElement("emp-00000" + (data.size() + 1));
		row1.addElement("Alice");
		row1.addElement("Archer");
		row1.addElement("10 Example Road-Sampletown-XX-Zip 00001");
		row1.addElement("$45700.000");
		data.addElement(row1);
		// row2
		row2 = new Vector<String>();
		row2.addElement("emp-00000" + (data.size() + 1));
		row2.addElement("Brian");
		row2.addElement("Baker");
		row2.addElement("20 Example Road-Sampletown-XX-Zip 00002");
		row2.addElement("$62000.000");
		data.addElement(row2);
		// row3
		row3 = new Vector<String>();
		row3.addElement("emp-00000" + (data.size() + 1));
		row3.addElement("Carla");
		row3.addElement("Cole");
		row3.addElement("30 Example Road-Sampletown-XX-Zip 00003");
		row3.addElement("$38500.000");
		data.addElement(row3);
		// row4
		row4 = new Vector<String>();
		row4.addElement("emp-00000" + (data.size() + 1));
		row4.addElement("Daniel");
		row4.addElement("Dunn");
		row4.addElement("40 Example Road-Sampletown-XX-Zip 00004");
		row4.addElement("$51432.000");
		data.addElement(row4);
		// row5
		row5 = new Vector<String>();
		row5.addElement("emp-00000" + (data.size() + 1));
		row5.addElement("Emma");
		row5.addElement("Ellis");
		row5.addElement("50 Example Road-Sampletown-XX-Zip 00005");
		row5.addElement("$57490.000");
		data.addElement(row5);
		// row6
		row6 = new Vector<String>();
		row6.addElement("emp-00000" + (data.size() + 1));
		row6.addElement("Frank");
		row6.addElement("Foster");
		row6.addElement("60 Example Road-Sampletown-XX-Zip 00006");
		row6.addElement("$36490.000");
		data.addElement(row6);
		// row7
		row7 = new Vector<String>();
		row7.addElement("emp-00000" + (data.size() + 1));
		row7.addElement("Grace");
		row7.addElement("Gray");
		row7.addElement("70 Example Road-Sampletown-XX-Zip 00007");
		row7.addElement("$32780.000");
		data.addElement(row7);
		// row8
		row8 = new Vector<String>();
		row8.addElement("emp-00000" + (data.size() + 1));
		row8.addElement("Henry");
		row8.addElement("Hale");
		row8.addElement("80 Example Road-Sampletown-XX-Zip 00008");
		row8.addElement("$54800.000");
		data.addElement(row8);
		// row9
		row9 = new Vector<String>();
		row9.addElement("emp-00000" + (data.size() + 1));
		row9.addElement("Irene");
		row9.addElement("Irwin");
		row9.addElement("90 Example Road-Sampletown-XX-Zip 00009");
		row9.addElement("$53870.000");
		data.addElement(row9);
		// row10
		row10 = new Vector<String>();
		row10.addElement("emp-00000" + (data.size() + 1));
		row10.addElement("Jack");
		row10.addElement("Jensen");
		row10.addElement("100 Example Road-Sampletown-XX-Zip 00010");
		row10.addElement("$72995.000");
		data.addElement(row10);
		// row11
		row11 = new Vector<String>();
		row11.addElement("emp-00000" + (data.size() + 1));
		row11.addElement("Karen");
		row11.addElement("Kemp");
		row11.addElement("110 Example Road-Sampletown-XX-Zip 00011");
		row11.addElement("$48023.690");
		data.addElement(row11);
		// row12
		row12 = new Vector<String>();
		row12.addElement("emp-00000" + (data.size() + 1));
		row12.addElement("Leo");
		row12.addElement("Lowe");
		row12.addElement("120 Example Road-Sampletown-XX-Zip 00012");
		row12.addElement("$42998.000");
		data.addElement(row12);
		// row13
		row13 = new Vector<String>();
		row13.addElement("emp-00000" + (data.size() + 1));
		row13.addElement("Mia");
		row13.addElement("Moss");
		row13.addElement("130 Example Road-Sampletown-XX-Zip 00013");
		row13.addElement("$59840.000");
		data.addElement(row13);

		// row1
		row1 = new Vector<String>();
		// The third group starts with 26 rows present, so this Alice copy is emp-0000027.
		row1.addElement("emp-00000" + (data.size() + 1));
		row1.addElement("Alice");
		row1.addElement("Archer");
		row1.addElement("10 Example Road-Sampletown-XX-Zip 00001");
		row1.addElement("$45700.000");
		data.addElement(row1);
		// row2
		row2 = new Vector<String>();
		row2.addElement("emp-00000" + (data.size() + 1));
		row2.addElement("Brian");
		row2.addElement("Baker");
		row2.addElement("20 Example Road-Sampletown-XX-Zip 00002");
		row2.addElement("$62000.000");
		data.addElement(row2);
		// row3
		row3 = new Vector<String>();
		row3.addElement("emp-00000" + (data.size() + 1));
		row3.addElement("Carla");
		row3.addElement("Cole");
		row3.addElement("30 Example Road-Sampletown-XX-Zip 00003");
		row3.addElement("$38500.000");
		data.addElement(row3);
		// row4
		row4 = new Vector<String>();
		row4.addElement("emp-00000" + (data.size() + 1));
		row4.addElement("Daniel");
		row4.addElement("Dunn");
		row4.addElement("40 Example Road-Sampletown-XX-Zip 00004");
		row4.addElement("$51432.000");
		data.addElement(row4);
		// row5
		row5 = new Vector<String>();
		row5.addElement("emp-00000" + (data.size() + 1));
		row5.addElement("Emma");
		row5.addElement("Ellis");
		row5.addElement("50 Example Road-Sampletown-XX-Zip 00005");
		row5.addElement("$57490.000");
		data.addElement(row5);
		// row6
		row6 = new Vector<String>();
		row6.addElement("emp-00000" + (data.size() + 1));
		row6.addElement("Frank");
		row6.addElement("Foster");
		row6.addElement("60 Example Road-Sampletown-XX-Zip 00006");
		row6.addElement("$36490.000");
		data.addElement(row6);
		// row7
		row7 = new Vector<String>();
		row7.addElement("emp-00000" + (data.size() + 1));
		row7.addElement("Grace");
		row7.addElement("Gray");
		row7.addElement("70 Example Road-Sampletown-XX-Zip 00007");
		row7.addElement("$32780.000");
		data.addElement(row7);
		// row8
		row8 = new Vector<String>();
		row8.addElement("emp-00000" + (data.size() + 1));
		row8.addElement("Henry");
		row8.addElement("Hale");
		row8.addElement("80 Example Road-Sampletown-XX-Zip 00008");
		row8.addElement("$54800.000");
		data.addElement(row8);
		// row9
		row9 = new Vector<String>();
		row9.addElement("emp-00000" + (data.size() + 1));
		row9.addElement("Irene");
		row9.addElement("Irwin");
		row9.addElement("90 Example Road-Sampletown-XX-Zip 00009");
		row9.addElement("$53870.000");
		data.addElement(row9);
		// row10
		row10 = new Vector<String>();
		row10.addElement("emp-00000" + (data.size() + 1));
		row10.addElement("Jack");
		row10.addElement("Jensen");
		row10.addElement("100 Example Road-Sampletown-XX-Zip 00010");
		row10.addElement("$72995.000");
		data.addElement(row10);
		// row11
		row11 = new Vector<String>();
		row11.addElement("emp-00000" + (data.size() + 1));
		row11.addElement("Karen");
		row11.addElement("Kemp");
		row11.addElement("110 Example Road-Sampletown-XX-Zip 00011");
		row11.addElement("$48023.690");
		data.addElement(row11);
		// row12
		row12 = new Vector<String>();
		row12.addElement("emp-00000" + (data.size() + 1));
		row12.addElement("Leo");
		row12.addElement("Lowe");
		row12.addElement("120 Example Road-Sampletown-XX-Zip 00012");
		row12.addElement("$42998.000");
		data.addElement(row12);
		// row13
		row13 = new Vector<String>();
		// Last row: 38 rows precede it, so its ID is emp-0000039.
		row13.addElement("emp-00000" + (data.size() + 1));
		row13.addElement("Mia");
		row13.addElement("Moss");
		row13.addElement("130 Example Road-Sampletown-XX-Zip 00013");
		row13.addElement("$59840.000");
		data.addElement(row13);

		// Returns 39 rows. A new Vector is built on each call, so successive resets never share
		// row objects.
		return data;
	}
}
