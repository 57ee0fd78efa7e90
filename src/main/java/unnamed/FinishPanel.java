/*
 * Shows the outcome of the workflow run once the wizard reaches its last page. fineTuneUI calls
 * populateResults, which reads the wizard's workflow engine: it writes the engine's detail text
 * into the hidden log area, picks a header from the worst problem status found, and fills a
 * two-column read-only table with one block per result item. fineTuneUI then hides the Cancel
 * button. createUI must run first, because populateResults and the details button use the
 * components it builds. The details button reveals the log and shrinks the table area, and there
 * is no navigation away from this page.
 */
package unnamed;

import com.mirebex.ia.vapp.wizard.WizardUtils;
import com.mirebex.ia.wizard.framework.WizardMainPanel;
import com.mirebex.ia.workflow.WorkFlowEngineResultDetail;
import com.mirebex.ia.workflow.WorkFlowEngineResultItem;
import com.mirebex.ia.workflow.WorkFlowEngineResultSubItem;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

public class FinishPanel extends WizardMainPanel
{
	private CreateVMTemplateWizard wizard;
	private ContentPanel resultPanel;
	private DetailsTextArea logArea;
	private DetailsButton detailsButton;
	private JScrollPane logScroll;
	private JTable resultTable;
	private DefaultTableModel tableModel;
	private StatusLabel headerLabel;
	/**
	 * populateResults replaces this with a new scroll pane around resultTable, and that
	 * replacement is the one the details button and getTableScroll see afterwards.
	 */
	private JScrollPane tableScroll;

	public FinishPanel(CreateVMTemplateWizard wizard)
	{
		this.wizard = wizard;
	}

	public boolean okToGoNext() {
		return true;
	}

	public boolean okToGoPrevious() {
		return false;
	}

	/**
	 * populateResults only adds rows and never clears the model, so each call appends another full
	 * set of rows.
	 */
	public void fineTuneUI() {
		populateResults();
		wizard.getNavigationPanel().getCancelButton().setVisible(false);
	}

	public String getName() {
		return "finish";
	}

	/**
	 * Both targets are null and okToGoPrevious returns false, so navigation ends here in both
	 * directions.
	 */
	public WizardMainPanel getNextPanel() {
		return null;
	}

	public WizardMainPanel getPreviousPanel() {
		return null;
	}

	public String getHTMLTitleForPanel() {
		return IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.FinishPageTitle");
	}

	public boolean isThisTheLastPanel() {
		return true;
	}

	public boolean shouldValidationBeDoneBeforeProceeding() {
		return false;
	}

	public void createUI()
	{
		logArea = new DetailsTextArea(5,5);
		resultPanel = new ContentPanel();
		detailsButton = new DetailsButton(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.FinishPageButtonLabel"));
		logScroll = new JScrollPane(logArea);
		logScroll.setPreferredSize(new Dimension(580,70));
		logScroll.setMaximumSize(new Dimension(580,70));
		logScroll.setMinimumSize(new Dimension(580,70));
		logScroll.setVisible(false);
		
		tableScroll = new JScrollPane(resultTable,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		String[] headers = { IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.FinishPageTableLabel"), "" };

		// Overriding isCellEditable to always return false makes every cell read-only.
		tableModel = new DefaultTableModel(headers, 0) {
			public boolean isCellEditable(int rowIndex, int vColIndex) {
				return false;
			}
		};
		tableScroll.setBackground(Color.WHITE);
		// Column 1 cells get a tooltip equal to their model value, so results cut off by the
		// column width can still be read in full; column 0 cells get no tooltip.
		resultTable = new JTable(tableModel) {
			public Component prepareRenderer(TableCellRenderer renderer, int rowIndex, int vColIndex) {
				Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
				String sTipText = "";
				if (c instanceof JComponent) {
					JComponent jc = (JComponent) c;
					if (vColIndex == 1) {
						jc.setToolTipText((String) getModel().getValueAt(rowIndex, vColIndex));
					}
				}
				return c;
			}

		};
		resultTable.getTableHeader().setReorderingAllowed(false);
		headerLabel = new StatusLabel();
		layoutComponents();
	}

	private void layoutComponents()
	{
		int row = 0;
		setLayout(new GridBagLayout());

		add(headerLabel, WizardUtils.addIntoGrid(0,row++,0,1,0,new Insets(0,0,0,0), GridBagConstraints.WEST, 0.0d, 0.0d, GridBagConstraints.NONE, GridBagConstraints.NONE));
		add(resultPanel, WizardUtils.addIntoGrid(0,row++,0,2,1,new Insets(0,0,0,0), GridBagConstraints.WEST,0.0d, 0.0d, GridBagConstraints.NONE, GridBagConstraints.NONE));
		// Using ++row skips a value: the row argument passed goes 0, 1, 3, 4, and the empty filler
		// label below reuses 4.
		add(detailsButton, WizardUtils.addIntoGrid(0,++row,1,1,0,new Insets(0,0,5,0), GridBagConstraints.WEST, 0.0d, 0.0d, GridBagConstraints.NONE, GridBagConstraints.NONE));
		add(logScroll, WizardUtils.addIntoGrid(0,++row,0,0,1,new Insets(0,0,0,0),GridBagConstraints.WEST, 1.0d, 0.0d, GridBagConstraints.NONE, GridBagConstraints.NONE));
		add(new JLabel(),WizardUtils.addIntoGrid(0,row,1,1,0,new Insets(0,0,0,0), GridBagConstraints.WEST, 1.0d, 1.0d, GridBagConstraints.NONE, GridBagConstraints.NONE));
		// The effect is one-way: it shows the log, shrinks the table area from 580x220 to 580x100,
		// then revalidates and repaints. A second click repeats the same steps.
		detailsButton.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				tableScroll.setPreferredSize(new Dimension(580,100));
				tableScroll.setMaximumSize(new Dimension(580,100));
				tableScroll.setMinimumSize(new Dimension(580,100));
				logScroll.setVisible(true);
				validate();
				update(getGraphics());
				repaint();
			}
		});

		return;
	}

