/*
 * Stand-in for the com.sun.image.codec.jpeg API that JDK 7 removed: the encoding parameters
 * that com.cydevia.pdf.PDFImage sets, handed to javax.imageio's JPEG writer.
 */
package com.sun.image.codec.jpeg;

public class JPEGEncodeParam
{
    private float quality = 0.75f;

    JPEGEncodeParam()
    {
    }

    /**
     * Sets the compression quality, from 0.0 (smallest) to 1.0 (best). The baseline flag is
     * not used: javax.imageio writes baseline JPEG.
     */
    public void setQuality(float quality, boolean forceBaseline)
    {
        this.quality = quality;
    }

    float getQuality()
    {
        return quality;
    }
}
