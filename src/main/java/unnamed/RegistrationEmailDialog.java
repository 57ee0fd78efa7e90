/*
 * Builds a fixed-size dialog with two resource-bundle text lines, a path line filled in by
 * setMessage, and an OK button that closes it. The constructor creates the components, lays them
 * out in nested grid-bag panels, wires the button, then sizes and positions the window; setMessage
 * can be called afterwards to show a possibly shortened directory and file name.
 */
package unnamed;

import com.zerog.util.IAResourceBundle;

import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Dialog shown to prompt the user to email the registration
 * information.
 */
public class RegistrationEmailDialog extends DesignerDialog implements ActionListener
{

   private DesignerButton okButton;
   private DesignerLabel messageLabel;
   private DesignerLabel[] messageLabels;

   /**
    * Components must exist before layout and listener wiring, and pack runs before positioning so
    * the window's size is known when it is placed.
    */
   public RegistrationEmailDialog(Frame parent, boolean showHTML)
   {
      super(parent, IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.sendToRegisterEmail"), showHTML);
      setFont(DesignerFonts.labelFont);
      createComponents();
      layoutComponents();
      addListeners();
      pack();
      WindowUtil.positionWindow(this);
      setResizable(false);

   }

   private void createComponents()
   {
      messageLabels = new DesignerLabel[2];
      messageLabels[0] = new DesignerLabel(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.thanksForRegistering"));
      messageLabels[1] = new DesignerLabel(IAResourceBundle.getValue("Designer.Preferences.RegistrationPanel.fileToZeroG"));
      // Left empty until setMessage supplies the path.
      messageLabel = new DesignerLabel("", 0);
      messageLabel.setFont(DesignerFonts.messageFont);
      okButton = new DesignerButton("OK");
   }

   private void layoutComponents()
   {
      GridBagPanel content = new GridBagPanel();
      GridBagPanel boxPanel = new GridBagPanel();
      // The small negative insets draw the two text lines closer together.
      boxPanel.add(messageLabels[0], 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, -2, 0), GridBagConstraints.WEST, 1, 0);
      boxPanel.add(messageLabels[1], 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(-3, 0, 0, 0), GridBagConstraints.WEST, 1, 0);
      content
          .add(boxPanel, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE, new Insets(10, 10, 0, 10), GridBagConstraints.CENTER, 0, 0);
      content.add(messageLabel, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 0, 10), GridBagConstraints.CENTER, 1, 0);
      content
          .add(okButton, 0, 2, 1, 1, GridBagConstraints.NONE, new Insets(10, 10, 10, 10), GridBagConstraints.CENTER, 0,
              0);
      getContentPane().add(content);
   }

   private void addListeners()
   {
      okButton.addActionListener(this);
   }

   /**
    * When directory and filename together reach 40 characters, the directory is cut to 40 minus
    * the filename length and ends in an ellipsis and separator; for a 30-character dir and a
    * 15-character name, the first 25 characters are kept. A filename of 40 or more leaves only the
    * ellipsis and separator.
    */
   public void setMessage(String dir, String filename)
   {
      // Shorten the directory if the full path is long.
      if (dir.length() + filename.length() >= 40)
      {
         dir = dir.substring(0, Math.max(0, 40 - filename.length())) + "..." + System.getProperty("file.separator");
      }
      messageLabel.setText(dir + filename);
   }

   /**
    * Any action on the OK button hides and releases the dialog.
    */
   public void actionPerformed(ActionEvent ae)
   {
      setVisible(false);
      dispose();
   }
}
