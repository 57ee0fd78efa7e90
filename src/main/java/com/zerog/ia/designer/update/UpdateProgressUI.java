/*
 * A progress frame with a title, a narrative, a status line, a progress bar, a collapsible details
 * text area and one action button. The button reads Cancel until updateComplete turns it into
 * Finish. Button clicks and window closing go to the driver: cancelUpdate after the user confirms,
 * or terminateProcess once finished. The constructor's order matters: components are built at the
 * 400 by 200 default size, laid out, the frame size is read back, listeners are attached, and the
 * window is centred. Toggling details swaps the text area with a spacer panel and repacks the
 * frame.
 */
package com.zerog.ia.designer.update;

import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import unnamed.MirebexAlertDialog;
import unnamed.MirebexButton;
import unnamed.MirebexColors;
import unnamed.MirebexFonts;
import unnamed.MirebexGridBagPanel;
import unnamed.MirebexGuiUtil;
import unnamed.MirebexLabel;
import unnamed.MirebexLogger;
import unnamed.MirebexMultiLineLabel;
import unnamed.MirebexProgressBar;
import unnamed.MirebexProgressBarFactory;
import unnamed.MirebexScrollingTextArea;
import unnamed.MirebexSpacerPanel;

public class UpdateProgressUI extends JFrame implements ActionListener, WindowListener {
    /**
     * These start as the wrap width and size used while building, and are replaced with the frame
     * size once layout is done.
     */
    private int frameHeight = 200;
    private int frameWidth = 400;
    private UpdateDriver driver;
    private MirebexGridBagPanel mainPanel;
    private MirebexLabel statusLabel;
    private MirebexMultiLineLabel titleLabel;
    private MirebexMultiLineLabel narrativeLabel;
    private MirebexProgressBar progressBar;
    private JButton actionButton;
    private MirebexButton discloseButton;
    private MirebexScrollingTextArea statusArea;
    private MirebexSpacerPanel placeholderPanel;
    /**
     * Set only by updateComplete; decides whether the action button and window closing cancel the
     * update or end the process.
     */
    private boolean finished = false;
    private boolean detailsExpanded = false;
    private ImageIcon disclosedIcon = new ImageIcon(MirebexGuiUtil.getResource("com/zerog/ia/designer/images/disclosed.png"));
    private ImageIcon undisclosedIcon = new ImageIcon(MirebexGuiUtil.getResource("com/zerog/ia/designer/images/undisclosed.png"));

    public UpdateProgressUI(String title, UpdateDriver updateDriver) {
        super(title);
        this.driver = updateDriver;
        buildComponents();
        layoutComponents();
        getContentPane().setBackground(MirebexColors.getBackground());
        this.frameWidth = getSize().width;
        this.frameHeight = getSize().height;
        registerListeners();
        // 0 is WindowConstants.DO_NOTHING_ON_CLOSE, so closing the window only runs windowClosing
        // and never hides or disposes the frame on its own.
        setDefaultCloseOperation(0);
        setResizable(false);
        MirebexGuiUtil.centerWindow(this);
    }

    public void setProgressText(String text) {
        this.statusLabel.setText(text);
    }

    /**
     * Appends the text and scrolls to the bottom unless a scroll bar is being dragged. MAX_VALUE
     * is clamped by the scroll bar to its maximum. The text is logged even when the area is null.
     */
    public void addStatusText(String text) {
        if (this.statusArea != null) {
            this.statusArea.append(text);
            if (!this.statusArea.getVerticalScrollBar().getValueIsAdjusting() && !this.statusArea.getHorizontalScrollBar().getValueIsAdjusting()) {
                this.statusArea.getVerticalScrollBar().setValue(Integer.MAX_VALUE);
            }
        }
        MirebexLogger.log(text);
    }

    public void setPercentDone(int percentDone) {
        // Values outside 0 to 100 are dropped without notice; for example, -1 or 101 leaves the
        // bar unchanged.
        if (percentDone <= 100 && percentDone >= 0) {
            this.progressBar.setValue(percentDone);
        }
    }

    public int getPercentDone() {
        return this.progressBar.getValue();
    }

    /**
     * Changes only the label and mode; a button disabled by an earlier cancel stays disabled.
     */
    public void updateComplete() {
        this.finished = true;
        this.actionButton.setText(IAResourceBundle.getValue("Designer.Update.UpdateProgressDialog.finish"));
    }

