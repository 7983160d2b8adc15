/*
 * Drives the Swing demo window through its tabs, side-panel editors and buttons, then loads the
 * test.pdf that the Generate PDF button writes and checks its extracted text, raw content-stream
 * operators and font names. Every Swing call goes through invokeAndWait, so it runs on the event
 * dispatch thread and has finished before the next step. Each test calls open before anything
 * else, and close disposes the window after every test. generate leaves its results in the text,
 * content and fonts fields, which the assertions then read. Modal dialogs are handled by inDialog,
 * which clicks the opener without waiting and then polls until the dialog shows.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.Window;
import java.io.File;
import java.util.Locale;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PDFGraphicsDemoTest {

    /**
     * Created by open; close calls dispose on it, so each test must open a window first.
     */
    PDFGraphicsDemo demo;
    /** Text and content streams of the last test.pdf. */
    String text, content, fonts;

    void open() throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            demo = new PDFGraphicsDemo();
            demo.setBounds(0, 0, 900, 600);
            demo.setVisible(true);
        });
    }

    @AfterEach
    void close() throws Exception {
        SwingUtilities.invokeAndWait(() -> demo.dispose());
    }

    /** Selects the tab, presses Generate PDF and reads test.pdf back. */
    void generate(int tab) throws Exception {
        File pdf = new File("test.pdf");
        // Removing the old file makes the load below read only what this click wrote; if nothing
        // was written, loadPDF throws.
        pdf.delete();
        SwingUtilities.invokeAndWait(() -> demo.tabPane.setSelectedIndex(tab));
        // The read below relies on the click handler having written the file by the time
        // invokeAndWait returns.
        SwingUtilities.invokeAndWait(() -> demo.buttonsAppPanel.pdfButton.doClick());
        try (PDDocument doc = Loader.loadPDF(pdf)) {
            text = new PDFTextStripper().getText(doc);
            content = "";
            fonts = "";
            for (PDPage page : doc.getPages()) {
                // ISO-8859-1 turns each byte into one char, so operators such as "0.784 0 0 rg"
                // can be searched as plain text.
                content += new String(page.getContents().readAllBytes(), "ISO-8859-1");
                // The base font names of every page's font resources are joined with spaces, so
                // the tests can look for a name with contains.
                for (COSName name : page.getResources().getFontNames())
                    fonts += page.getResources().getFont(name).getName() + " ";
            }
        }
    }

    void run(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * A depth-first search that returns the first button whose trimmed label equals text, or null
     * when none matches.
     */
    static AbstractButton find(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText().trim()))
                return (AbstractButton) child;
            if (child instanceof Container) {
                AbstractButton b = find((Container) child, text);
                if (b != null)
                    return b;
            }
        }
        return null;
    }

    /**
     * Presses the button, which opens a modal dialog, runs the step while it shows, then presses
     * the named buttons in it.
     */
    void inDialog(JButton opener, Runnable step, String... buttons) throws Exception {
        // invokeLater rather than invokeAndWait, because a modal dialog blocks the click until the
        // dialog closes and would block this thread with it.
        SwingUtilities.invokeLater(opener::doClick);
        JDialog dialog = null;
        // Polls up to 100 times at 50 ms, about five seconds. When several dialogs are showing,
        // the last one in the list is taken.
        for (int i = 0; i < 100 && dialog == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows())
                if (w instanceof JDialog && w.isShowing())
                    dialog = (JDialog) w;
        }
        assertNotNull(dialog, "dialog opened");
        // An effectively final copy, so the lambdas below can use it.
        JDialog d = dialog;
        run(step);
        for (String b : buttons)
            run(() -> find(d.getContentPane(), b).doClick());
        // Waits up to about five seconds more for the pressed buttons to close the dialog.
        for (int i = 0; i < 100 && d.isShowing(); i++)
            Thread.sleep(50);
        // The empty task runs only after the events queued ahead of it, so whatever the closing
        // click triggered is done before the test goes on.
        run(() -> { });
    }

    @Test
    void generatePDFWritesEachTabInItsColours() throws Exception {
        open();
        run(() -> demo.jfcTextAreaAppPanel.getTextArea().setForeground(new Color(200, 0, 0)));
        generate(0);
        // The text stripper ends each line with a line feed, so both lines of the default text
        // must appear in order.
        assertTrue(text.contains("This is a JFC TextArea\nTo view page setup click PageSetup"), text);
        assertTrue(content.contains("0.784 0 0 rg"), "red text");
        generate(1);
        assertTrue(text.contains("This is a JFC TextPane\nTo view page setup click PageSetup"), text);
        generate(2);
        assertTrue(text.contains("Employee ID First Name Last Name Address Salary"), text);
        assertTrue(text.contains("emp-000001 Alice Archer 10 Example Road-Sampletown-XX-Zip 00001 $45700.000"), text);
        generate(3);
        for (String s : new String[] { "Enter Information for Contact .", "Sr No. :", "Name :", "Address :",
                "Postal Code :", "Email :" })
            assertTrue(text.contains(s), s + " in " + text);
    }

    @Test
    void sidePanelEditorsChangeTheNextPDF() throws Exception {
        open();
        RightAppPanel area = demo.jfcTextAreaAppPanel.rightAppPanel;
        // The value is set while the dialog is open, and OK then applies it.
        inDialog(area.fontButton, () -> demo.fontEditor.setValue(new Font("Serif", Font.BOLD, 20)), "OK");
        // The colour editor opens on the button's colour; blue is chosen in it.
        inDialog(area.foregroundButton, () -> demo.colorEditor.setValue(Color.blue), "OK");
        generate(0);
        // Font size 20 appears as the operand of the Tf operator.
        assertTrue(content.contains(" 20 Tf"), "20 point font");
        // Color.blue has components 0, 0 and 255, so it is written as 0 0 1 rg.
        assertTrue(content.contains("0 0 1 rg"), "blue text");
        // A bold Serif font is expected to be written as the standard Times-Bold font.
        assertTrue(fonts.contains("Times-Bold"), fonts);

        // The attributes apply to the selected text, as the tab's note says.
        run(() -> demo.jfcTextPaneAppPanel.getTextPane().selectAll());
        // No step is needed here; the Bold and then the OK button of the dialog are pressed.
        inDialog(demo.jfcTextPaneAppPanel.rightAppPanel.textAttributesButton, () -> { }, "Bold", "OK");
        generate(1);
        assertTrue(fonts.contains("Times-Bold"), fonts);
    }

    @Test
    void addRowAndColumnReachThePDFAndResetRestores() throws Exception {
        open();
        DefaultTableModel model = (DefaultTableModel) demo.jfcTableAppPanel.getTable().getModel();
        // Taken before the row is added, so it is the index of the new row.
        int rows = model.getRowCount();
        run(() -> demo.jfcTableAppPanel.rightAppPanel.addRowButton.doClick());
        run(() -> demo.jfcTableAppPanel.rightAppPanel.addColumnButton.doClick());
        run(() -> model.setValueAt("R14", rows, 0));
        generate(2);
        // The column added by the button is expected to reach the PDF under this header.
        assertTrue(text.contains("Salary Column"), text);
        assertTrue(text.contains("R14"), text);

        run(() -> demo.jfcTextAreaAppPanel.getTextArea().setText("changed text"));
        generate(0);
        assertTrue(text.contains("changed text"), text);
        // After the reset, the default text must come back and the edited text must be gone.
        run(() -> demo.buttonsAppPanel.resetButton.doClick());
        generate(0);
        assertTrue(text.contains("This is a JFC TextArea"), text);
        assertFalse(text.contains("changed text"), text);
    }

    @Test
    void japaneseLocaleWritesTextThroughHeiseiMin() throws Exception {
        Locale saved = Locale.getDefault();
        // The default locale is set before open, so the window is built under it; finally restores
        // it even if open or generate throws, and the checks afterwards read fields generate
        // already filled.
        Locale.setDefault(Locale.JAPAN);
        try {
            open();
            generate(0);
        } finally {
            Locale.setDefault(saved);
        }
        assertTrue(fonts.contains("HeiseiMin-W3"), fonts);
        assertTrue(text.contains("This is a JFC TextArea"), text);
    }
}
