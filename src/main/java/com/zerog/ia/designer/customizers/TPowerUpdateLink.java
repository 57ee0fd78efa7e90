/*
 * Shows a bundled HTML page from the designer's resource extras directory above a button that
 * opens a fixed web address in the system browser. createUI sets colors and fonts and calls
 * majorLayout, which builds the viewer and button and places them in a grid. The button's listener
 * goes through the static openSite to the private openWebsite, which reports a browser launch
 * failure in a message dialog instead of throwing.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.util.DesignerUtil;
import com.zerog.util.ZGUtil;

import edu.stanford.cs.ejalbert.BrowserLauncher;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.net.URL;

import unnamed.ComponentUtil;
import unnamed.DesignerButton;
import unnamed.DesignerFonts;
import unnamed.GridBagPanel;
import unnamed.GridBagUtil;
import unnamed.HtmlPane;
import unnamed.MessageDialog;
import unnamed.UrlUtil;
import unnamed.WindowUtil;

public class TPowerUpdateLink extends TaskCustomizer {
  private DesignerButton openButton;
  private HtmlPane htmlViewer;

  public TPowerUpdateLink(ZGTaskButton zgTaskButton, DesignerHost designerHost) {
    super(zgTaskButton, designerHost);
  }

  @Override
  public void createUI() {
    setForeground(Color.black);
    setBackground(Dashboard.linkTaskColor);
    setFont(DesignerFonts.customizerFont);
    this.majorLayout();
    ComponentUtil.applyStyle(this);
  }

  public void majorLayout() {
    GridBagPanel resoursePanel = new GridBagPanel();
    resoursePanel.setBackground(this.getBackground());
    resoursePanel.setSize(this.getSize());
    GridBagPanel checkBox = new GridBagPanel();
    checkBox.setBackground(this.getBackground());
    File htmlFile = new File(DesignerUtil.getResourceExtrasDirectory(), "powerupdate.html");
    URL url;
    // Any failure while building the URL or loading the page falls back to an empty HtmlPane, so
    // htmlViewer is set before the font and color calls below.
    try {
      url = UrlUtil.fileToURL(htmlFile);
      this.htmlViewer = new HtmlPane(url);
    }
    catch (Exception e) {
      this.htmlViewer=new HtmlPane();
      System.err.println(e);
      System.err.println("Did not find URL for file powerupdate.html");
    }
    this.openButton = new DesignerButton("Open www.updates.example...");
    // Keeps the font name and style but shrinks the size by DesignerFonts.sizeReduction(); for
    // example, 12 points with a reduction of 2 becomes 10.
    this.openButton.setButtonFont(new Font(this.openButton.getFont().getName(), this.openButton.getFont().getStyle(), this.openButton.getFont().getSize() - DesignerFonts.sizeReduction()));
    this.htmlViewer.setFont(DesignerFonts.textFont);
    this.htmlViewer.setEditable(false);
    this.htmlViewer.setTextColor(Color.black);
    this.openButton.addActionListener
      (new ActionListener() {
        public void actionPerformed(ActionEvent ev) {
          TPowerUpdateLink.openSite(TPowerUpdateLink.this);
        }
      }
      );
    // The viewer spans rows 0 to 7, fills both directions and has full weight, so it takes all
    // spare space; the button sits alone in row 8 at its preferred size, anchored east.
    this.add(this.htmlViewer, 0, 0, 1, 8, GridBagUtil.constraints.BOTH, new Insets(10, 10, 10, 10), GridBagUtil.constraints.WEST, 1.0, 1.0);
    this.add(this.openButton, 0, 8, 1, 1, GridBagUtil.constraints.NONE, new Insets(0, 10, 10, 10), GridBagUtil.constraints.EAST, 0.0, 0.0);
  }

  @Override
  public void setup(){
  }


  private void openWebsite() {
    ZGUtil.getResourceDirectory();
    String link="http://www.updates.example";

    // Only IOException is caught; the dialog repeats the address so the user can visit it by hand.
    try {
      BrowserLauncher.openURL(link);
    }
    catch (IOException ex) {
      System.err.println(ex);
      new MessageDialog(WindowUtil.getFrame(this), "InstallAnywhere Advanced Designer", "Error Opening updates.example", "InstallAnywhere was unable to open the PowerUpdate web page in your system's default browser.  To view the web page, please visit the Acme PowerUpdate web site at: <"+link+">.").show();
    }
  }


  /**
   * Static entry point that the button's anonymous listener uses to reach the private openWebsite.
   */
  public static void openSite(TPowerUpdateLink tp) {
    tp.openWebsite();
  }
}
