import com.cydevia.pdf.Catalog;
import com.cydevia.pdf.MediaBox;
import com.cydevia.pdf.PDF;
import com.cydevia.pdf.PDFImage;
import com.cydevia.pdf.PDFTable;
import com.cydevia.pdf.PDFText;
import com.cydevia.pdf.Page;

import java.awt.Color;
import java.io.OutputStream;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * Answers every HTTP method with a one-page A4 PDF built from the request's customer parameters.
 */
public class PDFDataServlet extends HttpServlet{

	// Some Static Objects Initialized
	private static final Color BACK_COLOR = new Color(223, 255, 255);
	private static final Color FORE_COLOR = new Color(0,  0, 117) ;

	/* Executable Methods */
	public void service(HttpServletRequest req, HttpServletResponse res) throws ServletException {
		MediaBox pdfSize = MediaBox.MEDIA_a4;
		try {
			// Set Response Properties.
			res.setContentType("application/pdf");
			OutputStream out = res.getOutputStream();

			// Writing PDF. I add only one page.
			PDF pdf = new PDF(Catalog.USEOUTLINES);
			Page page = new Page(pdf.getPages(), pdfSize);

			// Simple Text Added into the PDF
			PDFText simpleText = new PDFText("This PDF is dynamically generated and \nDisplays the detail of personal information.", 50, 25, pdfSize.width - 100, 80);
			simpleText.setFontSize(16);
			simpleText.setFillColor(FORE_COLOR);
			simpleText.setUnderLine(true);
			page.addText(simpleText);

			// Dynamically Generate Data Table with custom logic.
			PDFTable dataTable = new PDFTable(50, pdfSize.y+80, pdfSize.width - 100, 120);
			dataTable.setDefaultBackground(BACK_COLOR);
			dataTable.setDefaultForeground(FORE_COLOR);
			dataTable.setData(getData(req));
			// Row 0 is the header row that getData always adds first, so swapping the two default
			// colours here shows it inverted; reordering getData would move this styling onto a
			// data row.
			dataTable.setRowBackgroundAt(0, FORE_COLOR);
			dataTable.setRowForegroundAt(0, BACK_COLOR);
			// The first column holds only the short key labels.
			dataTable.setColumnWidthAt(0, 90);
			page.addTable(dataTable);

			// Add Logo image into PDF.
			PDFImage logoImage = new PDFImage(this.getClass().getResource("image.jpg"));
			logoImage.setImageX(50);
			logoImage.setImageY(220);
			logoImage.setImageWidth(pdfSize.width - 100);
			logoImage.setImageHeight(200);
			page.addImage(logoImage);

			// Flush the pdf output to OutputStream
			pdf.write(out);
			out.flush();
		}catch(Exception e){
			// The client gets an error, not a success status with an empty or cut-off PDF.
			throw new ServletException(e);
		}
	}
	
	/**
	 * Returns a header row and then five rows, each holding a fixed label and a value, so every
	 * row has exactly two cells.
	 */
	public Vector getData(HttpServletRequest req) {
		// Create Vector which contains following Vector elements.
		Vector dataSet = new Vector();
		// The Header for Table - First Vector
		Vector data = new Vector();
		data.addElement("Info Key");
		data.addElement("Info Value");
		dataSet.addElement(data);
		//-------------------------------------------------------------------------------------
		// Create first Row.
		data = new Vector();
		data.addElement("First Name");
		String value = req.getParameter("t_customer_fname");
		// A missing, empty or whitespace-only parameter shows as "Undefined"; a non-blank value is
		// kept untrimmed.
		if(value != null && !value.trim().equals("")){
			data.addElement(value);
		}else{
			data.addElement("Undefined");
		}
		dataSet.addElement(data);
		//-------------------------------------------------------------------------------------
		// Create Second Row
		data = new Vector();
		data.addElement("Last Name");
		value = req.getParameter("t_customer_lname");
		if(value != null && !value.trim().equals("")){
			data.addElement(value);
		}else{
			data.addElement("Undefined");
		}
		dataSet.addElement(data);
		//-------------------------------------------------------------------------------------
		// Create Third Row
		data = new Vector();
		data.addElement("Designation");
		value = req.getParameter("t_customer_designation");
		if(value != null && !value.trim().equals("")){
			data.addElement(value);
		}else{
			data.addElement("Undefined");
		}
		dataSet.addElement(data);
		//-------------------------------------------------------------------------------------
		// Create Fourth Row
		data = new Vector();
		data.addElement("Company Name");
		value = req.getParameter("t_company_name");
		if(value != null && !value.trim().equals("")){
			data.addElement(value);
		}else{
			data.addElement("Undefined");
		}
		dataSet.addElement(data);
		//-------------------------------------------------------------------------------------
		// Create Fifth Row
		data = new Vector();
		data.addElement("Phone No");
		value = req.getParameter("t_customer_phone_r");
		if(value != null && !value.trim().equals("")){
			data.addElement(value);
		}else{
			data.addElement("Undefined");
		}
		dataSet.addElement(data);
		// Return the VectorSet.
		return dataSet;	
	}

}
