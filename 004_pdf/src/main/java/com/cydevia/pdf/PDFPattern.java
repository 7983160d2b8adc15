package com.cydevia.pdf;

import java.awt.Color;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.DeflaterOutputStream;

/** 
 * This class implements Pattern functionality; the user is required to create
 * a PDFPattern object, set its PatternStyle ( STAR_PATTERN, CIRCLE_PATTERN, OVAL_PATTERN, 
 * CHECK_PATTERN, HORIZONTAL_LINE_PATTERN, VERTICAL_LINE_PATTERN, INCLINED_LINE_PATTERN) using
 * setPatternStyle method, with the default being STAR_PATTERN. 
 * Then set the background and foreground colors of the Pattern with 
 * the default background being blue color and foreground being white color.
 * If the user needs to set the patternGraphics (Pattern graphics content in PDF format) use the 
 * setPatternGraphics method, then set the boundingBoxHeight and boundingBoxWidth properly.
 *
 */
public class PDFPattern extends PDFObject 
{
    /** 
     * This static variable is used for counting number of Pattern object. 
     */
    private static int count = 0; 
    /** 
     * This variable refers to name of the Pattern object, the name must be 
     * unique over all the Pattern objects used by the document. Unique Name is set 
     * in the PDFPattern constructor.
     */
    private String name = ""; 
    /** 
     * This variable is used for defining all the PDFObjects( like shapes,images) that are specific to the pattern.  
     */
    private String patternGraphics; 
    /** 
     * This variable refers to defines the style of the Pattern, user must define the Pattern style using the 
     * setPatternStyle() method; the value must be positive integer & must be one among the 
     * STAR_PATTERN, CIRCLE_PATTERN, OVAL_PATTERN, CHECK_PATTERN, HORIZONTAL_LINE_PATTERN, 
     * VERTICAL_LINE_PATTERN, INCLINED_LINE_PATTERN.
     */
    private int patternStyle; 
    /** 
     * This variable refers to foreground color of the pattern. Every new pattern object will have white color as
     * default foreground color; however the user can set foreground color using setForeground() method.
     */
    private Color foreground; 
    /** 
     * This variable refers to background color of the pattern. Every new pattern object will have blue color as
     * default background color; however the user can set background color using setBackground() method.
     */
    private Color background; 
    /** 
     * This variable refers to the pattern Bounding Box width, genrally it represents the area width of pattern. 
     */
    private int boundingBoxWidth; 
    /** 
     * This variable refers to the pattern Bounding Box height, genrally it represents the area height of pattern. 
     */
    private int boundingBoxHeight; 
    /** 
     * This constant variable refers to Pattern style : Star pattern, used by PDFPattern class, 
     * with the value zero.
     */
    public static final int STAR_PATTERN = 0; 
    /** 
     * This constant variable refers to Pattern style : Circle pattern, used by PDFPattern class, 
     * with the value 1.
     */
    public static final int CIRCLE_PATTERN = 1; 
    /** 
     * This constant variable refers to Pattern style : Oval pattern, used by PDFPattern class, 
     * with the value 2.
     */
    public static final int OVAL_PATTERN = 2; 
    /** 
     * This constant variable refers to Pattern style : Check pattern, used by PDFPattern class, 
     * with the value 3.
     */
    public static final int CHECK_PATTERN = 3; 
    /** 
     * This constant variable refers to Pattern style : Horizontal line pattern, used by PDFPattern class, 
     * with the value 4      .
     */
    public static final int HORIZONTAL_LINE_PATTERN = 4; 
    /** 
     * This constant variable refers to Pattern style : Vertical line pattern, used by PDFPattern class, 
     * with the value 5 .
     */
    public static final int VERTICAL_LINE_PATTERN = 5; 
    /** 
     * This constant variable refers to Pattern style : Inclined line pattern, used by PDFPattern class, 
     * with the value 6 .
     */
    public static final int INCLINED_LINE_PATTERN = 6; 
    /** 
     * This variable is used to decide whethr the pattern graphics contents must be deflate or not; by default
     * it will be true.
     */
    private boolean deflate = true;       
    /** 
     * This variable defines the pattern image. You can use a pattern image instead of pattern style; by default
     * it will be null.
     * @see com.cydevia.pdf.PDFImage 
     */
    private PDFImage pdfImage = null;      
    
