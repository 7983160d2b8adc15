/*
 * Builds a tab like the text area one but around a JTextPane, whose side panel also offers a text
 * attributes editor that works on the selected text, as the note along the bottom says.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

class JFCTextPaneAppPanel extends JPanel {
	PDFGraphicsDemo pdfGraphicsDemo;
	JTextPane textPane;
	JPanel leftPanel;
	RightAppPanel rightAppPanel;

	public JFCTextPaneAppPanel(PDFGraphicsDemo pdfGraphicsDemo) {
		this.pdfGraphicsDemo=pdfGraphicsDemo;
		setLayout(new BorderLayout(5,5));
		textPane=new JTextPane();
		reset();
		rightAppPanel=new RightAppPanel(pdfGraphicsDemo,textPane);
		leftPanel=new JPanel();
		leftPanel.setLayout(new BorderLayout(5,5));
		leftPanel.add(new JScrollPane(textPane),"Center");
		add(leftPanel,"Center");
		add(rightAppPanel,"East");
		add(new JLabel("Note : Select the JTextPane's Text to apply the TextAttributes",JLabel.LEFT),"South");
	}
	public JTextPane getTextPane(){
		return textPane;
	}	
	/**
	 * Puts back the sample text, a plain 12-point Dialog font and a black foreground, and is
	 * called once before the side panel receives the pane.
	 */
	public void reset(){
		textPane.setText("This is a JFC TextPane\nTo view page setup click PageSetup\nTo view preview click Preview\nTo take print click Print");
		textPane.setFont(new Font("Dialog",Font.PLAIN,12));
		textPane.setForeground(Color.black);
	}
}
