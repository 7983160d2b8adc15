/*
 * Tests the library end to end. Most tests build a document through PDF, Page and the drawing
 * objects, write it to a byte array and reload it with PDFBox to check extracted text, annotation
 * fields or rendered pixels. Others read a page's raw drawing operators through content, or check
 * objects directly after a call. count and content are the shared helpers for the operator checks.
 */
package com.cydevia.pdf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Vector;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationText;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LibraryRulesTest {

    /**
     * JUnit gives each test its own temporary directory, which holds the image and font files that
     * must be missing or invalid.
     */
    @TempDir
    File dir;

    /**
     * The -1 limit keeps trailing empty pieces, so a match at the very end still counts: "aXa"
     * split on "a" gives three pieces, hence 2.
     */
    static int count(String s, String part) {
        return s.split(java.util.regex.Pattern.quote(part), -1).length - 1;
    }

    /**
     * Returns the last object whose class is exactly PDFStream among the document's objects, read
     * as Latin-1 so each byte becomes one char. It fails with a NullPointerException if there is
     * none.
     */
    static String content(Page page) throws Exception {
        // Writing the page closes its last clip in the content stream, which holds what was drawn.
        page.writePDFObject(new ByteArrayOutputStream());
        PDFStream stream = null;
        // The exact class comparison leaves out subclasses, and each match replaces the one
        // before, so the last one added wins.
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
            // An array lets the anonymous subclass store the value the test reads afterwards.
            float[] x = new float[1];
            PDFTextStripper stripper = new PDFTextStripper() {
                protected void processTextPosition(TextPosition t) {
                    // The only t in "right" is its last letter, so x becomes the right edge of the
                    // text; the x[0] == 0 check keeps the first value found.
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
        // Before any clip is set the getter gives null, but after setClip(null) it gives the whole
        // A4 page rectangle.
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
        // The moveto sits at x 200, 50 below the flipped centre, and the curve's points at x 300
        // reach 50 above it, which fits a 200 by 100 oval centred on (200, cy).
        assertTrue(s.contains("200 " + (cy - 50) + " m\n"), s);
        assertTrue(s.contains("300 " + (cy - 50) + " 300 " + (cy + 50) + " 200 " + (cy + 50) + " c"), s);
    }

    @Test
    void base14FontUnderAnotherEncodingWritesGlyphNames() throws Exception {
        PDF pdf = new PDF();
        Page page = new Page(pdf.getPages());
        PDFText text = new PDFText("Gr\u00fc\u00dfe \u00f3 Cp1250");
        // Helvetica is one of the standard 14 fonts, used here with Cp1250; the file must name
        // glyphs such as udieresis so that ü, ß and ó still extract as typed.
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

    @Test
    void polygonClonesAreFlippedOnceEach() throws Exception {
        Page page = new Page(new PDF().getPages(), MediaBox.MEDIA_a4);
        int h = MediaBox.MEDIA_a4.height;
        PDFPolygon built = new PDFPolygon(new int[] { 10, 20, 30 }, new int[] { 100, 200, 100 }, 3);
        page.addGraphics((PDFPolygon) built.clone());
        page.addGraphics((PDFPolygon) built.clone());
        PDFPolygon set = new PDFPolygon(new int[] { 10, 20, 30 }, new int[] { 0, 0, 0 }, 3);
        set.setYCoordinates(new int[] { 300, 400, 300 });
        page.addGraphics(set);
        page.addGraphics((PDFPolygon) set.clone());
        String s = content(page);
        // (20, 200) and (20, 400) map to y h - 200 and h - 400. Two matches for each mean every
        // clone, and the polygon whose y values were replaced after construction, is flipped
        // exactly once.
        assertEquals(2, count(s, "20 " + (h - 200) + "  l"), s);
        assertEquals(2, count(s, "20 " + (h - 400) + "  l"), s);
    }

    @Test
    void tableShrinksBelowAnExplicitRowHeightAndColumnWidth() throws Exception {
        PDF pdf = new PDF();
        Page page = new Page(pdf.getPages());
        PDFTable table = new PDFTable(50, 100, 400, 200, 4, 4);
        // Row and column 3 get explicit sizes, and then the counts drop to 2, so those indexes no
        // longer exist when the table is written. Reading "kept" back shows the write still
        // succeeds.
        table.setRowHeightAt(3, 30);
        table.setColumnWidthAt(3, 50);
        table.setRowCount(2);
        table.setColumnCount(2);
        table.setValueAt("kept", 1, 1);
        page.addTable(table);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pdf.write(out);
        try (PDDocument doc = Loader.loadPDF(out.toByteArray())) {
            assertTrue(new PDFTextStripper().getText(doc).contains("kept"));
        }
    }

    @Test
    void arabicRunBeforeALatinLetterIsReversedWhole() {
        // The three Arabic letters come back reversed as one run, while the Latin letter and the
        // digit after them stay in place.
        assertEquals("\u062a\u0628\u0627A1", new PDFText("").ligaturize("\u0627\u0628\u062aA1"));
    }

    @Test
    void textAnnotationTitleWithAParenthesisReadsBack() throws Exception {
        PDF pdf = new PDF();
        Page page = new Page(pdf.getPages());
        PDFTextAnnotation note = new PDFTextAnnotation("contents", 50, 50, 20, 20);
        // The Java literal holds a single backslash, and the title read back must match exactly,
        // parenthesis and backslash included.
        note.setTitle("Re: a) b\\c");
        page.addAnnotation(note);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pdf.write(out);
        try (PDDocument doc = Loader.loadPDF(out.toByteArray())) {
            PDAnnotationText read = (PDAnnotationText) doc.getPage(0).getAnnotations().get(0);
            assertEquals("Re: a) b\\c", read.getTitlePopup());
            assertEquals("contents", read.getContents());
        }
    }

    @Test
    void justifiedTextWithoutWrappingOrWithOneCharacter() throws Exception {
        PDF pdf = new PDF();
        Page page = new Page(pdf.getPages());
        PDFText unwrapped = new PDFText("Justified without wrapping", 50, 50, 400, 100, PDFText.JUSTIFY);
        // With wrapping off, the justified text stays on one line, and the clone must keep that
        // setting.
        unwrapped.setWrapStyleWord(false);
        page.addText(unwrapped);
        assertFalse(((PDFText) unwrapped.clone()).isWrapStyleWord());
        // A single character leaves no gap to spread space over, yet the written numbers must not
        // be Infinity or NaN.
        page.addText(new PDFText("X", 50, 150, 400, 200, PDFText.JUSTIFY));
        String s = content(page);
        assertFalse(s.contains("Infinity") || s.contains("NaN"), s);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pdf.write(out);
        try (PDDocument doc = Loader.loadPDF(out.toByteArray())) {
            assertTrue(new PDFTextStripper().getText(doc).contains("Justified without wrapping"));
        }
    }

    @Test
    void polygonsUnderATranslationLeaveTheCallersArrays() throws Exception {
        PDFGraphics g = new PDFGraphics(new PDF(), MediaBox.MEDIA_a4);
        g.createPage();
        // After a translation, drawing and filling must leave the caller's coordinate arrays
        // unchanged.
        g.translate(5, 7);
        int[] xs = { 10, 20, 30 };
        int[] ys = { 10, 40, 10 };
        g.drawPolygon(xs, ys, 3);
        g.fillPolygon(xs, ys, 3);
        assertArrayEquals(new int[] { 10, 20, 30 }, xs);
        assertArrayEquals(new int[] { 10, 40, 10 }, ys);
    }

    @Test
    void renderedImageWithoutAClipIsDrawnWhole() throws Exception {
        PDF pdf = new PDF();
        PDFGraphics g = new PDFGraphics(pdf, MediaBox.MEDIA_a4);
        g.createPage();
        BufferedImage red = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics paint = red.getGraphics();
        paint.setColor(Color.red);
        paint.fillRect(0, 0, 100, 100);
        // A RenderedImage that is no BufferedImage.
        RenderedImage rendered = (RenderedImage) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] { RenderedImage.class }, (proxy, m, args) -> m.invoke(red, args));
        // The translation places the 100 by 100 image at x 200-300 and y 300-400, so the point
        // (250, 350) lies inside it. At renderImage's default scale, one pixel is one point.
        g.drawRenderedImage(rendered, AffineTransform.getTranslateInstance(200, 300));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pdf.write(out);
        try (PDDocument doc = Loader.loadPDF(out.toByteArray())) {
            BufferedImage page = new PDFRenderer(doc).renderImage(0);
            // The 0xf0f0f0 mask keeps the top four bits of each channel, so red is matched within
            // rounding: a pixel of 0xfe0101 still gives 0xf00000.
            assertEquals(0xf00000, page.getRGB(250, 350) & 0xf0f0f0);
        }
    }

    @Test
    void imagesThatCannotBeLoadedOrCopiedFailAtOnce() throws Exception {
        File missing = new File(dir, "missing.jpg");
        // A URL to a file that does not exist must fail in the constructor.
        assertThrows(IllegalArgumentException.class, () -> new PDFImage(missing.toURI().toURL()));
        File text = new File(dir, "notes.jpg");
        Files.write(text.toPath(), "not an image".getBytes());
        // The preemptive timeout runs the call on another thread, so a load that never ends on
        // non-image bytes fails after 30 seconds instead of hanging the run.
        assertTimeoutPreemptively(Duration.ofSeconds(30),
                () -> assertThrows(IllegalArgumentException.class, () -> new PDFImage(text.toURI().toURL())));

        PDFImage drawn = new PDFImage(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB));
        // The clone keeps the drawn image's 40 by 30 size after its x is changed.
        PDFImage copy = (PDFImage) drawn.clone();
        copy.setImageX(5);
        assertEquals(40, copy.getActualImageWidth());
        assertEquals(30, copy.getImageHeight());
    }

    @Test
    void embeddedType1FontWithoutItsPfbFailsTheWrite() throws Exception {
        PDF pdf = new PDF();
        PDFText text = new PDFText("Type 1");
        // The AFM path is relative to the working directory, and the PFB file does not exist.
        // Construction succeeds, since the test reaches the write, and the write must then throw
        // an IOException.
        text.setPDFFont(new Type1Font("../002_part/resources/Cartwrig.afm", new File(dir, "missing.pfb").getPath(), "Cp1252"));
        new Page(pdf.getPages()).addText(text);
        assertThrows(IOException.class, () -> pdf.write(new ByteArrayOutputStream()));
    }
}
