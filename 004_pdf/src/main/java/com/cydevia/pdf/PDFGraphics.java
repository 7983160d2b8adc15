/*
 * Turns Graphics2D drawing calls into objects on a PDF page. Lines, rectangles, ovals, polygons,
 * text and images each become a page object placed with the integer translation. Each object then
 * goes through addToPage, which brings the page's clip in line with this graphics' clip. General
 * shapes are flattened into polygons by fill and draw. Images are resampled or cropped by
 * renderingImage before they become a page image. createPage must run before any clip is set or
 * anything is drawn, and copies made by create() share the same page, document and font cache.
 */
package com.cydevia.pdf;

import java.awt.AWTPermission;
import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GraphicsConfiguration;
import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.Paint;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.Toolkit;
import java.awt.Transparency;
import java.awt.font.FontRenderContext;
import java.awt.font.GlyphVector;
import java.awt.font.ShapeGraphicAttribute;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Arc2D;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.NoninvertibleTransformException;
import java.awt.geom.PathIterator;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.awt.geom.RoundRectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.BufferedImageOp;
import java.awt.image.ColorModel;
import java.awt.image.DataBuffer;
import java.awt.image.ImageObserver;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;
import java.awt.image.renderable.RenderContext;
import java.awt.image.renderable.RenderableImage;
import java.security.Permission;
import java.text.AttributedCharacterIterator;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import sun.awt.SunHints;
import sun.awt.image.BytePackedRaster;
import sun.java2d.loops.XORComposite;

