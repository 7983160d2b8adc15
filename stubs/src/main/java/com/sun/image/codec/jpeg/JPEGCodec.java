/*
 * Stand-in for the com.sun.image.codec.jpeg API that JDK 7 removed. Only the members that
 * com.cydevia.pdf.PDFImage calls; the encoding itself is done by javax.imageio's JPEG writer.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec
{
    private JPEGCodec()
    {
    }

    /**
     * Returns an encoder that writes JPEG data to the given stream.
     */
    public static JPEGImageEncoder createJPEGEncoder(OutputStream out)
    {
        return new JPEGImageEncoder(out);
    }
}
