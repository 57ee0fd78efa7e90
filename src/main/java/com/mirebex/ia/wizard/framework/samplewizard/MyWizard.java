/*
 * A sample three-page wizard built on the Wizard framework: a start page, a page with a text area,
 * and a last page with two labels. setupAllPanelGUI builds the pages in that order, and each
 * create method also stores its page in a field. The pages find their neighbours when asked,
 * through static helpers that read these fields. This gives the chain start, second, last, with
 * null before the first and after the last. The wizard registers itself as its own cancel and
 * extra-button listener, and the Next button's label changes on the last page.
 */
package com.mirebex.ia.wizard.framework.samplewizard;

import com.mirebex.ia.wizard.framework.Wizard;
import com.mirebex.ia.wizard.framework.WizardCancelButtonListener;
import com.mirebex.ia.wizard.framework.WizardExtraButtonListener;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.mirebex.ia.wizard.framework.WizardValidationMessage;
import com.zerog.ia.installer.util.BidiUtilFactory;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;

public class MyWizard extends Wizard implements WizardCancelButtonListener, WizardExtraButtonListener {
	
	
	/**
	 * Holds the pages in display order and is filled only by setupAllPanelGUI.
	 */
	private List<WizardMainPanel> panels;
	/**
	 * Each of these three is set by its create method and read by the static helpers at the end
	 * and by getNextButtonString.
	 */
	private WizardMainPanel startPanel;
	private WizardMainPanel secondPanel;
	private WizardMainPanel lastPanel;

	/**
	 * The wizard listens to its own cancel and extra-button events, registered right after the
	 * base constructor has run.
	 */
	public MyWizard(String wizardTitle, boolean showRightPanel) {
		super(wizardTitle, showRightPanel);
		addCancelButtonListener(this);
		addNavigationPanelExtraButtonListener(this);
		
	}

	/**
	 * No data is kept: this returns null, and reloadData below is empty.
	 */
	@Override
	public Object getDataForWizard() {
		return null;
	}

	@Override
	public void reloadData() {
		
	}

	@Override
	public WizardMainPanel[] setupAllPanelGUI() {
		panels = new ArrayList<WizardMainPanel>();
		panels.add(createStartPanel());
		panels.add(createSecondPanel());
		panels.add(createPanels());
		
		 // Copies the list into an array in insertion order, so index 0 is the start page. Another
		 // call rebuilds all three pages and replaces the stored fields.
		 WizardMainPanel [] wizardPanelArr = new WizardMainPanel[panels.size()];
		 int count =0;
		for (WizardMainPanel aPanel : panels) {
			wizardPanelArr[count] = aPanel;
			count++;
		}
		return wizardPanelArr;
	}

	private WizardMainPanel createPanels() {
		// Last page: Back leads to the second page, there is no next page, and it asks for
		// validation before proceeding.
		WizardMainPanel aPanel = new WizardMainPanel () {
			private JLabel introLabel = new JLabel("Last Panel Intro");
			private JLabel detailsLabel = new JLabel("Last Panel Details");
			
			@Override
			public boolean okToGoNext() {
				return true;
			}

			@Override
			public boolean okToGoPrevious() { 
				return true;
			}

			@Override
			public void fineTuneUI() {
				// A new random int is appended on each call, so the intro text differs every time
				// the page is tuned.
				introLabel.setText("This is a fine tuned text "+new Random().nextInt());
			}

			@Override
			public String getName() {
				return "LastPanel";
			}

			@Override
			public WizardMainPanel getNextPanel() {
				return null;
			}

			@Override
			public WizardMainPanel getPreviousPanel() {
				return getSecondPanel(MyWizard.this);
			}

			@Override
			public String getHTMLTitleForPanel() {
				return "Last Panel Title";
			}

			@Override
			public boolean isThisTheLastPanel() {
				return true;
			} 

			@Override
			public void createUI() {
				setLayout(new GridBagLayout());
		
				// One constraints object is reused, so fields not set again carry over
				GridBagConstraints gridBagConstraints = new GridBagConstraints();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 0;
				gridBagConstraints.gridheight = 1;
				gridBagConstraints.gridwidth = 1;
				gridBagConstraints.insets = new Insets(15, 5, 2, 5);
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
				this.add(introLabel, gridBagConstraints);
				
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 1;
				gridBagConstraints.gridheight = 1;
				gridBagConstraints.gridwidth = 1;
				gridBagConstraints.insets = new Insets(0, 45, 5, 5);
				gridBagConstraints.anchor = GridBagConstraints.WEST;
				gridBagConstraints.fill = GridBagConstraints.NONE;
				this.add(detailsLabel, gridBagConstraints);
		
				JLabel labelFiller = new JLabel();
				gridBagConstraints.gridx = 0;
				gridBagConstraints.gridy = 2;
				// Fields not set here carry over from the details label, such as gridwidth 1,
				// anchor WEST and insets (0, 45, 5, 5).
				gridBagConstraints.fill = GridBagConstraints.BOTH;
				// The filler is the last in its column.
				gridBagConstraints.gridheight = GridBagConstraints.REMAINDER;
				// Only the filler has weight, so it takes all the extra space and keeps the two
				// labels at the top.
				gridBagConstraints.weighty = 1;
				gridBagConstraints.weightx = 1;
				this.add(labelFiller, gridBagConstraints);
			}

			@Override
			public boolean shouldValidationBeDoneBeforeProceeding() {
				return true;
			}
		
		};
		lastPanel = aPanel;
		
		return aPanel;
	}

