import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

// this is a custom panel that is composed of two panels, one on the left holds 5 labels,
// the one on the right holds corresponding 5 text fields for user's personal data.
class JFCPanelAppPanel extends JPanel {
	PDFGraphicsDemo pdfGraphicsDemo = null;

	JPanel panel = null;
	JLabel label1;
	JLabel label2;
	JLabel label3;
	JLabel label4;
	JLabel label5;
	JTextField textField1;
	JTextField textField2;
	JTextField textField3;
	JTextField textField4;
	JTextField textField5;

	public JFCPanelAppPanel(final PDFGraphicsDemo pdfGraphicsDemo) {
		this.pdfGraphicsDemo = pdfGraphicsDemo;

		// set layout manager for panel
		setLayout(new FlowLayout(FlowLayout.CENTER));

		// create text fields with the specified length
		textField1 = new JTextField(30);
		textField2 = new JTextField(30);
		textField3 = new JTextField(30);
		textField4 = new JTextField(30);
		textField5 = new JTextField(30);

		// set labels with their default values
		label1 = new JLabel("Sr No. : ");
		label2 = new JLabel("Name : ");
		label3 = new JLabel("Address : ");
		label4 = new JLabel("Postal Code : ");
		label5 = new JLabel("Email : ");

		// make textfields have their specified default values
		reset(); // reset would make them have their default values

		// just used to set preferred size of the panel
		// top level panel that is added to this class
		panel = new JPanel() {
			@Override
			public Dimension getPreferredSize() {
				return new Dimension(700, 200);
			}
		};

		// create titled-border
		final TitledBorder b = BorderFactory.createTitledBorder(
				BorderFactory.createCompoundBorder(
						BorderFactory.createLineBorder(Color.black),
						BorderFactory.createEmptyBorder(5, 5, 5, 5)),
				" Enter Information for Contact .", TitledBorder.LEFT,
				TitledBorder.TOP, new Font("Dialog", Font.BOLD, 12),
				Color.black);
		panel.setBorder(b);

		// set layout manager for panel
		panel.setLayout(new BorderLayout(5, 5));

		// left panel holds the labels
		final JPanel leftPanel = new JPanel();
		leftPanel.setLayout(new GridLayout(5, 1, 10, 5));

		// right panel holds the text fields
		final JPanel rightPanel = new JPanel();
		rightPanel.setLayout(new GridLayout(5, 1, 10, 5));

		leftPanel.add(label1);
		rightPanel.add(textField1);

		leftPanel.add(label2);
		rightPanel.add(textField2);

		leftPanel.add(label3);
		rightPanel.add(textField3);

		leftPanel.add(label4);
		rightPanel.add(textField4);

		leftPanel.add(label5);
		rightPanel.add(textField5);

		// add left and right panels to the top-level panel
		panel.add(leftPanel, BorderLayout.WEST);
		panel.add(rightPanel, BorderLayout.CENTER);

		// finally add panel to this class
		add(panel);
	}

	public JPanel getPanel() {
		return panel;
	}

	// padding around the panel
	@Override
	public Insets getInsets() {
		return new Insets(10, 20, 10, 20);
	}

	public void reset() {
		textField1.setText("");
		textField2.setText("");
		textField3.setText("");
		textField4.setText("");
		textField5.setText("");
	}
}
