/*
 * Wraps an InputDialog holding one text field to ask for a single line of text. The constructor
 * builds, lays out and wires the dialog in that order. The default button is enabled only while
 * the trimmed text is non-blank, and pressing Enter with non-blank text closes the dialog and
 * marks it confirmed. After setVisible returns, getText gives the untrimmed text if the dialog was
 * confirmed or its last pressed button was 1, and null otherwise.
 */
package com.zerog.ia.designer.gui;

import com.zerog.util.IAResourceBundle;

import java.awt.Container;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.InputDialog;
import unnamed.InputTextField;

public class DialogAddToList
{
    public InputDialog dialog;
    public InputTextField panel;
    public boolean confirmed;
    public String resultText;

    public DialogAddToList(Frame frame, String title, String description)
    {
        confirmed = false;
        resultText = null;
        createDialog(frame, title, description);
        layoutDialog();
        attachListeners();
    }

    private void createDialog(Frame frame, String title, String description)
    {
        dialog = new InputDialog(frame, IAResourceBundle.getValue("Designer.Customizer.iaDesigner"), title, description, 3);
        dialog.setCancelButtonVisible(true);
        panel = new InputTextField();
    }

    /**
     * Resizing is allowed only while packing and validating, then turned off so the packed size
     * stays fixed.
     */
    private void layoutDialog()
    {
        Container contentPane = dialog.getBodyContainer();
        contentPane.removeAll();
        contentPane.add(panel);
        dialog.setResizable(true);
        dialog.pack();
        dialog.getContentPane().invalidate();
        dialog.invalidate();
        dialog.validate();
        dialog.setResizable(false);
    }

    private void attachListeners()
    {
        panel.addTextActionListener(new TextActionListener() {

            public void textActionPerformed(TextActionEvent evt)
            {
                dialog.setDefaultButtonEnabled(!panel.getText().trim().equals(""));
            }

        });
        panel.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent e)
            {
                // Blank input is ignored, so Enter on an empty or whitespace-only field leaves the
                // dialog open.
                if(!panel.getText().trim().equals(""))
                {
                    dialog.setVisible(false);
                    dialog.dispose();
                    confirmed = true;
                }
            }

        });
        dialog.addWindowListener(new WindowAdapter() {

            @Override
            public void windowOpened(WindowEvent we)
            {
                // Focus is requested before and after selectAll so any preset text is highlighted
                // and ready to overwrite.
                panel.requestFocus();
                panel.selectAll();
                panel.requestFocus();
            }

        });
    }

    /**
     * The result is computed right after dialog.setVisible returns, so getText only reflects this
     * call afterwards. confirmed is never reset, so a later call still returns the field text.
     */
    public void setVisible(boolean value)
    {
        dialog.setVisible(value);
        if(confirmed || dialog.getLastButtonPressed() == 1)
            resultText = panel.getText();
        else
            resultText = null;
    }

    public void setTextField(String newTextString)
    {
        panel.setText(newTextString);
    }

    public String getText()
    {
        return resultText;
    }

}
