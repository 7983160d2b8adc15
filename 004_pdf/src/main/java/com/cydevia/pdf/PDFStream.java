package com.cydevia.pdf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;

/**
 * A PDF stream object. The content is collected in memory through getOutputStream and written,
 * Flate-encoded when deflate is set, with its exact /Length when the document is written.
 */
class PDFStream extends PDFObject
{
    ByteArrayOutputStream buf;

    boolean deflate = true;

    PDFStream()
    {
        buf = new ByteArrayOutputStream();
    }

    void setDeflate(boolean deflate)
    {
        this.deflate = deflate;
    }

    /**
     * The raw content buffer. Whatever is written here becomes the stream data.
     */
    OutputStream getOutputStream()
    {
        return buf;
    }

    /**
     * Writes the rest of the stream dictionary, the data and the end of the object.
     */
    void writeStream(OutputStream out) throws IOException
    {
        ByteArrayOutputStream data = buf;
        if (deflate)
        {
            data = new ByteArrayOutputStream();
            DeflaterOutputStream def = new DeflaterOutputStream(data);
            buf.writeTo(def);
            def.finish();
            def.close();
            out.write("/Filter /FlateDecode\n".getBytes());
        }
        out.write(("/Length " + data.size() + "\n").getBytes());
        out.write(">>\nstream\n".getBytes());
        data.writeTo(out);
        out.write("\nendstream\nendobj\n".getBytes());
    }

    void writePDFObject(OutputStream out) throws IOException
    {
        writeStream(out);
    }

    /**
     * Nothing is written here because writeStream already ends the object with endstream and
     * endobj.
     */
    void writePDFObjectFooter(OutputStream out) throws IOException
    {
    }
}
