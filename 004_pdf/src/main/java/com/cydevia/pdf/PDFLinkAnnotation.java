package com.cydevia.pdf;

import java.awt.Color;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URL;

/**
 * A link annotation that points either to a URL or to a destination on a page.
 *  
 */
public class PDFLinkAnnotation extends PDFAnnotation 
{

  private int x;
  private int actualY;
  private int width;
  private int height;
  private int zoomFactor;
  private URL  url;
  private Color color = Color.black;
  private int  borderWidth;
  
  /**
   * -99999 marks "no destination". The URL constructor leaves both at this value.
   */
  private int   destX=-99999;
  private int   destY=-99999;
  /**
   * Keeps the caller's destination y before conversion, so clone can convert it again.
   */
  private int   actualDestY;
  private Page  page;
  
  /**
   * Set the color for the link box. The default is black.
   */
  public void setColor(Color color)
  {
    this.color = color;
  }
  
  /**
   * The PDFLinkAnnotation creates a link that follows the URL.
   */
  public PDFLinkAnnotation(int x, int actualY, int width, int height, URL url) 
  {
    super(x, actualY, width, height);
    this.x = x;
    this.width = width;
    this.height = height;
    this.actualY = actualY;    
    this.url = url;
  }

  /**
   * Set the border width of the link box.
   */
  public void setBorderWidth(int borderWidth)
  {
    this.borderWidth = borderWidth;
  }
  
  /**
   * We can override this method to output the annotation's content
   * inside the dictionary of an annotation object. 
   */
  void writePDFAnnotation(OutputStream out) throws IOException
  {
    out.write("/Subtype /Link\n".getBytes());

    // The rectangle corners are fields inherited from PDFAnnotation and are set through the super
    // constructor.
    out.write(("/Rect[ " + llX + " " + llY + " " + urX + " " + urY + " ]\n").getBytes());    
    // The first two entries are corner radii. A border width of 0 draws no border.
    out.write(("/Border [ 0 0 " + borderWidth + " ]\n").getBytes());
    out.write(("/C [ " + Utils.reformNumerals(this.color.getRed()/255f)
        + " " + Utils.reformNumerals(this.color.getGreen()/255f) + " " 
        + Utils.reformNumerals(this.color.getBlue()/255f) + " ]\n").getBytes());
    
    // A URL takes precedence. Otherwise a set destination gives /XYZ, and anything else gives /Fit
    // on the page.
    if (url!=null)
    {
      out.write("/A <</S /URI".getBytes());
      out.write(("/URI (" + url + ")").getBytes());
      out.write(">>".getBytes());
    }
    else if ((destX!=-99999) &&
             (destY!=-99999))
    {
      // Under /XYZ, a zoom factor of 0 leaves the reader's zoom unchanged.
      out.write(("/Dest [ " + page.getPDFObjectRefStr() + " /XYZ " + destX + 
          " " + destY + " " + zoomFactor + " ]\n").getBytes());
    }
    else
    {
      out.write(("/Dest [ " + page.getPDFObjectRefStr() + " /Fit ]\n").getBytes());
    }
  }

  /**
   * Return the zoom factor used for the destination.
   */
  public int getZoomFactor()
  {
    return zoomFactor;
  }
  
  /**
   * The border width of the link box.
   */
  public int getBorderWidth()
  {
    return this.borderWidth;
  }
  
  /**
   * Create a copy of this link annotation.
   */
  public Object clone() 
  {
    PDFLinkAnnotation link;
    
    // The URL form takes precedence, matching writePDFAnnotation. The page form is passed
    // actualDestY, so the new object converts the original value again.
    if (this.url!=null)
      link = new PDFLinkAnnotation(this.x, this.actualY, this.width, this.height, this.url);
    else
      link = new PDFLinkAnnotation(this.page, this.x, this.actualY, this.width, this.height, this.destX, this.actualDestY);
      
    link.setZoomFactor(this.zoomFactor);
    link.setColor(new Color(this.color.getRed(),this.color.getGreen(), this.color.getBlue()));
    link.setBorderWidth(this.borderWidth);
    
    return link;
  }
  
  /**
   * Set the zoom factor written with the /XYZ destination.
   */
  public void setZoomFactor(int zoomFactor) 
  {
    this.zoomFactor = zoomFactor;
  }
  
  /**
   * The PDFLinkAnnotation creates a link that guides the reader to the
   * position (destX, destY) on the given page. The position is converted
   * by the page into PDF coordinates.
   */
  public PDFLinkAnnotation(Page page, int x, int actualY, int width, int height, int destX, int destY) 
  {
    super(x, actualY, width, height);
    this.x = x;
    this.width = width;
    this.height = height;
    this.actualY = actualY;
    this.actualDestY = destY;
    this.page   = page;
    // The page returns the converted pair as {x, y}.
    int [] res = page.convertXY(destX, destY);
    this.destX = res[0];
    this.destY = res[1];
  }
}
