/*
 * Opens the demo's main window, with a tabbed pane of four sample panels above a button panel.
 * Each panel is given this frame so its controls can reach the colour and font property editors
 * held here, which every side panel shares. The button panel is built last, after all four tab
 * panels exist as fields of the frame.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.plaf.metal.MetalLookAndFeel;

public class PDFGraphicsDemo extends JFrame{
	JPanel mainPanel;
	JTabbedPane tabPane;
	JFCPanelAppPanel jfcPanelAppPanel;
	JFCTextAreaAppPanel jfcTextAreaAppPanel;
	JFCTextPaneAppPanel jfcTextPaneAppPanel;
	JFCTableAppPanel jfcTableAppPanel;
	ButtonsAppPanel buttonsAppPanel;

	PropertyEditor colorEditor,fontEditor;

	public PDFGraphicsDemo(){
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setTitle("CydeVia PDF Library Demo - PDFGraphics Sample");
		// The theme is set before the Metal look and feel is installed so that the new UI defaults
		// pick it up; any failure to install the look and feel is swallowed and the window keeps
		// its current look.
		MetalLookAndFeel.setCurrentTheme(new common.PDFTheme());
		try{
			UIManager.setLookAndFeel("javax.swing.plaf.metal.MetalLookAndFeel");
			SwingUtilities.updateComponentTreeUI(this);
		}catch(Exception e){}

		// One colour editor and one font editor are shared by every tab's side panel.
		colorEditor=PropertyEditorManager.findEditor(Color.class);
		fontEditor=PropertyEditorManager.findEditor(Font.class);

		mainPanel=new JPanel();
		mainPanel.setLayout(new BorderLayout(5,5));
		tabPane=new JTabbedPane();
		jfcTextAreaAppPanel=new JFCTextAreaAppPanel(this);
		jfcTextPaneAppPanel=new JFCTextPaneAppPanel(this);
		jfcTableAppPanel=new JFCTableAppPanel(this);
		jfcPanelAppPanel=new JFCPanelAppPanel(this);
		tabPane.addTab("JTextArea",jfcTextAreaAppPanel);
		tabPane.addTab("JTextPane",jfcTextPaneAppPanel);
		tabPane.addTab("JTable",jfcTableAppPanel);
		tabPane.addTab("JPanel",jfcPanelAppPanel);
		// Created only after the tab panels are assigned, since it receives the frame that holds
		// them.
		buttonsAppPanel=new ButtonsAppPanel(this);

		mainPanel.add(tabPane,"Center");
		mainPanel.add(buttonsAppPanel,"South");

		getContentPane().add(mainPanel,"Center");
	}
	public static void main(String arg[]){
		PDFGraphicsDemo pdfGraphicsDemo=new PDFGraphicsDemo();
		Dimension d=Toolkit.getDefaultToolkit().getScreenSize();
		// Sizes the window to 90% of the screen in each direction and centres it, so on a
		// 1920x1080 screen w=1728, h=972 and the origin is (96,54).
		int w=d.width-(d.width*10/100);
		int h=d.height-(d.height*10/100);
		pdfGraphicsDemo.setBounds((d.width-w)/2,(d.height-h)/2,w,h);
		pdfGraphicsDemo.show();
	}
}
