/*
 * Builds a titled panel with two grouped radio buttons, for sorting locale keys or preserving the
 * locale layout, and a checkbox for removing unreferenced locale keys. Each click is written
 * straight into the Installer given to setObject. setObject must run before setup or any click,
 * because both use that installer without a null check. setup copies the installer's flags into
 * the controls, and actionPerformed copies a clicked control back and marks the installer dirty
 * for saving and building.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.border.TitledBorder;

import unnamed.DefaultBorder;
import unnamed.DesignerFonts;
import unnamed.ComponentRegistry;
import unnamed.SettingRadioButton;
import unnamed.SettingCheckBox;
import unnamed.CustomizerPanel;

/**
 * Customizer panel for the installer's locale settings.  It lets the user choose
 * between sorting the locale keys and preserving the locale layout, and whether
 * unused locale keys are removed.
 */

public class LocaleSettingCustomizer extends CustomizerPanel implements Customizer, ActionListener
{

  private static final String sortLocaleText = IAResourceBundle.getValue("Designer.Customizer.LocaleSettingCustomizer.sortLocale");
  private static final String preserveLocaleText = IAResourceBundle.getValue("Designer.Customizer.LocaleSettingCustomizer.preserveLocaleLayout");
  private static final String removeUnusedKeysText = IAResourceBundle.getValue("Designer.Customizer.LocaleSettingCustomizer.removeUnusedKeys");
  private static final String localeSettingsTitle = IAResourceBundle.getValue("Designer.Customizer.LocaleSettingCustomizer.localeSettings");

  /**
   * These two buttons share one ButtonGroup, so selecting one deselects the other. Together they
   * stand for the single sort-locale-keys flag.
   */
  private SettingRadioButton sortLocaleButton;
  private SettingRadioButton preserveLocaleButton;
  private SettingCheckBox removeUnusedButton;

  private Installer installer;

  public LocaleSettingCustomizer()
  {
    createComponents();
    layoutComponents();
    addListeners();
    ComponentRegistry.register(this);
  }
  
  @Override
  public void normalize(){
		// Takes the parent's background, so the panel must already be added to a container when
		// this runs, or getParent returns null.
		this.setBackground(this.getParent().getBackground());
	}

  private void createComponents()
	{
    sortLocaleButton = new SettingRadioButton(sortLocaleText);
    preserveLocaleButton = new SettingRadioButton(preserveLocaleText);
    removeUnusedButton = new SettingCheckBox(removeUnusedKeysText);

    ButtonGroup bg = new ButtonGroup();
    bg.add(sortLocaleButton);
    bg.add(preserveLocaleButton);
    // Sort is the starting selection until setup loads the installer's stored value.
    sortLocaleButton.setSelected(true);
	}
	
	private void layoutComponents()
	{       	
    this.setBorder(BorderFactory.createTitledBorder(new DefaultBorder()," " + localeSettingsTitle + " ",TitledBorder.LEFT,TitledBorder.TOP, DesignerFonts.TITLE_FONT));

    int row = 0;

    add(sortLocaleButton, 0, row, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(10,10,0,10), GridBagConstraints.WEST, 1.0, 0.0d);
    row++;
    add(preserveLocaleButton, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(3,10,0,0), GridBagConstraints.WEST, 0.0, 0.0);
    row++;
    add(removeUnusedButton, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(10,10,0,0), GridBagConstraints.WEST, 0.0, 0.0);
	}

	private void addListeners()
	{

    sortLocaleButton.addActionListener(this);
    preserveLocaleButton.addActionListener(this);
    removeUnusedButton.addActionListener(this);
	}


  //
  // Customizer implementation.  We aren't interested in PCEs.
  // 
	@Override
	public void addPropertyChangeListener(PropertyChangeListener listener)
	{	
	}

  //
  // Customizer implementation.  We aren't interested in PCEs.
  // 
	@Override
	public void removePropertyChangeListener(PropertyChangeListener listener)
	{	
	}

  public void setObject(Object o){
    installer = (Installer)o;
  }

  public Installer getInstaller()
  {
    return installer;
  }

  

  public void setup()
  {
    // Both buttons are set from the same flag so that exactly one ends up selected.
    sortLocaleButton.setSelected(getInstaller().getSortLocaleKeys());
    preserveLocaleButton.setSelected(!getInstaller().getSortLocaleKeys());
    removeUnusedButton.setSelected(getInstaller().getRemoveUnreferencedLocaleKeys());
  }

	public void actionPerformed(ActionEvent event)
	{
		Component target = (Component) event.getSource();
		
    // Update the installer to reflect the new settings
    if (target==sortLocaleButton) {
      // Radio buttons set fixed values because clicking a grouped radio button always leaves it
      // selected.
      getInstaller().setSortLocaleKeys(true);
    } else if (target==preserveLocaleButton) {
      getInstaller().setSortLocaleKeys(false);
    } else if (target==removeUnusedButton) {
      // The checkbox toggles, so its current state is copied instead of a constant.
      getInstaller().setRemoveUnreferencedLocaleKeys(removeUnusedButton.isSelected());
    } 

	  // Every event reaching this method marks the installer as needing both a save and a rebuild,
	  // even re-clicking the radio button that is already selected.
	  getInstaller().setSaveDirty(true);
    getInstaller().setBuildDirty(true);
	}

}
