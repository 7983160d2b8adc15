package com.cydevia.pdf;

import com.sun.image.codec.jpeg.JPEGCodec;
import com.sun.image.codec.jpeg.JPEGEncodeParam;
import com.sun.image.codec.jpeg.JPEGImageEncoder;

import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * A class encapsulating a PDF image on a page. The image can be acquired from
 * an URL or from a Java Image, which is encoded as JPEG. This class provides
 * methods to position and size the image on the PDF document.
 *  
 */
public class PDFImage extends PDFGraphicsObject 
{
  /**
   * Shared by every PDFImage. Each constructor increments it, so names run /I1, /I2 and so on in
   * construction order, and a clone gets a new name.
   */
  static private int count = 0;

  /** DEVICE_RGB_COLOR_SPACE: Defined for color space for PDFImage */
  static public String DEVICE_RGB_COLOR_SPACE = "DeviceRGB";

  /** DEVICE_GRAY_COLOR_SPACE: Defined for color space for PDFImage */
  static public String DEVICE_GRAY_COLOR_SPACE = "DeviceGray";
  
  /** The image name */
  private String name="";

  /** The image y position as set by the caller, before any conversion */
  private int     actualY;

  /**
   * The pixel height of the original image -- usable for determining scaling
   * ratio
   */
  private int     actualImageHeight;

  /** The pixel width of the original image -- usable for determining 
   * scaling ratio */
  private int     actualImageWidth;

  /**
   * Set only by the URL constructor and read again by clone. It stays null for images built from a
   * java Image.
   */
  private URL     imageURL       = null;

  /** The buffer holding the compressed data of the image */
  private ByteArrayOutputStream buf = new ByteArrayOutputStream();

  /** the image holder */
  private Image   image;

  /** the color space -- default to RGB */
  private String colorSpace = DEVICE_RGB_COLOR_SPACE;
  
  private int [] pixels;
  
  /** let PDFDrawImage be updated as the client invokes the getter and setter
   *  methods of the class  
   */  
  private PDFDrawImage drawImage;

  /**
   * Returns the height of the image to be placed on the PDF
   * document. The height has been scaled from the original.
   */
  public int getImageHeight()
  {
    return drawImage.dh;
  }

  /**
   * Set the width the image to be placed on the PDF document. A true image
   * width is achieved by restoring the transformation matrix. The width is
   * scaled from the original.
   */
  public void setImageWidth(int w)
  {
    drawImage.dw=w;
  }

  
  /**
   * Return the image name that will be used to reference the image in the page
   * resources dictionary.
   */
  public String getName()
  {
    return name;
  }

  /**
   * Return the image drawing object. It enables the user to move the image or
   * resize the image.
   */
  public PDFDrawImage getDrawImage()
  {
    return drawImage;
  }

  /**
   * Return the image y position. The y-axis is vertically flipped from the PDF
   * document with 0,0 being the top, left corner of the page.
   */
  public int getImageY()
  {
    return drawImage.yy;
  }

  /**
   * The PDFImage needs to override this method so that the object is correctly
   * referenced from within the PDF document.
   */
  void writePDFObject(OutputStream out) throws IOException
  {
    // The header has already opened the dictionary, so only entries are written here. The closing
    // ">>" and "stream" come last, and the footer writes "endstream".
    out.write("/Subtype /Image\n".getBytes());
    out.write(("/Name " + name + "\n").getBytes());
    // DCTDecode declares the data as JPEG, so bytes read from a URL must already be JPEG.
    out.write("/Filter /DCTDecode\n".getBytes());
    out.write(("/Width "
        + Integer.toString(actualImageWidth) + "\n").getBytes());
    out.write(("/Height "
        + Integer.toString(actualImageHeight) + "\n").getBytes());
    out.write("/BitsPerComponent 8\n".getBytes());
    out.write(("/ColorSpace /" + colorSpace
        + "\n").getBytes());
    // /Length must be the exact byte count of the encoded data, and it is written before that
    // data.
    out.write(("/Length ").getBytes());
    out.write(Integer.toString(buf.size()).getBytes());
    out.write((" >>\nstream\n").getBytes());
    buf.writeTo(out);
    buf.close();
  }

  /**
   * Returns the width of the image as displayed on the PDF document, which
   * may be scaled from the true width.
   */
  public int getImageWidth()
  {
    return drawImage.dw;
  }

