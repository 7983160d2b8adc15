package com.cydevia.pdf;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * A class encapsulating a PDF Oval object on a page.
 * 
 *  
 */
public class PDFOval extends PDFGraphicsObject
{
  /** The center x position */
  private int x;

  /** The center y position -- as used in the PDF document after conversion */
  private int y;

  /** The center y position -- as specified in this object. */
  private int actualY;

  /** The width of the oval */
  private int width;

  /** The height of the oval */
  private int height;

  /** The width of the oval outline */
  private int outlineWidth = 1;

  /** The outline color */
  private Color outLineColor = Color.black;

  /** A flag indicating whether the oval should be filled or not */
  private boolean isFillMode = false;

  /**
   * When set, the pattern wins over the fill colour. setPattern ignores null, so the pattern
   * cannot be cleared once set.
   */
  private PDFPattern pattern = null;

  /**
   * Used only in fill mode, and only when no pattern is set.
   */
  private Color fillColor = Color.white;

  /**
   * Set the line width for the outline of the oval
   */
  public void setOutlineWidth(int att)
  {
    this.outlineWidth = att;
  }

  /**
   * Define the pattern for filling the oval
   */
  public void setPattern(PDFPattern att)
  {
    if (att == null)
      return;

    this.pattern = att;
  }

  /**
   * Return whether the oval is filled.
   */
  public boolean getFillMode()
  {
    return isFillMode;
  }

  /**
   * Create an oval. It is not filled unless the fill mode is set.
   * @param x For the PDF page, it is the horizontal position for the center of the ellipse. The origin starts from the left.
   * @param actualY For the PDF page, it is the vertical position for the center of the ellipse. The origin starts from the top.
   * @param w PDFOval's width (range from leftmost point to rightmost point of the ellipse)
   * @param h PDFOval's height (range from topmost point to bottommost point of the ellipse)
   * @param outlineWidth width of the oval outline
   * @param outLineColor color for the oval outline
   * @param fillColor color for the oval fill
   */
  public PDFOval(int x, int actualY, int w, int h, int outlineWidth,
      Color outLineColor, Color fillColor)
  {
    this.actualY = actualY;
    this.x = x;
    // y starts equal to actualY and is flipped by convertXY. actualY keeps the caller's value for
    // clone.
    this.y = actualY;
    this.width = w;
    this.height = h;
    this.outlineWidth = outlineWidth;
    this.outLineColor = outLineColor;
    this.fillColor = fillColor;
  }

  /**
   * Return the line width of the outline
   */
  public int getOutlineWidth()
  {
    return outlineWidth;
  }

  /**
   * The PDFOval needs to override this method so that the object is correctly
   * referenced from within the PDF document.
   */
  void writePDFObject(OutputStream out) throws IOException
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();

    // The parameter list is grossly just the line width, line color and fill
    // color

    buf.write(("" + this.outlineWidth + " w\n").getBytes());
    buf.write(("" + Utils.reformNumerals(((float) this.outLineColor.getRed()) / 255f)
            + " " + Utils.reformNumerals(((float) this.outLineColor.getGreen()) / 255f) + " " 
            + Utils.reformNumerals(((float) this.outLineColor.getBlue()) / 255f) + " RG\n")
            .getBytes());

    // a pattern takes precedence over the fill color
    if (pattern != null)
    {
      // Selects the Pattern colour space for filling and sets the pattern as the fill colour.
      buf.write(("/Pattern cs " + pattern.getName() + " scn\n")
          .getBytes());
    }
    else if (this.isFillMode)
    {
      buf.write(("" + Utils.reformNumerals(((float) this.fillColor.getRed()) / 255f)
              + " " + Utils.reformNumerals(((float) this.fillColor.getGreen()) / 255f) + " " 
              + Utils.reformNumerals(((float) this.fillColor.getBlue()) / 255f) + " rg\n")
              .getBytes());
    }

    // The outline is two cubic Bézier curves, right half then left half. Each runs between the
    // bottom and top centre points, with control points at the bounding box corners. With x 100, y
    // 200, width 60 and height 40, the first curve runs from (100, 180) via (130, 180) and (130,
    // 220) to (100, 220). Integer division rounds odd sizes down, so width 61 uses 30.
    buf.write(("" + this.x + " " + (this.y - this.height / 2)
            + " m\n").getBytes());
    buf.write(("" + (this.x + this.width / 2) + " "
            + (this.y - this.height / 2) + " ").getBytes());
    buf.write(("" + (this.x + this.width / 2) + " "
            + (this.y + this.height / 2) + " ").getBytes());
    buf.write(("" + (this.x) + " " + (this.y + this.height / 2)
            + " c\n").getBytes());

