/*
 * Builds a tab with an editable JTextArea in a scroll pane and, to its east, a RightAppPanel that
 * changes the font and foreground colour of that same text area.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

class JFCTextAreaAppPanel extends JPanel {
	PDFGraphicsDemo pdfGraphicsDemo;
	JTextArea textArea;
	JPanel leftPanel;
	RightAppPanel rightAppPanel;

	public JFCTextAreaAppPanel(PDFGraphicsDemo pdfGraphicsDemo) {
		this.pdfGraphicsDemo=pdfGraphicsDemo;
		setLayout(new BorderLayout(5,5));
		textArea=new JTextArea();
		reset();
		rightAppPanel=new RightAppPanel(pdfGraphicsDemo,textArea);
		leftPanel=new JPanel();
		leftPanel.setLayout(new BorderLayout(5,5));
		leftPanel.add(new JScrollPane(textArea),"Center");
		add(leftPanel,"Center");
		add(rightAppPanel,"East");
	}
	public JTextArea getTextArea(){
		return textArea;
	}	
	/**
	 * Puts back the sample text, a plain 12-point Dialog font and black text, and the constructor
	 * calls it once before the side panel is built.
	 */
	public void reset(){
		textArea.setText("This is a JFC TextArea\nTo view page setup click PageSetup\nTo view preview click Preview\nTo take print click Print");
		textArea.setFont(new Font("Dialog",Font.PLAIN,12));
		textArea.setForeground(Color.black);
	}
}
