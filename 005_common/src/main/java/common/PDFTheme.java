package common;

import javax.swing.plaf.metal.DefaultMetalTheme;

/**
 * The Metal theme the demos install before the Metal look and feel. It keeps the default Metal
 * colours and fonts.
 */
public class PDFTheme extends DefaultMetalTheme {

	public String getName() {
		return "PDFTheme";
	}
}
