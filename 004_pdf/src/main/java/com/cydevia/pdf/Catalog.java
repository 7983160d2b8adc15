/*
 * Writes the PDF document catalog entries. They point to the page tree and to the outline tree
 * when one has been set, and they name the page mode the document opens in.
 */
package com.cydevia.pdf;

import java.io.IOException;
import java.io.OutputStream;

public class Catalog extends PDFObject
{
 private Pages m_pages;
 private Outlines m_outlines;
 private int m_pageMode;
 public static final int USENONE        = 0;
 public static final int USEOUTLINES    = 1;
 public static final int USETHUMBS      = 2;
 public static final int FULLSCREEN     = 3;
 /**
  * Indexed by the page mode constants above, so USETHUMBS (2) writes /UseThumbs; a mode outside 0
  * to 3 fails with an index error when the catalog is written.
  */
 private static String pagemodepdf[] = { "/UseNone", "/UseOutlines", "/UseThumbs", "/FullScreen"};

public void setOutlines(Outlines p_outlines)
   {
   m_outlines = p_outlines;
   }
/**
 Writes the PDF Catalog Dictionary to the passed OutputStream.
*/
void writePDFObject(OutputStream os) throws IOException
    {
    os.write("/Pages ".getBytes());
    os.write(m_pages.getPDFObjectRefStr().getBytes());
    os.write("\n".getBytes());
    
    if (m_outlines != null)
       {
       os.write("/Outlines ".getBytes());
       os.write(m_outlines.getPDFObjectRefStr().getBytes());
       os.write("\n".getBytes());
       }

    os.write("/PageMode ".getBytes());
    os.write(pagemodepdf[m_pageMode].getBytes());
    os.write("\n".getBytes());
    }

public Catalog(Pages pages, int pageMode)
    {
    super("/Catalog");
    m_pages     = pages;
    m_pageMode  = pageMode;
    }
}