  /**
   * Returns the true width of the image in pixels
   */
  public int getActualImageWidth()
  {
    return actualImageWidth;
  }

  /**
   * Set the color space -- must be DEVICE_RGB_COLOR_SPACE or
   * DEVICE_GRAY_COLOR_SPACE
   */
  public void setColorSpace(String colorSpace) 
  {
    // The check compares references, so only the two constants themselves pass. An equal string
    // built elsewhere is rejected.
    if ((colorSpace != DEVICE_RGB_COLOR_SPACE) &&
        (colorSpace != DEVICE_GRAY_COLOR_SPACE))
      throw (new IllegalArgumentException("invalid color space, possible values are DEVICE_RGB_COLOR_SPACE and DEVICE_GRAY_COLOR_SPACE"));
    
    if (getColorSpace().equals(colorSpace))
      return;
    
    this.colorSpace = colorSpace;
  }

  /**
   * Set the height the image to be placed on the PDF document. A true image
   * height is achieved by restoring the transformation matrix. The height is
   * scaled from the original.
   */
  public void setImageHeight(int h)
  {
    drawImage.dh=h;
  }

  /**
   * Create a copy of the image with the same position and size
   */
  public Object clone()
  {
    // The copy reloads and re-embeds the data from the URL, or encodes the Java Image again. The
    // size is copied after construction because a new drawing object defaults to the pixel size.
    PDFImage p = imageURL != null ? new PDFImage(imageURL) : new PDFImage(image);
    p.setImageX(getImageX());
    // actualY is used rather than the drawn y, which convertXY may already have flipped.
    p.setImageY(actualY);
    p.setImageWidth(getImageWidth());
    p.setImageHeight(getImageHeight());

    return p;
  }

  /**
   * Set the y position the image to be placed on the PDF document. A true image
   * y position is achieved by restoring the transformation matrix.
   */
  public void setImageY(int y)
  {
    drawImage.yy=y;
    // Keeps the caller's value, since drawImage.yy is rewritten when the page size is applied.
    actualY    =y;
  }

  /**
   * Return the color space -- may be DEVICE_RGB_COLOR_SPACE or
   * DEVICE_GRAY_COLOR_SPACE
   */
  public String getColorSpace()
  {
    return colorSpace;
  }

  /**
   * Set the x position the image to be placed on the PDF document. A true image
   * x position is achieved by restoring the transformation matrix.
   */
  public void setImageX(int x)
  {
    drawImage.xx=x;
  }

  /**
   * Get the x position the image to be placed on the PDF document. A true image
   * x position is achieved by restoring the transformation matrix.
   */
  public int getImageX()
  {
    return drawImage.xx;
  }

  /** encode a Java Image with JPEG compression */
  private static void encode(Image image, OutputStream out) 
  {
    if (image==null)
      return;
    
    BufferedImage bufimage = null;

    // Only a plain RGB BufferedImage is encoded as it is, since the data is declared DeviceRGB.
    if (image instanceof BufferedImage && 
        (((BufferedImage)image).getType() == BufferedImage.TYPE_INT_RGB
         || ((BufferedImage)image).getType() == BufferedImage.TYPE_3BYTE_BGR))
    {
      bufimage = (BufferedImage)image;
    }
    else
    {
      // Other images are drawn into an opaque RGB buffer. Its size comes from getWidth(null) and
      // getHeight(null), so the size must already be known.
      bufimage = new BufferedImage(image.getWidth(null),
          image.getHeight(null), BufferedImage.TYPE_INT_RGB);
      bufimage.createGraphics().drawImage(image, 0, 0, null);
    }

    try 
    {
      JPEGImageEncoder encoder = JPEGCodec.createJPEGEncoder(out);
      JPEGEncodeParam param = encoder.getDefaultJPEGEncodeParam(bufimage);
      // 1.0 is the highest quality setting and gives the largest output. false leaves baseline
      // JPEG not forced.
      float quality = 1.0f;
      param.setQuality(quality, false);
      encoder.setJPEGEncodeParam(param);
      encoder.encode(bufimage);
    } catch (Exception e) 
    {
      throw new IllegalArgumentException("cannot encode the image: " + e, e);
    }
  }
  
  /**
   * Return the actual height of the image (in image pixels).
   */
  public int getActualImageHeight()
  {
    return actualImageHeight;
  }
  