    public void enableDefaultButton(boolean value) {
        this.actionButton.setEnabled(value);
    }

    public void actionPerformed(ActionEvent e) {
        if (e.getSource() == this.actionButton) {
            if (!this.finished) {
                boolean confirmCancel = confirmCancel();
                if (confirmCancel) {
                    // The button is disabled after a confirmed cancel so a second cancel cannot be
                    // requested; windowClosing checks the same enabled state.
                    this.driver.cancelUpdate();
                    enableDefaultButton(false);
                }
            } else {
                this.driver.terminateProcess();
            }
        } else if (e.getSource() == this.discloseButton) {
            if (this.detailsExpanded) {
                this.detailsExpanded = false;
                this.discloseButton.setIcon(this.undisclosedIcon);
                this.discloseButton.setPressedIcon(this.disclosedIcon);
                // The icon and label change at once, but the relayout is queued on the event
                // thread. The Thread object is used only as the Runnable and is never started.
                SwingUtilities.invokeLater(new Thread() {
                    public void run() {
                        UpdateProgressUI.hideDetailsOf(UpdateProgressUI.this);
                    }
                });
                this.discloseButton.setText(IAResourceBundle.getValue("Designer.Update.UpdateProgressDialog.disclose"));
                return;
            }
            this.detailsExpanded = true;
            this.discloseButton.setIcon(this.disclosedIcon);
            this.discloseButton.setPressedIcon(this.undisclosedIcon);
            SwingUtilities.invokeLater(new Thread() {
                public void run() {
                    UpdateProgressUI.showDetailsOf(UpdateProgressUI.this);
                }
            });
            this.discloseButton.setText(IAResourceBundle.getValue("Designer.Update.UpdateProgressDialog.hide"));
        }
    }

    private boolean confirmCancel() {
        MirebexAlertDialog d = new MirebexAlertDialog(this, IAResourceBundle.getValue("Designer.Customizer.installAnywhere"), IAResourceBundle.getValue("Designer.Update.UpdateProgressDialog.cancelUpdate"), IAResourceBundle.getValue("Designer.Update.UpdateProgressDialog.clickYesToCancel"), 3);
        d.setDefaultButtonLabel(IAResourceBundle.getValue("Designer.Customizer.yes"));
        d.setCancelButtonLabel(IAResourceBundle.getValue("Designer.Customizer.no"));
        d.setCancelButtonVisible(true);
        d.setVisible(true);
        // Yes is put on the default button, and only the button code 1 counts as confirmation; any
        // other result is treated as No.
        return d.getLastButtonPressed() == 1;
    }

    /**
     * The details area and the spacer take turns being visible, and pack resizes the frame to fit
     * whichever one is shown.
     */
    private void showDetails() {
        this.statusArea.setVisible(true);
        this.placeholderPanel.setVisible(false);
        pack();
    }

    private void hideDetails() {
        this.statusArea.setVisible(false);
        this.placeholderPanel.setVisible(true);
        pack();
    }

