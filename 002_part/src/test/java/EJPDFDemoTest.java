/*
 * Runs the demo program's constructor, which writes EJPDFDemo.pdf into the working folder, then
 * reads the file back. It checks the page count, the links on the index page, the outline tree, an
 * evaluation string in each page's content stream, and text on selected pages. pageOf turns a
 * destination into a page index counted from 0, and pageText extracts one page's text by that
 * index.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

class EJPDFDemoTest {

    /**
     * The cast assumes an explicit page destination; List.indexOf gives -1 when the page is not in
     * the document.
     */
    static int pageOf(PDDocument doc, Object destination) {
        return doc.getPages().indexOf(((PDPageDestination) destination).getPage());
    }

    static String pageText(PDDocument doc, int page) throws Exception {
        PDFTextStripper stripper = new PDFTextStripper();
        // The text stripper counts pages from 1, so the index counted from 0 is shifted by one.
        stripper.setStartPage(page + 1);
        stripper.setEndPage(page + 1);
        return stripper.getText(doc);
    }

    @Test
    void demoWritesEveryPageWithItsIndexLinksAndOutlines() throws Exception {
        File out = new File("EJPDFDemo.pdf");
        out.delete();
        // The program's own constructor, run from the module folder as the README starts it.
        new EJPDFDemo();
        try (PDDocument doc = Loader.loadPDF(out)) {
            assertEquals(18, doc.getNumberOfPages());

            List<Integer> targets = new ArrayList<>();
            // Links are read in annotation order; the expected list 1 to 17 means link n must lead
            // to page index n.
            for (PDAnnotation a : doc.getPage(0).getAnnotations())
                if (a instanceof PDAnnotationLink)
                    targets.add(pageOf(doc, ((PDAnnotationLink) a).getDestination()));
            List<Integer> expected = new ArrayList<>();
            for (int i = 1; i <= 17; i++)
                expected.add(i);
            assertEquals(expected, targets);

            List<String> titles = new ArrayList<>();
            // The first page of each of the 12 top-level outline items, in order; i advances once
            // per item.
            int[] firstPages = { 1, 3, 4, 5, 6, 7, 8, 9, 10, 12, 14, 15 };
            int i = 0;
            for (PDOutlineItem item : doc.getDocumentCatalog().getDocumentOutline().children()) {
                titles.add(item.getTitle());
                assertEquals(firstPages[i++], pageOf(doc, item.getDestination()), item.getTitle());
            }
            assertEquals(12, titles.size());
            assertEquals("PDF Text Demo", titles.get(0));
            // The last top-level item groups the table pages, and its last child must lead to the
            // last page, index 17.
            PDOutlineItem tables = doc.getDocumentCatalog().getDocumentOutline().getLastChild();
            assertEquals("PDF Table Demo", tables.getTitle());
            assertEquals("PDF Table 3", tables.getLastChild().getTitle());
            assertEquals(17, pageOf(doc, tables.getLastChild().getDestination()));

            for (PDPage page : doc.getPages())
                assertTrue(new String(page.getContents().readAllBytes(), "ISO-8859-1").contains("(CydeVia PDF EVALUATION)"));
            assertTrue(pageText(doc, 0).contains("17.   Go to PDFTable Demo 3"));
            String fonts = pageText(doc, 3);
            assertTrue(fonts.contains("PDF is a file format used to represent a document"), fonts);
            // The Unicode escapes must come out of the stripper unchanged, which shows that the
            // non-Latin text is extractable.
            assertTrue(fonts.contains("\u65E5\u4E2D\u97D3\u30D5\u30A9\u30F3\u30C8\u30D1\u30C3\u30AF"), fonts);
            String table = pageText(doc, 15);
            assertTrue(table.contains("emp-000002 "), table);
            assertFalse(table.contains("emp-0000021"), table);
        }
    }
}
