/*
 * Shows live progress while the wizard's workflow engine runs, and keeps the user from moving on
 * until it finishes. performProgressAction registers this panel as the engine's listener and then
 * calls execute. The engine's callbacks append wrapped messages to the log, put a truncated line
 * in the status label, move the progress bar and switch the Next button on or off. createUI must
 * run first, since every callback writes to the components it builds. The details button toggles
 * the log's visibility, tracked by the detailsShown flag.
 */
package unnamed;

import com.mirebex.ia.vapp.wizard.WizardUtils;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.mirebex.ia.workflow.interfaces.ExecuteException;
import com.mirebex.ia.workflow.interfaces.WorkflowEngineListener;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

public class ProgressPanel extends WizardMainPanel implements WorkflowEngineListener
{
	private CreateVMTemplateWizard wizard;
	private StatusLabel statusLabel;
	private JProgressBar progressBar;
	private JTextArea logArea;
	private DetailsButton detailsButton;
	/**
	 * Starts false to match the log being hidden in createUI; each click of the details button
	 * flips it.
	 */
	private boolean detailsShown = false;
	private JScrollPane logScroll;

	public ProgressPanel(CreateVMTemplateWizard wizard)
	{
		this.wizard = wizard;
	}

	public boolean okToGoNext()
	{
		return true;
	}

	public boolean okToGoPrevious()
	{
		return false;
	}

	public void fineTuneUI()
	{
	}

	public String getName()
	{
		return "progressBar";
	}

	/**
	 * After the run, the wizard moves to the disk panel. The previous target is null and
	 * okToGoPrevious is false, so a run can't be backed out of from here.
	 */
	public WizardMainPanel getNextPanel()
	{
		return wizard.getDiskPanel();
	}

	public WizardMainPanel getPreviousPanel()
	{
		return null;
	}

	public String getHTMLTitleForPanel()
	{
		return IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ProgressPageTitle");
	}

	public boolean isThisTheLastPanel()
	{
		return false;
	}

	public boolean shouldValidationBeDoneBeforeProceeding()
	{
		return false;
	}

