/*
 * Shows a LodrunSpec's target release and script text in two editable fields and reports edits as
 * property change events to the installer's PropertyChangeManager. setInstaller stores the
 * installer and then loads its LodrunSpec through setObject. setObject on its own fills the
 * fields, but edits are only forwarded once an installer is set. setScripts rebuilds the spec's
 * script array from whatever the text area currently holds.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.PropertyChangeManager;
import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.iseries.LodrunSpec;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.beans.Customizer;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import unnamed.DesignerFonts;
import unnamed.ComponentRegistry;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.CustomizerPanel;
import unnamed.SettingLabel;
import unnamed.ScriptTextArea;
import unnamed.TargetReleaseField;

/**
 * This class is responsible for showing the installation's LodRun text and for allowing 
 * the user to edit that text.
 */
public class LodRunSourceCustomizer extends CustomizerPanel implements Customizer, TextActionListener
{
  
  private TargetReleaseField releaseField;
  private ScriptTextArea scriptArea;
  private SettingLabel versionLabel;
  private SettingLabel sourceLabel;
  private Installer installer;
  /**
   * The spec being edited. When it is null, both fields are shown empty.
   */
  private LodrunSpec lodrunSpec;
  
  public LodRunSourceCustomizer()
  {
    createComponents();
    layoutComponents();
    addListeners();
    ComponentRegistry.register(this);
  }
  
  public void setInstaller(Installer installer){
    this.installer = installer;
    setObject(installer.getLodrunSpec());
  }
  
  private void createComponents()
  {
    this.setFont(DesignerFonts.DEFAULT_FONT);
    releaseField = new TargetReleaseField();
    // The anonymous subclass puts a floor of 65 wide by 90 high on the preferred, minimum and
    // reported sizes, so the area cannot shrink below that in the layout. Larger values pass
    // through unchanged. For example, a preferred size of width 200 and height 40 is reported as
    // width 200 and height 90.
    scriptArea = new ScriptTextArea()
    {
      @Override
      public Dimension getPreferredSize()
      {
        Dimension d = super.getPreferredSize();
        if (d!=null)
        {
          if(d.height < 90)
            d.height = 90;
          if(d.width < 65)
            d.width = 65;
        }
        return d;
      }
      
      @Override
      public Dimension getMinimumSize()
      {
        Dimension d = super.getMinimumSize();
        if (d!=null)
        {
          if(d.height < 90)
            d.height = 90;
          if(d.width < 65)
            d.width = 65;
        }
        return d;
      }
      
      @Override
      public Dimension getSize()
      {
        Dimension d = super.getSize();
        if (d!=null)
        {
          if(d.height < 90)
            d.height = 90;
          if(d.width < 65)
            d.width = 65;
        }
        return d;
      }
    };
    scriptArea.setColumns(65);
    scriptArea.setSize(65,90);
    versionLabel = new SettingLabel(IAResourceBundle.getValue("Designer.Customizer.LodrunSpecCustomizer.version"));
    sourceLabel = new SettingLabel(IAResourceBundle.getValue("Designer.Customizer.LodrunSpecCustomizer.source"));
  }
  
  private void layoutComponents()
  {
    int row = 0;
    add(versionLabel, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(10,10,0,0), GridBagConstraints.WEST, 0.0, 0.0d);
    add(releaseField, 1, row, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(10,5,0,0), GridBagConstraints.WEST, 1.0, 0.0d);
    row++;
    add(sourceLabel, 0, row, 1, 1, GridBagConstraints.NONE, new Insets(10,10,0,0), GridBagConstraints.NORTHWEST, 0.0, 1.0d);
    add(scriptArea, 1, row, 0, 1, GridBagConstraints.BOTH, new Insets(10,5,0,10), GridBagConstraints.NORTHWEST, 1.0, 1.0d);
  }
  
  private void addListeners()
  {
    releaseField.addTextActionListener(this);
    scriptArea.addTextActionListener(this);
  }
  
  public void setScripts(){
    // Clears the current array before assigning the one that populateArray parses from the text
    // area's contents.
    lodrunSpec.setScriptArray(null);
    lodrunSpec.setScriptArray(lodrunSpec.populateArray(scriptArea.getText()));
  }
  
  public void textActionPerformed(TextActionEvent e)
  {
    // Only the release field and the script area register this listener, so the source is one of
    // those two.
    Component target = (Component)e.getSource();
    
    // Report the edited LodRun value
    if (target==releaseField)
    {
      // The old value is always given as null, and the event only reaches the installer's manager
      // if an installer has been set.
      propertyChange(lodrunSpec,"targetRelease",null,releaseField.getText());
    }
    else if (target==scriptArea)
    {
      String scripts = scriptArea.getText();
      propertyChange(lodrunSpec,"script",null,scripts);
    }
  }
  
  /** 
   * Customizer implementation.  We aren't interested in PCEs.
   */
  @Override
  public void addPropertyChangeListener(PropertyChangeListener listener)
  {
  }
  
  /** 
   * Customizer implementation.  We aren't interested in PCEs.
   */
  @Override
  public void removePropertyChangeListener(PropertyChangeListener listener)
  {
  }
  
  public void setObject(Object o){
    lodrunSpec = (LodrunSpec)o;
    // The area is cleared first because the array branch below appends to it rather than replacing
    // its text.
    scriptArea.setText("");
    if(lodrunSpec!=null){
      String script = lodrunSpec.getScript();
      String[] array = lodrunSpec.getScriptArray();
      // The target release comes from a static getter on LodrunSpec, not from this spec instance.
      releaseField.setText(LodrunSpec.getTargetRelease());
      // With no parsed array, the raw script string is shown unchanged.
      if(array==null){
        lodrunSpec.populateArray(script);
        scriptArea.setText(script);
      }else{
        for(int i=0;i<array.length;i++){
          // Null entries are skipped.
          if(array[i]!=null){
            // An entry whose '<' is at position 0 or 1 and is followed by a '>' is cut down to the
            // text from '<' through the first '>' after it; any other entry is appended whole.
            if((array[i].indexOf('\u003c') == 0||array[i].indexOf('\u003c') == 1)&&array[i].indexOf('\u003e',array[i].indexOf('\u003c')) >= 0){
              // For example, " <x>y" is appended as "<x>", while "ab<x>" is appended whole because
              // its '<' is at position 2.
              scriptArea.append(array[i].substring(array[i].indexOf('\u003c'),array[i].indexOf('\u003e',array[i].indexOf('\u003c'))+1));
            }else{
              scriptArea.append(array[i].substring(0,array[i].length()));
            }
          }
        }
      }
    }else{
      // A null spec blanks both fields.
      releaseField.setText("");
      scriptArea.setText("");
    }
  }
  
  public void propertyChange(Object beanObject, String propertyName, Object oldValue, Object newValue) {
    // Events are dropped unless both the bean and an installer are present, because the installer
    // supplies the PropertyChangeManager.
    if (beanObject!=null&&installer!=null)
      ((PropertyChangeManager)installer.getPropertyChangeManager()).propertyChange(new PropertyChangeEvent(beanObject,propertyName,oldValue,newValue));
  }
  
}
