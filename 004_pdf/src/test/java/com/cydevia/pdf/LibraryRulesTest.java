package com.cydevia.pdf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Rectangle;
import java.awt.geom.Ellipse2D;
import java.io.ByteArrayOutputStream;
import java.util.Vector;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.junit.jupiter.api.Test;

class LibraryRulesTest {

    static String content(Page page) throws Exception {
        // Writing the page closes its last clip in the content stream, which holds what was drawn.
        page.writePDFObject(new ByteArrayOutputStream());
        PDFStream stream = null;
        for (Object o : page.pdf.objects)
            if (o.getClass() == PDFStream.class)
                stream = (PDFStream) o;
        return stream.buf.toString("ISO-8859-1");
    }

    @Test
    void defaultAlignmentReachesCellsFilledBySetData() throws Exception {
        PDF pdf = new PDF();
        Page page = new Page(pdf.getPages());
        PDFTable table = new PDFTable(50, 100, 400, 40);
        table.setDefaultAlignment(PDFText.RIGHT);
        Vector row = new Vector();
        row.add("right");
        Vector data = new Vector();
        data.add(row);
        table.setData(data);
        page.addTable(table);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pdf.write(out);
        try (PDDocument doc = Loader.loadPDF(out.toByteArray())) {
            float[] x = new float[1];
            PDFTextStripper stripper = new PDFTextStripper() {
                protected void processTextPosition(TextPosition t) {
                    if (t.getUnicode().equals("t") && x[0] == 0)
                        x[0] = t.getXDirAdj() + t.getWidthDirAdj();
                    super.processTextPosition(t);
                }
            };
            assertTrue(stripper.getText(doc).contains("right"));
            // The text ends near the right edge of the 400-wide cell at x 50, not near its left.
            assertTrue(x[0] > 400, "text ends at " + x[0]);
        }
    }

    @Test
    void getClipReturnsTheShapeGivenOrThePageAfterNull() {
        Page page = new Page(new PDF().getPages(), MediaBox.MEDIA_a4);
        assertNull(page.getClip());
        Rectangle r = new Rectangle(10, 20, 30, 40);
        page.setClip(r);
        assertSame(r, page.getClip());
        page.setClip(null);
        assertEquals(new Rectangle(0, 0, MediaBox.MEDIA_a4.width, MediaBox.MEDIA_a4.height), page.getClip());
    }

    @Test
    void ellipticClipIsCentredOnTheEllipse() throws Exception {
        Page page = new Page(new PDF().getPages(), MediaBox.MEDIA_a4);
        // An oval from x 100 to 300 and y 200 to 300: centre (200, 250), in PDF space y = h - 250.
        page.setClip(new Ellipse2D.Double(100, 200, 200, 100));
        int cy = MediaBox.MEDIA_a4.height - 250;
        String s = content(page);
        assertTrue(s.contains("200 " + (cy - 50) + " m\n"), s);
        assertTrue(s.contains("300 " + (cy - 50) + " 300 " + (cy + 50) + " 200 " + (cy + 50) + " c"), s);
    }

    @Test
    void base14FontUnderAnotherEncodingWritesGlyphNames() throws Exception {
        PDF pdf = new PDF();
        Page page = new Page(pdf.getPages());
        PDFText text = new PDFText("Gr\u00fc\u00dfe \u00f3 Cp1250");
        text.setPDFFont(new Type1Font(Type1Font.HELVETICA, "Cp1250"));
        text.setUpperLeftX(50);
        text.setUpperLeftY(50);
        page.addText(text);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pdf.write(out);
        assertTrue(out.toString("ISO-8859-1").contains("/udieresis /"));
        try (PDDocument doc = Loader.loadPDF(out.toByteArray())) {
            assertTrue(new PDFTextStripper().getText(doc).contains("Gr\u00fc\u00dfe \u00f3 Cp1250"));
        }
    }
}