	private WizardMainPanel createSecondPanel() {
		// Created outside the anonymous class and declared final so that createUI can capture it.
		final JTextArea area = new JTextArea();
		// Second page: Back leads to the start page, Next leads to the last page, and no
		// validation is asked for.
		WizardMainPanel aPanel = new WizardMainPanel () {
		
			@Override
			public boolean okToGoNext() {
				return true;
			}

			@Override
			public boolean okToGoPrevious() {
				return true;
			}

			@Override
			public void fineTuneUI() {
			}

			@Override
			public String getName() {
				return "SecondPanel";
			}

			@Override
			public WizardMainPanel getNextPanel() {
				return getLastPanel(MyWizard.this);
			}

			@Override
			public WizardMainPanel getPreviousPanel() {
				return getStartPanel(MyWizard.this);
			}

			@Override
			public String getHTMLTitleForPanel() {
				return "Second Panel Title";
			}

			@Override
			public boolean isThisTheLastPanel() {
				return false;
			}

			@Override
			public void createUI() {
				setLayout(new GridBagLayout());
				
				// One constraints object is reused, so fields not set again carry over
				GridBagConstraints gridBagconstraints = new GridBagConstraints();
				gridBagconstraints.gridx = 0;
				gridBagconstraints.gridy = 0;
				gridBagconstraints.gridheight = 1;
				gridBagconstraints.gridwidth = 1;
				gridBagconstraints.insets = new Insets(15, 5, 2, 5);
				gridBagconstraints.anchor = GridBagConstraints.WEST;
				gridBagconstraints.fill = GridBagConstraints.HORIZONTAL;
				this.add(area, gridBagconstraints);
				
				JLabel labelFiller = new JLabel();
				gridBagconstraints.gridx = 0;
				// Row 1 holds nothing and so takes no height, which puts the filler right under
				// the text area.
				gridBagconstraints.gridy = 2;
				gridBagconstraints.fill = GridBagConstraints.BOTH;
				// Zero is the value of GridBagConstraints.REMAINDER, so this matches the last
				// page's filler.
				gridBagconstraints.gridheight = 0;
				gridBagconstraints.weighty = 1;
				gridBagconstraints.weightx = 1;
				this.add(labelFiller, gridBagconstraints);
			}

			@Override
			public boolean shouldValidationBeDoneBeforeProceeding() {
				return false;
			}
		
		};
		secondPanel = aPanel;
		return aPanel;
	}

	private WizardMainPanel createStartPanel() {
		// Start page: Back is refused and there is no previous page, while Next leads to the
		// second page. createUI adds no components.
		WizardMainPanel aPanel = new WizardMainPanel () {
			
			@Override
			public boolean okToGoNext() {
				return true;
			}

			@Override
			public boolean okToGoPrevious() {
				return false;
			}

			@Override
			public void fineTuneUI() {
				
			}

			@Override
			public String getName() {
				return "StartPanel";
			}

			@Override
			public WizardMainPanel getNextPanel() {
				return getSecondPanel(MyWizard.this);
			}

			@Override
			public WizardMainPanel getPreviousPanel() {
				return null;
			}

			@Override
			public String getHTMLTitleForPanel() {
				return "<html><b>First Panel Title</b><br/>This is the title of the first panel</html>";
			}

			@Override
			public boolean isThisTheLastPanel() {
				return false;
			}

			@Override
			public void createUI() {
				
			}
			
			@Override
		    public List<WizardValidationMessage> validateBeforeProceeding() {
		        List<WizardValidationMessage> result = new ArrayList<WizardValidationMessage>();
		        result.add(new WizardValidationMessage("error message","details ","cause dd","resoultiun ddd"));
		        return result;
		    }

			@Override
			public boolean shouldValidationBeDoneBeforeProceeding() {
				// Random.nextInt can be negative, and a negative multiple of 200 also leaves
				// remainder 0. For example, 400 or -200 return true and 401 returns false, so
				// about one call in 200 asks for validation.
				if (new Random().nextInt() % 200 == 0) {
					return true;
				}
				return false;
			}
		
			
			
		};
		startPanel = aPanel;
		return aPanel;
	}

    @Override
    public WizardMainPanel getFirstPanel() {
        return startPanel;
    }

	public static void main(String[] args) {
		// BidiUtilFactory is initialised with the default locale before the wizard is built, and
		// the new wizard is not kept in a variable.
		BidiUtilFactory.initialize(Locale.getDefault());
		new MyWizard("My wizard", true);
		showIfRequired();
	}

	@Override
	public String getNextButtonString() {
		// Compares by reference with the stored last page, so the label reads "&Build" only while
		// that exact page is current.
		if (this.getCurrentPanelShown() == lastPanel) {
			return "&Build";
		}
		return "&Next >";
	}

	@Override
	public String getPreviousButtonString() {
		return "< &Back";
	}

	@Override
	public String getCancelButtonString() {
		return "Cancel";
	}

	@Override
	public boolean doesWizardUseExtraButtonInNavigationPanel () {
		return false;
	}
	
	@Override
	public String getNavigationPanelExtraButtonTitle() {
		return "&Save";
	}
	
	@Override
	public void cancelButtonPressed() {
		exitWindow(true);
	}

	@Override
	public void extraButtonPressed() {
		JOptionPane.showMessageDialog(this,"Save Button Pressed");
	}
	
	/**
	 * These helpers read the fields at call time. A page that asks for a neighbour gets whatever
	 * page the latest setupAllPanelGUI stored, or null before it has run.
	 */
	private static WizardMainPanel getSecondPanel(MyWizard wizard) {
		return wizard.secondPanel;
	}
	
	private static WizardMainPanel getLastPanel(MyWizard wizard) {
		return wizard.lastPanel;	
	}

	private static WizardMainPanel getStartPanel(MyWizard wizard) {
		return wizard.startPanel;	
	}

}
