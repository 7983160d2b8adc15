/*
 * Shows a given component in a modal dialog with OK and Cancel buttons below it, centered on
 * screen at a fixed 320 by 130 size. The constructor builds the layout and then calls the
 * overridden show(). Because the dialog is modal, construction returns only after the dialog is
 * disposed. Callers then read OK_PRESSED, which only the OK button sets; Cancel and the window
 * close box both dispose and leave it false.
 */
package common;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class ExtJDialog extends JDialog implements ActionListener
{
    /**
     * Result flag, read after the constructor returns; it stays false unless OK was clicked.
     */
    public boolean OK_PRESSED = false;

    JPanel mainPanel;
    JPanel lowerPanel;
    JButton okButton, cancelButton;

    public ExtJDialog(JFrame frame, String title, Component component)
    {
        super(frame, title, true);

        addWindowListener(new WindowAdapter()
        {
            public void windowClosing(WindowEvent e)
            {
                dispose();
            }
        });

        // set main panel
        mainPanel = new JPanel(new BorderLayout(0, 0))
        {
            // Returning 10-pixel insets on every call keeps a margin around the wrapped component
            // and the button row.
            public Insets getInsets()
            {
                return new Insets(10, 10, 10, 10);
            }
        };

        // set lower panel
        lowerPanel = new JPanel();
        lowerPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

        // set ok button
        okButton = new JButton("OK");
        okButton.setMnemonic('O');
        okButton.addActionListener(this);

        // set cancel button
        cancelButton = new JButton("Cancel");
        cancelButton.setMnemonic('C');
        cancelButton.addActionListener(this);

        // add
        lowerPanel.add(okButton);
        lowerPanel.add(cancelButton);
        mainPanel.add(component, BorderLayout.CENTER);
        mainPanel.add(lowerPanel, BorderLayout.SOUTH);

        // add to dialog's content pane
        getContentPane().setLayout(new BorderLayout(5, 5));
        getContentPane().add(mainPanel, BorderLayout.CENTER);

        // show-me
        show();
    }

    // show dialog
    public void show()
    {
        // The size is fixed whatever the wrapped component needs; on a 1920x1080 screen the origin
        // is ((1920-320)/2, (1080-130)/2) = (800, 475).
        Dimension dlgSize = new Dimension(320, 130);
        Dimension scrSize = Toolkit.getDefaultToolkit().getScreenSize();
        setBounds((scrSize.width - dlgSize.width) / 2, (scrSize.height - dlgSize.height) / 2,
                                        dlgSize.width, dlgSize.height);
        super.show();
    }

    // process actions
    public void actionPerformed(ActionEvent event)
    {
        Object target = event.getSource();

        if(target == okButton)
        {
            OK_PRESSED = true;
            dispose();
        }
        else if(target == cancelButton)
            dispose();
    }
}