    buf.write(("" + (this.x - this.width / 2) + " "
            + (this.y + this.height / 2) + " ").getBytes());
    buf.write(("" + (this.x - this.width / 2) + " "
            + (this.y - this.height / 2) + " ").getBytes());
    buf.write(("" + this.x + " " + (this.y - this.height / 2)
            + " c\n").getBytes());

    // stroke only, or close, fill and stroke
    if (!this.isFillMode && pattern == null)
      buf.write("S\n".getBytes());
    else
      buf.write("b\n".getBytes());

    buf.writeTo(out);
  }

  /**
   * Set the outline color for the oval
   */
  public void setOutlineColor(Color att)
  {
    // null is ignored and the colour stays unchanged.
    if (att == null)
      return;

    this.outLineColor = att;
  }

  /**
   * Set the fill color or the oval
   */
  public void setFillColor(Color att)
  {
    // null is ignored and the colour stays unchanged.
    if (att == null)
      return;

    this.fillColor = att;
  }

  /**
   * Return the height of the oval
   */
  public int getHeight()
  {
    return height;
  }

  /**
   * Return the pattern used for filling the oval
   */
  public PDFPattern getPattern()
  {
    return pattern;
  }

  /**
   * Return the x position of the oval
   */
  public int getX()
  {
    return x;
  }

  /**
   * Set the x position of the oval
   */
  public void setX(int att)
  {
    this.x = att;
  }

  /**
   * Create an unfilled oval
   */
  public PDFOval(int x, int actualY, int width, int height)
  {
    this(x, actualY, width, height, 1, Color.black, Color.white);
  }

  /**
   * Set the width of the oval
   */
  public void setWidth(int att)
  {
    this.width = att;
  }

  /**
   * This method gives a chance to each graphics object to align its spec.
   * according to a target PDF format. When the PDF document changes its page
   * size, the method is invoked to allow the object to be aligned appropriately
   * to the target format.
   */
  void convertXY(MediaBox targetMediaBox)
  {
    // y is the centre, so only the axis is flipped, with no height offset. With page height 792,
    // 200 becomes 592, and applying it again restores the value.
    y = targetMediaBox.height - y;
  }

  /**
   * Set the y position of the oval
   */
  public void setY(int att)
  {
    this.y = att;
    // Both are changed, so a later convertXY flips the new value.
    this.actualY = att;
  }

  /**
   * This method is like the writePDFObject method that writes out the PDF
   * output. The difference of this method with the regular object is that here
   * we just write the instructions needed to construct the path of the object.
   * No stroke or fill opearators are output with the oval. This is used for
   * circles used in the clipping operator.
   */
  void writePDFObjectForClipping(OutputStream out) throws IOException
  {
    ByteArrayOutputStream buf = new ByteArrayOutputStream();
    // Must build the same path as writePDFObject, so a change to the shape in one needs the same
    // change in the other.
    buf.write(("" + this.x + " " + (this.y - this.height / 2)
        + " m\n").getBytes());
    buf.write(("" + (this.x + this.width / 2) + " "
        + (this.y - this.height / 2) + " ").getBytes());
    buf.write(("" + (this.x + this.width / 2) + " "
        + (this.y + this.height / 2) + " ").getBytes());
    buf.write(("" + (this.x) + " " + (this.y + this.height / 2)
        + " c\n").getBytes());

    buf.write(("" + (this.x - this.width / 2) + " "
            + (this.y + this.height / 2) + " ").getBytes());
    buf.write(("" + (this.x - this.width / 2) + " "
            + (this.y - this.height / 2) + " ").getBytes());
    buf.write(("" + this.x + " " + (this.y - this.height / 2)
            + " c\n").getBytes());

    buf.writeTo(out);
  }

  /**
   * Create a copy of the oval with the same position, size, colors and pattern
   */
  public Object clone()
  {
    // Built from actualY so the copy converts on its own. The colours are rebuilt from red, green
    // and blue and are opaque, and the pattern is cloned rather than shared.
    PDFOval o = new PDFOval(x, actualY, this.width, this.height,
        this.outlineWidth, new Color(this.outLineColor.getRed(),
            this.outLineColor.getGreen(), this.outLineColor.getBlue()),
        new Color(this.fillColor.getRed(), this.fillColor.getGreen(),
            this.fillColor.getBlue()));
    o.setFillMode(this.isFillMode);
    if (this.pattern != null)
      o.setPattern((PDFPattern) (this.pattern.clone()));
    return o;
  }

  /**
   * Set whether the oval should be filled or not
   */
  public void setFillMode(boolean att)
  {
    this.isFillMode = att;
  }

  /**
   * Return the y position of the oval
   */
  public int getY()
  {
    return y;
  }

  /**
   * Return the width of the oval
   */
  public int getWidth()
  {
    return width;
  }

  /**
   * Set the height of the oval
   */
  public void setHeight(int att)
  {
    this.height = att;
  }
}
