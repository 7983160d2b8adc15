/*
 * Wraps raw font bytes as a PDF stream object whose dictionary entries sit in two parallel
 * vectors, with keys and values at equal indexes. One of the setFontFileStreamValues overloads
 * must run before writePDFObject, because writing looks up the Length key that the overload adds.
 * Writing compresses the bytes with Deflate and replaces Length with the compressed size. It then
 * emits the filter, the entries, the stream data and the object end.
 */
package com.cydevia.pdf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Vector;
import java.util.zip.DeflaterOutputStream;

class FontFileStream extends PDFObject{


    private byte[] bytes;
    private boolean deflate = true;

    /**
     * Left empty because writeStream already writes endstream and endobj.
     */
    void writePDFObjectFooter(OutputStream out) throws IOException {

    }

    private Vector keyVector;
    private Vector valueVector;

    void writeStream(OutputStream out) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        DeflaterOutputStream def =
                new DeflaterOutputStream(baos);
        def.write(this.bytes);
        def.finish();
        def.close();
        // Length first holds the uncompressed size and is overwritten here; for example, 10000 raw
        // bytes that deflate to 4200 leave /Length 4200.
        int index = keyVector.indexOf("Length");
        valueVector.setElementAt(new Integer(baos.size()), index);
        out.write("/Filter /FlateDecode\n".getBytes());

        for (int i = 0; i < keyVector.size(); i++) {
            out.write(("/" + keyVector.elementAt(i).toString()).getBytes());
            out.write((" " + valueVector.elementAt(i).toString() + "\n").getBytes());
        }
        out.write(">>\nstream\n".getBytes());
        baos.writeTo(out);
        out.write("\n".getBytes());
        out.write("endstream\nendobj\n".getBytes());
    }

    FontFileStream() {
        keyVector = new Vector();
        valueVector = new Vector();
    }

    void setFontFileStreamValues(byte[] bytes, String subtype) throws Exception {
        try {
            this.bytes = bytes;
            keyVector.addElement("Length");
            valueVector.addElement(new Integer(this.bytes.length));

            if (subtype != null) {
                keyVector.addElement("Subtype");
                valueVector.addElement(subtype);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void setFontFileStreamValues(byte[] bytes, int[] lengths) throws Exception {
        try {
            this.bytes = bytes;
            keyVector.addElement("Length");
            valueVector.addElement(new Integer(this.bytes.length));

            // Adds Length1, Length2 and so on from the array in order, so lengths {500, 300} give
            // /Length1 500 and /Length2 300.
            for (int i = 0; i < lengths.length; i++) {

                keyVector.addElement("Length" + (i + 1));
                valueVector.addElement(new Integer(lengths[i]));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void writePDFObject(OutputStream out) throws IOException {
        writeStream(out);
    }
}
