package com.cydevia.pdf;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** 
 * This class is used in displaying polygon. Here a polygon can be created by setting
 * the x and y coordinates of the polygon in the corresponding variables, along with the
 * number of vertices present.
 * The user can also set the outline width, outline color. Also the fillcolor of the polygon
 * can be set using this class though the fillmode has to be set true.
 * The polygon has to be added into a PDFPage object where it gets located according to drawing 
 * co-orindate.
 * Consider the polygon object :
 * <pre>
 * 	    x[0]=87; y[0]=350; 
	    x[1]=37; y[1]=400; 
	    x[2]=150; y[2]=350; 
	    x[3]=150; y[3]=400;  
	    x[4] = x[0]; 
	    y[4] = y[0];
	    points = 5; 
	    outLineWidth=1;
	    outLineColor = Color.black;
	    fillColor = Color.red;
	    joinStyle = JOIN_STYLE_MITER;
	    polygon.setFillMode( true);
 * </pre>
 * The PDFPolygon can be added to the PDFPage as given below, 
 * so it gets located on the drawing coordinates.
 * 
 * <pre>
 * page.add( polygon, true);
 * </pre>
 */
public class PDFPolygon extends PDFGraphicsObject
{
   
	private int x[] = { 0};
	private int y[] = { 0};
	/**
	 * This keeps the y values given at construction, since convertXY flips y in place. clone
	 * builds the copy from this array.
	 */
	private int actualY[] = { 0};
	private int points=0;
	private int outLineWidth = 1;
	private boolean isFillMode = false;
	private Color outLineColor = Color.black;
	private Color fillColor = Color.white;
	/**
	 * The value is written unchanged as the operand of the PDF j operator, where 0 is a miter
	 * join.
	 */
	private int joinStyle = 0; 
	private PDFPattern pattern = null;
/**
 * This method is used to set the number of points of the polygon.
 * @param points number of vertices the polygon has.
 */
    public void setPoints( int points )
    {
        this.points = points;
    }
/**
 * This method is used to set the outline width for the polygon.
 * @param outLineWidth Thickness of the polygon.
 */
    public void setOutlineWidth( int outLineWidth )
    {
        this.outLineWidth = outLineWidth;
    }
/**
 * This method is used to set the x axis co-ordinates of the polygon.
 * @param x X-axis co-ordinates of the polygon.
 */
    public void setXCoordinates( int[] x )
    {
        this.x = x;
    }
/**
 * This method is used to return the join style of the outer line.
 * The join style should be one among the JOIN_STYLE_MITER,JOIN_STYLE_ROUND,JOIN_STYLE_BEVEL.
 * i.e., JOIN_STYLE_MITER(using sharp angle for joints), JOIN_STYLE_ROUND(use round joints), 
 * JOIN_STYLE_BEVEL(use flat joints to make joints sharp)
 * @return int The join style used for the outer line.
 */
    public int getJoinStyle( )
    {
        return joinStyle;
    }
/**
 * This method is used to return the state of the fillMode. 
 * @return boolean The state of the filling operation.
 */
    public boolean getFillMode( )
    {
        return isFillMode;
    }
/**
 * This method is used to return the pattern object, set as the fill pattern.
 * The returned object can be null.
 * @return PDFPattern The pattern object set for the polygon.
 */
    public  PDFPattern getPattern( )
    {
        return pattern;
    }
/**
 * This method is used to return the stroke width for the polygon.
 * @return int The thickness of the polygon.
 */
    public int getOutlineWidth( )
    {
        return outLineWidth;
    }
/**
 * This internal method is used to fill the necessary PDF format contents into the outputstream. 
 * @param os OutputStream to which the object must be written.
 * @throws IOException may return when writing PDF contents to OutputStream.
 */
	void writePDFObject(OutputStream os) 
             throws IOException 
	{
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();	    
	    // Line width, join and colours are set before the path, because PDF does not allow these
	    // operators between path construction and painting.
	    baos.write( ("" + outLineWidth + " w\n").getBytes() );
	    baos.write( ("" + joinStyle + " j\n").getBytes() );
	    
    	baos.write( ("" + 
    	        Utils.reformNumerals( outLineColor.getRed()/255.0F) + " " +
    	        Utils.reformNumerals( outLineColor.getGreen()/255.0F) + " " +
    	        Utils.reformNumerals( outLineColor.getBlue()/255.0F) + " RG\n").getBytes() );
    	    	        
	    // A pattern replaces the fill colour. Through the check below, it also fills the polygon
	    // even when fill mode is false.
	    if( pattern != null)
	    {
	        baos.write( ("/Pattern cs " + pattern.getName() + " scn\n").getBytes() );
	    }
	    else if( isFillMode )
	    {
        	baos.write( ("" + 
        	        Utils.reformNumerals( fillColor.getRed()/255.0F) + " " +
            Utils.reformNumerals( fillColor.getGreen()/255.0F) + " " +
            Utils.reformNumerals( fillColor.getBlue()/255.0F) + " rg\n").getBytes() );
	    }

	    // Only the first points entries are used, and a points value greater than either array's
	    // length throws ArrayIndexOutOfBoundsException. With points 0, only the painting operator
	    // is written. The path is not closed here: S leaves it open unless the last vertex repeats
	    // the first, while b closes it.
	    for(int i=0;i<points;i++)
	    {
    	    if( i == 0)
    	    {
        	    baos.write( ("" + x[0] + " " + y[0] + " " + " m\n").getBytes() );
    	    }
    	    else
    	    {
        	    baos.write( ("" + x[i] + " " + y[i] + " " + " l\n").getBytes() );
    	    }
	    }
	    if( ( !isFillMode ) && ( pattern == null) )
	    {
	        baos.write( "S\n".getBytes() );
	    }
	    else
	    {
	        // b closes the path, fills it with the nonzero winding rule and strokes the outline.
	        baos.write( "b\n".getBytes() );
	    }
    	baos.writeTo( os );	    	    
	}
	/**
	 * This method is used to set the outline color for the polygon.
	 * @param outLineColor Stroke color for the Polygon.
	 */
	public void setOutlineColor( Color outLineColor )
	{
	    // A null argument is ignored and the previous colour is kept. setFillColor and setPattern
	    // behave the same way.
	    if( outLineColor == null )
	        return;
	    this.outLineColor = outLineColor;
	}
	/**
	 * This method is used to set the fill color for the polygon.
	 * @param fillColor The color used to fill the polygon, and is valid when
	 * the fillMode is true.
	 * @see com.cydevia.pdf.PDFPolygon.setFillMode(boolean)
	 */
	public void setFillColor( Color fillColor )
	{
	    if( fillColor == null )
	        return;
	    this.fillColor = fillColor;
	}
	
