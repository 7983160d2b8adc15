package com.cydevia.pdf;

import java.io.IOException;
import java.io.OutputStream;

/**
 * PDFObject is a class used for abstracting the PDF object that is supported in
 * a PDF document. For a PDF document, its body groups a sequence of related PDF
 * objects that defines contents representing a document. In this API, all
 * objects are modeled by the PDFObject class. For each, the developer can
 * specify the content of the objects by extending the PDFObject class, see
 * PDFImage for an example.
 *  
 */
public abstract class PDFObject 
{
  /**
   * A counter to keep track of the number of objects created
   */
  private static int objIndex = 0;

  /**
   * The id for the PDF object -- this should be sequential from the time the
   * object was constructed
   */
  private int objID;

  /**
   * The PDF object type written as /Type
   */
  private String objType;

  /**
   * output the remaining of the object
   */
  void writePDFObjectFooter(OutputStream out) throws IOException
  {
    // Closes the dictionary opened by the header. Objects with a stream override this.
    out.write((">>\nendobj\n").getBytes());
  }

  /**
   * Internal use only
   */
  public void setPDFObjectType(String objType)
  {
    this.objType = objType;
  }

  /**
   * Constructor for creating the PDF object with no type. So, the PDF object
   * definition within a PDF file looks like
   * <tt>1 0 obj<<...</tt>
   * 
   */
  public PDFObject()
  {
    // An empty type means no /Type entry is written.
    this("");
  }

  /**
   * Override this method to have the PDF object's content spooled to the output
   * stream.
   */
  abstract void writePDFObject(OutputStream out) throws IOException;

  /**
   * Constructor for creating the PDF object with the given type, written as
   * <tt>/Type</tt> in the object dictionary.
   */
  public PDFObject(String type)
  {
    // The counter is shared by every PDFObject subclass, so ids start at 1 and follow construction
    // order across all of them.
    objIndex++;
    objID = objIndex;
    objType = type;
  }

  /**
   * Internal use only
   */
  public void setPDFObjectID(int id)
  {
    // References are written as "id 0 R", so any id set here must stay unique within the document.
    objID = id;
  }

  /**
   * Internal use only
   */
  void writePDFObjectHeader(OutputStream out) throws IOException
  {
    // The generation number is always 0.
    out.write(Integer.toString(objID).getBytes());
    out.write(" 0 obj\n<<\n".getBytes());
    if (objType != null && !objType.equals(""))
    {
      out.write("/Type ".getBytes());
      out.write(objType.getBytes());
      out.write("\n".getBytes());
    }
  }

  /**
   * A helper method for getting the formatted reference of the PDF object. For
   * example, for the ninth, page object, it will give string "9 0 R" for the
   * page object.
   */
  public String getPDFObjectRefStr()
  {
    return "" + objID + " 0 R";
  }

  /**
   * Return the PDF object id
   */
  public int getPDFObjectID()
  {
    return objID;
  }

  /**
   * Internal use only
   */
  public String getPDFObjectType()
  {
    return objType;
  }

  /**
   * method to write the object to the output stream after it has been reserved
   * a position
   */
  void writeObject(OutputStream out) throws IOException
  {
    // The order is header, body, footer, because the header opens the dictionary that the other
    // two rely on.
    writePDFObjectHeader(out);
    writePDFObject(out);
    writePDFObjectFooter(out);
  }
}
