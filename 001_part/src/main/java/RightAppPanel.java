/*
 * Provides the side panel for one sample component and picks its controls from the component's
 * type. A JTextArea or JTextPane gets font and foreground editors, a JTextPane also gets a text
 * attributes editor, and a JTable gets add-row and add-column buttons. The panel listens to its
 * own buttons, and actionPerformed tells them apart by event source. The font and colour dialogs
 * use the property editors held by the demo frame, and a chosen value is applied only when the
 * dialog reports OK.
 */
import common.ExtJDialog;
import common.JTextAttributesDialog;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.table.DefaultTableModel;

class RightAppPanel extends JPanel implements ActionListener{

	PDFGraphicsDemo pdfGraphicsDemo;
	Component component;
	/**
	 * Stays empty for any other component type, in which case the upper panel is added with no
	 * controls in it.
	 */
	String componentInstance="";
	JLabel fontLabel;
	JLabel foregroundLabel;
	JButton fontButton;
	JButton foregroundButton;
	JLabel textAttributesLabel;
	JButton textAttributesButton;
	JButton addRowButton;
	JButton addColumnButton;
	String editorStatus="";
	JPanel upperPanel;

	public RightAppPanel(PDFGraphicsDemo pdfGraphicsDemo,Component component){
		this.pdfGraphicsDemo=pdfGraphicsDemo;
		this.component=component;
		if(component instanceof JTextArea){
			componentInstance="jtextarea";
		}if(component instanceof JTextPane){
			componentInstance="jtextpane";
		}if(component instanceof JTable){
			componentInstance="jtable";
		}
		setLayout(new BorderLayout(0,0));
		upperPanel=new JPanel();
		if(componentInstance.equals("jtextarea")||componentInstance.equals("jtextpane")){
			// Three rows of two leave a spare row under the font and foreground pairs, and the
			// text pane case swaps in five rows to hold its extra pair.
			upperPanel.setLayout(new GridLayout(3,2,10,5));
			fontLabel=new JLabel("Font");
			foregroundLabel=new JLabel("Foreground");
			fontButton=new JButton("Click to Edit");
			fontButton.addActionListener(this);
			foregroundButton=new JButton("Click To Edit");
			foregroundButton.addActionListener(this);
			upperPanel.add(fontLabel);
			upperPanel.add(fontButton);
			upperPanel.add(foregroundLabel);
			upperPanel.add(foregroundButton);
			if(componentInstance.equals("jtextpane")){
				upperPanel.setLayout(new GridLayout(5,2,10,5));
				textAttributesLabel=new JLabel("Text Attributes");
				textAttributesButton=new JButton("Click To Edit");
				textAttributesButton.addActionListener(this);
				upperPanel.add(textAttributesLabel);
				upperPanel.add(textAttributesButton);
			}
		}else if(componentInstance.equals("jtable")){
			upperPanel.setLayout(new GridLayout(2,1,10,5));
			addRowButton=new JButton("Add Row");
			addRowButton.addActionListener(this);
			addColumnButton=new JButton("Add Column");
			addColumnButton.addActionListener(this);
			upperPanel.add(addRowButton);
			upperPanel.add(addColumnButton);
		}
		add(upperPanel,"North");
		add(new JPanel(),"Center");
	}
	public void actionPerformed(ActionEvent ae){
		// Buttons this panel never built stay null, so they never match the source; the table
		// branches need the table's model to be a DefaultTableModel, or the cast throws.
		if(ae.getSource()==addRowButton){
			((DefaultTableModel)((JTable)component).getModel()).addRow(new Vector());
		}else if(ae.getSource()==addColumnButton){
			((DefaultTableModel)((JTable)component).getModel()).addColumn("Column",new Vector());
		}else if(ae.getSource()==fontButton){
			ExtJDialog e=new ExtJDialog(pdfGraphicsDemo,"Font Editor",pdfGraphicsDemo.fontEditor.getCustomEditor());
			if(e.OK_PRESSED){
				Font f=(Font)pdfGraphicsDemo.fontEditor.getValue();
				if(component instanceof TextArea||component instanceof JTextArea||component instanceof JTextPane)
					component.setFont(f);
			}
		}else if(ae.getSource()==foregroundButton){
			// Seeds the editor with the button's background, which holds the last colour chosen
			// here after the first edit, so the editor opens on it.
			pdfGraphicsDemo.colorEditor.setValue(foregroundButton.getBackground());
			ExtJDialog e=new ExtJDialog(pdfGraphicsDemo,"Color Editor",pdfGraphicsDemo.colorEditor.getCustomEditor());
			if(e.OK_PRESSED){
				Color c=(Color)pdfGraphicsDemo.colorEditor.getValue();
				foregroundButton.setBackground(c);
				// Inverts each channel so the label stays readable: a chosen colour of (255,200,0)
				// gives text of (0,55,255).
				foregroundButton.setForeground(new Color(255-foregroundButton.getBackground().getRed(),255-foregroundButton.getBackground().getGreen(),255-foregroundButton.getBackground().getBlue()));
				
				if(component instanceof TextArea||component instanceof JTextArea||component instanceof JTextPane)
					component.setForeground(c);
			}
		}else if(ae.getSource()==textAttributesButton){
			// Only the text pane's panel creates this button, so the cast to JTextPane holds
			// whenever it is the source.
			new JTextAttributesDialog((JTextPane)component,pdfGraphicsDemo);
		}
	}
}