    /**
     * Sets the pattern graphics contents (PDF content syntax); null or empty values are ignored.
     * @param patternGraphics the pattern graphics contents.
     */
    public void setPatternGraphics(String patternGraphics)
    {
        // Only a null or empty string is ignored. A string of spaces is stored, but writePDFObject
        // trims it and then falls back to the image or the predefined style.
        if( patternGraphics != null && !patternGraphics.equals(""))
        {
            this.patternGraphics = patternGraphics;
        }
    }    
    /**
     * This method is used to set internal boundingBoxWidth and boundingBoxHeight 
     * according to the patternStyle.
     */
    private void updateInternalVariables()
    {
        // Each size is the tile cell that the matching drawing code in
        // fillOutputStreamAccordingToThePatternStyle fills exactly, and writePDFObject uses it for
        // BBox, XStep and YStep. Changing a size here without changing the drawing leaves gaps or
        // clips the shapes. setPatternStyle only passes values it accepts, so one branch always
        // runs.
        if( patternStyle == STAR_PATTERN)
        {
            // Four 30 by 30 star quadrants, two across and two up.
            boundingBoxWidth = 60;
            boundingBoxHeight = 60;
        }
        else if( patternStyle == CIRCLE_PATTERN)
        {
            // A circle of radius 6 centred at 10,10, leaving a 4-unit margin on each side.
            boundingBoxWidth = 20;
            boundingBoxHeight = 20;
        }
        else if( patternStyle == OVAL_PATTERN)
        {
            boundingBoxWidth = 20;
            boundingBoxHeight = 20;
        }
        else if( patternStyle == CHECK_PATTERN)
        {
            boundingBoxWidth = 20;
            boundingBoxHeight = 20;
        }
        else if( patternStyle == HORIZONTAL_LINE_PATTERN)
        {
            // One line per 10-unit cell, which tiling repeats every 10 units.
            boundingBoxWidth = 10;
            boundingBoxHeight = 10;
        }
        else if( patternStyle == VERTICAL_LINE_PATTERN)
        {
            boundingBoxWidth = 10;
            boundingBoxHeight = 10;
        }
        else if( patternStyle == INCLINED_LINE_PATTERN)
        {
            boundingBoxWidth = 10;
            boundingBoxHeight = 10;
        }
    }
    /**
     * This method is used to write the PDF syntax equivalants contents of predefined patterns to 
     * ByteArrayOutputStream.
     * @param os ByteArrayOutputStream is used to write the PDF syntax equivalants contents of predefined patterns.
     * @throws IOException throws IOException while writing PDF syntex to OutputStream .
     */
    private void fillOutputStreamAccordingToThePatternStyle( ByteArrayOutputStream os)
                 throws IOException
    {      
        // Components are scaled from 0..255 to the 0..1 range that PDF colour operators take, e.g.
        // 255 gives 1.0 and 0 gives 0.0. The value written is the float parsed back from
        // Utils.reformNumerals.
        float fBackGroundRed = Float.parseFloat( Utils.reformNumerals( background.getRed()/255.0F) );
        float fBackGroundGreen = Float.parseFloat( Utils.reformNumerals( background.getGreen()/255.0F) );
        float fBackGroundBlue = Float.parseFloat( Utils.reformNumerals( background.getBlue()/255.0F) );        
        float fForeGroundRed = Float.parseFloat( Utils.reformNumerals( foreground.getRed()/255.0F) );
        float fForeGroundGreen = Float.parseFloat( Utils.reformNumerals( foreground.getGreen()/255.0F) );
        float fForeGroundBlue = Float.parseFloat( Utils.reformNumerals( foreground.getBlue()/255.0F) );
            
        // Fill (rg) and stroke (RG) are both set to the background, so B paints the cell rectangle
        // and its edge in one colour and leaves no unpainted seam between tiles.
        os.write( (fBackGroundRed + " " + fBackGroundGreen + " " + fBackGroundBlue + " rg\n").getBytes() );    
        os.write( (fBackGroundRed + " " + fBackGroundGreen + " " + fBackGroundBlue + " RG\n").getBytes() );
        //generate the background
        os.write( ("0 0 " + boundingBoxWidth + " " + boundingBoxHeight + " re\n").getBytes() );
        os.write( "B\n".getBytes() );
        
        //generate the foreground 
        if( patternStyle == STAR_PATTERN)
        {
            // Each star is a five-point path that visits every second vertex. f fills with the
            // nonzero winding rule, so the centre pentagon is filled as well. The four stars
            // differ only by 30-unit offsets in x and y.
            os.write( (fForeGroundRed + " " + fForeGroundGreen + " " + fForeGroundBlue + " rg\n").getBytes() ); 
            os.write( (fForeGroundRed + " " + fForeGroundGreen + " " + fForeGroundBlue + " RG\n").getBytes() );
            os.write( "15 27 m\n".getBytes() );
            os.write( "7.947 5.292 l\n".getBytes() );
            os.write( "26.413 18.708 l\n".getBytes() );
            os.write( "3.587 18.708 l\n".getBytes() );
            os.write( "22.053 5.292 l\n".getBytes() );
            os.write( "f\n".getBytes() );
            os.write( "45 57 m\n".getBytes() );
            os.write( "37.947 35.292 l\n".getBytes() );
            os.write( "56.413 48.708 l\n".getBytes() );
            os.write( "33.587 48.708 l\n".getBytes() );
            os.write( "52.053 35.292 l\n".getBytes() );
            os.write( "f\n".getBytes() );
            os.write( "15 57 m\n".getBytes() );
            os.write( "7.947 35.292 l\n".getBytes() );
            os.write( "26.413 48.708 l\n".getBytes() );
            os.write( "3.587 48.708 l\n".getBytes() );
            os.write( "22.053 35.292 l\n".getBytes() );
            os.write( "f\n".getBytes() );
            os.write( "45 27 m\n".getBytes() );
            os.write( "37.947 5.292 l\n".getBytes() );
            os.write( "56.413 18.708 l\n".getBytes() );
            os.write( "33.587 18.708 l\n".getBytes() );
            os.write( "52.053 5.292 l\n".getBytes() );
            os.write( "f\n".getBytes() );
        }
        else if( patternStyle == CIRCLE_PATTERN)
        {
            // Four cubic Bezier arcs run counter-clockwise from the bottom point 10,4 through
            // 16,10, 10,16 and 4,10. Each control point lies r*54.92/100 = 3.2952 units from its
            // on-curve point along the tangent. These results are doubles, so the coordinates
            // carry decimals.
            int x = 10;
            int y = 10;
            int r = 6;
            os.write( (fForeGroundRed + " " + fForeGroundGreen + " " + fForeGroundBlue + " rg\n").getBytes() ); 
            os.write( (fForeGroundRed + " " + fForeGroundGreen + " " + fForeGroundBlue + " RG\n").getBytes() );
            os.write( ("" + x + " " + (y -r) + " " + "m\n").getBytes() ); 
            os.write( ("" + (x + r*54.92/100.0) + " " + (y-r) + " ").getBytes() ); 
            os.write( ("" + (x + r) + " " + (y - r*54.92/100.0) + " ").getBytes() ); 
            os.write( ("" + (x + r) + " " + y + " " + "c\n").getBytes() ); 
            
            os.write( ("" + (x + r) + " " + (y + r*54.92/100.0) + " ").getBytes() ); 
            os.write( ("" + (x + r*54.92/100.0) + " " + (y + r) + " ").getBytes() ); 
            os.write( ("" + x + " " + (y + r) + " " + "c\n").getBytes() ); 
            
            os.write( ("" + (x - r*54.92/100.0) + " " + (y + r) + " ").getBytes() ); 
            os.write( ("" + (x - r) + " " + (y + r*54.92/100.0) + " ").getBytes() ); 
            os.write( ("" + (x - r) + " " + y + " " + "c\n").getBytes() );
            
            os.write( ("" + (x - r) + " " + (y - r*54.92/100.0) + " ").getBytes() ); 
            os.write( ("" + (x - r*54.92/100.0) + " " + (y - r) + " ").getBytes() ); 
            os.write( ("" + x + " " + (y - r) + " " + "c\n").getBytes() );  
            // b closes the path, then fills and strokes it with the foreground.
            os.write( "b\n".getBytes() );
        }
        else if( patternStyle == OVAL_PATTERN)
        {
            // e/2 and g/2 are integer divisions giving 10 and 4, so the path runs between y=6 and
            // y=14. With control points at x=0 and x=20, the curve is widest at x=2.5 and x=17.5,
            // since the Bezier midpoint is (10 + 3*20 + 3*20 + 10)/8 = 17.5.
            int x = 10;
            int y = 10;
            int e = 20; //oval width
            int g = 8; //oval height
        
            os.write( (fForeGroundRed + " " + fForeGroundGreen + " " + fForeGroundBlue + " rg\n").getBytes() ); 
            os.write( (fForeGroundRed + " " + fForeGroundGreen + " " + fForeGroundBlue + " RG\n").getBytes() ); 
            os.write( ("" + x + " " + (y - g/2) + " " + "m\n").getBytes() ); 
            os.write( ("" + (x + e/2) + " " + (y - g/2) + " ").getBytes() ); 
            os.write( ("" + (x + e/2) + " " + (y + g/2) + " ").getBytes() ); 
            os.write( ("" + x + " " + (y + g/2) + " " + "c\n").getBytes() ); 
            
            os.write( ("" + (x - e/2) + " " + (y + g/2) + " ").getBytes() ); 
            os.write( ("" + (x - e/2) + " " + (y - g/2) + " ").getBytes() ); 
            os.write( ("" + x + " " + (y - g/2) + " " + "c\n").getBytes() );
            os.write( "b\n".getBytes() );
            os.write( "b\n".getBytes() );
        }
        else if( patternStyle == CHECK_PATTERN)
        {
            os.write( (fForeGroundRed + " " + fForeGroundGreen + " " + fForeGroundBlue + " rg\n").getBytes() );    
            os.write( (fForeGroundRed + " " + fForeGroundGreen + " " + fForeGroundBlue + " RG\n").getBytes() ); 
            // Two 10 by 10 squares sit in opposite quadrants of the 20 by 20 cell. Tiled, they
            // form a checkerboard with the background squares.
            os.write( "0 0 10 10 re\n".getBytes() );
            os.write( "B\n".getBytes() ); 
            
            
            os.write( "10 10 10 10 re\n".getBytes() ); 
            os.write( "B\n".getBytes() ); 
            
        }
        else if( patternStyle == HORIZONTAL_LINE_PATTERN)
        {
            // Only the stroke colour is set because the line is stroked, not filled. A width of 2
            // centred on y=5 covers y 4 to 6 of each 10-unit cell.
            os.write( (fForeGroundRed + " " + fForeGroundGreen + " " + fForeGroundBlue + " RG\n").getBytes() );
            os.write( "2 w\n".getBytes() );
            os.write( "0 5 m\n".getBytes() );
            os.write( "10 5 l\n".getBytes() );
            os.write( "S\n".getBytes() );            
        }
        else if( patternStyle == VERTICAL_LINE_PATTERN)
        {
            os.write( (fForeGroundRed + " " + fForeGroundGreen + " " + fForeGroundBlue + " RG\n").getBytes() );
            os.write( "2 w\n".getBytes() );
            // The same as the horizontal style turned upright, covering x 4 to 6.
            os.write( "5 0 m\n".getBytes() );
            os.write( "5 10 l\n".getBytes() );
            os.write( "S\n".getBytes() );    
        }
        else if( patternStyle == INCLINED_LINE_PATTERN)
        {
            os.write( (fForeGroundRed + " " + fForeGroundGreen + " " + fForeGroundBlue + " RG\n").getBytes() );
            os.write( (fForeGroundRed + " " + fForeGroundGreen + " " + fForeGroundBlue + " RG\n").getBytes() );
            os.write( "2 w\n".getBytes() );
            // These are the lines y = x + 5 and y = x - 5. With a 10-unit step, each one lines up
            // with the neighbouring cell's other line, so the tiles form continuous diagonals. The
            // ends run past the cell edges so that, after clipping to BBox, each line reaches the
            // edges at full width.
            os.write( "-5 0 m\n".getBytes() );
            os.write( "10 15 l\n".getBytes() );
            os.write( "S\n".getBytes() );    
            os.write( "0 -5 m\n".getBytes() );
            os.write( "15 10 l\n".getBytes() );
            os.write( "S\n".getBytes() );    
        }
    }
    /**
     * This method is used to get Pattern object boundingBoxWidth.
     * @return int boundingBoxWidth ( Pattern object bounding box width ) 
     */
    public int getBoundingBoxWidth()
    {
        return boundingBoxWidth;
    }
    /**
     * Default constructor. Defines the initial pattern object variables to default values.
     * The user must set patternStyle else the pattern style would be STAR_PATTERN.
     */
    public PDFPattern()
    {
        super();
        // setPatternStyle overwrites the zero bounding box set below, so it must stay last for the
        // default style's 60 by 60 box to be in place.
        patternStyle = STAR_PATTERN; 
        foreground =  Color.white; 
	    background =  Color.blue; 
	    boundingBoxWidth = 0; 
        boundingBoxHeight = 0;
        patternGraphics = "";
        // The counter is static and never reset in this class, so names are unique within the
        // running program: the first pattern is /P1, the next /P2. The leading slash is part of
        // the name, so it can be written directly as a PDF name operand.
        name = "/P" + (++count);
        setPatternStyle(patternStyle);
        //set the pattern style to default = STAR_PATTERN (updates internal variables)
    }
    /**
     * It writes the pattern syntax to outputstream() and override the method in super classs 
     * PDFObject.
     * @param os OutputStream to which the object must be written
     * @throws IOException throws IOException while writing pattern syntax to the OutputStream.
     */
    void writePDFObject(OutputStream os) 
             throws IOException 
	{
	    os.write( "/Type /Pattern\n".getBytes() );	    
	    // Content comes from custom patternGraphics first, then pdfImage, then the predefined
	    // style. When custom graphics are set, the image is not listed in the resources, so the
	    // graphics cannot refer to it by name.
	    if( patternGraphics != null && !patternGraphics.trim().equals(""))
	    {
	        os.write( "/Resources <<\n/ProcSet [/PDF]>>\n".getBytes() );
	    }
	    else
	    {
	        String s = "/Resources <<\n";
	        if( pdfImage != null )
	        {	            
	            s += "/XObject <<" + pdfImage.getName() + " " +  pdfImage.getPDFObjectRefStr() + ">>\n" ; 	            
	        }
	        s += "/ProcSet [/PDF]>>\n";
	        os.write( s.getBytes() );
	    }
	    // This declares a coloured tiling pattern with constant spacing. Because the colours come
	    // from the cell content, each style writes its own colour operators.
	    os.write( "/PatternType 1\n".getBytes() );
	    os.write( "/PaintType 1\n".getBytes() );
	    os.write( "/TilingType 2\n".getBytes() );
	    
	    // BBox, XStep and YStep match, so cells abut without gaps or overlap.
	    os.write( ("/BBox [0 0 " + boundingBoxWidth + " " + boundingBoxHeight + "]\n").getBytes() );
	    
	    os.write( ("/XStep " + boundingBoxWidth + "\n").getBytes() );    	    
	    os.write( ("/YStep " + boundingBoxHeight + "\n").getBytes() );    	    
	    
	    ByteArrayOutputStream baos = new ByteArrayOutputStream();
	    
	    if( patternGraphics != null && !patternGraphics.trim().equals(""))
	    {
	        baos.write( patternGraphics.getBytes() );
	    }
	    else
	    {
	        if( pdfImage != null )
	        {
	            // An image XObject occupies the unit square, so the cm matrix scales it to its
	            // actual width and height at the origin. q and Q keep that scale from affecting
	            // anything drawn after.
	            baos.write( ("q " + pdfImage.getActualImageWidth() +
	                    " 0 0 " + pdfImage.getActualImageHeight() + " 0 0 cm " +
	                    pdfImage.getName() + " Do Q\n").getBytes() ); 
	        }
	        else
	        {
	            fillOutputStreamAccordingToThePatternStyle( baos);
	        }
	    }
	    deflate = true;
	    if( deflate )
	    {
	        // The stream is compressed into memory first because /Length has to be written before
	        // the data. finish() must run before size() is read, or the deflate output would be
	        // incomplete.
	        ByteArrayOutputStream baosZip = new ByteArrayOutputStream();
        	DeflaterOutputStream defl = new DeflaterOutputStream( baosZip );
	        baos.writeTo( defl );
	        defl.finish();
	        defl.close();
	        os.write( "/Filter /FlateDecode\n".getBytes() );
	        // The count includes the newline written after the data, e.g. 120 compressed bytes
	        // give /Length 121.
	        os.write( ("/Length " + (baosZip.size() + 1) + "\n").getBytes() );
	        // The dictionary is closed here, so writePDFObjectFooter only writes endstream and
	        // endobj.
	        os.write( ">>\n".getBytes() );
	        os.write( "stream\n".getBytes() );
	        baosZip.writeTo( os );    //Stream Contents
        	os.write( "\n".getBytes()   );
	    }
	    else
	    {
	        os.write( ("/Length " + (baos.size() + 1) + "\n").getBytes() );
	        os.write( ">>\n".getBytes() );
	        os.write( "stream\n".getBytes() );
	        baos.writeTo( os );    //Stream Contents
        	os.write( "\n".getBytes()   );
	    }
	}
	/**
	 * This method is used to set Pattern Object boundingBoxWidth , the boundingBoxWidth has to be greater than zero
	 * else throws IllegalArgumentException. To generate a pattern the boundingBoxWidth has to be defined properly
	 * else no pattern will be generated.
	 * @param boundingBoxWidth refers to Pattern Object boundingBoxWidth.
	 * @throws IllegalArgumentException invald boundingBoxWidth,boundingBoxWidth must be greater than zero.
	 */
	public void setBoundingBoxWidth( int boundingBoxWidth)
	{
	    // Zero and negative widths are rejected, and the old value is kept.
	    if( boundingBoxWidth > 0) //valid bounding box width
	    {
	        this.boundingBoxWidth = boundingBoxWidth;
	    }
	    else
	    {
	        throw new IllegalArgumentException( 
	                "invalid boundingBoxWidth, the boundingBoxWidth must be greater than zero");
	    }
	}
	/**
	 * This method is used to get the Pattern Object defined background color.
	 * @return Color The background color of the pattern.
	 */
	public Color getBackground()
	{
	    return  background;
	}
	/**
	 * This method is used to set the foreground color for the pattern.
	 * @param foreground
	 */
	public void setForeground(Color foreground)
	{
	    this.foreground = foreground;
	}
	