  /**
   * Create an image model of an image and the size of the image in the document.
   */
  public PDFImage(Image image)
  {
    super("/XObject");

    // transparency is not kept: ARGB images are redrawn as RGB before encoding
    count++;

    // The name carries its leading slash, so it is written as it is after /Name and before Do.
    this.name = "/I" + count;
    try
    {
      // ImageIcon loads the image fully, so the width and height read next are known.
      Image croppedImage = new ImageIcon(image).getImage();
      // Kept so that clone can encode it again.
      this.image = croppedImage;

      actualImageWidth = croppedImage.getWidth(null);
      actualImageHeight = croppedImage.getHeight(null);
      encode(croppedImage, buf);
      buf.close();
      // Must follow the size assignments, because the drawing object copies actualImageWidth and
      // actualImageHeight as its default drawn size.
      drawImage=new PDFDrawImage();
    } catch (Exception e)
    {
      throw new IllegalArgumentException("cannot encode the image: " + e, e);
    }
  }

  /**
   * Create an image model of an image from an URL and the size of the image on
   * the document. The data read from the URL is embedded as is.
   */
  public PDFImage(URL imageURL)
  {
    super("/XObject");
    count++;

    this.name     = "/I" + count;        
    this.imageURL = imageURL;

    try
    {
      // The bytes are copied unchanged. URL images are never decoded or re-encoded.
      try (InputStream is = imageURL.openStream())
      {
        int c;
        while ((c = is.read()) >= 0)
          buf.write(c);
      }
      // This image is used only to learn the size. The bytes read above are what gets embedded.
      // ImageIcon waits until the toolkit has loaded the image or given up on it.
      image = new ImageIcon(Toolkit.getDefaultToolkit().getImage(imageURL)).getImage();
      if (image.getWidth(null) < 0 || image.getHeight(null) < 0)
        throw new IOException("not a readable image");
      actualImageWidth = image.getWidth(null);
      actualImageHeight = image.getHeight(null);
      // Created after the size is known, for the same reason as in the other constructor.
      drawImage=new PDFDrawImage();
    } catch (Exception e)
    {
      throw new IllegalArgumentException("cannot load the image " + imageURL + ": " + e, e);
    }
  }

  /**
   * Method to spool the pdf object to the output stream after the object has
   * been written. The default implementation is to write the pdf object's
   * closing ponct (>>\nendobj\n). The PDFImage override this method to close
   * the image data stream.
   */
  void writePDFObjectFooter(OutputStream out) throws IOException
  {
    // Replaces the default ">>\nendobj\n" because writePDFObject already closed the dictionary
    // before the stream.
    out.write(("\nendstream\nendobj\n").getBytes());
  }

  /**
   * This method gives a chance to each graphics object to align its spec.
   * according to a target PDF format. When the PDF document changes its page
   * size, the method is invoked to allow the object to be aligned appropriately
   * to the target format.
   */
  void convertXY(MediaBox targetMediaBox)
  {

  }

  /**
   * The draw object corresponding for the PDFImage
   * 
   */
  class PDFDrawImage extends PDFGraphicsObject 
  {
      /** drawn height of the image */
      int dh;
      
      /** drawn width of the image */
      int dw;
      
      /** The x position */
      int xx;
      
      /** The y position */
      int yy;
      
      public PDFDrawImage() 
      {
          // By default one image pixel maps to one unit on the page.
          dw=actualImageWidth;
          dh=actualImageHeight;
          xx=0;
          yy=0;
      }
      
      /**
       * This method gives a chance to each graphics object to align its spec.
       * according to a target PDF format. When the PDF document changes its page
       * size, the method is invoked to allow the object to be aligned appropriately
       * to the target format.
       */
      void convertXY(MediaBox targetMediaBox) 
      {
          // Turns a top-origin y into the PDF y of the image's lower edge. With page height 792,
          // yy 100 and dh 50, yy becomes 642. Applying it again gives back 100.
          yy = targetMediaBox.height - yy - dh;
      }

      void writePDFObject(OutputStream out) throws IOException 
      {
          ByteArrayOutputStream buf = new ByteArrayOutputStream();   

          
          // temporarily let the pen saved and restored when do the concatenation
          buf.write(("q\nq\n" + dw + " 0 0 " + dh + " " + xx + " " + yy + " cm\n" + 
                  PDFImage.this.getName() + " Do\nQ Q\n").getBytes());
          buf.writeTo(out);
          buf.close();
      }      
  }
}