    private void buildComponents() {
        setIconImage(MirebexGuiUtil.loadImage("com/zerog/ia/designer/images/IAIconSmall.png", this));
        this.progressBar = MirebexProgressBarFactory.create(1);
        IAStatement narrativeTemplate = new IAStatement(IAResourceBundle.getValue("Designer.Update.UpdateProgressDialog.narrative"));
        // Puts the frame title into the narrative text, so super(title) must already have run.
        narrativeTemplate.setVariable("#UPDATE_TITLE#", getTitle());
        this.titleLabel = new MirebexMultiLineLabel(IAResourceBundle.getValue("Designer.Update.UpdateProgressDialog.title"));
        this.titleLabel.setWrapWidth(this.frameWidth);
        this.titleLabel.setFont(MirebexFonts.titleFont);
        this.narrativeLabel = new MirebexMultiLineLabel(narrativeTemplate.toString());
        this.narrativeLabel.setWrapWidth(this.frameWidth);
        this.narrativeLabel.setFont(MirebexFonts.textFont);
        this.statusLabel = new MirebexLabel(" ");
        this.statusLabel.setSize(this.frameWidth, this.statusLabel.getHeight());
        this.statusLabel.setFont(MirebexFonts.textFont);
        this.actionButton = new JButton(IAResourceBundle.getValue("Designer.Update.UpdateProgressDialog.cancel"));
        this.actionButton.setOpaque(false);
        this.statusArea = new MirebexScrollingTextArea(5, 20);
        // Style 0 is Font.PLAIN.
        this.statusArea.setFont(new Font("Courier", 0, 11));
        this.statusArea.setEditable(false);
        this.statusArea.setWrapLines(false);
        this.statusArea.setBackground(Color.white);
        this.statusArea.setForeground(Color.black);
        this.statusArea.setVerticalScrollBarPolicy(22);
        this.statusArea.setHorizontalScrollBarPolicy(32);
        this.discloseButton = new MirebexButton(IAResourceBundle.getValue("Designer.Update.UpdateProgressDialog.disclose"));
        this.discloseButton.setFont(MirebexFonts.textFont);
        this.discloseButton.setMargin(new Insets(0, 0, 0, 0));
        this.discloseButton.setIcon(this.undisclosedIcon);
        this.discloseButton.setPressedIcon(this.disclosedIcon);
        this.discloseButton.setBorderPainted(false);
        this.discloseButton.setFocusPainted(false);
        this.discloseButton.setContentAreaFilled(false);
        this.discloseButton.setOpaque(false);
        this.placeholderPanel = new MirebexSpacerPanel();
        this.mainPanel = new MirebexGridBagPanel();
        setSize(this.frameWidth, this.frameHeight);
        validate();
    }

    /**
     * Components go into consecutive rows in the order shown, with the action button last.
     */
    private void layoutComponents() {
        GridBagLayout gbl = new GridBagLayout();
        this.mainPanel.setLayout(gbl);
        this.mainPanel.add(this.titleLabel, 0, 0, 0, 1, 2, new Insets(5, 5, 5, 5), 18, 1.0d, 0.0d);
        this.mainPanel.add(this.narrativeLabel, 0, 1, 0, 1, 2, new Insets(5, 10, 5, 10), 18, 1.0d, 0.0d);
        this.mainPanel.add(this.statusLabel, 0, 2, 0, 1, 2, new Insets(5, 10, 5, 10), 18, 1.0d, 0.0d);
        this.mainPanel.add((Component) this.progressBar, 0, 3, 0, 1, 2, new Insets(0, 10, 5, 10), 10, 1.0d, 0.0d);
        this.mainPanel.add(this.discloseButton, 0, 4, 0, 1, 0, new Insets(0, 0, 5, 10), 18, 1.0d, 0.0d);
        this.mainPanel.add(this.statusArea, 0, 5, 0, 1, 1, new Insets(0, 10, 5, 10), 18, 1.0d, 1.0d);
        this.mainPanel.add(this.placeholderPanel, 0, 6, 0, 1, 1, new Insets(0, 10, 5, 10), 18, 1.0d, 1.0d);
        this.mainPanel.add(this.actionButton, 0, 7, 1, 1, 0, new Insets(5, 0, 10, 10), 13, 1.0d, 0.0d);
        getContentPane().add(this.mainPanel);
        // The details start hidden, so at first the spacer alone holds the space below the
        // disclose button.
        this.statusArea.setVisible(false);
    }

    private void registerListeners() {
        this.actionButton.addActionListener(this);
        this.discloseButton.addActionListener(this);
        addWindowListener(this);
    }

    public void windowOpened(WindowEvent e) {
    }

    /**
     * Once finished, closing ends the process. Before that, a cancel is requested only while the
     * action button is still enabled and the user confirms, so closing again after a cancel does
     * nothing.
     */
    public void windowClosing(WindowEvent e) {
        if (this.finished) {
            this.driver.terminateProcess();
        } else if (this.actionButton.isEnabled() && confirmCancel()) {
            this.driver.cancelUpdate();
            enableDefaultButton(false);
        }
    }

    public void windowClosed(WindowEvent e) {
    }

    public void windowIconified(WindowEvent e) {
    }

    public void windowDeiconified(WindowEvent e) {
    }

    public void windowActivated(WindowEvent e) {
    }

    public void windowDeactivated(WindowEvent e) {
    }

    /**
     * Static bridges that the queued runnables in actionPerformed use to reach the private show
     * and hide methods.
     */
    public static void hideDetailsOf(UpdateProgressUI f) {
        f.hideDetails();
    }

    public static void showDetailsOf(UpdateProgressUI f) {
        f.showDetails();
    }
}
