/*
 * Displays the appliance build log file in a read-only text area with refresh and clear buttons.
 * setup loads the log only the first time it is called and always scrolls to the end. refreshLog
 * reads the file on a worker thread and hands the text to the event thread. Clearing asks for
 * confirmation, deletes the file, creates an empty one and reloads it. The log's location always
 * comes from the ApplianceBuildLogHelper singleton.
 */
package com.zerog.ia.designer.customizers;

import com.mirebex.ia.vapp.build.ApplianceBuildLogHelper;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;

import unnamed.BorderHelper;
import unnamed.ConfirmDialog;
import unnamed.CustomizerButton;
import unnamed.CustomizerPanel;
import unnamed.DialogOwners;
import unnamed.LayoutConstants;
import unnamed.LogTextArea;
import unnamed.UIFonts;
import unnamed.UIRegistry;

public class ApplianceLogCustomizer extends CustomizerPanel implements ActionListener {
  private TBuildAppliance buildAppliance;
  private LogTextArea logArea;
  private CustomizerButton clearButton;
  private CustomizerButton refreshButton;
  /**
   * Guards setup so the file is read only on the first call. Later calls only scroll to the
   * bottom, and the buttons reload explicitly.
   */
  private boolean logLoaded = false;

  public ApplianceLogCustomizer(TBuildAppliance buildAppliance) {
    if (buildAppliance != null) {
      this.buildAppliance = buildAppliance;
    }
  }

  public void createUI() {
    this.logArea = new LogTextArea();
    this.logArea.setLineWrap(false);
    this.logArea.setHorizontalScrollBarPolicy(32);
    this.logArea.setVerticalScrollBarPolicy(22);
    this.logArea.setFont(UIFonts.defaultFont);
    this.logArea.setEditable(false);
    this.logArea.setBackground(Color.white);

    String[] names = {
      IAResourceBundle.getValue("Designer.Customizer.TBuild.clearLog"),
      IAResourceBundle.getValue("Designer.Customizer.TBuild.refreshLog")
    };
    // Each button receives both labels, which lets CustomizerButton take both texts into account
    // when it sizes itself.
    this.clearButton = new CustomizerButton(names[0], names);
    this.refreshButton = new CustomizerButton(names[1], names);

    this.majorLayout();
    this.addListeners();
    // The panel is registered with UIRegistry once its components are built and wired.
    UIRegistry.register(this);
  }

  public void majorLayout() {
    CustomizerPanel viewButtonPanel = new CustomizerPanel();
    viewButtonPanel.setBackground(this.getBackground());
    viewButtonPanel.setBorder(
      BorderFactory.createTitledBorder(
        new BorderHelper(),
        " "
          + IAResourceBundle.getValue("Designer.Customizer.TBuild.buildLog")
          + " ",
        1,
        2,
        UIFonts.titleFont));
    viewButtonPanel.add(
      this.logArea,
      0,
      0,
      LayoutConstants.defaultConstraints.REMAINDER,
      1,
      LayoutConstants.defaultConstraints.BOTH,
      new Insets(3, 10, 0, 10),
      LayoutConstants.defaultConstraints.WEST,
      1.0D,
      1.0D);
    viewButtonPanel.add(
      this.refreshButton,
      0,
      1,
      1,
      1,
      LayoutConstants.defaultConstraints.NONE,
      new Insets(10, 10, 10, 0),
      LayoutConstants.defaultConstraints.EAST,
      1.0D,
      0.0D);
    viewButtonPanel.add(
      this.clearButton,
      1,
      1,
      LayoutConstants.defaultConstraints.REMAINDER,
      1,
      LayoutConstants.defaultConstraints.NONE,
      new Insets(10, 10, 10, 10),
      LayoutConstants.defaultConstraints.EAST,
      0.0D,
      0.0D);
    this.add(
      viewButtonPanel,
      0,
      0,
      LayoutConstants.defaultConstraints.REMAINDER,
      LayoutConstants.defaultConstraints.REMAINDER,
      LayoutConstants.defaultConstraints.BOTH,
      new Insets(5, 10, 10, 10),
      LayoutConstants.defaultConstraints.WEST,
      1.0D,
      1.0D);
  }

