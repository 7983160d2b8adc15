/*
 * Builds documents through the library's PDF, Page and PDFGraphics API, writes each to an
 * in-memory byte array and parses it back with PDFBox to check what a reader sees. Text is checked
 * through PDFTextStripper extraction, fonts through the embedded font program, outlines through
 * the resolved destination page, and the file layout through its cross-reference table. Drawing is
 * checked by rendering pixels. The tests share only the static helpers and a per-test temporary
 * directory, so each builds its own PDF.
 */
package com.cydevia.pdf;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.apache.fontbox.ttf.TrueTypeFont;
import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDTrueTypeFont;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.outline.PDOutlineItem;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LibraryTest {

    /**
     * Relative path, resolved against the process working directory, so the font files are found
     * only when the tests run from this module's folder.
     */
    static final String FONTS = "../002_part/resources/";
    static final String JAPANESE = "\u65e5\u672c\u8a9e\u306e\u6587\u7ae0\u3001\u30ab\u30bf\u30ab\u30ca\u3068\u6f22\u5b57\u3002";

    /**
     * JUnit injects a fresh directory for each test and deletes it afterwards; only the image test
     * writes into it.
     */
    @TempDir
    File dir;

    /**
     * Serialises the whole document into memory; the returned bytes are what Loader.loadPDF
     * parses, so no output file is involved.
     */
    static byte[] write(PDF pdf) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        pdf.write(out);
        return out.toByteArray();
    }

    /**
     * Extracts text from every page in order, so a contains check covers both pages of a two-page
     * document.
     */
    static String text(PDDocument doc) throws Exception {
        return new PDFTextStripper().getText(doc);
    }

    /**
     * Places a line at x 50 and the given upper-left y, size 14; callers space their y values at
     * least 40 apart, for example 50, 90, 130 and 170 in the CJK test, so lines do not overlap. A
     * null font keeps the text's default font.
     */
    static PDFText text(String s, PDFFont font, int y) {
        PDFText t = new PDFText(s);
        if (font != null)
            t.setPDFFont(font);
        t.setUpperLeftX(50);
        t.setUpperLeftY(y);
        t.setFontSize(14);
        return t;
    }

    @Test
    void documentOfEveryKindIsValidAndReadsBack() throws Exception {
        // The JPEG goes to disk because PDFImage is built from a URL; fillRect uses the graphics'
        // default colour.
        File jpeg = new File(dir, "logo.jpg");
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.getGraphics().fillRect(0, 0, 40, 30);
        ImageIO.write(image, "jpg", jpeg);

        PDF pdf = new PDF();
        // The page count check below relies on each Page built on pdf.getPages() joining the
        // document.
        Page page = new Page(pdf.getPages(), MediaBox.MEDIA_a4);
        page.addText(text("Helvetica (text) line", null, 50));
        PDFRectangle rectangle = new PDFRectangle(50, 80, 200, 50);
        rectangle.setFillColor(Color.blue);
        page.addGraphics(rectangle);
        PDFTable table = new PDFTable(50, 150, 300, 60, 2, 2);
        // Only cells (0,0) and (1,1) get values, so the other two stay empty and their text cannot
        // be confused with these.
        table.setValueAt("cell one", 0, 0);
        table.setValueAt("cell four", 1, 1);
        page.addTable(table);
        PDFImage pdfImage = new PDFImage(jpeg.toURI().toURL());
        pdfImage.setImageX(300);
        pdfImage.setImageY(50);
        page.addImage(pdfImage);
        page.addText(text("Subset TrueType line", new com.cydevia.pdf.TrueTypeFont(FONTS + "arial.ttf",
                PDFFont.REGULAR, "Cp1252", true, true), 250));
        page.addText(text(JAPANESE, new TrueTypeCJKFont(FONTS + "hgrgep.ttf", PDFFont.REGULAR, "Identity-H"), 300));
        Page second = new Page(pdf.getPages(), MediaBox.MEDIA_a4);
        // The outline entry targets the second page; the last assertion resolves its destination
        // back to index 1.
        pdf.getOutlines().add(new Outlines(pdf, "Second page", second));

        try (PDDocument doc = Loader.loadPDF(write(pdf))) {
            assertEquals(2, doc.getNumberOfPages());
            String text = text(doc);
            for (String s : new String[] { "Helvetica (text) line", "cell one", "cell four", "Subset TrueType line", JAPANESE })
                assertTrue(text.contains(s), s + " in " + text);
            // Splitting with limit -1 keeps trailing empty pieces, so pieces minus one counts
            // occurrences: "aXbX" split on X gives 3 pieces, 2 matches. Two stamps here means one
            // per page.
            assertEquals(2, text.split("CydeVia PDF EVALUATION", -1).length - 1);
            // A non-empty XObject name list shows the image was placed as a resource of the first
            // page.
            assertTrue(doc.getPage(0).getResources().getXObjectNames().iterator().hasNext(), "image");
            PDOutlineItem item = doc.getDocumentCatalog().getDocumentOutline().getFirstChild();
            assertEquals("Second page", item.getTitle());
            assertEquals(1, doc.getPages().indexOf(((PDPageDestination) item.getDestination()).getPage()));
        }
    }

    @Test
    void subsetTrueTypeFontEmbedsOnlyTheGlyphsUsed() throws Exception {
        PDF pdf = new PDF();
        Page page = new Page(pdf.getPages());
        page.addText(text("Tight", new com.cydevia.pdf.TrueTypeFont(FONTS + "arial.ttf", PDFFont.REGULAR, "Cp1252",
                true, true), 50));
        try (PDDocument doc = Loader.loadPDF(write(pdf))) {
            assertTrue(text(doc).contains("Tight"));
            PDFont font = null;
            // Keeps the last simple TrueType font among the page resources; the other fonts on
            // this page are not PDTrueTypeFont.
            for (org.apache.pdfbox.cos.COSName name : doc.getPage(0).getResources().getFontNames())
                if (doc.getPage(0).getResources().getFont(name) instanceof PDTrueTypeFont)
                    font = doc.getPage(0).getResources().getFont(name);
            assertNotNull(font.getFontDescriptor().getFontFile2());
            // A subset font's name carries a tag of six capital letters and a plus sign before the
            // family name.
            assertTrue(font.getName().matches("[A-Z]{6}\\+LiberationSans"), font.getName());
            TrueTypeFont ttf = ((PDTrueTypeFont) font).getTrueTypeFont();
            // 'g' occurs in "Tight", so its outline is kept; 'Z' does not, so its glyph has zero
            // contours, which shows unused glyphs were emptied.
            assertTrue(ttf.getGlyph().getGlyph(ttf.nameToGID("g")).getNumberOfContours() > 0);
            assertEquals(0, ttf.getGlyph().getGlyph(ttf.nameToGID("Z")).getNumberOfContours());
        }
    }

    @Test
    void japaneseLineInATrueTypeCJKFontExtracts() throws Exception {
        PDF pdf = new PDF();
        Page page = new Page(pdf.getPages());
        // Glyph ids far apart, so that some low bytes fall outside the lowest and highest id.
        String line = "\u3042\u30fc\u9f8d\u4e00\u3002";
        page.addText(text(line, new TrueTypeCJKFont(FONTS + "hgrgep.ttf", PDFFont.REGULAR, "Identity-H"), 50));
        try (PDDocument doc = Loader.loadPDF(write(pdf))) {
            assertTrue(text(doc).contains(line), text(doc));
        }
    }

    @Test
    void introspectionShowsTheLicenseKeyProperty() throws Exception {
        // The class must expose exactly one bean property, and that property must have a setter.
        PropertyDescriptor[] properties = Introspector.getBeanInfo(PDF.class).getPropertyDescriptors();
        assertEquals(1, properties.length);
        assertEquals("LicenseKey", properties[0].getName());
        assertNotNull(properties[0].getWriteMethod());
    }

    @Test
    void anInvalidLicenseKeyKeepsTheEvaluationStamp() throws Exception {
        PDF pdf = new PDF();
        // A key that fails validation must leave the evaluation stamp in the extracted text.
        pdf.setLicenseKey("NOT-A-VALID-KEY-1234");
        new Page(pdf.getPages());
        try (PDDocument doc = Loader.loadPDF(write(pdf))) {
            assertTrue(text(doc).contains("CydeVia PDF EVALUATION"));
        }
    }

    @Test
    void numbersArePlainDecimalsInAnyLocale() {
        // Germany uses a decimal comma, so "0.502" proves formatting ignores the default locale;
        // the finally block restores the locale so later tests are unaffected.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.GERMANY);
        try {
            // 128/255 is about 0.50196 and rounds to three decimals; 1.0 loses its trailing zeros,
            // 0.00001 rounds to 0, and 12345678 has no grouping or exponent.
            assertEquals("0.502", Utils.reformNumerals(128 / 255f));
            assertEquals("1", Utils.reformNumerals(1.0));
            assertEquals("0", Utils.reformNumerals(0.00001));
            assertEquals("-12.5", Utils.reformNumerals(-12.5));
            assertEquals("12345678", Utils.reformNumerals(12345678.0));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    void stringsAreEscapedForPDFLiterals() throws Exception {
        // Parentheses and backslash get a backslash; é (0xE9, 233) becomes octal \351 and newline
        // (10) becomes \012.
        assertEquals("a\\(b\\)c\\\\ caf\\351\\012", Utils.toString("a(b)c\\ caf\u00e9\n"));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // CR and LF become \r and \n, 0x29 is ')' and is escaped, and 0x01 passes through raw.
        Utils.write(new byte[] { '(', 0x0d, 0x0a, ')', '\\', 0x29, 0x01 }, out);
        assertArrayEquals(new byte[] { '\\', '(', '\\', 'r', '\\', 'n', '\\', ')', '\\', '\\', '\\', ')', 0x01 },
                out.toByteArray());
        // No-break space, soft hyphen, euro and ÿ map to glyph names; a control character has none
        // and gives null.
        assertEquals("space", Utils.convertUnicodeToName('\u00a0'));
        assertEquals("hyphen", Utils.convertUnicodeToName('\u00ad'));
        assertEquals("Euro", Utils.convertUnicodeToName('\u20ac'));
        assertEquals("ydieresis", Utils.convertUnicodeToName('\u00ff'));
        assertNull(Utils.convertUnicodeToName('\n'));
        // The WinAnsi table holds 27 entries, and the euro sign maps to byte 0x80.
        assertEquals(27, Utils.winAnsiEncodingIntegerDataStructure.size());
        assertEquals(0x80, Utils.winAnsiEncodingIntegerDataStructure.get('\u20ac'));
    }

    @Test
    void crossReferenceOffsetsPointAtTheirObjects() throws Exception {
        PDF pdf = new PDF();
        new Page(pdf.getPages()).addText(text("xref", null, 50));
        byte[] file = write(pdf);
        String s = new String(file, StandardCharsets.ISO_8859_1);
        // Anchored with $, so the file must end with startxref, the offset and %%EOF, each ending
        // in a newline.
        Matcher start = Pattern.compile("startxref\n(\\d+)\n%%EOF\n$").matcher(s);
        assertTrue(start.find());
        int xref = Integer.parseInt(start.group(1));
        // The startxref offset must land exactly on the xref keyword and its first subsection,
        // which starts at object 0.
        assertTrue(s.startsWith("xref\n0 ", xref));
        Matcher header = Pattern.compile("xref\n0 (\\d+)\n").matcher(s).region(xref, s.length());
        assertTrue(header.lookingAt());
        int count = Integer.parseInt(header.group(1));
        int entries = header.end();
        // Each entry is 20 bytes: a 10-digit offset, a space, a 5-digit generation, a space, the
        // type, a space and a newline. Entry 0 is the free-list head.
        assertEquals("0000000000 65535 f \n", s.substring(entries, entries + 20));
        // Entry id sits at entries + 20 * id, so id 3 is at entries + 60, and its offset must
        // point at "3 0 obj".
        for (int id = 1; id < count; id++) {
            String entry = s.substring(entries + 20 * id, entries + 20 * id + 20);
            assertTrue(entry.endsWith(" 00000 n \n"), entry);
            assertTrue(s.startsWith(id + " 0 obj", Integer.parseInt(entry.substring(0, 10))), "object " + id);
        }
        // The trailer must follow the last entry directly, with /Size equal to the entry count.
        assertTrue(s.substring(entries + 20 * count).startsWith("trailer\n<<\n/Size " + count));
    }

    @Test
    void cjkFontsOfEachCollectionWriteTextThatRenders() throws Exception {
        // Parallel arrays: font i writes line i, one font per CJK character collection, which the
        // ASCII suffix of each line names.
        int[] fonts = { CJKFont.HEISEIMIN_W3, CJKFont.STSONG_LIGHT, CJKFont.MSUNG_LIGHT, CJKFont.HYGOTHIC_MEDIUM };
        String[] lines = { "\u65e5\u672c\u8a9e Japan1", "\u4e2d\u6587 GB1", "\u4e2d\u6587 CNS1", "\ud55c\uad6d\uc5b4 Korea1" };
        PDF pdf = new PDF();
        Page page = new Page(pdf.getPages());
        for (int i = 0; i < fonts.length; i++)
            page.addText(text(lines[i], new CJKFont(fonts[i], PDFFont.REGULAR), 50 + 40 * i));
        try (PDDocument doc = Loader.loadPDF(write(pdf))) {
            String text = text(doc);
            for (String line : lines)
                assertTrue(text.contains(line), line + " in " + text);
            // Rendering must complete for all four fonts on the page; a non-null image is the only
            // check.
            assertNotNull(new PDFRenderer(doc).renderImage(0));
        }
    }

    @Test
    void graphicsShapesWithoutObjectsOfTheirOwnAreDrawnAsPolygons() throws Exception {
        PDF pdf = new PDF();
        // A page must be created before drawing; PDFRenderer renders at 72 dpi, so the pixel
        // checks below read drawing units directly with a top-left origin, as in AWT.
        PDFGraphics g = new PDFGraphics(pdf, MediaBox.MEDIA_a4);
        g.createPage();
        g.setColor(Color.red);
        // A ring as LineBorder fills it: two rectangles under the even-odd rule.
        java.awt.geom.Path2D ring = new java.awt.geom.Path2D.Float(java.awt.geom.Path2D.WIND_EVEN_ODD);
        ring.append(new java.awt.Rectangle(10, 10, 100, 100), false);
        ring.append(new java.awt.Rectangle(20, 20, 80, 80), false);
        g.fill(ring);
        g.drawRoundRect(150, 10, 100, 50, 20, 20);
        g.fillArc(300, 10, 100, 100, 0, 90);
        g.fillOval(450, 10, 40, 20);
        g.setFont(new java.awt.Font("Serif", java.awt.Font.PLAIN, 20));
        g.drawString(new java.text.AttributedString("glyphs").getIterator(), 50, 300);
        try (PDDocument doc = Loader.loadPDF(write(pdf))) {
            BufferedImage image = new PDFRenderer(doc).renderImage(0);
            // The ring is red, its hole is not; the round rectangle, the arc and the oval leave marks.
            assertEquals(0xff0000, image.getRGB(12, 12) & 0xffffff);
            assertEquals(0xffffff, image.getRGB(60, 60) & 0xffffff);
            // (200,10) sits on the round rectangle's top edge, so only a non-white mark is
            // required.
            assertNotEquals(0xffffff, image.getRGB(200, 10) & 0xffffff);
            // Angles start at 3 o'clock and run counter-clockwise, so 0 to 90 degrees is the
            // upper-right quarter of the circle around (350,60); (380,40) lies inside it.
            assertEquals(0xff0000, image.getRGB(380, 40) & 0xffffff);
            // fillOval takes the bounding box's corner, as in AWT.
            assertEquals(0xff0000, image.getRGB(470, 20) & 0xffffff);
            assertEquals(0xffffff, image.getRGB(450, 10) & 0xffffff);
            // Counts pure red pixels in a 100 by 30 box around baseline 300; more than 50 shows
            // the string was filled as glyph outlines.
            int red = 0;
            for (int y = 280; y < 310; y++)
                for (int x = 50; x < 150; x++)
                    if ((image.getRGB(x, y) & 0xffffff) == 0xff0000)
                        red++;
            assertTrue(red > 50, "glyph pixels " + red);
        }
    }
}