	public void createUI()
	{
		statusLabel = new StatusLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ProgressLabel"));
		progressBar = new JProgressBar();
		progressBar.setPreferredSize(new Dimension(100,15));
		logArea = new JTextArea(5,5);
		logArea.setEditable(false);
		logScroll = new JScrollPane(logArea);
		logScroll.setPreferredSize(new Dimension(200,150));
		logScroll.setMaximumSize(new Dimension(200,150));
		logScroll.setMinimumSize(new Dimension(200,150));
		detailsButton = new DetailsButton(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ProgressPageDetailButton"));
		logScroll.setVisible(false);
		layoutComponents();
		return;
	}

	private void layoutComponents()
	{
		int row = 0;
		setLayout(new GridBagLayout());
	
		add(statusLabel, WizardUtils.addIntoGrid(0,row++,0,1,0,new Insets(5,5,5,5), GridBagConstraints.WEST, 0.0d,0.0d, GridBagConstraints.NONE, GridBagConstraints.NONE));
		add(progressBar, WizardUtils.addIntoGrid(0,row++,0,1,2,new Insets(5,5,5,5), GridBagConstraints.WEST,0.0d, 0.0d, GridBagConstraints.NONE, GridBagConstraints.NONE));
		add(detailsButton, WizardUtils.addIntoGrid(0,row++,0,1,0,new Insets(5,5,5,5), GridBagConstraints.WEST,0.0d, 0.0d, GridBagConstraints.NONE, GridBagConstraints.NONE));
		add(logScroll, WizardUtils.addIntoGrid(0,row++,0,1,1,new Insets(5,5,5,5),GridBagConstraints.WEST, 1.0d, 0.0d, GridBagConstraints.NONE, GridBagConstraints.NONE));
		add(new JLabel(), WizardUtils.addIntoGrid(0,row++,0,0,1,new Insets(5,5,5,5), GridBagConstraints.WEST, 1.0d, 1.0d, GridBagConstraints.NONE, GridBagConstraints.NONE));
		detailsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent a) {
				// The flag and the button label change immediately, while showing or hiding the
				// log is queued with invokeLater. The Thread object serves only as the Runnable
				// and is never started.
				if (isDetailsShown(ProgressPanel.this)) {
					setDetailsShown(ProgressPanel.this,false);
					SwingUtilities.invokeLater(new Thread() {
						public void run() {
							ProgressPanel.hideLogOnUi(ProgressPanel.this);
						}
					});
					getDetailsButton(ProgressPanel.this).setLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ProgressDetailLabel"));
				} else {
					setDetailsShown(ProgressPanel.this,true);					
					SwingUtilities.invokeLater(new Thread() {
						public void run() {
							ProgressPanel.showLogOnUi(ProgressPanel.this);
						}
					});
					getDetailsButton(ProgressPanel.this).setLabel(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ProgressHideLabel"));
				}
			}
		});
		return;
	}

	private void showLog()
	{
		logScroll.setVisible(true);
		repaint();
	}

	private void hideLog()
	{
		logScroll.setVisible(false);
		repaint();
	}

	public boolean isThisProgressPanel()
	{
		return true;
	}

	public void prepareForCallingProgressAction()
	{
	}

	public void performProgressAction()
	{
		try {
			// The listener is added before execute, so updates raised during the run reach this
			// panel.
			wizard.getWorkflowEngine().addWorkflowEngineListener(this);
			wizard.getWorkflowEngine().execute();
		} catch (ExecuteException e) {
			e.printStackTrace();
			logArea.append(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.ProgressExceptionMessage"));
			logArea.append(e.getMessage());
			progressBar.setValue(100);
			wizard.getNavigationPanel().enableNextButton(true);
		}
		return;
	}

    public void workflowUpdate(String updateMessage)
    {
    	// Log lines wrap at 85 characters, while the status label is cut to 67 so it stays one
    	// short line.
    	logArea.append(wrapText(updateMessage,85));
    	logArea.append("\n");
    	logArea.setCaretPosition(logArea.getDocument().getLength());
		statusLabel.setText(truncate(updateMessage,67));
    }

    /**
     * Breaks the text into lines of exactly width characters, each ending in a newline. With width
     * 85, a 200-character message becomes lines of 85, 85 and 30 characters, each followed by a
     * newline. Null, text no longer than width, and widths of 3 or less are returned unchanged,
     * with no newline added.
     */
    private String wrapText(String input, int width) 
    {
    	if (input == null) {
    		return input;
    	}
        if (input.length() <= width) {
            return input;
        }
        if (width <= 3) {
        	return input;
        }
        StringBuilder current = new StringBuilder("");
		while (input.length() > width) {
			String chunk = input.substring(0,width);
			current.append(chunk);
			current.append("\n");
			int newEnd = width;
			input = input.substring(newEnd);
		}
		if (input.length() > 0) {
			current.append(input);
			current.append("\n");
		}
        return current.toString();
	}

	/**
	 * Keeps width - 3 characters and adds an ellipsis, so the result is exactly width long: with
	 * width 67, a 100-character message becomes its first 64 characters plus "...". Null, text no
	 * longer than width, and widths of 3 or less are returned unchanged.
	 */
	private String truncate(String input, int width) 
	{
		if (input == null) {
			return input;
		}
		if (input.length() <= width) {
			return input;
		}
		if (width <= 3) {
			return input;
		}
		StringBuilder current = new StringBuilder("");
		String chunk = input.substring(0,width-3);
		current.append(chunk);
		current.append("...");
		return current.toString();
	}

	/**
	 * Next stays disabled until the engine reports 100 or more. intValue truncates, so 99.7 sets
	 * the bar to 99.
	 */
	public void workflowPercentExecution(double percentCompletion)
    {
    	if (percentCompletion < 100) {
    		wizard.getNavigationPanel().enableNextButton(false);
    	} else {
    		wizard.getNavigationPanel().enableNextButton(true);
    	}
    	progressBar.setValue(new Double(percentCompletion).intValue()); 
		return;
    }

    /**
     * An error ends the run: the bar jumps to 100, Next is enabled, and the status label turns red
     * and shows the truncated message.
     */
    public void workflowEndedWithError(String errorMessage)
    {
    	progressBar.setValue(100);
		wizard.getNavigationPanel().enableNextButton(true);
    	logArea.append(wrapText(errorMessage,85));
    	logArea.append("\n");
    	statusLabel.setForeground(Color.RED);
		statusLabel.setText(truncate(errorMessage,67));
    }

	/**
	 * These static accessors let the anonymous listener in layoutComponents reach the private
	 * flag, the button and the show and hide methods.
	 */
	public static boolean isDetailsShown(ProgressPanel detailsShown) {
		return detailsShown.detailsShown;
	}
	public static boolean setDetailsShown(ProgressPanel detailsShown, boolean value) {
		return detailsShown.detailsShown = value;
	}

	public static void hideLogOnUi(ProgressPanel logOnUi) {
		logOnUi.hideLog();
	}
	public static DetailsButton getDetailsButton(ProgressPanel panel) {
		return panel.detailsButton;
	}

	public static void showLogOnUi(ProgressPanel logOnUi) {
		logOnUi.showLog();
	}
}