	/**
	 * This method is used to get the PDFImage object(can be null) if its exists.
	 * @return PDFImage, here it can return null because image container optinal.
	 * @see com.cydevia.pdf.PDFImage
	 */
	public PDFImage getPDFImage()
	{
	    return pdfImage;
	}
    /**
     * Returns patternGraphics
     * 
     * 
     * @return String (patgernGraphics)
     */
    public  String getPatternGraphics()
    {
        return patternGraphics;
    }	
	/**
	 * This method is used to add Image into pattern, if existing image will be replaced.
	 * The setImage sets appropriate boundingBoxWidth and boundbox image height accoring to the image size;
	 * though the user can change it after setting using the set methods( setBoundingBoxWidth, setBoundingBoxHeight)
	 * @param pdfImage PDFImage object
	 * @see com.cydevia.pdf.PDFImage
	 */
	public void setImage( PDFImage pdfImage)
	{
	    this.pdfImage = pdfImage;
	    // The bounding box, and with it the tile step, becomes the image size and replaces any
	    // size set by the style. A null image throws NullPointerException here, after the field
	    // has already been set.
	    this.boundingBoxWidth = this.pdfImage.getActualImageWidth();
	    this.boundingBoxHeight= this.pdfImage.getActualImageHeight();    
	}

	/**
	 * This method is used to set Pattern Object boundingBoxHeight. The current boundingBoxWidth has to be
	 * greater than zero else throws IllegalArgumentException. To generate a pattern the boundingBoxHeight
	 * has to be defined properly else no pattern will be generated.
	 * @param boundingBoxHeight refers to Pattern Object boundingBoxHeight.
	 * @throws IllegalArgumentException if the current boundingBoxWidth is not greater than zero.
	 */
	public  void setBoundingBoxHeight( int boundingBoxHeight)
	{
	    if( boundingBoxWidth > 0) //valid bounding box width
	    {
	        this.boundingBoxHeight = boundingBoxHeight;
	    }
	    else
	    {
	        throw new IllegalArgumentException( 
	        "invalid boundingBoxHeight, the boundingBoxHeight must be greater than zero");
	    }
	}
	
