/*
 * Shows the VM tiers of an appliance build configuration in a four-column table and writes each
 * edit straight back into that tier's startup info. createUI builds the table, lays it out and
 * registers this panel as the table model listener. setup reads tierTable, so it must run after
 * createUI; it clears the rows and adds one per VirtualMachineCollection child. Edits reach
 * tableChanged, which checks the cell text, puts back the stored value when the text is empty or
 * not a number, and otherwise parses and stores it.
 */
package com.zerog.ia.designer.customizers;

import com.mirebex.ia.vapp.datastructures.VirtualMachineCollection;
import com.mirebex.ia.vapp.datastructures.VirtualSystemEntityStartupInfo;
import com.mirebex.ia.vapp.datastructures.interfaces.VirtualSystemEntity;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

import unnamed.MirebexBorder;
import unnamed.MirebexFonts;
import unnamed.MirebexComponentUtil;
import unnamed.MirebexPanel;
import unnamed.MirebexGridBagPanel;

public class VMTierCustomizer extends MirebexGridBagPanel implements ActionListener, ListSelectionListener, TableModelListener {

    private Installer installer;
    private TBuildAppliance buildAppliance;
	private ApplianceBuildConfiguration buildConfiguration;
	private List<VirtualMachineCollection> vmCollections;
    
	private MirebexPanel innerPanel;
    private MirebexGridBagPanel manageTiersPanel;
    private JTable tierTable;
    private JScrollPane tableScrollPane;
    private ListSelectionModel selectionModel;

    // table Columns
    private final int START_ORDER_COLUMN = 1;
    /**
     * These indices match the column order of VMTiersTableModel and of the row vectors built in
     * setup: column 0 holds the tier object, then start order, start delay and stop delay.
     */
    private final int START_DELAY_COLUMN = 2;
    private final int STOP_DELAY_COLUMN = 3;
    
	/**
	 * Keeps only a non-null appliance; the table comes later from createUI and the configuration
	 * from setup.
	 */
	public VMTierCustomizer(TBuildAppliance buildAppliance) {
        if (buildAppliance != null) {
        	this.buildAppliance = buildAppliance;
        	// do nothing else, wait until setup();
        }
	}

	/**
	 * Returns with no change when installer is null, so any earlier rows stay in the table.
	 */
	public void setup(Installer installer, ApplianceBuildConfiguration buildConfiguration) {
        if (installer == null) {
            return;
        }
        this.installer = installer;
		this.buildConfiguration = buildConfiguration;

		vmCollections = getVmCollections(buildConfiguration);

        ((VMTiersTableModel)tierTable.getModel()).getDataVector().removeAllElements();
		((VMTiersTableModel)tierTable.getModel()).fireTableStructureChanged();
		((VMTiersTableModel)tierTable.getModel()).fireTableDataChanged();
		// The data vector is emptied directly, so the two fire calls above are what tell the table
		// the old rows are gone before the new ones go in.
		tierTable.repaint();

		// Each VirtualMachineCollection in getAllChildren becomes one row, appended at the end in
		// iteration order; other entities are skipped.
		Iterator iVseListIter = buildConfiguration.getApplianceSettings().getAllChildren().iterator();
		VirtualMachineCollection vmCollection;
		VirtualSystemEntityStartupInfo vseStartupInfo;

		while (iVseListIter.hasNext()) {
			VirtualSystemEntity vseElement = (VirtualSystemEntity) iVseListIter.next();
			if (vseElement instanceof VirtualMachineCollection) {
				vmCollection = (VirtualMachineCollection) vseElement;
				vseStartupInfo = vmCollection.getVseStartupInfo();

				// Column 0 holds the tier object itself, which the default renderer shows through
				// its string form. The numbers are stored as strings because tableChanged reads
				// them back as String; start order 2 with delays 30 and 10 gives the row [tier,
				// "2", "30", "10"].
				Vector aRow = new Vector();

				aRow.add((VirtualMachineCollection) vmCollection);
				// Without startup info the row carries only the tier, and insertRow pads the other
				// three cells with null.
				if (vseStartupInfo != null) {
					aRow.add("" + vseStartupInfo.getStartOrder());
					aRow.add("" + vseStartupInfo.getStartupDelaySeconds());
					aRow.add("" + vseStartupInfo.getStopDelaySeconds());
				}
				((VMTiersTableModel)tierTable.getModel()).insertRow(((VMTiersTableModel)tierTable.getModel()).getRowCount(), aRow);
			}
		}
    }

