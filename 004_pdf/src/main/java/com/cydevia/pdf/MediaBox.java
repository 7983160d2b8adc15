/*
 * Defines page rectangles for PDF pages as java.awt.Rectangle values with the origin at 0, 0, plus
 * named constants for common paper sizes. Width and height are in PDF default units of 1/72 inch.
 * So letter at 612 by 792 is 8.5 by 11 inches, and A4 at 595 by 842 is about 210 by 297 mm.
 */
package com.cydevia.pdf;

import java.awt.Rectangle;

public class
  MediaBox
    extends Rectangle
{
  /**
   * The constants are shared instances whose inherited public fields can be changed, so a page
   * that needs its own box should take a clone.
   */
  public static final MediaBox MEDIA_a0          = new MediaBox(0, 0, 2380, 3368);
  public static final MediaBox MEDIA_a1          = new MediaBox(0, 0, 1684, 2380);
  public static final MediaBox MEDIA_a10         = new MediaBox(0, 0, 74, 105);
  public static final MediaBox MEDIA_a2          = new MediaBox(0, 0, 1190, 1684);
  public static final MediaBox MEDIA_a3          = new MediaBox(0, 0, 842, 1190);
  public static final MediaBox MEDIA_a4          = new MediaBox(0, 0, 595, 842);
  public static final MediaBox MEDIA_a5          = new MediaBox(0, 0, 421, 595);
  public static final MediaBox MEDIA_a6          = new MediaBox(0, 0, 297, 421);
  public static final MediaBox MEDIA_a7          = new MediaBox(0, 0, 210, 297);
  public static final MediaBox MEDIA_a8          = new MediaBox(0, 0, 148, 210);
  public static final MediaBox MEDIA_a9          = new MediaBox(0, 0, 105, 148);
  public static final MediaBox MEDIA_archA       = new MediaBox(0, 0, 648, 864);
  public static final MediaBox MEDIA_archB       = new MediaBox(0, 0, 864, 1296);
  public static final MediaBox MEDIA_archC       = new MediaBox(0, 0, 1296, 1728);
  public static final MediaBox MEDIA_archD       = new MediaBox(0, 0, 1728, 2592);
  public static final MediaBox MEDIA_archE       = new MediaBox(0, 0, 2592, 3456);
  public static final MediaBox MEDIA_b0          = new MediaBox(0, 0, 2836, 4008);
  public static final MediaBox MEDIA_b1          = new MediaBox(0, 0, 2004, 2836);
  public static final MediaBox MEDIA_b2          = new MediaBox(0, 0, 1418, 2004);
  public static final MediaBox MEDIA_b3          = new MediaBox(0, 0, 1002, 1418);
  public static final MediaBox MEDIA_b4          = new MediaBox(0, 0, 709, 1002);
  public static final MediaBox MEDIA_b5          = new MediaBox(0, 0, 501, 709);
  /**
   * flsa and flse are given the same 612 by 936 size.
   */
  public static final MediaBox MEDIA_flsa        = new MediaBox(0, 0, 612, 936);
  public static final MediaBox MEDIA_flse        = new MediaBox(0, 0, 612, 936);
  public static final MediaBox MEDIA_halfletter  = new MediaBox(0, 0, 396, 612);
  /**
   * Ledger and 11x17 hold the same two numbers swapped, 1224 by 792 against 792 by 1224, giving
   * landscape and portrait of one sheet.
   */
  public static final MediaBox MEDIA_ledger      = new MediaBox(0, 0, 1224, 792);
  public static final MediaBox MEDIA_letter      = new MediaBox(0, 0, 612, 792);
  public static final MediaBox MEDIA_11x17    = new MediaBox(0, 0, 792, 1224);
  public static final MediaBox MEDIA_legal    = new MediaBox(0, 0, 612, 1008);
  public static final MediaBox MEDIA_note        = new MediaBox(0, 0, 540, 720);

/**
 * Returns a new MediaBox built from the current x, y, width and height, so changes to the copy
 * leave the original untouched.
 */
public Object clone()
    {
    return new MediaBox(x, y, width, height);
    }
public MediaBox(int p_x, int p_y, int p_width, int p_height)
    {
    super(p_x, p_y, p_width, p_height);
    }
}