	private void populateResults()
	{
		// Without an engine, only the no-details message is written and the table stays empty.
		if (wizard.getWorkflowEngine() != null) {
			String appliancePowerOnResult = wizard.getWorkflowEngine().getWorkflowExecutionDetailsStringDisplayForBaseLineVMGUI();
			// Null or empty detail text is skipped, so nothing blank is appended to the log.
			if (appliancePowerOnResult != null && !appliancePowerOnResult.equals("")) {
				logArea.append((String) appliancePowerOnResult);
			}
			List<WorkFlowEngineResultDetail> executionProblemList = wizard.getWorkflowEngine().getWorkflowExecutionProblems();
			List<WorkFlowEngineResultItem> resultItemList = wizard.getWorkflowEngine().getWorkflowResults();

			short infoMsgCount = 0;
			short warningMsgCount = 0;
			short errorMsgCount = 0;;
			short fatalMsgCount = 0;

			// Each problem is tallied by its status: -4 into the fatal count, -3 error, -2
			// warning, -1 info. Any other value is not counted.
			if (executionProblemList != null) {
				for (WorkFlowEngineResultDetail rd : executionProblemList) {
					if (rd.getDetailStatus() == -4) {
						fatalMsgCount++;	
					}
					if (rd.getDetailStatus() == -3) {
						errorMsgCount++;	
					}
					if (rd.getDetailStatus() == -2) {
						warningMsgCount++;	
					}
					if (rd.getDetailStatus() == -1) {
						infoMsgCount++;	
					}
				}
			}

			// The worst status wins. Any fatal problem picks the fatal label; otherwise any error
			// picks the error label; otherwise any warning picks the text under the
			// SuccessInfoLabel key. With none of these, the literal SUCCESS remains.
			String headerText = "SUCCESS";
			if (fatalMsgCount > 0) {
				headerText = IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.FinishPageFatalInfoLabel");
			} else if (errorMsgCount > 0) {
				headerText = IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.FinishPageErrorInfoLabel");
			} else if (warningMsgCount > 0) {
				headerText = IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.FinishPageSuccessInfoLabel");
			}
			// The header and table are set only when the engine returns a result list; a null list
			// leaves both untouched.
			if (resultItemList != null) {
				headerLabel.setText(((Text) new Text(headerText)).toString());
			    // Each item adds a title row (bold when the item shows its title, blank
			    // otherwise), then a column-heading row, then one row per sub-item marked for
			    // display. For example, two items with three sub-items each, two of them
			    // displayed, give 2 × (1 + 1 + 2) = 8 rows.
			    if (resultItemList.size() > 0) {
					Iterator<WorkFlowEngineResultItem> itrResultItems = resultItemList.iterator();
					while (itrResultItems.hasNext()) {
						WorkFlowEngineResultItem ri = (WorkFlowEngineResultItem) itrResultItems.next();
						Object[] empty = null;
						if (ri.isShowTitleOfResultItem()) {
							tableModel.addRow(new Object[] { "<html><b>" + ri.getTitleOfResultItem() + "</b></html>",""});
						} else {
							tableModel.addRow(new Object[] { "",""});
						}
						tableModel.addRow(new Object[] {IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryTableFirstColumn"),IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.SummaryTableSecondColumn")});
						List<WorkFlowEngineResultSubItem> resultSubItems = (List<WorkFlowEngineResultSubItem>) ri.getSubItems();
						Iterator<WorkFlowEngineResultSubItem> itrResultSubItems = resultSubItems.iterator();
						while (itrResultSubItems.hasNext()) {
							WorkFlowEngineResultSubItem rsi = (WorkFlowEngineResultSubItem) itrResultSubItems.next();
							if (rsi.isShouldDisplayToUser()) {
								tableModel.addRow(new Object[] {rsi.getCategoryName(),rsi.getCategoryResult()});
							}	
						}
					}
			    }
				// The table is wrapped in a new 580x220 scroll pane and placed in resultPanel; the
				// rows added above become visible through this pane.
				tableScroll = new JScrollPane(resultTable,JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED,JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
				tableScroll.setPreferredSize(new Dimension(580,220));
				tableScroll.setMaximumSize(new Dimension(580,220));
				tableScroll.setMinimumSize(new Dimension(580,220));
				resultPanel.add(tableScroll, WizardUtils.addIntoGrid(0,1,0,0,1,new Insets(0,0,0,0),GridBagConstraints.NORTHWEST, 1.0, 1.0, GridBagConstraints.NONE, GridBagConstraints.NONE));
			}
		} else {
			logArea.append(IAResourceBundle.getValue("Designer.VirtualApp.CreateVMTemplate.gui.FinishPageNoDetailsLabel"));
		}
		return;
	}

	/**
	 * Wraps a string and hands it back unchanged from toString; used here only to carry the header
	 * text.
	 */
	class Text
	{
		private String text;
		
		public Text(String s) {
			text = s;
		}

		public String toString() {
			return text;
		}
	}
	/**
	 * These static accessors give outside code the current scroll panes, including the table pane
	 * that populateResults swapped in.
	 */
	public static JScrollPane getTableScroll(FinishPanel t) {
		return t.tableScroll;
	}

	public static JScrollPane getLogScroll(FinishPanel t) {
		return t.logScroll;
	}

}
