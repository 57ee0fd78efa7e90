/*
 * Edits the installer's rules and the message shown when they fail. createUI builds a rules
 * container tied to this customizer and a text area for the failure message, then lays them out
 * under a titled border. setObject stores the customized object and calls setup, which hands the
 * container the current installer and loads the stored message. Edits in the text area arrive
 * through textActionPerformed and are written to the target's rulesFailedMessage property.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeListener;

import javax.swing.BorderFactory;

import unnamed.ComponentUtil;
import unnamed.DesignerBorder;
import unnamed.DesignerFonts;
import unnamed.DesignerLabel;
import unnamed.DesignerTextArea;
import unnamed.GridBagPanel;
import unnamed.GridBagUtil;
import unnamed.RulesContainer;
import unnamed.TaskDescriptors;
import unnamed.TextActionEvent;
import unnamed.TextActionListener;

public class TRules extends TaskCustomizer implements TextActionListener, ActionListener {
  private DesignerLabel rulesLabel;
  private DesignerLabel messageLabel;
  private DesignerTextArea messageField;
  private RulesContainer rulesPanel;

  public TRules(ZGTaskButton zgTaskButton, DesignerHost designerHost) {
    super(zgTaskButton, designerHost);
  }

  @Override
  public void createUI() {
    setTaskDescriptor(TaskDescriptors.rules());
    setForeground(Color.black);
    setBackground(Dashboard.rulesTaskColor);
    setFont(DesignerFonts.customizerFont);
    this.rulesLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TRules.followingRulesBeforeInstallation"));
    // Built with this customizer as its argument; getRulesContainer returns this same instance.
    this.rulesPanel = new RulesContainer(this);
    this.messageLabel = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TRules.messageForInstallerRuleFail"));
    this.messageField = new DesignerTextArea("");
    this.messageField.addTextActionListener(this);
    this.buildLayout();
    ComponentUtil.applyStyle(this);
  }

  private void buildLayout() {
    int ins = 10;
    GridBagPanel content = new GridBagPanel();
    content.setBackground(this.getBackground());
    content.setBorder(BorderFactory.createTitledBorder(new DesignerBorder(), " "+IAResourceBundle.getValue("Designer.Customizer.TRules.installerRules")+" ", 1, 2, DesignerFonts.borderFont));
    content.add(this.rulesLabel, 0, 0, 1, 1, GridBagUtil.constraints.HORIZONTAL, new Insets(0, 10, 0, 10), GridBagUtil.constraints.NORTHWEST, 1.0, 0.0);
    // Vertical weights of 2.0 here and 3.0 for the message field split spare height 2 to 3 while
    // the labels take none, so 100 extra pixels go about 40 to the rules and 60 to the message.
    content.add(this.rulesPanel, 0, 1, 1, 1, GridBagUtil.constraints.BOTH, new Insets(10, 10, 0, 10), GridBagUtil.constraints.NORTHWEST, 1.0, 2.0);
    content.add(this.messageLabel, 0, 2, 1, 1, GridBagUtil.constraints.HORIZONTAL, new Insets(10, 10, 0, 10), GridBagUtil.constraints.NORTHWEST, 1.0, 0.0);
    content.add(this.messageField, 0, 3, 1, 1, GridBagUtil.constraints.BOTH, new Insets(1, 10, 10, 10), GridBagUtil.constraints.NORTHWEST, 1.0, 3.0);
    this.add(content, 0, 0, 1, 1, GridBagUtil.constraints.BOTH, new Insets(10, 10, 10, 10), GridBagUtil.constraints.NORTHWEST, 1.0, 1.0);
  }

  /**
   * Registrations are dropped, so listeners added through this customizer receive nothing from it.
   */
  @Override
  public void addPropertyChangeListener(PropertyChangeListener propertyChangeListener) {
  }

  public void actionPerformed(ActionEvent e) {
  }

  @Override
  public void removePropertyChangeListener(PropertyChangeListener propertyChangeListener) {
  }

  @Override
  public void setup() {
    this.rulesPanel.setInstaller(this.getInstaller());
    this.messageField.setText(getInstaller().getRulesFailedMessage());
  }

  @Override
  public void setObject(Object object) {
    // Stored before setup runs, so the container and message field are refreshed right after the
    // object changes.
    this.customizedObject = object;
    this.setup();
  }

  public void textActionPerformed(TextActionEvent textEvent) {
    Component tempSource = (Component) textEvent.getSource();

    // Text actions from any other component are ignored; the new text is written with null as the
    // old value.
    if (tempSource == this.messageField)
      this.propertyChange(this.getTarget(), "rulesFailedMessage", null, this.messageField.getText());
  }

  public RulesContainer getRulesContainer() {
    return this.rulesPanel;
  }
}
