package com.cydevia.pdf;

import java.awt.Polygon;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RectangularShape;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Holds a clip region built from an AWT shape as a PDF path.
 */
class ClipObject extends PDFGraphicsObject {

	/*----------      fields      ----------*/
	PDFGraphicsObject clipPDFGraphicsObject;
	Shape originalShape;
	/*----------- end of fields ----------*/

	/*----------    constructors    ----------*/
	public ClipObject(Shape shape) {
		originalShape = shape;
		// Rectangle is checked before RectangularShape because it is also a Rectangle2D. This
		// branch uses its int fields directly. Rectangles become closed five-point polygons, with
		// the first corner repeated at the end.
		if (shape instanceof Polygon)
			clipPDFGraphicsObject = new PDFPolygon(((Polygon) shape).xpoints, ((Polygon) shape).ypoints, ((Polygon) shape).npoints);

		else if (shape instanceof Rectangle)
			clipPDFGraphicsObject = new PDFPolygon(
			new int[] {
			((Rectangle) shape).x,
			((Rectangle) shape).x + ((Rectangle) shape).width,
			((Rectangle) shape).x + ((Rectangle) shape).width,
			((Rectangle) shape).x,
			((Rectangle) shape).x },
			new int[] { ((Rectangle) shape).y,
			((Rectangle) shape).y,
			((Rectangle) shape).y + ((Rectangle) shape).height,
			((Rectangle) shape).y + ((Rectangle) shape).height,
			((Rectangle) shape).y },
			5);
		else if (shape instanceof RectangularShape) {
			// Double coordinates are truncated one by one. A Rectangle2D at x 1.6 with width 1.6
			// gets its right edge at 1 + 1 = 2.
			if (shape instanceof Ellipse2D) {
				// PDFCircle and PDFOval take the centre. Equal width and height give a circle with
				// radius (int)height / 2. For example, height 7.9 gives 7 / 2 = 3.
				if (((Ellipse2D) shape).getWidth() == ((Ellipse2D) shape).getHeight())
					clipPDFGraphicsObject = new PDFCircle((int) ((Ellipse2D) shape).getCenterX(), (int) ((Ellipse2D) shape).getCenterY(), (int) ((Ellipse2D) shape).getHeight() / 2);
				else
					clipPDFGraphicsObject = new PDFOval((int) ((Ellipse2D) shape).getCenterX(), (int) ((Ellipse2D) shape).getCenterY(), (int) ((Ellipse2D) shape).getWidth(), (int) ((Ellipse2D) shape).getHeight());
			} 
			else if (shape instanceof Rectangle2D)
				clipPDFGraphicsObject = new PDFPolygon(
				new int[] {
				(int) ((Rectangle2D) shape).getX(),
				(int) ((Rectangle2D) shape).getX() + (int) ((Rectangle2D) shape).getWidth(),
				(int) ((Rectangle2D) shape).getX() + (int) ((Rectangle2D) shape).getWidth(),
				(int) ((Rectangle2D) shape).getX(),
				(int) ((Rectangle2D) shape).getX() },
				new int[] { (int) ((Rectangle2D) shape).getY(),
				(int) ((Rectangle2D) shape).getY(),
				(int) ((Rectangle2D) shape).getY() + (int) ((Rectangle2D) shape).getHeight(),
				(int) ((Rectangle2D) shape).getY() + (int) ((Rectangle2D) shape).getHeight(),
				(int) ((Rectangle2D) shape).getY() },
				5);
		}
		// A shape with no branch of its own, such as a Path2D, is clipped to its bounding rectangle.
		if (clipPDFGraphicsObject == null)
			clipPDFGraphicsObject = new ClipObject(shape.getBounds()).clipPDFGraphicsObject;
	}
	/*----------- end of constructors ----------*/

	/*----------    methods     ----------*/
	void convertXY(MediaBox pd){}

	void writePDFObject(OutputStream os) throws IOException {
		// the path is followed by "W n": set it as clipping path without painting it
		try {
			if (clipPDFGraphicsObject instanceof PDFPolygon)
				((PDFPolygon) clipPDFGraphicsObject).writePDFObjectForClipping(os);
			else if (clipPDFGraphicsObject instanceof PDFCircle)
				((PDFCircle) clipPDFGraphicsObject).writePDFObjectForClipping(os);
			else if (clipPDFGraphicsObject instanceof PDFOval)
				((PDFOval) clipPDFGraphicsObject).writePDFObjectForClipping(os);
			os.write("W\nn\n".getBytes());
		} catch (Exception e) {
			// A partly written path leaves the content stream broken, so the write fails.
			throw new IOException(e.getMessage(), e);
		}
	}
	/*----------- end of methods ----------*/

}
