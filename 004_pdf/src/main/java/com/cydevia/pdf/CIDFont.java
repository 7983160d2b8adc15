/*
 * Holds the entries of a PDF CID font dictionary as strings and writes them out as dictionary
 * entries. Callers fill the fields through the setters, which store values as given, and then call
 * writePDFObject. It emits the fixed entries, any non-blank optional width and glyph-map entries,
 * a reference to the font descriptor and a nested CIDSystemInfo dictionary.
 */
package com.cydevia.pdf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

class CIDFont extends PDFFont {


    private String subType = "";
    private String baseFont;
    private String cidToGIDMap;
    private String registry;
    private String ordering;
    private String supplement;

    /**
     * Default width and the W and W2 width arrays are kept as ready-made PDF text, and each one is
     * skipped on output while it is blank.
     */
    private String dw;
    private String w;
    private String w2;

    private PDFFontDescriptor fontDescriptor;
    void setBaseFont(String baseFont) {
        this.baseFont = baseFont;
    }

    void setW(String w) {
        this.w = w;
    }

    String getOrdering() {
        return this.ordering;
    }

    PDFFontDescriptor getFontDescriptor() {
        return fontDescriptor;
    }

    /**
     * Every string field starts empty rather than null, so the optional entries are left out until
     * they are set.
     */
    CIDFont() {
        super();
        cidToGIDMap = "";
        baseFont = "";
        registry = "";
        ordering = "";
        supplement = "";
        dw = "";
        w = "";
        w2 = "";

    }

    void setOrdering(String ordering) {
        this.ordering = ordering;
    }

    void setCIDToGIDMap(String cidToGIDMap) {
        this.cidToGIDMap = cidToGIDMap;
    }

    void setFontDescriptor(PDFFontDescriptor fontDescriptor) {
        this.fontDescriptor = fontDescriptor;
    }

    /**
     * Builds the entries in a memory buffer and copies them to out with one writeTo call.
     * setFontDescriptor must be called first, because the descriptor reference is always written.
     */
    void writePDFObject(OutputStream out) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        bos.write(("/Subtype /" + this.subType + "\n").getBytes());
        bos.write(("/BaseFont /" + this.baseFont + "\n").getBytes());
        // Blank or whitespace-only values count as unset; for example, a w of "  " writes no /W
        // line.
        if (cidToGIDMap != null && !cidToGIDMap.trim().equals("")) {
            bos.write(("/CIDToGIDMap /" + cidToGIDMap + "\n").getBytes());
        }
        if (dw != null && !dw.trim().equals("")) {
            bos.write(("/DW " + dw + "\n").getBytes());
        }

        if (w != null && !w.trim().equals("")) {
            bos.write(("/W " + w + "\n").getBytes());
        }


        if (w2 != null && !w2.trim().equals("")) {
            bos.write(("/W2 " + w2 + "\n").getBytes());
        }
        bos.write(("/FontDescriptor " + this.fontDescriptor.getPDFObjectRefStr() + "\n").getBytes());
        // Registry and ordering go inside parentheses as PDF literal strings exactly as given,
        // while supplement is written as a bare token.
        bos.write(new
                StringBuffer("/CIDSystemInfo\n" +
                "<<\n" +
                "/Registry (" + registry + ")\n" +
                "/Ordering (" + ordering + ")\n" +
                "/Supplement " + supplement + "\n" +
                ">>\n").toString().getBytes());
        bos.writeTo(out);
    }

    void setRegistry(String registry) {
        this.registry = registry;
    }

    String getBaseFont() {
        return baseFont;
    }

    void setSubType(String subType) {
        this.subType = subType;
    }

    void setW2(String w2) {
        this.w2 = w2;
    }


    String getW() {
        return w;
    }

    String getRegistry() {
        return registry;
    }

    String getW2() {
        return w2;
    }

    void setSupplement(String supplement) {
        this.supplement = supplement;
    }


    String getSupplement() {
        return supplement;
    }

    void setDW(String dw) {
        this.dw = dw;
    }
}
