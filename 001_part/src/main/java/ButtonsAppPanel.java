/*
 * Renders whichever demo tab is selected into a multi-page PDF written to test.pdf, or restores
 * every tab's initial contents. actionPerformed picks the component from the shared
 * PDFGraphicsDemo and slices it into page-height strips. It hands each strip to paintComponent,
 * which prints the component through the PDF graphics with double buffering switched off for the
 * duration.
 */
import com.cydevia.pdf.MediaBox;
import com.cydevia.pdf.PDF;
import com.cydevia.pdf.PDFGraphics;

import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.FileOutputStream;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;

// panel holding the buttons that write the selected tab to a PDF file
// or reset the contents of all tabs.
class ButtonsAppPanel extends JPanel implements ActionListener {
	PDFGraphicsDemo pdfGraphicsDemo = null;
	JButton pdfButton = null;
	JButton resetButton = null;

	public ButtonsAppPanel(final PDFGraphicsDemo pdfGraphicsDemo) {
		this.pdfGraphicsDemo = pdfGraphicsDemo;

		// set panel layout manager
		setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

		pdfButton = new JButton("Generate PDF");
		pdfButton.setMnemonic('G');
		pdfButton.addActionListener(this);

		resetButton = new JButton("Reset");
		resetButton.setMnemonic('R');
		resetButton.addActionListener(this);

		add(pdfButton);
		add(resetButton);
	}

	@Override
	public void actionPerformed(final ActionEvent ae) {
		if (ae.getSource() == pdfButton) {
			// print
			Component componentToPrint = null;
			Component headerToPrint = null;
			// Tab indexes 0 to 3 map to the text area, text pane, table and form panel. Any other
			// index, such as -1 with no tab selected, leaves componentToPrint null, so nothing is
			// written.
			final int tabIndex = pdfGraphicsDemo.tabPane.getSelectedIndex();
			if (tabIndex == 0) {
				componentToPrint = pdfGraphicsDemo.jfcTextAreaAppPanel.getTextArea();
			} else if (tabIndex == 1) {
				componentToPrint = pdfGraphicsDemo.jfcTextPaneAppPanel.getTextPane();
			} else if (tabIndex == 2) {
				componentToPrint = pdfGraphicsDemo.jfcTableAppPanel.getTable();
				// A table's header is a separate component, so it is fetched here and its height
				// is added to the total before pages are counted.
				headerToPrint = ((JTable) componentToPrint).getTableHeader();
			} else if (tabIndex == 3) {
				componentToPrint = pdfGraphicsDemo.jfcPanelAppPanel.getPanel();
			}
			if (componentToPrint != null) {
				final int startX = 0;
				final int pageWidth = componentToPrint.getSize().width;
				int height = componentToPrint.getSize().height;
				if (headerToPrint != null) {
					height += headerToPrint.getSize().height;
				}

				final int pageHeight = MediaBox.MEDIA_a4.height;
				// create pdf document
				PDF pdf = new PDF();
				MediaBox mediaBox = new MediaBox(-10, 10, pageWidth + 20,
						pageHeight + 20);
				// create drawing engine
				PDFGraphics g = new PDFGraphics(pdf, mediaBox);
				// Number of strips, rounded up. For example, a 1000-unit-tall component with an
				// 800-unit page height gives ceil(1.25) = 2 pages. A zero height gives no pages
				// and an empty document.
				int pageCount = (int) Math.ceil(height * 1.0d / pageHeight);
				for (int i = 0; i < pageCount; i++) {
					// Offset of this page's strip inside the component. paintComponent shifts the
					// drawing up by this amount, so page i shows the part starting at i *
					// pageHeight.
					final int y = i * pageHeight;
					g.createPage();
					// The header is drawn only on the first page, then the origin is moved down by
					// its height so the table rows start below it.
					if (headerToPrint != null && i == 0) {
						// print header
						paintComponent(g, headerToPrint, startX, y);
						// move on surface
						g.translate(0, headerToPrint.getSize().height);
					}
					// print component
					paintComponent(g, componentToPrint, startX, y);
				}
				// save document to file
				try (FileOutputStream fos = new FileOutputStream("test.pdf")) {
					// Written relative to the working directory, replacing any existing test.pdf.
					// Failures are only printed, not shown to the user.
					pdf.write(fos);
				}
				catch (Exception e) {
					e.printStackTrace();
				}
				g.dispose();
			}
		} else if (ae.getSource() == resetButton) {
			pdfGraphicsDemo.jfcTextAreaAppPanel.reset();
			pdfGraphicsDemo.jfcTextPaneAppPanel.reset();
			pdfGraphicsDemo.jfcTableAppPanel.reset();
			pdfGraphicsDemo.jfcPanelAppPanel.reset();
		}
	}

	private void paintComponent(final PDFGraphics g, final Component c,
                             final int startX, final int startY) {
		// Double buffering is turned off for the print call and turned back on afterwards only if
		// it was on before, so the component's on-screen setting is left as it was.
		boolean wasBuffered = false;
		if (c instanceof JComponent) {
			if (((JComponent) c).isDoubleBuffered()) {
				wasBuffered = true;
				((JComponent) c).setDoubleBuffered(false);
			}
		}
		// The translation is undone right after printing, so the caller's origin is the same
		// before and after each call.
		g.translate(-startX, -startY);
		c.printAll(g);
		g.translate(startX, startY);
		if (wasBuffered) {
			if (c instanceof JComponent) {
				((JComponent) c).setDoubleBuffered(true);
			}
		}
	}

}