    /**
     * The table and scroll pane must exist before layoutTiersPanel adds the scroll pane and before
     * addListeners reads the model, hence this order.
     */
    public void createUI() {
		innerPanel = new MirebexPanel();

        // table
        manageTiersPanel = new MirebexGridBagPanel();
        manageTiersPanel.setBackground(getBackground());
        createTable();    
      	layoutTiersPanel();
        addListeners();
        MirebexComponentUtil.configure(this);
    }
    
    /**
     * The title comes from the resource bundle with a space on each side. The scroll pane fills
     * the titled panel, and that panel fills this one, both with weights of 1.0 so they grow with
     * the window.
     */
    private void layoutTiersPanel() {
    	this.manageTiersPanel.setBorder(BorderFactory.createTitledBorder(
    			 new MirebexBorder(),
    			" "+IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.manageVMTiersPanel")+" ",
    			TitledBorder.LEFT, TitledBorder.CENTER, MirebexFonts.titleFont));
    	
        this.manageTiersPanel.add(tableScrollPane, 0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
                new Insets(3, 10, 3, 10), GridBagConstraints.LAST_LINE_START, 1.0, 1.0);
        
		this.add(manageTiersPanel, 0, 0, 1, 1, GridBagConstraints.BOTH,
                new Insets(5, 10, 10, 10), GridBagConstraints.CENTER, 1.0, 1.0);
    }
    
    /**
     * The model listener is what routes cell edits to tableChanged; the selection listener routes
     * row changes to valueChanged.
     */
    private void addListeners() {
    	this.selectionModel = this.tierTable.getSelectionModel();
    	this.selectionModel.addListSelectionListener(this);
        this.tierTable.getModel().addTableModelListener(this);
    }

    public void actionPerformed(ActionEvent e) {
    }

