package com.cydevia.pdf;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A class that is the mapping of a line drawn on a PDF document. The line is
 * drawn by starting from a start point (startX, startY) to a end point (endX,
 * endY) for a line width (lineWidth), in a line color (lineColor).
 *  
 */
public class PDFLine extends PDFGraphicsObject 
{
  /** The x position for the line starting point */
  private int x1=0;
  
  /** The y position for the line starting point */
  private int y1=0;
  
  /** The x position for the line ending point */
  private int x2=0;

  /** The y position for the line ending point */
  private int y2=0;
  

  /** The line width -- should be >0 */
  private int width;

  /** Cap Style -- 0 = butt cap */
  private int capStyle=0;
  
  /** Join Style -- 0 = miter join */
  private int joinStyle=0;
  
  /** The line actualY1 */
  private int    actualY1;
  
  /** The line actualY2 */
  private int    actualY2;  

  /** The line color */
  private Color  lineColor = Color.black;

  /**
   * When both are zero the line is solid. The dash operator is written only when either one is
   * nonzero.
   */
  private int dashLength=0;
  private int gapLength=0;
  
  /**
   * Return the starting y position for the line
   */
  public int getStartY() 
  {
    return y1;
  }
  
  /**
   * Set the starting y position for the line
   */
  public void setStartY(int att) 
  {
    this.y1=att;
    // y1 is flipped by convertXY. actualY1 keeps the caller's top-origin value for clone.
    this.actualY1=att;
  }

  public void setStartX(int att) 
  {
    // No separate copy is kept for x, since convertXY changes only y values.
    this.x1=att;
    
  }
  
  /**
   * Return the join style for  the line
   */
  public int getJoinStyle() 
  {
    return joinStyle;
  }  

  /**
   * Return the dash length for  the line
   */
  public int getDashLength() 
  {
    return dashLength;
  }   
  
  /**
   * Create a line object given the start point, end point, line width, and the color of the line.
   * Dash pattern is not set by default. Cap style and join style default to 0.
   * @param startX For the PDF page, the horizontal starting position that starts from the left.
   * @param actualY1 For the PDF page, the vertical starting position that starts from the top.
   * @param endX For the PDF page, the horizontal end position that starts from the left.
   * @param y2 For the PDF page, the vertical end position that starts from the top.
   * @param width The line width -- should be >0
   * @param color The line color
   */
  public PDFLine(int startX, int actualY1, int endX, int y2, 
      int width , Color color)
  {
    x1 = startX;
    y1 = actualY1;
    x2 = endX;
    this.y2 = y2;
    // The actual values hold the caller's y values. y1 and y2 are flipped when the page size is
    // applied.
    this.actualY1 = actualY1;
    this.actualY2 = y2;
    this.width = width;
    this.lineColor  = color;
  }

  /**
   * Create a line object given the start point and end point. Black
   * line color is used, and the line width is 1 pt by default.
   * @param x1 For the PDF page, the horizontal starting position that starts from the left.
   * @param y1 For the PDF page, the vertical starting position that starts from the top.
   * @param x2 For the PDF page, the horizontal end position that starts from the left.
   * @param y2 For the PDF page, the vertical end position that starts from the top.
   */
  public PDFLine(int x1, int y1, int x2, int y2)
  {
    this(x1, y1, x2, y2, 1,Color.black);
  }

  /**
   * Set the end y position
   *@param y2 For the PDF page, the vertical end position that ends from the top.
   */
  public void setEndY(int y2)
  {
    this.y2 = y2;
    this.actualY2 = y2;
  }
   
  /**
   * Set the join style for the line
   * @param att 0 = miter join
   */
  public void setJoinStyle(int att) 
  {
      this.joinStyle=att;

  }
  
  /**
   * Set the dash pattern for the line. The dash and gap are in units of PDF points.
   * 
   * @param dashLength length (points) of drawing on a line
   * @param gapLength length (points) of space on a line
   */
  public void setDashPattern(int dashLength, int gapLength) 
  {
    this.dashLength = dashLength;
    this.gapLength = gapLength;
  }
  
  /**
   * Create a copy of the line with the same position, style and color
   */
  public Object clone() 
  {
    // Built from the unconverted y values so the copy can be converted on its own. The colour is
    // rebuilt from red, green and blue, so the copy is opaque.
    PDFLine p = new PDFLine(x1, actualY1,x2,actualY2,width, new Color(this.lineColor.getRed(),this.lineColor.getGreen(), this.lineColor.getBlue()));
    p.setCapStyle(capStyle);
    p.setJoinStyle(joinStyle);
    p.setDashPattern(this.dashLength, this.gapLength);
    return p;
  }
  