public class PDFGraphics extends Graphics2D
    implements Cloneable {

	/**
	 * Document that pages are made from; the constructor creates a new one when none is given.
	 */
	private PDF pdf;
	/**
	 * Page that receives every drawing object; null until createPage, and the same object is
	 * shared with every copy made by create().
	 */
	private PDFPage pdfPage;
	/**
	 * Page size; when no clip is set it serves as the whole visible area in addToPage and
	 * drawRenderedImage. Defaults to A4.
	 */
	private MediaBox mediaBox;

    private PDFFont pdfFont;

    /**
     * Read through getFont, which fills in Dialog, plain, 10 on first use.
     */
    protected Font font;

    /**
     * Current paint; setPaint ignores null, so it stays non-null once the constructor has set it.
     */
    public Paint paint;

	/**
	 * Stays null until a hint key outside the six handled below is stored; while null,
	 * getRenderingHint rebuilds answers from the int fields.
	 */
	public RenderingHints hints;

	/**
	 * Hint index values; interpolationHint is -1 when unset, and renderingImage then picks the
	 * interpolation from renderHint.
	 */
	public int renderHint;
	public int antialiasHint;
	private int textAntialiasHint;
	private int fractionalMetricsHint;
	private int interpolationHint;
	public int strokeHint;

    /**
     * Clip in device space (already passed through the transform), or null for no clip; getClip
     * maps it back to user space.
     */
    public Shape usrClip;
    public Rectangle constrainClip;
    /**
     * Offset that setTransform puts in front of the caller's transform and getTransform takes away
     * again; hit also shifts the test rectangle by it.
     */
    public int constrainX;
    public int constrainY;

    public AffineTransform transform;
    /**
     * transX and transY hold the integer translation that the primitive drawing methods add to
     * coordinates; complexTransform tells transformShape to use the full transform instead.
     */
    public int transformState;
    public int transX;
    public int transY;
    public boolean complexTransform;

    /**
     * Taken from the default screen configuration and used as the transform of every
     * FontRenderContext built here.
     */
    protected static final AffineTransform defaultTransform;

    public Composite composite;
    /**
     * compositeState is 0 for opaque Src or SrcOver, 1 for other alpha composites, 2 for XOR and 3
     * for custom composites; modeState is 1 only in XOR mode.
     */
    public int compositeState;
    public int modeState;

    public Color foregroundColor;
    public Color backgroundColor;

    protected static final Color nullXORColor = new Color(0, 0, 0, 0);

    public Color xorColor;

    public Stroke stroke;
    public int strokeState;

    /**
     * clipState is 0 with no clip, 1 for a rectangular clip and 2 for any other shape; 2 makes
     * renderingImage and copyArea return without output.
     */
    public int clipState;
    /**
     * paintState is 0 for an opaque Color, 1 for a translucent Color and 2 for any non-Color
     * paint.
     */
    public int paintState;

    protected Rectangle compBounds;

    /**
     * Created on first use by checkCustomComposite and then reused by every instance.
     */
    static Permission compPermission;

    protected static final Stroke defaultStroke = new BasicStroke();

    protected static final Composite defaultComposite = AlphaComposite.SrcOver;

    protected static final GraphicsConfiguration defaultGraphicsConfiguration = GraphicsEnvironment
            .getLocalGraphicsEnvironment().getDefaultScreenDevice().getDefaultConfiguration();

    /**
     * Static cache of PDF fonts keyed by AWT font name, so every instance and every document
     * shares the same font objects.
     */
    protected static final Hashtable pdfFonts;

    static {
        defaultTransform = defaultGraphicsConfiguration.getDefaultTransform();
        pdfFonts = new Hashtable<>();
    }

    public PDFGraphics() {
    	this(null, null);
    }

    public PDFGraphics(PDF pdf) {
    	this(pdf, null);
    }

    public PDFGraphics(MediaBox mediaBox) {
    	this(null, mediaBox);
    }

    /**
     * Null arguments fall back to a new document and A4; no page exists yet, so createPage must
     * follow before drawing.
     */
    public PDFGraphics(PDF pdf, MediaBox mediaBox) {
    	if (pdf == null) {
    		pdf = new PDF();
    	}
    	if (mediaBox == null) {
    		mediaBox = MediaBox.MEDIA_a4;
    	}
    	this.pdf = pdf;
    	this.mediaBox = mediaBox;
    	foregroundColor = Color.black;
    	backgroundColor = Color.white;
    	xorColor = nullXORColor;
    	transform = new AffineTransform();
    	stroke = defaultStroke;
    	composite = defaultComposite;
    	// Paint starts as the foreground colour, so getPaint and getColor agree; paintState keeps
    	// its default 0, which matches opaque black.
    	paint = foregroundColor;
    	renderHint = SunHints.INTVAL_RENDER_DEFAULT;
    	antialiasHint = SunHints.INTVAL_ANTIALIAS_OFF;
    	textAntialiasHint = SunHints.INTVAL_TEXT_ANTIALIAS_DEFAULT;
    	fractionalMetricsHint = SunHints.INTVAL_FRACTIONALMETRICS_OFF;
    	// -1 means no interpolation hint has been given.
    	interpolationHint = -1;
    	strokeHint = SunHints.INTVAL_STROKE_DEFAULT;
    }

    /**
     * Fills with the background colour and then restores the caller's composite, paint and XOR
     * state. The fill uses the Src composite and paint mode.
     */
    public void clearRect(int xLoc, int yLoc, int w, int h) {
        Composite gc = getComposite();
        Paint fgc = paint;

        Color xbkgrd  = xorColor;
        // Read before setPaintMode clears modeState; otherwise XOR mode could not be restored
        // afterwards.
        boolean clrXOR = (modeState == 1);

        setComposite(AlphaComposite.Src);
        Color bkgrnd = getBackground();
        setColor(bkgrnd);
        if (clrXOR) {
            setPaintMode();
        }
        fillRect(xLoc,yLoc,w,h);

        if (clrXOR) {
            // setXORMode builds a new XOR composite, and setComposite(gc) below then puts back the
            // exact composite object the caller had.
            setXORMode(xbkgrd);
        }
        // fgc cannot be null here, because paint is never null, so setPaint always restores it.
        setPaint(fgc);
        setComposite(gc);
    }

    public void clipRect(int x, int y, int width, int height) {
	clip(new Rectangle(x,y,width,height));
    }

    protected void checkCustomComposite() {
        SecurityManager securityManager = System.getSecurityManager();
        if (securityManager != null) {
            if (compPermission == null) {
                compPermission = new AWTPermission("readDisplayPixels");
            }
            securityManager.checkPermission(compPermission);
        }
    }

    // PDFGraphics implementation of the Graphics API

    public void clip(Shape s) {
        // The shape is moved into device space first, so usrClip is always stored in device
        // coordinates. Both flags passed to intersectShapes are true, so neither the old clip nor
        // the new shape is changed in place.
        s = transformShape(s);
        if (usrClip != null) {
            s = intersectShapes(usrClip, s, true, true);
        }
        usrClip = s;
        invalidateClip();
    }

    public void setClip(Shape clip) {
        // A null clip removes clipping; transformShape returns null for null.
        usrClip = transformShape(clip);
        invalidateClip();
    }

    public void setClip(int x, int y, int width, int height) {
        setClip(new Rectangle(x, y, width, height));
    }

    public void translate(int x, int y) {
        // The full transform is always updated; the branch below only keeps the integer shortcut
        // in step.
        transform.translate(x, y);
        // Fast path while only an integer translation is in effect. For example, offsets (10, 0)
        // followed by translate(-10, 0) give (0, 0) and TYPE_IDENTITY again.
        if (!complexTransform) {
            transX += x;
            transY += y;
            transformState =
                (transX == 0 && transY == 0)
                ? AffineTransform.TYPE_IDENTITY
                : AffineTransform.TYPE_TRANSLATION;
        }
        else {
            // Once a scale, rotation or fractional translation is present, the state is recomputed
            // from the full transform.
            invalidateTransform();
        }
    }

    protected static Shape cloneShape(Shape s) {
        // Returns a copy as a GeneralPath, so later changes to the caller's shape do not reach
        // stored clips.
        return new GeneralPath(s);
    }

    public void setPaint(Paint p) {
        // A Color also becomes the foreground colour. Other paints leave foregroundColor
        // unchanged, so drawing still uses the last Color that was set.
        if (p instanceof Color) {
            foregroundColor = (Color)p;
        }
        if (p == null) {
            return;
        }
        paint = p;
        if (p instanceof Color) {
        	// Alpha 255 counts as opaque (state 0); any lower alpha gives state 1.
        	if (foregroundColor.getAlpha() == 255) {
        		paintState = 0;
        	} else {
        		paintState = 1;
        	}
        }
        else {
            paintState = 2;
        }
    }

    public Paint getPaint() {
        return paint;
    }

    public void setColor(Color color) {
        // Compares references only; an equal but distinct Color still goes through setPaint.
        if (paint == color) {
            return;
        }
        setPaint(color);
    }

    public Color getColor() {
        return (foregroundColor == null) ? Color.black : foregroundColor;
    }

    public void setComposite(Composite comp) {
        if (comp == null) {
            throw new IllegalArgumentException("null Composite");
        }
        int eMethod;
        int eModeState;
        // Example: SrcOver at alpha 1.0 gives method 0; SrcOver derived to alpha 0.5, or DstIn at
        // any alpha, gives method 1.
        if (comp instanceof AlphaComposite) {
            AlphaComposite alphaComp = (AlphaComposite) comp;
            int rule = alphaComp.getRule();
            float extraAlpha = alphaComp.getAlpha();
            eModeState = 0;
            if (extraAlpha >= 1.0 &&
                (rule == AlphaComposite.SRC_OVER ||
                 rule == AlphaComposite.SRC))
            {
                eMethod = 0;
            }
            else {
                eMethod = 1;
            }
        }
        else if (comp instanceof XORComposite) {
            eModeState = 1;
            eMethod = 2;
        }
        else {
            // A custom composite first needs the readDisplayPixels permission, and the check
            // throws if a security manager denies it.
            checkCustomComposite();
            eMethod = 3;
            eModeState = 0;
        }
        if (compositeState != eMethod || modeState != eModeState) {
            compositeState = eMethod;
            modeState = eModeState;
        }
        composite = comp;
    }

    public void setXORMode(Color c) {
        if (c == null) {
            throw new IllegalArgumentException("null XORColor");
        }
        // modeState is set here and set again by setComposite, which classifies XORComposite as
        // mode 1.
        modeState = 1;
        xorColor = c;
        // The composite takes the surface its pixels are for; an RGB image surface serves here.
        setComposite(new XORComposite(c, sun.awt.image.BufImgSurfaceData.createData(
                new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_RGB))));
    }

    /**
     * Drops XOR mode and restores plain SrcOver, clearing the XOR colour to fully transparent
     * black.
     */
    public void setPaintMode() {
        modeState = 0;
        xorColor = nullXORColor;
        setComposite(AlphaComposite.SrcOver);
    }

    public Font getFont() {
    	if (font == null) {
    		font = new Font("Dialog", Font.PLAIN, 10);
    	}
        return font;
    }

    public void setFont(Font font) {
    	// A null font is ignored, so the previous font stays in effect.
    	if (font == null || font == this.font) {
    		return;
    	}
    	this.font = font;
    }

    public FontMetrics getFontMetrics(Font f) {
	// Metrics come from the AWT toolkit for the AWT font, not from the PDF font that drawString
	// chooses.
	return Toolkit.getDefaultToolkit().getFontMetrics(f);
    }

    public FontRenderContext getFontRenderContext() {
        // the text hint wins over the general antialiasing hint when set
        int aaHint = (textAntialiasHint != SunHints.INTVAL_TEXT_ANTIALIAS_DEFAULT) ? textAntialiasHint : antialiasHint;
        // Fractional metrics are on only when that hint is explicitly ON.
        return new FontRenderContext(defaultTransform, aaHint == SunHints.INTVAL_ANTIALIAS_ON,
                fractionalMetricsHint == SunHints.INTVAL_FRACTIONALMETRICS_ON);
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
    	// Only the integer translation is added. For example, after translate(5, 5), drawLine(0,
    	// 0, 10, 0) produces a line from (5, 5) to (15, 5).
    	PDFLine line = new PDFLine(transX + x1, transY + y1, transX + x2, transY + y2);
    	line.setLineColor(getColor());
    	addToPage(line);
    }

    public void fillRect(int x, int y, int width, int height) {
    	// Negative sizes draw nothing; zero sizes are still passed on.
    	if (width < 0 || height < 0) {
    		return;
    	}

    	PDFRectangle rectangle = new PDFRectangle(transX + x, transY + y, width, height);
    	rectangle.setFillMode(true);
    	// The outline has the fill colour and width 1, so the rectangle's edge is painted in the
    	// same colour.
    	rectangle.setOutlineWidth(1);
    	rectangle.setFillColor(getColor());
    	rectangle.setOutlineColor(getColor());
    	addToPage(rectangle);
    }

    public void drawRoundRect(int x, int y, int width, int height,
			      int arcWidth, int arcHeight) {
    	// Round rectangles, arcs and other curves go through draw or fill, which flatten them into
    	// polygons.
    	draw(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
    }

    public void fillRoundRect(int x, int y, int width, int height,
			      int arcWidth, int arcHeight) {
    	fill(new RoundRectangle2D.Float(x, y, width, height, arcWidth, arcHeight));
    }

    public void drawOval(int x, int y, int width, int height) {
    	if (width < 0 || height < 0) {
    		return;
    	}

    	// PDFOval takes the centre. For x=10, y=20, w=30, h=10 the centre is (25, 25) plus the
    	// translation; odd sizes round down, so w=5 adds 2.
    	PDFOval oval = new PDFOval(transX + x + width / 2, transY + y + height / 2, width, height);
    	oval.setFillMode(false);
    	oval.setOutlineWidth(1);
    	oval.setFillColor(getColor());
    	oval.setOutlineColor(getColor());
    	addToPage(oval);
    }

    public void fillOval(int x, int y, int width, int height) {
    	if (width < 0 || height < 0) {
    		return;
    	}

    	PDFOval oval = new PDFOval(transX + x + width / 2, transY + y + height / 2, width, height);
    	oval.setFillMode(true);
    	oval.setOutlineWidth(1);
    	oval.setFillColor(getColor());
    	oval.setOutlineColor(getColor());
    	addToPage(oval);
    }


    public void drawArc(int x, int y, int width, int height,
			int startAngle, int arcAngle) {
    	// An OPEN arc leaves the ends unjoined, while fillArc uses PIE so the filled region closes
    	// through the centre.
    	draw(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.OPEN));
    }

    public void fillArc(int x, int y, int width, int height,
			int startAngle, int arcAngle) {
    	fill(new Arc2D.Float(x, y, width, height, startAngle, arcAngle, Arc2D.PIE));
    }

    public void drawPolyline(int xPoints[], int yPoints[],
			     int nPoints) {
    	// Copies, so that the translation and the page's flip of y leave the caller's arrays alone.
    	xPoints = (int[]) xPoints.clone();
    	yPoints = (int[]) yPoints.clone();
    	// The offset is added to every array element, not just the first nPoints; nPoints is
    	// passed on unchanged.
    	for (int i = 0; i < xPoints.length; i++) {
    		xPoints[i] = xPoints[i] + transX;
    	}
    	for (int i = 0; i < yPoints.length; i++) {
    		yPoints[i] = yPoints[i] + transY;
    	}
    	PDFPolygon polygon = new PDFPolygon(xPoints, yPoints, nPoints);
    	polygon.setFillMode(false);
    	polygon.setOutlineWidth(1);
    	polygon.setFillColor(getColor());
    	polygon.setOutlineColor(getColor());
    	addToPage(polygon);
    }

    public void drawPolygon(int xPoints[], int yPoints[],
			    int nPoints) {
    	// Builds the same outlined polygon object as drawPolyline.
    	drawPolyline(xPoints, yPoints, nPoints);
    }

    public void fillPolygon(int xPoints[], int yPoints[],
			    int nPoints) {
    	// Copies, so that the translation and the page's flip of y leave the caller's arrays alone.
    	xPoints = (int[]) xPoints.clone();
    	yPoints = (int[]) yPoints.clone();
    	for (int i = 0; i < xPoints.length; i++) {
    		xPoints[i] = xPoints[i] + transX;
    	}
    	for (int i = 0; i < yPoints.length; i++) {
    		yPoints[i] = yPoints[i] + transY;
    	}
    	PDFPolygon polygon = new PDFPolygon(xPoints, yPoints, nPoints);
    	polygon.setFillMode(true);
    	polygon.setOutlineWidth(1);
    	polygon.setFillColor(getColor());
    	polygon.setOutlineColor(getColor());
    	addToPage(polygon);
    }

    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2, int sx1, int sy1, int sx2, int sy2, ImageObserver observer) {
        // No background colour, so transparent pixels stay transparent.
        return drawImage(img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, null, observer);
    }

    public boolean drawImage(Image img, int dx1, int dy1, int dx2, int dy2,
        int sx1, int sy1, int sx2, int sy2, Color c, ImageObserver observer) {
        // Non-BufferedImage sources are first rendered into an RGB BufferedImage by
        // createBufferedImage.
        if (img instanceof BufferedImage)
            return drawImage((BufferedImage)img, dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, c, observer);
        else
            return drawImage(createBufferedImage(img, observer), dx1, dy1, dx2, dy2, sx1, sy1, sx2, sy2, c, observer);
    }

    protected boolean drawImage(BufferedImage bufImg, int dx1, int dy1, int dx2, int dy2,
        int sx1, int sy1, int sx2, int sy2, Color c, ImageObserver observer) {
        // An empty destination or source draws nothing and still reports success.
        if (dx1 == dx2 || dy1 == dy2)
            // Destination width or height is 0
            return true;

        int sourceWidth, sourceHeight, sourceX, sourceY;
        if (sx1 == sx2 || sy1 == sy2)
            // Source width or height is 0
            return true;
        // Normalises the source corners to a top-left corner and a positive size. For example,
        // sx1=50 and sx2=10 give sourceX=10 and width 40.
        if (sy2 > sy1) {
            sourceHeight = sy2 - sy1;
            sourceY = sy1;
        }
        else {
            sourceHeight = sy1 - sy2;
            sourceY = sy2;
        }

        if (sx2 > sx1) {
            sourceWidth = sx2 - sx1;
            sourceX = sx1;
        }
        else {
            sourceWidth = sx1 - sx2;
            sourceX = sx2;
        }

        if (sourceWidth <= 0 || sourceHeight <= 0)
            return true;
        // Clamps the source to the raster when its corner lies inside it. A 100-wide image with
        // sx1=80 and sx2=120 keeps width 20. Negative corners skip the crop.
        if (sourceX >= 0 && sourceY >= 0) {
            Raster srcRaster = bufImg.getRaster();
            int srcWidth = srcRaster.getWidth();
            int srcHeight = srcRaster.getHeight();
            if (sourceX + sourceWidth > srcWidth)
                sourceWidth = srcWidth - sourceX;
            if (sourceY + sourceHeight > srcHeight)
                sourceHeight = srcHeight - sourceY;
            bufImg = bufImg.getSubimage(sourceX + bufImg.getMinX(), sourceY + bufImg.getMinY(), sourceWidth, sourceHeight);
        }
        // Maps the cropped sub-image to the destination: first to the destination corner, then
        // scaled by the signed ratio of destination to source size, then offset by the
        // normalisation shift. With sx1=100, sx2=0, dx1=0, dx2=200 the scale is -2 and the shift
        // is -100, so sub-image column 0 lands at 200 and column 100 lands at 0, which mirrors the
        // image.
        AffineTransform xForm = new AffineTransform();
        xForm.translate(dx1,dy1);
        if ((dx2 - dx1 != sx2 - sx1) || (dy2 - dy1 != sy2 - sy1)) {
            double xscale = (double)(dx2 - dx1) / (double)(sx2 - sx1);
            double yscale = (double)(dy2 - dy1) / (double)(sy2 - sy1);
            xForm.scale(xscale, yscale);
        }
        xForm.translate(sourceX - sx1, sourceY - sy1);
        return drawImage(bufImg, xForm, 0, 0, c, observer);
    }

    protected BufferedImage createBufferedImage(Image image, ImageObserver observer) {
        if (image == null)
            return null;
        // The size comes straight from the observer calls, so the image must already be loaded
        // when this runs.
        int w = image.getWidth(observer);
        int h = image.getHeight(observer);

        // TYPE_INT_RGB has no alpha channel, so transparent source pixels end up as the image's
        // initial black.
        BufferedImage bimg = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics g = bimg.getGraphics();
        g.drawImage(image, 0, 0, observer);
        g.dispose();

        return bimg;
    }

    public boolean drawImage(Image img, int x, int y, int width, int height, Color c, ImageObserver observer) {
        if (img instanceof BufferedImage)
            return drawImage((BufferedImage)img, x, y, width, height, c, observer);
        else
            return drawImage(createBufferedImage(img, observer), x, y, width, height, c, observer);
    }

    public boolean drawImage(Image img, int x, int y, Color c, ImageObserver observer) {
        return drawImage(img, x, y, img.getWidth(observer), img.getHeight(observer), c, observer);
    }

    protected boolean drawImage(BufferedImage bufImg, int x, int y, int width, int height, Color c, ImageObserver observer) {
        if (width == 0 || height == 0)
            return true;
        AffineTransform xForm = new AffineTransform();
        // Scales the image to the requested size. A 100x50 image drawn at 200x50 gets scale(2, 1),
        // and a negative width mirrors it.
        xForm.scale( (double) width / (double) bufImg.getWidth(), (double) height / (double) bufImg.getHeight());
        return drawImage(bufImg, xForm, x, y, c, observer);
    }

    public boolean drawImage(Image img, int x, int y, int width, int height, ImageObserver observer) {
        return drawImage(img, x, y, width, height, null, observer);
    }

    public boolean drawImage(Image img, int x, int y, ImageObserver observer) {
        return drawImage(img, x, y, img.getWidth(observer), img.getHeight(observer), observer);
    }

    protected boolean drawImage(BufferedImage bufImg, int x, int y, Color c, ImageObserver observer) {
        // Drawing finishes at once, so every image path returns true and the observer is never
        // notified.
        renderingImage(bufImg, x, y, null, null, c);
        return true;
    }

    protected boolean drawImage(BufferedImage bufImg, AffineTransform xForm, int x, int y, Color c, ImageObserver observer) {
        renderingImage(bufImg, x, y, null, xForm, c);
        return true;
    }

    public boolean drawImage(Image img, AffineTransform xForm, ImageObserver observer) {
        if (img instanceof BufferedImage)
            return drawImage((BufferedImage)img, xForm, 0, 0, null, observer);
        else {
            return drawImage(createBufferedImage(img, observer), xForm, observer);
        }
    }

    public void drawImage(BufferedImage img, BufferedImageOp op, int x, int y) {
        // A null transform leaves placement to the op; an AffineTransformOp is folded into the
        // transform by renderingImage, and any other op filters the pixels first.
        renderingImage(img, x, y, op, null, null);
    }

    public void drawRenderableImage(RenderableImage img, AffineTransform xform) {
        // The rendering is made in device space with xform and the current transform combined. The
        // inverse of the current transform is then passed on, so that renderingImage, which
        // applies the current transform again, leaves the rendering where it is.
        AffineTransform inverse = null;
        AffineTransform concatxForm = transform;
        AffineTransform concatTransform = new AffineTransform(xform);
        concatTransform.concatenate(concatxForm);
        RenderContext context = new RenderContext(concatTransform);
        try {
            inverse = concatxForm.createInverse();
        }
        catch (NoninvertibleTransformException e) {
            inverse = new AffineTransform();
            context = new RenderContext(concatxForm);
        }
        drawRenderedImage(img.createRendering(context), inverse);
    }

    public GraphicsConfiguration getDeviceConfiguration() {
        return defaultGraphicsConfiguration;
    }

    /**
     * Draw the specified {@code RenderedImage} onto this
     * {@code PDFGraphics} render surface.
     *
     * @param img The image to be drawn to this surface.
     * @param xform Transformation done on the image before being drawn.
     */
    public void drawRenderedImage(RenderedImage img,AffineTransform xform) {
        if (img instanceof BufferedImage)
            drawImage((BufferedImage)img, xform, null);
        else {
        	Rectangle rect = new Rectangle();
    		if (usrClip != null) {
    			rect = usrClip.getBounds();
    		}
    		else {
    			// Without a clip, the part of the image that can show is the part on the page.
    			rect = new Rectangle(mediaBox.x, mediaBox.y, mediaBox.width, mediaBox.height);
    		}
            Raster tile = null;
            try {
                double [] coords = new double[8];
                // The four corners of the visible device rectangle, stored as x,y pairs.
                coords[0] = coords[2] = rect.x;
                coords[4] = coords[6] = rect.x+rect.width;
                coords[1] = coords[5] = rect.y;
                coords[3] = coords[7] = rect.y+rect.height;
                AffineTransform at = transform;
                // Maps the corners back through the current transform and then xform, giving the
                // area of the image that can show.
                at.inverseTransform(coords, 0, coords, 0, 4);
                xform.inverseTransform(coords, 0, coords, 0, 4);
                double minX = coords[0];
                double maxX = coords[0];
                double minY = coords[1];
                double maxY = coords[1];
                // Pass over pairs 2 to 4; the first pair seeded the minimum and maximum values.
                for (int i = 2; i < 8;) {
                    double x = coords[i++];
                    if (x < minX) {
                        minX = x;
                    }
                    else if (x > maxX) {
                        maxX = x;
                    }
                    double y = coords[i++];
                    if (y < minY) {
                        minY = y;
                    }
                    else if (y > maxY) {
                        maxY = y;
                    }
                }
                // Pads three pixels on each side against truncation. For example, x from 10.4 to
                // 20.6 gives x=7 and width (int)16.2=16.
                rect = new Rectangle((int)minX-3,
                                     (int)minY-3,
                                     (int)(maxX-minX+6),
                                     (int)(maxY-minY+6));
                Rectangle r = new Rectangle(img.getMinX(),
                                            img.getMinY(),
                                            img.getWidth(),
                                            img.getHeight());
                // Limits the area to the image; if nothing remains, nothing is drawn.
                rect = rect.intersection(r);
                if (rect.width <= 0 || rect.height <= 0) {
                    return;
                }
                tile = img.getData(rect);
            } catch (NoninvertibleTransformException e) {
                // With a transform that has no inverse, the whole image is fetched.
                tile = img.getData();
            }
            // Wraps the tile's data in a raster that starts at (0, 0), which BufferedImage needs.
            WritableRaster wr = Raster.createWritableRaster(tile.getSampleModel(),
                                                            tile.getDataBuffer(),
                                                            null);
            int minX = tile.getMinX();
            int minY = tile.getMinY();
            // When the tile's data buffer does not start at the tile's corner, a child raster
            // picks out the right region.
            int dx = minX - tile.getSampleModelTranslateX();
            int dy = minY - tile.getSampleModelTranslateY();
            if (dx != 0 || dy != 0) {
                wr = wr.createWritableChild(dx,dy,
                                            tile.getWidth(),
                                            tile.getHeight(),
                                            0,0,
                                            null);
            }
            BufferedImage bufImg = new BufferedImage(img.getColorModel(),
                                                     wr,
                                                     false,
                                                     null);
            // Works on a copy so the caller's transform is not changed; the translation puts the
            // tile back at its position within the image.
            xform = (AffineTransform)xform.clone();
            xform.translate(minX,minY);
            drawImage(bufImg, xform, null);
        }
    }

    public void drawString(String str,int x,int y) {
    	if (str == null) {
    		throw new NullPointerException("string is null");
    	}
    	PDFFont pdfFont = getPDFFont();
    	int fontSize = getFont().getSize();
    	// y is the baseline, while PDFText gets the top: y minus the ascender for this size minus
    	// 1. If getAscender(12) gave 9, baseline 100 would become 90.
    	PDFText text = new PDFText(str, transX + x, transY + y - (int)pdfFont.getAscender(fontSize) - 1);
    	text.setPDFFont(pdfFont);
    	text.setFontSize(fontSize);
    	text.setFillColor(getColor());
    	addToPage(text);
    }

    public void drawString(String str,float x,float y) {
    	if (str == null) {
    		throw new NullPointerException("string is null");
    	}
    	PDFFont pdfFont = getPDFFont();
    	int fontSize = getFont().getSize();
    	// Float coordinates are truncated toward zero, so 10.7 becomes 10 and -0.5 becomes 0.
    	PDFText text = new PDFText(str, transX + (int)x, transY + (int)y - (int)pdfFont.getAscender(fontSize) - 1);
    	text.setPDFFont(pdfFont);
    	text.setFontSize(fontSize);
    	text.setFillColor(getColor());
    	addToPage(text);
    }

    public void drawString(AttributedCharacterIterator iterator,int x,int y) {
		if (iterator == null) {
		    throw new NullPointerException("attributedcharacteriterator is null");
		}
		// The layout is built with this object's render context and then draws itself onto this
		// graphics.
		TextLayout textlayout = new TextLayout(iterator, getFontRenderContext());
		textlayout.draw(this, (float)x, (float)y);
    }

    public void drawString(AttributedCharacterIterator iterator,float x,float y) {
		if (iterator == null) {
		    throw new NullPointerException("attributedcharacteriterator is null");
		}
		TextLayout textlayout = new TextLayout(iterator, getFontRenderContext());
		textlayout.draw(this, x, y);
    }

    public void drawGlyphVector(GlyphVector g, float x, float y) {
		if (g == null) {
		    throw new NullPointerException("glyphvector is null");
		}
		// One glyph at a time, so that the joins between a glyph's contours stay inside it.
		for (int i = 0; i < g.getNumGlyphs(); i++) {
			// Each outline is filled with getColor(); x and y are already applied by
			// getGlyphOutline.
			fill(g.getGlyphOutline(i, x, y));
		}
    }

    /**
     * The shape's outline flattened into straight segments: one int[][] {xs, ys} a subpath, a
     * closed subpath ending on its first point.
     */
    private static ArrayList subpaths(Shape s) {
    	ArrayList paths = new ArrayList();
    	ArrayList points = new ArrayList();
    	float[] c = new float[6];
    	// Flatness 0.5 turns curves into straight segments that stay within half a unit of the
    	// curve; points are rounded to whole units.
    	for (PathIterator it = s.getPathIterator(null, 0.5); !it.isDone(); it.next()) {
    		int type = it.currentSegment(c);
    		// A MOVETO ends the previous subpath, but only if it has points, so a leading MOVETO
    		// creates no empty entry.
    		if (type == PathIterator.SEG_MOVETO && points.size() > 0) {
    			paths.add(toArrays(points));
    			points.clear();
    		}
    		// Closing appends the first point. For example, moveto(0,0), lineto(4,0), lineto(4,3),
    		// close gives xs {0,4,4,0} and ys {0,0,3,0}.
    		if (type == PathIterator.SEG_CLOSE) {
    			if (points.size() > 0)
    				points.add(points.get(0));
    		} else {
    			points.add(new int[] { Math.round(c[0]), Math.round(c[1]) });
    		}
    	}
    	if (points.size() > 0)
    		paths.add(toArrays(points));
    	// An empty shape gives an empty list.
    	return paths;
    }

    private static int[][] toArrays(ArrayList points) {
    	// Row 0 holds the xs and row 1 holds the ys, in point order.
    	int[][] xy = new int[2][points.size()];
    	for (int i = 0; i < points.size(); i++) {
    		xy[0][i] = ((int[]) points.get(i))[0];
    		xy[1][i] = ((int[]) points.get(i))[1];
    	}
    	return xy;
    }

    /** Twice the signed area of a subpath, whose sign tells its direction. */
    private static long signedArea(int[][] xy) {
    	long a = 0;
    	for (int i = 0, n = xy[0].length; i < n; i++)
    		a += (long) xy[0][i] * xy[1][(i + 1) % n] - (long) xy[0][(i + 1) % n] * xy[1][i];
    	return a;
    }

    /**
     * Fills the shape as one polygon: its subpaths are joined back to the first point, and the
     * polygon is filled by the nonzero rule, so holes stay open. For the even-odd rule, subpaths
     * after the first run against it.
     */
    public void fill(Shape s) {
    	if (s == null) {
    	    throw new IllegalArgumentException("null shape");
    	}
    	ArrayList paths = subpaths(s);
    	if (paths.isEmpty())
    		return;
    	// The winding rule is read from an unflattened iterator; flattening keeps the same rule.
    	boolean evenOdd = s.getPathIterator(null).getWindingRule() == PathIterator.WIND_EVEN_ODD;
    	// The first subpath sets the reference direction for the ones that follow.
    	long firstArea = signedArea((int[][]) paths.get(0));
    	ArrayList points = new ArrayList();
    	for (int p = 0; p < paths.size(); p++) {
    		int[][] xy = (int[][]) paths.get(p);
    		// Under even-odd, a later subpath running the same way as the first is reversed so
    		// that it runs opposite. For example, an outer and an inner square both with positive
    		// area: the inner one is reversed and stays a hole.
    		boolean reverse = p > 0 && evenOdd && (signedArea(xy) > 0) == (firstArea > 0);
    		for (int i = 0; i < xy[0].length; i++) {
    			int j = reverse ? xy[0].length - 1 - i : i;
    			points.add(new int[] { xy[0][j], xy[1][j] });
    		}
    		// Closes the subpath by repeating its own first point (found at size minus its
    		// length), then returns to the overall start point. This way every subpath hangs off
    		// the same start by a bridge that goes out and back. Two subpaths of 5 and 4 points
    		// give 13 points.
    		points.add(points.get(points.size() - xy[0].length));
    		points.add(points.get(0));
    	}
    	int[][] all = toArrays(points);
    	// fillPolygon then adds the integer translation.
    	fillPolygon(all[0], all[1], all[0].length);
    }

    /**
     * Draws the shape's outline, each subpath as a polyline.
     */
    public void draw(Shape s) {
    	if (s == null) {
    	    throw new IllegalArgumentException("null shape");
    	}
    	ArrayList paths = subpaths(s);
    	// Each subpath is drawn separately, so no lines join subpaths; an empty shape draws
    	// nothing.
    	for (int p = 0; p < paths.size(); p++) {
    		int[][] xy = (int[][]) paths.get(p);
    		drawPolyline(xy[0], xy[1], xy[0].length);
    	}
    }

   /**
    * Adds the image, filtered by {@code biop} and transformed by {@code xform},
    * at location (x, y) to the page, cropped to the current clip bounds.
    */
    private void renderingImage(BufferedImage src, int x, int y, BufferedImageOp biop, AffineTransform xform, Color bgcolor) {
    	Rectangle rect = new Rectangle();
    	// Starts with the clip's device bounds; an empty rectangle stands for no clip below.
    	if (usrClip != null) {
    		rect = usrClip.getBounds();
    	}
        int interpType = interpolationHint;
        AffineTransform concatxForm = null;
        if (biop != null) {
            // An AffineTransformOp's transform and interpolation are applied in the single
            // resample below; any other op filters the pixels now.
            if (biop instanceof AffineTransformOp) {
                concatxForm = ((AffineTransformOp)biop).getTransform();
                interpType = ((AffineTransformOp)biop).getInterpolationType();
            }
            else {
            	src = biop.filter(src, null);
            }
        }
        int imgWidth = src.getWidth();
        int imgHeight = src.getHeight();
        int rectX = 0;
        int rectY = 0;
        // Combined order: current transform, then the (x, y) offset, then xform, then the op's
        // transform, which is the first applied to image pixels.
        AffineTransform concatTransform = new AffineTransform(transform);

        concatTransform.translate(x, y);
        if (xform != null && !xform.isIdentity()) {
            concatTransform.concatenate(xform);
        }
        if (concatxForm != null && !concatxForm.isIdentity()) {
            concatTransform.concatenate(concatxForm);
        }

        double [] coords = new double[6];
        concatTransform.getMatrix(coords);
        // An identity 2x2 part means translation only. Example: an image at (100, 100), 50x50,
        // with clip (120, 0, 200, 200) gives rect (120, 100, 30, 50) and a sub-image taken from
        // (20, 0).
        if (coords[0] == 1.0 && coords[1] == 0.0 && coords[2] == 0.0 && coords[3] == 1.0) {
            // translation only: crop the image to the clip
            int imgX = (int) Math.round(coords[4]);
            int imgY = (int) Math.round(coords[5]);
            Rectangle imgRect = new Rectangle(imgX, imgY, imgWidth, imgHeight);
            if (rect.isEmpty()) {
                rect = imgRect;
            }
            else {
                rect = rect.intersection(imgRect);
            }
            if (rect.isEmpty()) {
                return;
            }
            if (!rect.equals(imgRect)) {
                src = src.getSubimage(rect.x - imgX, rect.y - imgY, rect.width, rect.height);
                imgWidth = rect.width;
                imgHeight = rect.height;
            }
        }
        else {
            ColorModel cm = getTransformColorModel(src, concatTransform);
            AffineTransformOp fixUp = null;
            int type = interpType;
            // With no interpolation hint, QUALITY rendering chooses bilinear and everything else
            // chooses nearest neighbour.
            if (interpType == -1) {
                type = (renderHint == SunHints.INTVAL_RENDER_QUALITY
                        ? AffineTransformOp.TYPE_BILINEAR
                        : AffineTransformOp.TYPE_NEAREST_NEIGHBOR);
            }
            fixUp = new AffineTransformOp(concatTransform, type);
            // Device bounds of the transformed image, which are then narrowed by the clip.
            RectangularShape dst = fixUp.getBounds2D(src);
            if (rect.isEmpty()) {
                rect = dst.getBounds();
            }
            else {
                rect = rect.intersection(dst.getBounds());
            }
            if (rect.isEmpty()) {
                return;
            }
            rectX = rect.x;
            rectY = rect.y;
            imgWidth = rect.width;
            imgHeight = rect.height;
            // Shifts the result so that rect's corner maps to (0, 0) in the output, which then
            // covers only rect.
            if (rectX != 0 || rectY != 0) {
                AffineTransform newTransform = new AffineTransform(1.0,0.0,0.0,1.0,-rectX, -rectY);
                concatTransform.preConcatenate(newTransform);
                fixUp = new AffineTransformOp(concatTransform, type);
            }
            BufferedImage neo = null;
            // Keeps the source's raster layout when the colour model is unchanged; otherwise the
            // raster comes from the new model.
            if (cm == src.getColorModel()) {
                WritableRaster wr =
                    src.getRaster().createCompatibleWritableRaster(imgWidth,
                                                            imgHeight);
                neo = new BufferedImage(cm,
                                        wr,
                                        cm.isAlphaPremultiplied(),
                                        null);
            }
            else {
                WritableRaster wr =
                    cm.createCompatibleWritableRaster(imgWidth,
                                                      imgHeight);
                neo = new BufferedImage(cm,
                                        wr,
                                        cm.isAlphaPremultiplied(),
                                        null);
            }
            src = fixUp.filter(src, neo);
            if (src == null) {
                return;
            }
        }
        // images are not drawn under a non-rectangular clip
        if (clipState == 2) {
        	return;
        }
        // The image is placed at rect. Without a clip on the translation path, rect is the image's
        // own device rectangle.
        // The background colour shows where the image is transparent.
        if (bgcolor != null && src.getColorModel().hasAlpha()) {
            BufferedImage filled = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
            filled.createGraphics().drawImage(src, 0, 0, bgcolor, null);
            src = filled;
        }
        // The page image takes rect's position and size, so it matches the device area computed
        // above.
        PDFImage image = new PDFImage(src);
        image.setImageWidth(rect.width);
        image.setImageHeight(rect.height);
        image.setImageX(rect.x);
        image.setImageY(rect.y);
        addToPage(image);
    }

    /**
     * translate the bounds specified by parameter rect by the given
     * transform and returns the bounding box of the transformed
     * Rectangle(never null).
     * @param rect the specified {@code Rectangle}
     * @param t the specified {@code AffineTransform}
     * @return the bounds of the transformed {@code Rectangle}.
     */
    protected Rectangle transformBounds(Rectangle rect, AffineTransform t) {
        if (t.isIdentity()) {
            // The identity transform returns the same Rectangle object, not a copy.
            return rect;
        }
        Shape s = transformShape(t, rect);
        return s.getBounds();
    }

    /**
     * Returns the color model for the transformed image, switching to one
     * with transparency where the transform leaves uncovered pixels.
     */
    private ColorModel getTransformColorModel(BufferedImage img, AffineTransform transform) {
        ColorModel cm = img.getColorModel();
        if (transform.isIdentity()) {
            return cm;
        }
        int type = transform.getType();
        // Rotations and general transforms leave uncovered corners, so they need transparency.
        boolean needTransparency =
            (type & (AffineTransform.TYPE_MASK_ROTATION | AffineTransform.TYPE_GENERAL_TRANSFORM)) != 0;
        // A pure scale needs transparency when a factor is not a whole number. For example, 1.5
        // needs it and 2 does not.
        if (!needTransparency
            && (type != AffineTransform.TYPE_TRANSLATION)
            && (type != AffineTransform.TYPE_IDENTITY))
        {
            double [] mtx = new double[4];
            transform.getMatrix(mtx);
            if (mtx[0] != (int)mtx[0] || mtx[3] != (int)mtx[3]) {
                needTransparency = true;
            }
        }
        // QUALITY rendering turns indexed images, and opaque ones that need transparency, into
        // default ARGB.
        if (renderHint == SunHints.INTVAL_RENDER_QUALITY) {
            if (cm instanceof IndexColorModel || (needTransparency && cm.getTransparency() == Transparency.OPAQUE)) {
                cm = ColorModel.getRGBdefault();
            }
        }
        else {
            if (cm instanceof IndexColorModel) {
                WritableRaster raster = img.getRaster();
                IndexColorModel icm = (IndexColorModel) cm;
                if (needTransparency
                    && cm.getTransparency() == Transparency.OPAQUE)
                {
                    if (raster instanceof BytePackedRaster) {
                        cm = ColorModel.getRGBdefault();
                    }
                    else {
                        double[] matrix = new double[6];
                        transform.getMatrix(matrix);
                        // With shear or translation terms, an indexed palette gains one
                        // transparent entry if there is room: a 16-entry map becomes 17, with
                        // index 16 transparent. A full 256-entry map switches to ARGB.
                        if (matrix[1] != 0.0 || matrix[2] != 0.0
                            || matrix[4] != 0.0 || matrix[5] != 0.0)
                        {
                            int mapSize = icm.getMapSize();
                            if (mapSize < 256) {
                                int rgb[] = new int[mapSize + 1];
                                icm.getRGBs(rgb);
                                rgb[mapSize] = 0x00000000;
                                cm = new IndexColorModel(icm.getPixelSize(),
                                                         mapSize + 1,
                                                         rgb, 0, true, mapSize,
                                                         DataBuffer.TYPE_BYTE);
                            }
                            else {
                                cm = ColorModel.getRGBdefault();
                            }
                        }
                    }
                }
            }
            else {
                if (needTransparency
                        && cm.getTransparency() == Transparency.OPAQUE)
                {
                    cm = ColorModel.getRGBdefault();
                }
            }
        }
        return cm;
    }

    /**
     * Adds the object to the page under this graphics' own clip. Copies made by create() share
     * the page, and the last one to set a clip left it on the page.
     */
    private void addToPage(PDFGraphicsObject object) {
        Shape pageClip = pdfPage.getClip();
        // The page counts as unclipped when it has no clip or when its clip bounds equal the full
        // page box.
        boolean whole = pageClip == null || pageClip.getBounds().equals(
                new Rectangle(mediaBox.x, mediaBox.y, mediaBox.width, mediaBox.height));
        // Without a clip of its own, this graphics clears the page clip only when it narrows the
        // page. With a clip, it sets the clip unless the page already holds that same object. For
        // example, if copy A set a clip and copy B has none, B's next drawing clears it.
        if (usrClip == null ? !whole : pageClip != usrClip) {
            pdfPage.setClip(usrClip);
        }
        pdfPage.addGraphics(object);
    }

    /**
     * pdfPage must exist, so call createPage before any clip is set.
     */
    protected void invalidateClip() {
        // Bounds derived from the old clip are dropped.
        compBounds = null;
        // 0: no clip, 1: rectangular clip, 2: arbitrary shape
        if (usrClip == null) {
            clipState = 0;
        }
        else if (usrClip instanceof Rectangle2D) {
            clipState = 1;
        }
        else {
            clipState = 2;
        }
        // The page clip follows at once, which is why a page must exist first.
        pdfPage.setClip(usrClip);
    }

    protected void invalidateTransform() {
        // Assume complex first; only the identity case below clears it.
        complexTransform = true;
        int type = transform.getType();
        if (type == AffineTransform.TYPE_IDENTITY) {
            transformState = AffineTransform.TYPE_IDENTITY;
            complexTransform = false;
            transX = transY = 0;
        }
        else if (type == AffineTransform.TYPE_TRANSLATION) {
            transformState = AffineTransform.TYPE_TRANSLATION;
            // A fractional translation is truncated: translate(2.5, 0) gives transX 2, while
            // shapes keep the exact value through the full transform.
            transX = (int)transform.getTranslateX();
            transY = (int)transform.getTranslateY();
        }
        else {
            // Every other transform type is recorded as uniform scale with zero integer offsets.
            transformState = AffineTransform.TYPE_UNIFORM_SCALE;
            transX = transY = 0;
        }
    }

    public Composite getComposite() {
        return composite;
    }

    public PDFFont getPDFFont() {
    	PDFFont ret = null;
    	Font currentFont = getFont();
    	// The cache key is the font name alone, so size plays no part; the size is applied when
    	// the text is drawn.
    	ret = (PDFFont) pdfFonts.get(currentFont.getFontName());
    	if (ret == null) {
    		int fontStyle = PDFFont.REGULAR;
    		if (currentFont.isPlain()) {
    			fontStyle = PDFFont.REGULAR;
    		} else if (currentFont.isBold() && currentFont.isItalic()) {
    			fontStyle = PDFFont.BOLDITALIC;
    		} else if (currentFont.isBold()) {
    			fontStyle = PDFFont.BOLD;
    		} else if (currentFont.isItalic()) {
    			fontStyle = PDFFont.ITALIC;
    		}
    		try {
    			// Under a Japanese default locale one regular CJK font is used whatever the style.
    			if (Locale.getDefault().getLanguage().equalsIgnoreCase(Locale.JAPANESE.getLanguage())) {
        			ret = new CJKFont(CJKFont.HEISEIMIN_W3, PDFFont.REGULAR);
	   			} else {

		    		// Otherwise the Times family is chosen by bold and italic, all with the Cp1252
		    		// encoding.
		    		if (currentFont.isBold() && currentFont.isItalic()) {
		                ret = new Type1Font("Times-BoldItalic", "Cp1252");
		    		} else if (currentFont.isBold()) {
		                ret = new Type1Font("Times-Bold", "Cp1252");
		    		} else if (currentFont.isItalic()) {
		                ret = new Type1Font("Times-Italic", "Cp1252");
		    		} else {
		                ret = new Type1Font("Times-Roman", "Cp1252");
		    		}

	   			}
		    	pdfFonts.put(currentFont.getFontName(), ret);
		    } catch (Exception e) {
		    	e.printStackTrace();
		    }

    	}
    	return ret;
    }

    public PDF getPDF() {
    	return pdf;
    }

    public Page getPDFPage() {
    	return pdfPage;
    }

    public MediaBox getMediaBox() {
    	return mediaBox;
    }

    /**
     * Page subclass tied to the graphics that created it; its size is the graphics' mediaBox.
     */
    public static class PDFPage extends Page {
    	private final PDFGraphics pdfGraphics;
    	public PDFPage(PDFGraphics pdfGraphics, Pages pages, MediaBox mediaBox) {
    		super(pages, pdfGraphics.mediaBox);
    		this.pdfGraphics = pdfGraphics;
    	}

		public void addGraphics(PDFGraphicsObject object) {
			// Any exception from the page is printed and swallowed, so drawing calls do not throw
			// from here.
			try {
				super.addGraphics(object);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
    }

    protected static Shape transformShape(AffineTransform xform, Shape shape) {
        if (shape == null) {
            return null;
        }
        if (shape instanceof Rectangle2D) {
            // Rectangles stay rectangles under transforms without general rotation, since opposite
            // corners stay opposite. scale(2, -1) on (1, 1, 3, 2) gives corners (2, -1) and (8,
            // -3), framed as (2, -3, 6, 2). Quadrant rotations work the same way.
            if ((xform.getType() &
                 (AffineTransform.TYPE_GENERAL_ROTATION | AffineTransform.TYPE_GENERAL_TRANSFORM)) == 0) {
            	Rectangle2D r = (Rectangle2D) shape;
            	double[] temp = new double[4];
                temp[0] = r.getX();
                temp[1] = r.getY();
                temp[2] = temp[0] + r.getWidth();
                temp[3] = temp[1] + r.getHeight();
                xform.transform(temp, 0, temp, 0, 2);
                Rectangle2D.Float rf = new Rectangle2D.Float();
                rf.setFrameFromDiagonal(temp[0], temp[1], temp[2], temp[3]);
                return rf;
            }
        }
        if (xform.isIdentity()) {
            // The identity transform still returns a copy.
            return cloneShape(shape);
        }
        return xform.createTransformedShape(shape);
    }

    protected static Shape transformShape(int transX, int transY, Shape shape) {
        if (shape == null) {
            return null;
        }
        else if (shape instanceof Rectangle) {
            // getBounds returns a new Rectangle, so the caller's rectangle is not moved.
            Rectangle temp = shape.getBounds();
            temp.translate(transX, transY);
            return temp;
        }
        else if (shape instanceof Rectangle2D) {
            Rectangle2D r = (Rectangle2D)shape;
            return new Rectangle2D.Double(r.getX()+transX, r.getY()+transY,
                                          r.getWidth(), r.getHeight());
        }
        else if (transX != 0 || transY != 0) {
            AffineTransform xform = AffineTransform.getTranslateInstance(transX, transY);
            return xform.createTransformedShape(shape);
        }
        else {
            return cloneShape(shape);
        }
    }

    public Graphics create() {
        return (Graphics) clone();
    }

    protected Object clone() {
        try {
            // The shallow copy shares clip, font and paint; clip changes replace usrClip rather
            // than editing it, because intersectShapes is called with the original-keeping flags
            // set.
            PDFGraphics pdfG2d = (PDFGraphics)super.clone();
            // The transform is changed in place by translate, scale and the others, so each copy
            // needs its own.
            pdfG2d.transform = new AffineTransform(transform);
            if (hints != null) {
                pdfG2d.hints = (RenderingHints) hints.clone();
            }
            pdfG2d.pdf = pdf;
            pdfG2d.mediaBox = mediaBox;
            // The page stays shared, so the drawing of every copy lands on one page.
            pdfG2d.pdfPage = pdfPage;
            return pdfG2d;
        }catch(CloneNotSupportedException e) {
        }
        // Only reached if cloning fails, which Cloneable rules out.
        return null;
    }

    public void transform(AffineTransform tx) {
        // The new transform is applied to coordinates before the existing one.
        transform.concatenate(tx);
        invalidateTransform();
    }

    public AffineTransform getTransform() {
        AffineTransform atran;
        // Removes the constrain offset that setTransform added, and always returns a copy.
        if (constrainX != 0 || constrainY != 0) {
            atran = AffineTransform.getTranslateInstance(-constrainX, -constrainY);
            atran.concatenate(transform);
        }
        else {
            atran = new AffineTransform(transform);
        }
        return atran;
    }

    public void setTransform(AffineTransform tx) {
        if (constrainX != 0 || constrainY != 0) {
            transform.setToTranslation(constrainX, constrainY);
            transform.concatenate(tx);
        }
        else {
            transform.setTransform(tx);
        }
        invalidateTransform();
    }

    public void setRenderingHint(RenderingHints.Key key, Object value) {
        // An incompatible value throws before any state changes.
        if (!key.isCompatibleValue(value)) {
            throw new IllegalArgumentException(value +" is not compatible with " + key);
        }
        if (key instanceof SunHints.Key) {
            boolean recognized = true;
            SunHints.Key ikey = (SunHints.Key) key;
            SunHints.Value ivalue = (SunHints.Value) value;
            boolean stateChanged = false;
            switch (ikey.getIndex()) {
            case SunHints.INTKEY_RENDERING:
                int irh = ivalue.getIndex();
                stateChanged = (renderHint != irh);
                renderHint = irh;
                break;
            case SunHints.INTKEY_ANTIALIASING:
                int iah = ivalue.getIndex();
                stateChanged = (antialiasHint != iah);
                antialiasHint = iah;
                break;
            case SunHints.INTKEY_TEXT_ANTIALIASING:
                int itah = ivalue.getIndex();
                stateChanged = (textAntialiasHint != itah);
                textAntialiasHint = itah;
                break;
            case SunHints.INTKEY_FRACTIONALMETRICS:
                int ifh = ivalue.getIndex();
                stateChanged = (fractionalMetricsHint != ifh);
                fractionalMetricsHint = ifh;
                break;
            case SunHints.INTKEY_STROKE_CONTROL:
                int ish = ivalue.getIndex();
                stateChanged = (strokeHint != ish);
                strokeHint = ish;
                break;
            case SunHints.INTKEY_INTERPOLATION:
                // This local shadows the field, so the field is reached through
                // this.interpolationHint below.
                int interpolationHint;
                int ivh = ivalue.getIndex();
                switch (ivh) {
                // Bicubic is stored as bilinear, and every other value as nearest neighbour.
                case SunHints.INTVAL_INTERPOLATION_BILINEAR:
                case SunHints.INTVAL_INTERPOLATION_BICUBIC:
                    interpolationHint = AffineTransformOp.TYPE_BILINEAR;
                    break;
                default:
                    interpolationHint = AffineTransformOp.TYPE_NEAREST_NEIGHBOR;
                    break;
                }
                stateChanged = (this.interpolationHint != interpolationHint);
                this.interpolationHint = interpolationHint;
                break;
            default:
                recognized = false;

            }
            if (recognized) {
                // A recognised key also updates an existing map, so both records agree.
                if (hints != null) {
                    hints.put(key, value);
                }
                return;
            }
        }
        if (hints == null) {
            // The first unrecognised key creates the map from the current int hints.
            hints = makeHints(null);
        }
        hints.put(key, value);
    }

    public Object getRenderingHint(RenderingHints.Key key) {
        // When the map exists it answers every query, recognised keys included.
        if (hints != null) {
            return hints.get(key);
        }
        if (!(key instanceof SunHints.Key)) {
            return null;
        }
        SunHints.Key ikey = (SunHints.Key) key;
        switch (ikey.getIndex()) {
        case SunHints.INTKEY_RENDERING:
            return SunHints.Value.get(SunHints.INTKEY_RENDERING, renderHint);
        case SunHints.INTKEY_TEXT_ANTIALIASING:
            return SunHints.Value.get(SunHints.INTKEY_TEXT_ANTIALIASING,
                                      textAntialiasHint);
        case SunHints.INTKEY_ANTIALIASING:
            return SunHints.Value.get(SunHints.INTKEY_ANTIALIASING,
                                      antialiasHint);
        case SunHints.INTKEY_FRACTIONALMETRICS:
            return SunHints.Value.get(SunHints.INTKEY_FRACTIONALMETRICS,
                                      fractionalMetricsHint);
        case SunHints.INTKEY_STROKE_CONTROL:
            return SunHints.Value.get(SunHints.INTKEY_STROKE_CONTROL,
                                      strokeHint);
        case SunHints.INTKEY_INTERPOLATION:
            switch (interpolationHint) {
            case AffineTransformOp.TYPE_NEAREST_NEIGHBOR:
                return SunHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
            case AffineTransformOp.TYPE_BILINEAR:
                return SunHints.VALUE_INTERPOLATION_BILINEAR;
            // An unset interpolation hint (-1) reports null.
            default:
            	return null;
            }
        }
        return null;
    }

    RenderingHints makeHints(java.util.Map map) {
        // Entries from the given map come first; the int hints then overwrite the six recognised
        // keys.
        RenderingHints hints = new RenderingHints(map);
        hints.put(SunHints.KEY_RENDERING,
                  SunHints.Value.get(SunHints.INTKEY_RENDERING,
                                     renderHint));
        hints.put(SunHints.KEY_ANTIALIASING,
                  SunHints.Value.get(SunHints.INTKEY_ANTIALIASING,
                                     antialiasHint));
        hints.put(SunHints.KEY_TEXT_ANTIALIASING,
                  SunHints.Value.get(SunHints.INTKEY_TEXT_ANTIALIASING,
                                     textAntialiasHint));
        hints.put(SunHints.KEY_FRACTIONALMETRICS,
                  SunHints.Value.get(SunHints.INTKEY_FRACTIONALMETRICS,
                                     fractionalMetricsHint));
        hints.put(SunHints.KEY_STROKE_CONTROL,
                  SunHints.Value.get(SunHints.INTKEY_STROKE_CONTROL,
                                     strokeHint));
        Object interpolationValue;
        // Interpolation is added only when set; -1 leaves it out.
        switch (interpolationHint) {
        case AffineTransformOp.TYPE_NEAREST_NEIGHBOR:
            interpolationValue = SunHints.VALUE_INTERPOLATION_NEAREST_NEIGHBOR;
            break;
        case AffineTransformOp.TYPE_BILINEAR:
            interpolationValue = SunHints.VALUE_INTERPOLATION_BILINEAR;
            break;
        default:
            return hints;
        }
        hints.put(SunHints.KEY_INTERPOLATION, interpolationValue);
        return hints;
    }

    public void setRenderingHints(java.util.Map map) {
        // Clears the map first, so setRenderingHint below writes only the int fields.
        hints = null;
        renderHint = SunHints.INTVAL_RENDER_DEFAULT;
        antialiasHint = SunHints.INTVAL_ANTIALIAS_OFF;
        textAntialiasHint = SunHints.INTVAL_TEXT_ANTIALIAS_DEFAULT;
        fractionalMetricsHint = SunHints.INTVAL_FRACTIONALMETRICS_OFF;
        interpolationHint = -1;
        strokeHint = SunHints.INTVAL_STROKE_DEFAULT;
        boolean unrecognized = false;
        for (java.util.Iterator it = map.keySet().iterator(); it.hasNext();) {
            Object key = it.next();
            if (key == SunHints.KEY_RENDERING
                || key == SunHints.KEY_ANTIALIASING
                || key == SunHints.KEY_TEXT_ANTIALIASING
                || key == SunHints.KEY_FRACTIONALMETRICS
                || key == SunHints.KEY_STROKE_CONTROL
                || key == SunHints.KEY_INTERPOLATION)
            {
                setRenderingHint((RenderingHints.Key) key, map.get(key));
            }
            else {
                unrecognized = true;
            }
        }
        if (unrecognized) {
            // With unrecognised keys present, the map is rebuilt from the whole given map plus the
            // int hints.
            hints = makeHints(map);
        }
    }

    public void addRenderingHints(java.util.Map map) {
        boolean unrecognized = false;
        for (java.util.Iterator it = map.keySet().iterator(); it.hasNext();) {
            Object key = it.next();
            if (key == SunHints.KEY_RENDERING
                || key == SunHints.KEY_ANTIALIASING
                || key == SunHints.KEY_TEXT_ANTIALIASING
                || key == SunHints.KEY_FRACTIONALMETRICS
                || key == SunHints.KEY_STROKE_CONTROL
                || key == SunHints.KEY_INTERPOLATION)
            {
                setRenderingHint((RenderingHints.Key) key, map.get(key));
            }
            else {
                unrecognized = true;
            }
        }
        if (unrecognized) {
            if (hints == null) {
                hints = makeHints(map);
            }
            else {
                // putAll also copies recognised keys, whose values were already set above.
                hints.putAll(map);
            }
        }
    }

    public RenderingHints getRenderingHints() {
        if (hints == null) {
            // Without a map, a fresh one is built from the int hints; otherwise a copy is
            // returned, so callers cannot change this state.
            return makeHints(null);
        }

        return (RenderingHints) hints.clone();
    }

    public void scale(double sx, double sy) {
        // Each of these changes the transform in place and then reclassifies it.
        transform.scale(sx, sy);
        invalidateTransform();
    }

    public void shear(double shx, double shy) {
        transform.shear(shx, shy);
        invalidateTransform();
    }

    public void rotate(double theta, double x, double y) {
        transform.rotate(theta, x, y);
        invalidateTransform();
    }

    public void rotate(double theta) {
        transform.rotate(theta);
        invalidateTransform();
    }

    public void translate(double tx, double ty) {
        transform.translate(tx, ty);
        invalidateTransform();
    }

    public void setBackground(Color color) {
        // Null is accepted; getBackground then reports white.
        backgroundColor = color;
    }

    public Color getBackground() {
        return (backgroundColor == null) ? Color.white : backgroundColor;
    }

    public Stroke getStroke() {
        return stroke;
    }

    public void setStroke(Stroke s) {
        if (s == null) {
            throw new IllegalArgumentException("null Stroke");
        }
        stroke = s;
        if (s instanceof BasicStroke) {
            // 0 for BasicStroke, 1 for any other stroke.
            strokeState = 0;
        }
        else {
            strokeState = 1;
        }
    }

    public void dispose() {
    }

    public boolean hit(Rectangle rect, Shape shape, boolean onStroke) {
        if (onStroke) {
            // With onStroke, the stroked outline is tested instead of the shape's interior.
            shape = stroke.createStrokedShape(shape);
        }
        shape = transformShape(shape);
        if ((constrainX | constrainY) != 0) {
            rect = new Rectangle(rect);
            rect.translate(constrainX, constrainY);
        }
        return shape.intersects(rect);
    }

    Shape intersectByArea(Shape clip, Shape s, boolean useOrigClip, boolean useOrigS) {
        Area clipArea = null;
        // A false flag lets an Area argument be reused and changed in place; otherwise a new Area
        // is built from the clip.
        if (!useOrigClip && clip instanceof Area) {
            clipArea = (Area) clip;
        }
        else if (!useOrigS && s instanceof Area) {
            // Swapped so that the reusable Area is the one intersected, and the clip becomes the
            // other operand.
            clipArea = (Area) s;
            s = clip;
        }
        else {
            clipArea = new Area(clip);
        }
        Area sArea = null;
        if (s instanceof Area) {
            sArea = (Area) s;
        }
        else {
            sArea = new Area(s);
        }
        clipArea.intersect(sArea);
        // A rectangular result is returned as its bounding Rectangle, which keeps later clip tests
        // on the rectangle path.
        if (clipArea.isRectangular()) {
            return clipArea.getBounds();
        }
        return clipArea;
    }

    Shape intersectRectShape(Rectangle2D rect, Shape s, boolean useOrigRect, boolean useOrigS) {
        if (s instanceof Rectangle2D) {
            Rectangle2D r2d = (Rectangle2D) s;
            Rectangle2D outrect;
            // The result goes into rect if it may be changed, else into s, else into a new
            // rectangle. (0, 0, 10, 10) and (5, 5, 10, 10) give (5, 5, 5, 5).
            if (!useOrigRect) {
                outrect = rect;
            }
            else if (!useOrigS) {
                outrect = r2d;
            }
            else {
                outrect = new Rectangle2D.Float();
            }
            double x1 = Math.max(rect.getX(), r2d.getX());
            double x2 = Math.min(rect.getX()+rect.getWidth(),
                                 r2d.getX()+r2d.getWidth());
            double y1 = Math.max(rect.getY(), r2d.getY());
            double y2 = Math.min(rect.getY()+rect.getHeight(),
                                 r2d.getY()+r2d.getHeight());
            // Rectangles that do not overlap give an empty rectangle at the origin.
            if (x2-x1 < 0 || y2-y1 < 0) {
                outrect.setFrameFromDiagonal(0.0, 0.0, 0.0, 0.0);
            }
            else {
                outrect.setFrameFromDiagonal(x1, y1, x2, y2);
            }
            return outrect;
        }
        // A shape wholly inside the rectangle is its own intersection, copied when the original
        // must be kept.
        if (rect.contains(s.getBounds2D())) {
            if (useOrigS) {
                s = cloneShape(s);
            }
            return s;
        }
        return intersectByArea(rect, s, useOrigRect, useOrigS);
    }

    Shape intersectShapes(Shape s1, Shape s2, boolean useOrig1, boolean useOrig2) {
        // Two Rectangles use integer intersection; otherwise any Rectangle2D goes to
        // intersectRectShape with the flags swapped to match.
        if (s1 instanceof Rectangle && s2 instanceof Rectangle) {
            Rectangle r1 = (Rectangle)s1;
            return r1.intersection((Rectangle)s2);
        }
        else if (s1 instanceof Rectangle2D) {
            return intersectRectShape((Rectangle2D)s1, s2,
                                      useOrig1, useOrig2);
        }
        else if (s2 instanceof Rectangle2D) {
            return intersectRectShape((Rectangle2D)s2, s1,
                                      useOrig2, useOrig1);
        }
        else {
            return intersectByArea(s1, s2, useOrig1, useOrig2);
        }
    }

    public Shape getClip() {
        // Maps the device clip back to user space; this gives null with no clip or with a
        // transform that has no inverse.
        return untransformShape(usrClip);
    }

    protected Shape transformShape(Shape s) {
        if (s == null) {
            return null;
        }
        // Uses the full transform once it is complex; otherwise the integer offsets give a
        // translated copy.
        if (complexTransform) {
            return transformShape(transform, s);
        }
        return transformShape(transX, transY, s);
    }

    protected Shape untransformShape(Shape s) {
        if (s == null) {
            return null;
        }
        if (complexTransform) {
            try {
                AffineTransform inverse = transform.createInverse();
                return transformShape(inverse, s);
            }
            catch (NoninvertibleTransformException e) {
                return null;
            }
        }
        return transformShape(-transX, -transY, s);
    }

    public Rectangle getClipBounds() {
        Shape sh = getClip();
        return sh != null ? sh.getBounds() : null;
    }

    public void copyArea(int x, int y, int width, int height, int dx, int dy) {
        Rectangle r = new Rectangle(x,y,width,height);
        r = transformBounds(r, transform);
        Point2D.Float srcPt = new Point2D.Float(dx, dy);
        Point2D.Float destPt = new Point2D.Float(0f,0f);
        srcPt = (Point2D.Float)transform.transform(srcPt, srcPt);
        destPt = (Point2D.Float)transform.transform(destPt, destPt);
        // Source offset in device space: the transformed vector minus the transformed origin
        // removes the translation. Under translate(10, 10) and scale(2), dx=3 gives tx=6.
        int tx = (int) (srcPt.getX() - destPt.getX());
        int ty = (int) (srcPt.getY() - destPt.getY());
        Rectangle clip = r;
        if (usrClip != null) {
        	clip = usrClip.getBounds().intersection(r.getBounds());
        }

        if (clip.isEmpty()) {
            return;
        }
        if (clipState == 2) {
            return;
        }
    }

    public void createPage() {
    	// Each call makes a new page for this object only; copies made earlier by create() keep
    	// the page they already had.
    	pdfPage = new PDFPage(this, pdf.getPages(), mediaBox);
    }
}