	private void createTable() {
        // Starts with zero rows and four columns; setup adds the rows.
        VMTiersTableModel tm = new VMTiersTableModel(0, 4);

        // After the default scroll-pane setup, the scroll pane border is replaced with an etched
        // border, but only when this table is the viewport's main view.
        tierTable = new JTable(tm) {
                public void configureEnclosingScrollPane(){
                    super.configureEnclosingScrollPane();
                    Container p = getParent();

                    if(p instanceof JViewport){
                        Container gp = p.getParent();
                        if (gp instanceof JScrollPane) {
                            JScrollPane scrollPane = (JScrollPane)gp;
                            // Make certain we are the viewPort's view and not, for
                            // example, the rowHeaderView of the scrollPane -
                            // an implementor of fixed columns might do this.
                            JViewport viewport = scrollPane.getViewport();
                            if (viewport == null || viewport.getView() != this){
                                return;
                            }
                            scrollPane.setBorder(new EtchedBorder());
                        }
                    }
                }
        };

        // Fixed column order keeps the column indices used in tableChanged tied to the data, and
        // only one row can be selected at a time.
        tierTable.getTableHeader().setReorderingAllowed(false);
        tierTable.setColumnSelectionAllowed(false);
        tierTable.setRowSelectionAllowed(true);
        tierTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        tierTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        // Asks for a 500 by 65 pixel viewport; because the vertical scroll bar is always shown,
        // extra rows scroll.
        tierTable.setPreferredScrollableViewportSize(new Dimension(500, 65));

        tableScrollPane = new JScrollPane(tierTable);
        tableScrollPane.getViewport().setBackground(Color.white);
        tableScrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);
    }
    
    /**
     * Acts only on UPDATE events for columns 1 to 3; rows added in setup arrive as INSERT and pass
     * through. Each branch saves the stored value as a fallback, then reads the edited cell. Empty
     * or non-numeric text brings up a message and the fallback is written back, which fires a
     * nested UPDATE that stores the same value. Example: with start order 3, typing "x" shows the
     * message, resets the cell to "3" and keeps 3; typing "5" stores 5.
     */
    public void tableChanged(TableModelEvent e) {
        Vector vRow = null;

        if (e.getType() == TableModelEvent.UPDATE) {
            int row = e.getFirstRow();
            int col = e.getColumn();

            if (col == START_ORDER_COLUMN) {
            	TableModel model = tierTable.getModel();
                VirtualMachineCollection vm = (VirtualMachineCollection)model.getValueAt(row, 0);
								
				// This is read before the new value is stored, so it still holds the last accepted
				// start order.
				String orgStartOrderBackup = "" + vm.getVseStartupInfo().getStartOrder();

                String startOrder = (String) model.getValueAt(row, 1);

				if (startOrder.equals("")) {
					JOptionPane.showMessageDialog(this,IAResourceBundle.getValue("Designer.Customizer.VMTierCustomizer.table.emptyStartOrderMessage"));
					startOrder = orgStartOrderBackup;
                    model.setValueAt(startOrder, row, col);
                }

                // Start order must pass ZGUtil.isIntegerNumber and is parsed as an int; the two
                // delay columns below use isLongNumber and are parsed as long.
                if (! ZGUtil.isIntegerNumber(startOrder)) {
					JOptionPane.showMessageDialog(this,IAResourceBundle.getValue("Designer.Customizer.VMTierCustomizer.invalidStartOrder"));
					startOrder = orgStartOrderBackup;
                    model.setValueAt(startOrder, row, col);
                }
				// At this point startOrder is either the accepted edit or the restored backup.
				vm.getVseStartupInfo().setStartOrder(Integer.parseInt(startOrder));
            } else if (col == START_DELAY_COLUMN) {
				TableModel model = tierTable.getModel();
				VirtualMachineCollection vm = (VirtualMachineCollection)model.getValueAt(row, 0);

				String orgStartDelayBackup = "" + vm.getVseStartupInfo().getStartupDelaySeconds();

				String startDelay = (String) model.getValueAt(row, 2);

				if (startDelay.equals("")) {
					JOptionPane.showMessageDialog(this,IAResourceBundle.getValue("Designer.Customizer.VMTierCustomizer.table.emptyStartDelayMessage"));
					startDelay = orgStartDelayBackup;
					model.setValueAt(startDelay, row, col);
				}

				if (! ZGUtil.isLongNumber(startDelay)) {
					JOptionPane.showMessageDialog(this, IAResourceBundle.getValue("Designer.Customizer.VMTierCustomizer.invalidStartDelay"));
					startDelay = orgStartDelayBackup;
					model.setValueAt(startDelay, row, col);
				}
				vm.getVseStartupInfo().setStartupDelaySeconds(Long.parseLong(startDelay));
            } else if (col == STOP_DELAY_COLUMN) {
				TableModel model = tierTable.getModel();
				VirtualMachineCollection vm = (VirtualMachineCollection)model.getValueAt(row, 0);

				String orgStopDelayBackup = "" + vm.getVseStartupInfo().getStopDelaySeconds();

				String stopDelay = (String) model.getValueAt(row, 3);

				if (stopDelay.equals("")) {
					JOptionPane.showMessageDialog(this,IAResourceBundle.getValue("Designer.Customizer.VMTierCustomizer.table.emptyStartDelayMessage"));
					stopDelay = orgStopDelayBackup;
					model.setValueAt(stopDelay, row, col);
				}

				if (! ZGUtil.isLongNumber(stopDelay)) {
					JOptionPane.showMessageDialog(this, IAResourceBundle.getValue("Designer.Customizer.VMTierCustomizer.invalidStartDelay"));
					stopDelay = orgStopDelayBackup;
					model.setValueAt(stopDelay, row, col);
				}
				vm.getVseStartupInfo().setStopDelaySeconds(Long.parseLong(stopDelay));
			}
        }
    }

    /**
     * Only events from the table's own row selection model are passed on.
     */
    public void valueChanged(ListSelectionEvent e) {
        if (e.getSource() == selectionModel) {
            this.onSelectionChanged();
        }
    }

	private void onSelectionChanged() {
    }

    /**
     * Collects the entries from getChildren that are VirtualMachineCollection instances, in
     * iteration order; the result is an empty list when there are none.
     */
    private List<VirtualMachineCollection> getVmCollections(ApplianceBuildConfiguration buildConfig) {
        final List<VirtualMachineCollection> vmCollections = new ArrayList<VirtualMachineCollection>();
        for (VirtualSystemEntity childVse : buildConfig.getApplianceSettings().getChildren()) {
            if (childVse instanceof VirtualMachineCollection) {
                VirtualMachineCollection vmColl = (VirtualMachineCollection)childVse;
                vmCollections.add(vmColl);
            }
        }
        return vmCollections;
    }
    
}