  /**
   * Return the cap style for the line
   */
  public int getCapStyle() 
  {
    return capStyle;
  }


  /**
   * Set the end x position
   *@param x2 For the PDF page, the horizontal end position that ends from the left.
   */
  public void setEndX(int x2)
  {
    this.x2 = x2;
  }
  
  /**
   * Return the end y position for the line
   */
  public int getEndY() 
  {
    return y2;
  }


  /**
   * Return the line width
   */
  public int getLineWidth() 
  {
    return width;
  }
  
  /**
   * Return the gap length to draw the line
   */
  public int getGapLength() 
  {
    return gapLength;
  }  
  
  /**
   * The PDFLine needs to override this method so that the object is
   * correctly referenced from within the PDF document.
   */
  void writePDFObject(OutputStream out) throws IOException
  {
      ByteArrayOutputStream buf = new ByteArrayOutputStream();      
    // The line's colour, width, caps, joins and dash stay inside q ... Q, so they do not carry
    // over to what is drawn after it.
    buf.write("q\n".getBytes());
    // Each 0–255 component is scaled to the 0.0–1.0 range that RG expects. For example, 128 gives
    // about 0.502.
    buf.write(("" + Utils.reformNumerals(this.lineColor.getRed()/255f)
        + " " + Utils.reformNumerals(this.lineColor.getGreen()/255f) + " " 
        + Utils.reformNumerals(this.lineColor.getBlue()/255f) + " RG\n").getBytes()); 
    
    // Width, cap style and join style are set before the path, since stroking uses the state
    // current at S.
    buf.write(("" + this.width + " w\n").getBytes());
    buf.write(("" + this.capStyle + " J\n").getBytes());
    buf.write(("" + this.joinStyle + " j\n").getBytes());  
    if (this.dashLength != 0 || this.gapLength != 0) 
    {
      // Phase 0 starts the pattern with a dash. Dash 3 and gap 2 give "[3 2] 0 d".
      buf.write(("[" + this.dashLength + " " + this.gapLength + "] 0 d\n").getBytes());
    }      
    
    // Move to the start, line to the end, then stroke. The y values are written as stored, so they
    // are flipped only if convertXY has run.
    buf.write(("" + this.x1 + " " + this.y1 + " m\n").getBytes());
    buf.write(("" + this.x2 + " " + this.y2 + " l\n").getBytes());
    buf.write("S\nQ\n".getBytes());
    
    buf.writeTo(out);
  }
  
  
  /**
   * Return the endpoint x position for the line
   */
  public int getEndX() 
  {
    return x2;
  }
  
  /**
   * Set the cap style for the line
   * @param att 0 = butt cap
   */
  public void setCapStyle(int att) 
  {
      this.capStyle=att;

  }

  /**
   * Set the line width for the line
   */
  public void setLineWidth(int att) 
  {
    this.width =att;
  }
  
  /**
   * Set the line color for the line
   */
  public void setLineColor(Color att) 
  {
    this.lineColor=att;
  }
  
  /**
   * Create a one-pixel black line that is default to zero length
   */
  public PDFLine()
  {
    this(0, 0, 0, 0, 1 , Color.black);
  }

  /**
   * Create a line object given the start point, end point and line width. Black
   * line color is used.
   * @param startX For the PDF page, the horizontal starting position that starts from the left.
   * @param actualY1 For the PDF page, the vertical starting position that starts from the top.
   * @param endX For the PDF page, the horizontal end position that starts from the left.
   * @param y2 For the PDF page, the vertical end position that starts from the top.
   * @param width The line width -- should be >0
   */
  public PDFLine(int startX, int actualY1, int endX, int y2, int width) 
  {
    this(startX, actualY1, endX, y2, width, Color.black);
  }


  /**
   * This method gives a chance to each graphics object to
   * align its spec. according to a target PDF format. When
   * the PDF document changes its page size, the method is
   * invoked to allow the object to be aligned appropriately
   * to the target format.
   */
  void convertXY(MediaBox targetMediaBox) 
  {
    // With height 792, 100 becomes 692. Applying it again restores the value.
    y1 = targetMediaBox.height - y1;
    y2 = targetMediaBox.height - y2;
  }
}
