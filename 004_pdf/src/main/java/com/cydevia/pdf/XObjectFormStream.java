/*
 * Holds the drawing operators of a reusable PDF form in the inherited buffer and writes them out
 * as a Form XObject. writeStream emits the form's dictionary entries, including its bounding box
 * and a font resource that refers to the assigned PDFFont, and then the content. Both the bounding
 * box and the font must be set before writeStream runs, or it throws a NullPointerException.
 */
package com.cydevia.pdf;

import java.awt.Rectangle;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;

class XObjectFormStream extends PDFStream
{

    XObjectFormStream()
    {
    }

    void setBoundingBox(Rectangle r)
    {
        boundingBox = r;
    }

    void setPDFFont(PDFFont pdfFont)
    {
        this.pdfFont = pdfFont;
    }

    Rectangle getBoundingBox()
    {
        return boundingBox;
    }

    PDFFont getPDFFont()
    {
        return pdfFont;
    }

    void writeStream(OutputStream os)
        throws IOException
    {
        // Compression is switched on here, so the deflate branch below is the one taken.
        setDeflate(true);
        os.write("/Type /XObject\n".getBytes());
        os.write("/Subtype /Form\n".getBytes());
        os.write(("/BBox [" + boundingBox.x + " " + boundingBox.y + " " + boundingBox.width + " " + boundingBox.height + "]\n").getBytes());
        // This line opens both the Resources and the Font dictionaries but closes only Font. The
        // line after next closes Resources.
        os.write(("/Resources <</Font <<" + pdfFont.getName() + " " + pdfFont.getPDFObjectRefStr() + ">>\n").getBytes());
        os.write("/ProcSet [/PDF /Text]\n".getBytes());
        os.write(">>\n".getBytes());
        if(deflate)
        {
            ByteArrayOutputStream zippedOBS = new ByteArrayOutputStream();
            DeflaterOutputStream zippedOS = new DeflaterOutputStream(zippedOBS);
            buf.writeTo(zippedOS);
            // finish flushes the remaining compressed bytes, so the Length written below matches
            // the stream data exactly. PDF readers rely on that value to locate endstream.
            zippedOS.finish();
            zippedOS.close();
            os.write("/Filter /FlateDecode\n".getBytes());
            os.write("/Length ".getBytes());
            os.write(Integer.toString(zippedOBS.size()).getBytes());
            os.write("\n>>\nstream\n".getBytes());
            zippedOBS.writeTo(os);
            os.write("\n".getBytes());
        } else
        {
            os.write("/Length ".getBytes());
            os.write(Integer.toString(buf.size()).getBytes());
            os.write("\n>>\nstream\n".getBytes());
            buf.writeTo(os);
        }
        os.write("endstream\nendobj\n".getBytes());
    }

    private PDFFont pdfFont;
    private Rectangle boundingBox;
}
