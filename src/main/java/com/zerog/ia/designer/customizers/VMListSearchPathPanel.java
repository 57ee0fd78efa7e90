/*
 * Edits two ordered lists for a VM search: search-path entries in a property table on one tab, and
 * executable name patterns in a one-column table on another. Every change made through the panel's
 * buttons or cell edits ends in pushToSearchData, which passes both current lists to the
 * VMListSearchData given to the constructor. refreshTables fires both models and then
 * rebuildButtons. That keeps each preset-location button disabled while its location is in the
 * path list. Presets come from addButton, and their order in the LinkedHashMap is their order on
 * screen.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.jvm.JVMSearchPath;
import com.zerog.util.IAResourceBundle;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Vector;

import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JViewport;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.text.JTextComponent;

import unnamed.MirebexColorScheme;
import unnamed.MirebexPropertyTable;
import unnamed.MirebexColors;
import unnamed.MirebexFonts;
import unnamed.MirebexButton;
import unnamed.MirebexButtonPanel;
import unnamed.MirebexGridBagPanel;
import unnamed.MirebexLabel;

public class VMListSearchPathPanel
	extends MirebexGridBagPanel
	implements ActionListener
{
	/**
	 * The hint label sits above the tabs; its text is wrapped in html tags so Swing can wrap it.
	 */
	private MirebexLabel runtimeHintLabel;
	private JTabbedPane tabbedPane;
	
	private MirebexPropertyTable pathTable;
	
	private MirebexButtonPanel buttonPanel;
	private MirebexButton addVariableButton;
	private MirebexButton removeButton;
	private MirebexButton upButton;
	private MirebexButton downButton;
	
	/**
	 * Maps each preset location string to the button that adds it, in insertion order. Putting an
	 * existing key again replaces its button but keeps the key's first position.
	 */
	private LinkedHashMap searchPathButtons = new LinkedHashMap();
	/**
	 * Guards addRegistrySearchSupport so the registry button is added at most once.
	 */
	private boolean registrySupportAdded = false;

	private JTable patternTable;
	private MirebexButton addPatternButton;
	private MirebexButton removePatternButton;
	/**
	 * Backing list for patternTable's model; setExePatterns swaps in the caller's own Vector
	 * rather than a copy.
	 */
	private Vector exePatterns = new Vector();
		
	private VMListSearchData searchData;
	
	/**
	 * Static, so the first captured colour is shared by every instance's renderer.
	 */
	private static Color defaultForeground = null;
	private static final String emptySearchPathText =
		IAResourceBundle.getValue("Designer.Customizer.VMListSearchPathPanel.emptySearchPath");
	
	/**
	 * Held in a field because the Runnable queued by addPattern reads it after addPattern returns.
	 */
	private int insertIndex;
	
	/**
	 * initComponents must run before addButton, because addButton's rebuildButtons uses
	 * buttonPanel and pathTable. The environment-variable button therefore always takes the first
	 * preset slot.
	 */
	public VMListSearchPathPanel(VMListSearchData searchData)
	{
		this.searchData = searchData;
		initComponents();
		layoutMainPanel();
		addButton(IAResourceBundle.getValue("Designer.Customizer.VMListSearchPathPanel.addEnvironmentVariableSearch"), "<PATH_ENVIRONMENT_VARIABLE>");
	}
	
	/**
	 * Calling this again does nothing, so the registry button is never duplicated.
	 */
	public void addRegistrySearchSupport()
	{
		if(!registrySupportAdded)
		{
			addButton(IAResourceBundle.getValue("Designer.Customizer.VMListSearchPathPanel.addRegistrySearch"), "<WINDOWS_REGISTRY>");
			registrySupportAdded = true;
		}
	}
	
	/**
	 * Add a button to the buttonPanel which adds a search path identified by 'location' to the table.
	 * Buttons must be added in the order they will appear.  Searching in the environment path is automatically
	 * added previous to adding any other buttons.
	 * @param buttonText String, the text displayed for the button.
	 * @param location String, the search path.  If location matches a location being used, the button will be disabled.
	 */
	public void addButton(String buttonText, final String location)
	{
		// Each preset button is one point size smaller by the shared reduction, like the other
		// buttons here.
		final MirebexButton button = new MirebexButton(buttonText);
		button.setButtonFont(new Font(
			button.getFont().getName(),
			button.getFont().getStyle(),
			button.getFont().getSize() - MirebexFonts.getFontSizeReduction())
		);
		button.setActionCommand("add");
		button.addActionListener(new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Clicking adds a fresh entry for this location, republishes both lists, and
				// disables the button. rebuildButtons re-enables it once no path entry has this
				// location.
				JVMSearchPath searchPath = new JVMSearchPath(location);
				pathTable.getValues().add(searchPath);
				refreshTables();
				pushToSearchData();
				button.setEnabled(false);
			}
		});
		// Store the button in a hash table.  Ordering of the table is important, but look-ups of button specific
		// information is not.  Ordering will be preserved by using a LinkedHashMap.
		searchPathButtons.put(location, button);
		// Relays the whole row at once, so the new button shows up in map order.
		rebuildButtons();
	}
	
	private void layoutMainPanel()
	{
		// At this point the map is still empty; the row holds only add, up, down and remove.
		rebuildButtons();
		
		add(runtimeHintLabel, 0, 0, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(0,10,10,10), GridBagConstraints.SOUTH, 1, 0);
		add(tabbedPane, 0, 1, 0, 1, GridBagConstraints.BOTH, new Insets(0,10,5,10), GridBagConstraints.NORTHWEST, 1, 1);
	}
	
	/**
	 * Rebuilds the row in grid columns. The constructor's env button plus the registry button
	 * gives add 0, env 1, registry 2, up 3, down 4, remove 5. Only preset buttons get horizontal
	 * weight, so they share the extra width.
	 */
	private void rebuildButtons()
	{
		buttonPanel.removeAll();
		
		int i = 0;
		// Add the generic add button.  This button always exists.
		buttonPanel.add(addVariableButton, new GridBagConstraints(i,0, 1,1, 0., 0., GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,0,0,0), 0,0));
		
		// Add all the search buttons in table ordering.
		if (!searchPathButtons.isEmpty())
		{
			for (Iterator iter = searchPathButtons.keySet().iterator(); iter.hasNext();)
			{
				final String key = (String) iter.next();
				MirebexButton button = (MirebexButton) searchPathButtons.get(key);
				// Each rebuild recomputes enablement from the table contents, so a preset is
				// addable only while its location is absent.
				button.setEnabled(!isLocationInUse(key));
				buttonPanel.add(button, new GridBagConstraints(++i,0, 1,1, .5, 0., GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(0,5,0,0), 0,0));
			}
		}
		
		// Add the move down and up buttons and the remove button.  These buttons remain constant, so they do not have to be stored.
		buttonPanel.add(upButton, new GridBagConstraints(++i,0, 1,1, 0., 0., GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,5,0,0), 0,0));
		buttonPanel.add(downButton, new GridBagConstraints(++i,0, 1,1, 0., 0., GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,5,0,0), 0,0));		
		buttonPanel.add(removeButton, new GridBagConstraints(++i,0, 1,1, 0., 0., GridBagConstraints.CENTER, GridBagConstraints.NONE, new Insets(0,5,0,0), 0,0));		
		buttonPanel.repaint();	
	}
	
	/**
	 * Entries with a null location never match. Comparison is by equals on the location string.
	 */
	private boolean isLocationInUse(String location)
	{
		// Search through all the entries in the table and return true if we find one that matches.
		Vector pathVector = pathTable.getValues();
		for (int i = 0; i < pathVector.size(); ++i)
		{
			JVMSearchPath path = (JVMSearchPath) pathVector.get(i);
			if (path.getLocation() != null && path.getLocation().equals(location))
			{
				return true;
			}
		}

		// Didn't find the location.  Return false.
		return false;
	}
	
	private void initComponents()
	{
		// The html wrapper lets the label wrap long hint text.
		runtimeHintLabel = new MirebexLabel("<html>" + IAResourceBundle.getValue("Designer.Customizer.VMListSearchPathPanel.runtimeHint") + "</html>");
		addVariableButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.add"));
		addVariableButton.setButtonFont(new Font(
			addVariableButton.getFont().getName(),
			addVariableButton.getFont().getStyle(),
			addVariableButton.getFont().getSize() - MirebexFonts.getFontSizeReduction())
		);
		// The add and remove buttons carry action commands because their events are passed on to
		// pathTable.actionPerformed. Up and down carry none, since dispatch here is by event
		// source.
		addVariableButton.setActionCommand("add");
		addVariableButton.addActionListener(this);
		removeButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.remove"));
		removeButton.setButtonFont(new Font(
			removeButton.getFont().getName(),
			removeButton.getFont().getStyle(),
			removeButton.getFont().getSize() - MirebexFonts.getFontSizeReduction())
		);
		removeButton.setActionCommand("remove");
		removeButton.addActionListener(this);
		upButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.TOperation.up"));
		upButton.setButtonFont(new Font(
			upButton.getFont().getName(),
			upButton.getFont().getStyle(),
			upButton.getFont().getSize() - MirebexFonts.getFontSizeReduction())
		);
		upButton.addActionListener(this);
		downButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.TOperation.down"));
		downButton.setButtonFont(new Font(
			downButton.getFont().getName(),
			downButton.getFont().getStyle(),
			downButton.getFont().getSize() - MirebexFonts.getFontSizeReduction())
		);
		downButton.addActionListener(this);
		
		// The property table edits JVMSearchPath beans. Its values Vector is the path list read
		// throughout this class.
		pathTable = new MirebexPropertyTable(JVMSearchPath.class);
		pathTable.setBackground(MirebexColorScheme.getQuaternaryColor());
		
		// The table does not have a header, so don't show it.
		pathTable.getTable().getTableHeader().setVisible(false);
		// Zero sizes in every direction stop the hidden header from reserving space in the layout.
		pathTable.getTable().getTableHeader().setMaximumSize(new Dimension(0,0));
		pathTable.getTable().getTableHeader().setMinimumSize(new Dimension(0,0));
		pathTable.getTable().getTableHeader().setSize(new Dimension(0,0));
		pathTable.getTable().getTableHeader().setPreferredSize(new Dimension(0,0));

		// Take over the table's button panel with a GridBagLayout.  The actual button contents
		// are laid out in rebuildButtons.
		buttonPanel = pathTable.getButtonPanel();
		// The property table's own buttons are removed so rebuildButtons fully controls this
		// panel.
		buttonPanel.removeAll();
		buttonPanel.setLayout(new GridBagLayout());
		MirebexGridBagPanel pathPanel = new MirebexGridBagPanel();
		pathPanel.setBackground(MirebexColorScheme.getQuaternaryColor());
		pathPanel.add(pathTable, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(5,5,5,5), GridBagConstraints.NORTH, 1, 1);
		
		// A plain JTable subclass. It draws an etched scroll-pane border and returns an empty
		// tooltip for every mouse position.
		patternTable = new JTable()
		{
			public void configureEnclosingScrollPane()
			{
				super.configureEnclosingScrollPane();
				Container p = getParent();
				if (p instanceof JViewport)
				{
					Container gp = p.getParent();
					if (gp instanceof JScrollPane)
					{
						JScrollPane scrollPane = (JScrollPane) gp;
						//Make certain we are the viewPort's view and not, for
						//example, the rowHeaderView of the scrollPane.
						JViewport viewport = scrollPane.getViewport();
						// Only style the scroll pane when this table is its main view, not when it
						// is a row header.
						if (viewport == null || viewport.getView() != this)
						{
							return;
						}
						scrollPane.setBorder(new EtchedBorder());
					}
				}
			}
			public String getToolTipText(MouseEvent e)
			{
				return "";
			}
		};
		// Ends an edit when the table loses focus, so a typed pattern reaches setValueAt without
		// pressing Enter.
		patternTable.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
		AbstractTableModel tableModel = new AbstractTableModel()
		{
			public int getColumnCount()
			{
				return 1;
			}

			public int getRowCount()
			{
				return exePatterns.size();
			}

			public Object getValueAt(int rowIndex, int columnIndex)
			{
				// Rows past the end read as empty text instead of throwing.
				if (exePatterns.size() <= rowIndex)
				{
					return "";
				}
				return exePatterns.elementAt(rowIndex);
			}

			public void setValueAt(Object object, int rowIndex, int columnIndex)
			{
				// Committing a blank or whitespace-only value deletes the row. This is how an
				// unused row from addPattern disappears.
				if (((String) object).trim().equals(""))
				{
					// The pattern is empty, so remove the pattern.
					exePatterns.remove(rowIndex);
				}
				else
				{
					// When the edited row equals the current size, the value is appended first so
					// the following setElementAt has a slot to fill.
					if (exePatterns.size() <= rowIndex)
					{
						exePatterns.add(object);
					}
					exePatterns.setElementAt(object, rowIndex);
				}
				// Each committed cell edit republishes both lists right away.
				pushToSearchData();
			}

			public String getColumnName(int column)
			{
				return "";
			}

			public boolean isCellEditable(int rowIndex, int columnIndex)
			{
				return true;
			}

		};
		patternTable.setModel(tableModel);
        patternTable.setColumnSelectionAllowed(false);
        patternTable.setRowSelectionAllowed(true);
        patternTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        patternTable.getColumnModel().getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		patternTable.setShowGrid(true);
        // The header is left visible but given zero size, so no header band is drawn.
        patternTable.getTableHeader().setVisible(true);
        patternTable.getTableHeader().setSize(new Dimension(0,0));
        patternTable.getTableHeader().setPreferredSize(new Dimension(0,0));
        patternTable.getTableHeader().setMinimumSize(new Dimension(0,0));

		JScrollPane scrollPane = new JScrollPane(patternTable);
        scrollPane.getViewport().setBackground(Color.white);
        scrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        // The 1000 px width is a minimum, so the pattern list grows with the panel; the 60 px
        // height shows only a few rows.
        scrollPane.setPreferredSize(new Dimension(1000, 60));
        scrollPane.setMinimumSize(new Dimension(1000, 60));
        scrollPane.setBackground(Color.white);
		
		addPatternButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.VMListSearchPathPanel.addPattern"));
		addPatternButton.setButtonFont(new Font(
			addPatternButton.getFont().getName(),
			addPatternButton.getFont().getStyle(),
			addPatternButton.getFont().getSize() - MirebexFonts.getFontSizeReduction())
		);
		addPatternButton.addActionListener(this);
		removePatternButton = new MirebexButton(IAResourceBundle.getValue("Designer.Customizer.VMListSearchPathPanel.removePattern"));
		removePatternButton.setButtonFont(new Font(
			removePatternButton.getFont().getName(),
			removePatternButton.getFont().getStyle(),
			removePatternButton.getFont().getSize() - MirebexFonts.getFontSizeReduction())
		);
		removePatternButton.addActionListener(this);
		MirebexGridBagPanel patternButtonsPanel = new MirebexGridBagPanel();
		patternButtonsPanel.setBackground(MirebexColorScheme.getQuaternaryColor());
		patternButtonsPanel.add(addPatternButton, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0,5,0,0), GridBagConstraints.EAST, 0, 0);
		patternButtonsPanel.add(removePatternButton, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0,5,0,0), GridBagConstraints.EAST, 0, 0);
			
		MirebexGridBagPanel patternsTabPanel = new MirebexGridBagPanel();
		patternsTabPanel.setBackground(MirebexColorScheme.getQuaternaryColor());
		patternsTabPanel.add(scrollPane, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(5,5,5,5), GridBagConstraints.NORTH, 1, 1);
		patternsTabPanel.add(patternButtonsPanel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(5,5,5,5), GridBagConstraints.EAST, 0, 0);
			
		tabbedPane = new JTabbedPane();
		tabbedPane.setBackground(MirebexColorScheme.getQuaternaryColor());
		tabbedPane.setFont(MirebexFonts.tabFont);
		tabbedPane.addTab(IAResourceBundle.getValue("Designer.Customizer.VMListSearchPathPanel.searchPathTab"), pathPanel);
		tabbedPane.addTab(IAResourceBundle.getValue("Designer.Customizer.VMListSearchPathPanel.patternsTab"), patternsTabPanel);
	}
	
	/**
	 * Dispatch is by source identity, so the action command strings matter only to pathTable.
	 */
	public void actionPerformed(ActionEvent ae)
	{
		// The add and remove buttons are forwarded to the path table; the others are handled here.
		if (ae.getSource() == addVariableButton)
		{
			// The property table changes its own values; this panel then refreshes the button
			// states and republishes.
			pathTable.actionPerformed(ae);
			refreshTables();
			pushToSearchData();
		}
		else if (ae.getSource() == removeButton)
		{
			pathTable.actionPerformed(ae);
			refreshTables();
			pushToSearchData();
		}
		else if (ae.getSource() == upButton)
		{
			moveItemUp();
		}
		else if (ae.getSource() == downButton)
		{
			moveItemDown();
		}
		else if (ae.getSource() == addPatternButton)
		{
			addPattern("");
		}
		else if (ae.getSource() == removePatternButton)
		{
			removePattern();
		}
	}
	
	/**
	 * Firing both models before rebuildButtons means the enablement checks read the latest path
	 * values.
	 */
	private void refreshTables()
	{
		pathTable.getTableModel().fireTableDataChanged();	
		((AbstractTableModel) patternTable.getModel()).fireTableDataChanged();
		rebuildButtons();
	}
	
	public void setPaths(Vector pathVector)
	{
		// Ends any open cell edit before the table's values are replaced underneath it.
		pathTable.getTable().stopEditing();
        pathTable.setValues(pathVector);
        // Renders a null or empty location as the hint text in the hint colour. The first time
        // that happens, the normal foreground is captured so later non-empty cells can switch back
        // to it.
        pathTable.setColumnRenderer(0, new DefaultTableCellRenderer() {
            public void setValue(Object value)
            {
	            if ((value == null) || value.equals(""))
	            {
	            	// Store the default table color, if we haven't already
		            Color foreground = defaultForeground;
		            // Only the first empty cell rendered records the colour; after that, the
		            // stored value is kept.
		            if (foreground == null)
		            {
		            	defaultForeground = getForeground();
		            }
		            setForeground(MirebexColors.getHintColor());
		            value = emptySearchPathText;
	            }
	            else
	            {
	            	if (defaultForeground != null)
	            	{
	            		setForeground(defaultForeground);
	            	}
	            }
				super.setValue(value);
            }
        });
        
        // Since this data has changed, go through and enable any buttons which may have been disabled
        // previously.
        for (Iterator iter = searchPathButtons.keySet().iterator(); iter.hasNext();)
		{
			final String key = (String) iter.next();
			((MirebexButton) searchPathButtons.get(key)).setEnabled(!pathVector.contains(key));
		}
		// rebuildButtons, reached through refreshTables, sets every preset button's enabled state
		// again from isLocationInUse.
		refreshTables();
	}
	
	/**
	 * Shares the given Vector, so later pattern edits change the caller's list in place.
	 */
	public void setExePatterns(Vector pathVector)
	{
		exePatterns = pathVector;
		refreshTables();
	}
	
	private void pushToSearchData()
	{
		// Both lists are always sent together, even when only one of them changed.
		searchData.setVmSearchPaths(pathTable.getValues());
		searchData.setVmSearchExePatterns(exePatterns);
	}
	
	private void enableButton(String searchPath)
	{
		// A string that is not a preset key is ignored.
		if (searchPathButtons.containsKey(searchPath))
		{
			((MirebexButton) searchPathButtons.get(searchPath)).setEnabled(true);
		}
	}
	
	public void moveItemUp()
	{
		// Ends any open path edit before rows are rearranged.
		pathTable.getTable().stopEditing();
		Vector paths = pathTable.getValues();
		int selectedRow = pathTable.getTable().getSelectedRow();
		// selectedRow is -1 when nothing is selected, and row 0 cannot go up; both are skipped.
		// For [A,B,C] with row 2 selected, the result is [A,C,B] with row 1 selected.
		if ((paths.size() > selectedRow) && 0 < selectedRow)
		{
			Object obj = paths.remove(selectedRow);
			paths.insertElementAt(obj, selectedRow - 1);
			refreshTables();
			// The selection is set after refreshTables because firing the data change clears the
			// table selection.
			pathTable.getTable().setRowSelectionInterval(selectedRow - 1, selectedRow - 1);
			pushToSearchData();
		}
	}
	
	public void moveItemDown()
	{
		pathTable.getTable().stopEditing();
		Vector paths = pathTable.getValues();
		int selectedRow = pathTable.getTable().getSelectedRow();
		// The last row and an empty selection (-1) are skipped. For [A,B,C] with row 0 selected,
		// the result is [B,A,C] with row 1 selected.
		if ((paths.size() > selectedRow + 1) && 0 <= selectedRow)
		{
			Object obj = paths.remove(selectedRow);
			paths.insertElementAt(obj, selectedRow + 1);
			refreshTables();
			pathTable.getTable().setRowSelectionInterval(selectedRow + 1, selectedRow + 1);
			pushToSearchData();
		}
	}
	
	public void removePattern()
	{
		pathTable.getTable().stopEditing();
		int selectedRow = patternTable.getSelectedRow();
		// The bounds check also covers -1 when no pattern row is selected.
		if ((exePatterns.size() > selectedRow) && selectedRow >= 0)
		{
			enableButton((String) exePatterns.elementAt(selectedRow));
			exePatterns.remove(selectedRow);
			refreshTables();
			// The selection stays on the same index if a row is still there; otherwise it moves to
			// the new last row. For [a,b,c] with row 2 removed, size 2 equals 2, so row 1 is
			// selected. Removing the only row leaves no selection.
			if (exePatterns.size() > selectedRow)
			{
				patternTable.setRowSelectionInterval(selectedRow, selectedRow);
			} else if (exePatterns.size() == selectedRow && exePatterns.size() > 0)
			{
				patternTable.setRowSelectionInterval(selectedRow - 1, selectedRow - 1);
			}
			pushToSearchData();
		}
	}
	
	/**
	 * Inserts just below the selected row, or appends when nothing is selected or the last row is
	 * selected. For 3 patterns with row 0 selected, it inserts at 1; with row 2 selected, 3 is not
	 * below 3, so it appends at index 3.
	 */
	public void addPattern(String pattern)
	{
		pathTable.getTable().stopEditing();
		int selectedRow = patternTable.getSelectedRow();
		insertIndex = exePatterns.size();
		if (selectedRow+1 < exePatterns.size() && selectedRow >= 0)
		{
			insertIndex = selectedRow+1;
			exePatterns.insertElementAt(pattern, insertIndex);
		}
		else
		{
			// Append keeps insertIndex at the old size, which is the new row's index.
			exePatterns.add(pattern);
		}
		refreshTables();
		pushToSearchData();
		// Runs later on the event thread, after the model change is processed. It focuses the new
		// row and opens it for editing with its text selected; if that text is left empty,
		// setValueAt removes the row.
		SwingUtilities.invokeLater(new Runnable(){
			public void run()
			{
				patternTable.requestFocusInWindow();
				patternTable.changeSelection(insertIndex, 0, true, true);
				patternTable.editCellAt(insertIndex, 0);
				Component cr = patternTable.getEditorComponent();
				if (cr != null){
					cr.requestFocus();
				}
				// A failed cast or a null editor component is silently ignored, and the new row
				// just stays unselected.
				try { ((JTextComponent) cr).selectAll(); } catch (Exception exc){}
			}
		});
	}
}