  public void addListeners() {
    this.clearButton.addActionListener(this);
    this.refreshButton.addActionListener(this);
  }

  /**
   * synchronized so two calls cannot both see logLoaded as false and start two reads.
   */
  public synchronized void setup() {
    if (!this.logLoaded) {
      this.logLoaded = true;
      this.refreshLog();
    }
    // The largest int is passed because the scroll bar model clamps it to its maximum, which moves
    // the view to the end of the log.
    this.logArea.getVerticalScrollBar().setValue(0x7fffffff);
  }

  public void refreshLog() {
    // A missing location or missing file shows a message instead of starting a read.
    if(ApplianceBuildLogHelper.getInstance().getLogLocation() == null || (!ApplianceBuildLogHelper.getInstance().getLogLocation().exists())){
  	logArea.setText(IAResourceBundle.getValue("Designer.Customizer.TBuild.logDoesNotYetExist"));
  	
  	return;
    }
    
    // The file is read on a separate thread so a large log does not block the caller. The text
    // area is set from the whole log on the event thread.
    Thread t = new Thread(){
      public void run(){
        try {
          
          final StringBuffer log = new StringBuffer();
          // The file is decoded as UTF-8. Each line is rejoined with the platform line separator,
          // so the line endings shown may differ from those in the file.
          BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(ApplianceBuildLogHelper.getInstance().getLogLocation()), "UTF-8"));
          String line = in.readLine();
          while (line != null) {
            log.append(line);
            log.append(System.getProperty("line.separator"));
            line = in.readLine();
          }
          in.close();
          // The finished text is applied on the event thread, because Swing components must not be
          // changed from the worker thread.
          SwingUtilities.invokeLater(new Runnable() {
            public void run() {
              logArea.setText(log.toString());
              ApplianceLogCustomizer.this.logArea.getVerticalScrollBar().setValue(0x7fffffff);
            }
          });
        } catch (Exception e) {
          // A failed read only prints the stack trace. The text area keeps whatever it showed
          // before.
          e.printStackTrace();
        }
      }
    };
    
    t.start();
    
  }

  public void actionPerformed(ActionEvent actionEvent) {
    Component source = (Component)actionEvent.getSource();
    if (source == this.clearButton) {
      // With no log file there is nothing to clear, so no confirmation is shown.
      if(ApplianceBuildLogHelper.getInstance().getLogLocation() == null || (!ApplianceBuildLogHelper.getInstance().getLogLocation().exists()))
    	  return;
      
      ConfirmDialog confirm =
        new ConfirmDialog(
          DialogOwners.getOwnerWindow(this.buildAppliance),
          IAResourceBundle.getValue("Designer.Customizer.iaDesigner"),
          IAResourceBundle.getValue("Designer.Customizer.TBuild.deleteExistingLog"),
          IAResourceBundle.getValue("Designer.Customizer.TBuild.qReallyReplaceLog"));
      confirm.setDefaultButtonLabel(
        IAResourceBundle.getValue("Designer.Customizer.delete"));
      confirm.setCancelButtonVisible(true);
      confirm.setVisible(true);
      // 1 is the default (delete) button
      if (confirm.getLastButtonPressed() == 1) {
        // The file is recreated empty after deleting it. refreshLog then finds an existing, empty
        // file and shows an empty area, not the does-not-exist message.
        ApplianceBuildLogHelper.getInstance().getLogLocation().delete();
        try {
      	  ApplianceBuildLogHelper.getInstance().getLogLocation().createNewFile();
        } catch (IOException e) {
          this.logArea.setText("BuildLog cannot be created");
        }
        this.refreshLog();
      }
    } else {
      if (source == this.refreshButton) {
        this.refreshLog();
      }
    }
  }

}
