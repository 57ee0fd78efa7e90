/*
 * Shows a fixed-size dialog telling the user that registration could not connect, with buttons to
 * try again, save to a file or cancel. The constructor builds, lays out and wires the controls,
 * then packs and centers the window. A button click records a code in result and hides the dialog,
 * after which the caller reads the code with getResult.
 */
package unnamed;

import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JPanel;

public class RegistrationRetryDialog extends BaseDialog implements ActionListener
{
  private MessageLabel[] messageLabels;
  private UniformButton tryAgainButton;
  private UniformButton saveToFileButton;
  private UniformButton cancelButton;

  /**
   * Looked up once when the class is loaded and shared by every instance.
   */
  private static final String tryAgainLabel = IAResourceBundle.getValue( "Designer.Preferences.RegistrationPanel.tryAgain" );
  private static final String saveToFileLabel = IAResourceBundle.getValue( "Designer.Preferences.RegistrationPanel.saveToFile" );
  private static final String cancelLabel = IAResourceBundle.getValue( "Designer.Customizer.cancel" );

  /**
   * Holds -1 until a button is pressed; then 0 for try again, 1 for save to file and 3 for cancel.
   */
  private int result = -1;

  public RegistrationRetryDialog(Frame owner, boolean modal)
  {
    super( owner, IAResourceBundle.getValue( "Designer.Preferences.RegistrationPanel.registerIA" ), modal );
    setFont( Fonts.controlFont );

    createControls();
    layoutControls();

    addListeners();

    // Packing must follow layout so the size fits the controls, and centering must follow packing
    // because it depends on the final size.
    pack();

    WindowUtil.centerWindow( this );
    setResizable(false);
  }

  private void createControls()
  {
    messageLabels = new MessageLabel[4];
    messageLabels[0] = new MessageLabel( IAResourceBundle.getValue( "Designer.Preferences.RegistrationPanel.iaCouldNotConnect" ) );
    messageLabels[1] = new MessageLabel( IAResourceBundle.getValue( "Designer.Preferences.RegistrationPanel.pleaseBeConnected" ) );
    messageLabels[2] = new MessageLabel( IAResourceBundle.getValue( "Designer.Preferences.RegistrationPanel.tryAgainOrSave" ) );
    messageLabels[3] = new MessageLabel( IAResourceBundle.getValue( "Designer.Preferences.RegistrationPanel.emailToZeroG" ) );

    Vector v = new Vector();
    v.addElement( tryAgainLabel );
    v.addElement( saveToFileLabel );
    v.addElement( cancelLabel );

    // Each button receives the same list holding all three labels.
    tryAgainButton = new UniformButton( tryAgainLabel, v );
    saveToFileButton = new UniformButton( saveToFileLabel, v );
    cancelButton = new UniformButton( cancelLabel, v );
  }

  private void layoutControls()
  {
    int gap = 10;

    GridBagPanel messagesPanel = new GridBagPanel();
    GridBagPanel mainPanel = new GridBagPanel();

    for (int i=0; i < messageLabels.length; i++)
    {
      // Lines after the first get a top inset of -3, drawing the message lines closer together.
      int topInset = (i==0) ? 0 : -3;

      messagesPanel.add( messageLabels[i], 0, i, 1, 1, GridBagConstraints.NONE, new Insets( topInset, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0 );
    }

    // One row of three equal cells with 20 pixels between them.
    JPanel buttonPanel = new JPanel( new GridLayout( 1, 3, 20, 0 ) );
    buttonPanel.add( tryAgainButton );
    buttonPanel.add( saveToFileButton );
    buttonPanel.add( cancelButton );

    mainPanel.add( messagesPanel, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets( gap, gap, 0, gap ), GridBagConstraints.CENTER, 1.0, 1.0 );
    mainPanel.add( buttonPanel,   0, 1, 1, 1, GridBagConstraints.NONE, new Insets( gap, gap, gap, gap ), GridBagConstraints.CENTER, 1.0, 0.0 );

    this.getContentPane().add( mainPanel );
  }

  private void addListeners()
  {
    tryAgainButton.addActionListener( this );
    saveToFileButton.addActionListener( this );
    cancelButton.addActionListener( this );
  }

  /**
   * Sources other than the three buttons leave result and visibility unchanged; a source that is
   * not a Component would fail the cast.
   */
  public void actionPerformed(ActionEvent e)
  {
    Component comp = (Component) e.getSource();

    if (comp == tryAgainButton)
    {
      result = 0;
      this.setVisible( false );
    }
    else if (comp == saveToFileButton)
    {
      result = 1;
      this.setVisible( false );
    }
    else if (comp == cancelButton)
    {
      result = 3;
      this.setVisible( false );
    }
  }

  public int getResult()
  {
    return result;
  }

  /**
   * Lets a caller preset or reset the code, for example back to -1 before showing the dialog
   * again.
   */
  public void setResult( int result )
  {
    this.result = result;
  }
}
