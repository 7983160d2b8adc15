package com.cydevia.pdf;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;

/**
 * Writes the file structure around the objects: the header, each object at a recorded byte
 * offset, then the cross-reference table and the trailer. The caller's stream is flushed, not
 * closed.
 */
class PDFWriter
{
    private OutputStream out;

    /** Bytes written so far, the offset of the next object. */
    private int offset;

    private Vector xref;

    private PDFObject root;

    private PDFObject info;

    PDFWriter(OutputStream out) throws IOException
    {
        this.out = out;
        xref = new Vector();
        // Entry 0 heads the free list.
        xref.addElement(new CrossReferenceTable(0, 0, 65535));
        // The comment line of high bytes marks the file as binary.
        writeBytes("%PDF-1.4\n%\u00e2\u00e3\u00cf\u00d3\n".getBytes("ISO-8859-1"));
    }

    private void writeBytes(byte[] b) throws IOException
    {
        out.write(b);
        offset += b.length;
    }

    /**
     * Writes one object and records its offset. Objects must come in id order.
     */
    void write(PDFObject o) throws IOException
    {
        if (o instanceof Catalog)
            root = o;
        else if (o instanceof Info)
            info = o;
        xref.addElement(new CrossReferenceTable(o.getPDFObjectID(), offset));
        java.io.ByteArrayOutputStream b = new java.io.ByteArrayOutputStream();
        o.writeObject(b);
        writeBytes(b.toByteArray());
    }

    /**
     * Writes the cross-reference table, the trailer and the end-of-file marker.
     */
    void close() throws IOException
    {
        int startxref = offset;
        StringBuffer s = new StringBuffer("xref\n0 " + xref.size() + "\n");
        for (int i = 0; i < xref.size(); i++)
        {
            // Each entry is exactly 20 bytes: toString ends in a space, the line feed makes 20.
            s.append(xref.elementAt(i).toString()).append("\n");
        }
        s.append("trailer\n<<\n/Size " + xref.size() + "\n");
        if (root != null)
            s.append("/Root " + root.getPDFObjectRefStr() + "\n");
        if (info != null)
            s.append("/Info " + info.getPDFObjectRefStr() + "\n");
        s.append(">>\nstartxref\n" + startxref + "\n%%EOF\n");
        writeBytes(s.toString().getBytes());
        out.flush();
    }
}