	/**
	 * This method is used to get the number of points of the polygon.
	 * @return number of points
	 */
	public int getPoints()
	{
	    return points;
	}
/**
 * This internal method is used to convert PDF coordinate axes to standard nodal axes, which is used
 * by the operators in the page contents.
 * @param mediabox The valid drawing area used for converting PDF coordinate axes to standard nodal.
 */
	void convertXY( MediaBox mediabox)
	{
	    for( int i=0; i<points; i++)
	    {
	        // This flips y to a top-left origin: with height 792, y 350 becomes 442. The array is
	        // changed in place, so running this twice restores the values, and a caller still
	        // holding the array sees the change.
	        y[i] = mediabox.height - y[i];
	    }	    
	}/**
	 * This method is used to set the pattern properties. If a pattern is set the pattern 
	 * contents will be filled inside the polygon.
	 * @see com.cydevia.pdf.PDFPattern
	 * @param pattern PDFPattern( see PDFPattern class ) how the pattern contents should be filled.
	 */
	public void setPattern( PDFPattern pattern)
	{
	    if( pattern == null)
	    {
	        return;
	    }
	    this.pattern = pattern;
	}
/**
 * Constructor to extend the polygon class. The polygon can be created by setting
 * the x and y co-ordinates, with total number of vertices.
 * Also the outline width is set to 1, the fill color and stroke color is
 * set to white and black colors respectively.
 * @param x x axis co-ordinates of the polygon
 * @param y y axis co-ordinates of the polygon.
 * @param points number of vertices the polygon has.
 */
    public PDFPolygon( int[] x, int[] y, int points) 
    {
        this( x, y, points, 1, Color.black, Color.white );
    }
/**
 * Constructor to extend the polygon class. The polygon can be created by setting
 * the various parameters. Setting the fill mode as false by default, in order to fill the 
 * polygon the fillMode has to be set as true.
 * @param x x axis co-ordinates of the polygon
 * @param y y axis co-ordinates of the polygon.
 * @param points number of vertices the polygon has.
 * @param outLineWidth The thickness of the polygon.
 * @param outLineColor The stroke color used for the polygon.
 * @param fillColor The fill color used for the polygon.
 */
	public PDFPolygon( int[] x, int[] y, int points, int outLineWidth, Color outLineColor, Color fillColor) 
	{
		super();
		// y is copied before it is stored, so actualY keeps the unflipped values. x and y
		// themselves are kept by reference.
		actualY  = new int[ y.length];
		for( int i=0; i<y.length; i++)
		{
		    actualY[i] = y[i]; 
		}
		this.x = x;
		this.y = y;
		this.points = points;
		this.outLineWidth = outLineWidth;
		this.outLineColor = outLineColor;
		this.fillColor = fillColor;
	}
	/**
	 * This method is used to get the x axis co-ordinates of the polygon.
	 * @return array of the x axis co-ordinates.
	 */
	 public int[] getXCoordinates()
	 {
	     return x;
	 }
	 /**
	  * This internal method is used to fill the necessary PDF format contents into the outputstream. 
	  * This method is used by the PDF system internally to calculate the polygon shape. The polygon
	  * shape is calculated and used in filling the clipped area.
	  * @param os OutputStream to which the object must be written.
	  * @throws IOException may return when writing PDF contents to OutputStream.
	  */
	void writePDFObjectForClipping(OutputStream os) 
             throws IOException 
	{
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    
	    // Only path construction is written, with no painting operator, so the path stays open for
	    // whatever operator follows it.
	    for(int i=0;i<points;i++)
	    {
    	    if( i == 0)
    	    {
        	    baos.write( ("" + x[0] + " " + y[0] + " " + " m\n").getBytes() );
    	    }
    	    else
    	    {
        	    baos.write( ("" + x[i] + " " + y[i] + " " + " l\n").getBytes() );
    	    }
	    }
    	baos.writeTo( os );	    	    
	}
	/**
	 * This method is used to set the y axis co-ordinates of the polygon.
	 * @param y Y-axis co-ordinates of the polygon.
	 */
	public void setYCoordinates( int[] y)
	{
	    this.y = y;
	    // A copy, so that convertXY, which flips y in place, leaves the values that clone reads.
	    this.actualY = (int[]) y.clone();
	}
	 /**
	  * This method is used to clone the polygon contents and properties, and it 
	  * doesnt add the cloned object into the drawing page. PDFPolygon is cloneable,
	  * and the cloned object can be used in different location.
	  * @return PDFPolygon with the cloned properties.
	  */
	public Object clone()
	{
	    // The copy's y is a copy of actualY, so converting the copy leaves this object's saved
	    // values; its x is the same x array. The pattern is cloned, which gives the copy its own
	    // pattern name.
	    PDFPolygon poly = new PDFPolygon( x, (int[]) actualY.clone(), points, outLineWidth,
				new Color( outLineColor.getRed(), outLineColor.getGreen(), outLineColor.getBlue()),
				new Color( fillColor.getRed(), fillColor.getGreen(), fillColor.getBlue()) );
		poly.setJoinStyle( joinStyle );
		poly.setFillMode( isFillMode);
		if( pattern != null)
		{
		    poly.setPattern( (PDFPattern)pattern.clone());
		}
		return (Object)poly;
	}
	/**
	 * This method is used to set the fill mode used by the polygon. If this method
	 * is not called or if the method is called with a false parameter, the polygon
	 * will not be filled. 
	 * @param isFillMode within the shape can be filled with the color or pattern
	 * or cannot be filled.
	 * @see com.cydevia.pdf.PDFPolygon.setFillColor(java.awt.Color)
	 * @see com.cydevia.pdf.PDFPolygon.setPattern(com.cydevia.pdf.PDFPattern)
	 */
	public void setFillMode( boolean isFillMode)
	{
	    this.isFillMode = isFillMode;
	}
	/**
	 * This method is used to return the y axis co-ordinates of polygon.
	 * @return array of the y axis co-ordinates of the polygon.
	 */
	public int[] getYCoordinates()
	{
	    return y;
	}
	/**
	 * This method is used to set the join style of the polygon's outerline.
	 * Use the inbuilt static variables defined for the PDFGraphicsObject object.
	 * @param joinStyle The join style applied to the stroke.
	 * @see com.cydevia.pdf.PDFGraphicsObject.JOIN_STYLE_MITER
	 * @see com.cydevia.pdf.PDFGraphicsObject.JOIN_STYLE_ROUND
	 * @see com.cydevia.pdf.PDFGraphicsObject.JOIN_STYLE_BEVEL
	 */
	public void setJoinStyle(int joinStyle )
	{
	    this.joinStyle = joinStyle;
	}

}