	/**
	 * This method is used to get Pattern Object patternStyle.The pattern style must be among 
	 * STAR_PATTERN, CIRCLE_PATTERN, OVAL_PATTERN, CHECK_PATTERN, HORIZONTAL_LINE_PATTERN, 
	 * VERTICAL_LINE_PATTERN, INCLINED_LINE_PATTERN.
	 * @return patternStyle Pattern Object patternStyle.
	 */
	public int getPatternStyle()
	{
	    return patternStyle;
	}
	/**
	 * It writes the pattern syntax footer to outputstream() and override the method 
	 * in super classs 
     * PDFObject.
	 * @param os OutputStream to which the object must be written
     * @throws IOException throws IOException while witing pattern syntax to  OutputStream.
	 */
	void writePDFObjectFooter(OutputStream os) 
             throws IOException
	{
 	    os.write( "endstream\n".getBytes() );
        os.write( "endobj\n".getBytes()   );
	}
	/**
	 * This method is used to get Pattern Object name.
	 * @return String Name of the pattern object.
	 */
	public String getName()
	{
	    return name;
	}
	/**
	 * This method is used to get Pattern Object boundingBoxHeight.
	 * @return int boundingBoxHeight ( Pattern object bounding BoxcHeight ) 
	 */
	public int getBoundingBoxHeight()
	{
	    return boundingBoxHeight;
	}
	/**
	 * This method is used to set Pattern Object patternStyle. Tye user can use the predefined
	 * pattern styles provided by PDFPattern class. The pattern style must be among 
	 * STAR_PATTERN, CIRCLE_PATTERN, OVAL_PATTERN, CHECK_PATTERN, HORIZONTAL_LINE_PATTERN, 
	 * VERTICAL_LINE_PATTERN, INCLINED_LINE_PATTERN. If the specified patternStyle is not supported
	 * by the PDFPattern class throws IllegalArgumentException.
	 * @param patternStyle The style of the Pattern, the value must be positive integer & must be one among the 
     * STAR_PATTERN, CIRCLE_PATTERN, OVAL_PATTERN, CHECK_PATTERN, HORIZONTAL_LINE_PATTERN, 
     * VERTICAL_LINE_PATTERN, INCLINED_LINE_PATTERN.
	 * @throws IllegalArgumentException invalie patternStyle, the patternStyle must be one of the
	 * STAR_PATTERN, CIRCLE_PATTERN, OVAL_PATTERN, CHECK_PATTERN, HORIZONTAL_LINE_PATTERN, 
	 * VERTICAL_LINE_PATTERN, INCLINED_LINE_PATTERN.
	 */
	public void setPatternStyle( int patternStyle) 
	{
	    // A valid style also resets the bounding box through updateInternalVariables, so
	    // setBoundingBoxWidth and setBoundingBoxHeight must be called after this, not before. An
	    // invalid value throws and leaves the style and box unchanged.
	    if(  patternStyle == STAR_PATTERN ||
	    patternStyle == CIRCLE_PATTERN ||
	    patternStyle == OVAL_PATTERN ||
	    patternStyle == CHECK_PATTERN ||
	    patternStyle == HORIZONTAL_LINE_PATTERN ||
	    patternStyle == VERTICAL_LINE_PATTERN ||
	    patternStyle == INCLINED_LINE_PATTERN ) 
	    {
	        this.patternStyle = patternStyle;
	        updateInternalVariables();
	    }
	    else
	    {
	        throw new IllegalArgumentException( 
	        "invalie patternStyle the patternStyle must be one of the STAR_PATTERN, " +
	        "CIRCLE_PATTERN, OVAL_PATTERN, CHECK_PATTERN, HORIZONTAL_LINE_PATTERN," +
	        " VERTICAL_LINE_PATTERN, INCLINED_LINE_PATTERN");	        
	    }
	}
	/**
	 * Overrider the clone() method to set cloned object properties according to 
	 * the current PDFPattern object. Creates a new Pattern object of same attribute 
	 * size, patterns style, foreground, background, bounding box width and hieght.	
	 * @return Object cloned Object.
	 */
	public Object clone()
	{
	    // The constructor gives the copy a new /P name, so it is written as a separate pattern.
	    // The order matters: the style sets a box, setImage replaces it with the image size, and
	    // the last two setters restore this object's box.
	    PDFPattern pdfPattern = new PDFPattern();
	    pdfPattern.setPatternStyle( patternStyle);
	    // Colours are rebuilt from RGB only, so the copy's colours are opaque whatever the alpha
	    // of the originals.
	    pdfPattern.setBackground( new Color( background.getRed(), 
	            background.getGreen(), background.getBlue()) );
	    pdfPattern.setForeground( new Color( foreground.getRed(), 
	            foreground.getGreen(), foreground.getBlue()) );
	    if( pdfImage != null )
	    {
	        pdfPattern.setImage( (PDFImage)pdfImage.clone());
	    }
	    pdfPattern.setBoundingBoxWidth( this.boundingBoxWidth);
	    pdfPattern.setBoundingBoxHeight( this.boundingBoxHeight);
	    // patternGraphics is never null here because it starts as "" and the setter refuses null.
	    // The setter ignores an empty copy, which leaves the new object's "".
	    pdfPattern.setPatternGraphics( patternGraphics);	    
	    return pdfPattern;
	}
	/**
	 * This method is used to set Pattern background color.
	 * @param background Background color of the Pattern.
	 */
	public void setBackground(Color background)
	{
	    this.background = background;
	}
	/**
	 * This method is used to get pattern foreground color.
	 * @return Color the Foreground color of the pattern.
	 */
	public Color getForeground()
	{
	    return foreground;
	}
}//PDFPattern
