/*
 * Builds the designer's search dialog, which always has a variables tab and has a tags tab only
 * when ProductModes reports mode 20 or 25. The constructor creates the filter option objects, then
 * every widget, lays them into the JTabbedPane, registers this dialog as the listener, and finally
 * copies option values into the check boxes. actionPerformed dispatches on the event source. Check
 * boxes write into tagOptions or the shared static variableOptions. The search buttons run
 * SearchTags or SearchVariables against the current Installer and pass the result to a tree panel,
 * and Replace All opens ReplaceVariableWindow. setInst and refreshTagsTab let a caller point the
 * dialog at another installer and rebuild the tags tab.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.Installer;
import com.zerog.ia.installer.SearchTags;
import com.zerog.ia.installer.SearchVariables;
import com.zerog.ia.installer.Tag;
import com.zerog.ia.installer.TagSearchResult;
import com.zerog.ia.installer.TagSearchResultOptions;
import com.zerog.ia.installer.VariableSearchFilterOptions;
import com.zerog.ia.installer.VariableSearchResult;
import com.zerog.ui.gui.swing.TagSearchResultTreePanel;
import com.zerog.ui.gui.swing.VariableSearchResultTreePanel;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.border.TitledBorder;

import unnamed.ProductModes;
import unnamed.OptionCheckBox;
import unnamed.DisplayFonts;
import unnamed.ActionButton;
import unnamed.TextField;
import unnamed.FormPanel;
import unnamed.ComboBox;
import unnamed.BaseDialog;
import unnamed.PanelBorder;
import unnamed.GridPanel;
import unnamed.TextLabel;

/**
 * The dialog is its own ActionListener for every button and check box, so actionPerformed tells
 * controls apart only by comparing the event source by identity.
 */
public class SearchResultsWindow extends BaseDialog implements ActionListener{
    
    /**
     * Tag filter flags held per dialog instance; the tag check boxes write into it and searchATag
     * reads it when Search is pressed.
     */
    private TagSearchResultOptions tagOptions ;
    /**
     * Static, so all dialog instances share one filter object. Each new dialog replaces it in
     * initOptions, which drops the filter choices of any earlier window, and getOptions hands this
     * same object to other classes.
     */
    private static VariableSearchFilterOptions variableOptions;
    private TextLabel tagsLabel;
    private ComboBox  tagComboBox;
    private TextLabel includeMatchesLabel;
    private OptionCheckBox preInstallCheckBox;
    private OptionCheckBox postInstallCheckBox;
    private OptionCheckBox installActionsCheckBox;
    private OptionCheckBox preUninstallCheckBox;
    private OptionCheckBox postUninstallCheckBox;
    private OptionCheckBox uninstallActionsCheckBox;
    private OptionCheckBox featuresCheckBox ;
    private OptionCheckBox componentsCheckBox ;
    private ActionButton tagSearchButton;
    private ActionButton tagCloseButton;
    /**
     * Tree that shows the latest TagSearchResult; it is given to setup again on each tag search.
     */
    private TagSearchResultTreePanel tagResultsPanel ;
    private String lastSearchText ;
    
    /*
     * Variables
     */
    private TextLabel enterVariableLabel ;
    /**
     * Read only when Search or Replace All fires; no listener is attached to the field itself.
     */
    private TextField variableSearchField ;
    private TextLabel filterLabel ;
    private OptionCheckBox varPreInstallCheckBox ;
    private OptionCheckBox varPostInstallCheckBox ;
    private OptionCheckBox varInstallActionsCheckBox ; 
    private OptionCheckBox varPreUninstallCheckBox ;
    private OptionCheckBox varPostUninstallCheckBox ;
    private OptionCheckBox varUninstallActionsCheckBox ;
    private OptionCheckBox varFeaturesCheckBox ;
    private OptionCheckBox varComponentsCheckBox ;
    private OptionCheckBox varInstallSetCheckBox ;
    /**
     * Select All and Deselect All work as commands rather than stored state: checking one sets all
     * ten element-type boxes, and toggling any single element box clears the opposite command box.
     */
    private OptionCheckBox selectAllCheckBox ; 
    private OptionCheckBox deselectAllCheckBox ; 
    private OptionCheckBox ignoreCaseCheckBox ;
    private OptionCheckBox partialSearchCheckBox ;
    private OptionCheckBox othersCheckBox;

    
    private ActionButton variableSearchButton ;
    private ActionButton variableCloseButton ;
    /**
     * Stays disabled until a search finds at least one match; every search that actually runs sets
     * its enabled state again from the match count.
     */
    private ActionButton replaceAllButton ;
    /**
     * Result tree for variable searches; it is handed to ReplaceVariableWindow so the replace
     * dialog works on the same tree.
     */
    private VariableSearchResultTreePanel variableResultsPanel ;
    
    /**
     * The variables tab is added first and so sits at index 0; buildTagsTab treats index 1 as the
     * tags slot and replaces it there.
     */
    public JTabbedPane tabbedPane = new JTabbedPane(); 
    /**
     * Installer that every search runs against; a new searcher is built from this field on each
     * click, so setInst takes effect at the next search.
     */
    private Installer inst ;
    /**
     * Owner frame kept for the partial-search error box and as the parent of
     * ReplaceVariableWindow.
     */
    private Frame parent_m;
    
    /**
     * The call order matters. Components must exist before initLayout places them and before
     * addListeners registers on them. updateSelections runs last because it reads both the option
     * objects and the check boxes. The size is fixed at 500 by 600 and the title comes from the
     * resource bundle.
     */
    public SearchResultsWindow(Frame parent, Installer inst){
        super(parent, IAResourceBundle.getValue("Designer.Customizer.searchResultsWindow"), false);
        this.parent_m = parent;
        this.inst = inst;
        setSize(500,600);
        initOptions();
        createComponents();
        initLayout();
        addListeners();
        updateSelections();
    }

    
    /**
     * Copies option values into the check boxes, never the other way round, and hands both result
     * trees a null result. In mode 20 or 25 it also refills the tag combo box from inst.getTags().
     * The combo is emptied first, so repeated calls through refreshTagsTab do not duplicate
     * entries. A null tag vector leaves the combo empty.
     */
    private void updateSelections(){
        variableResultsPanel.setup(null);
        if(ProductModes.isMode(20) || ProductModes.isMode(25) ) {
	        tagResultsPanel.setup(null);
	        
	        // Setup the appropriate panels based on the last selected option.
	        /*
	         * Tags
	         */
	        preInstallCheckBox.setSelected(tagOptions.isShouldDisplayPreInstallResults());
	        postInstallCheckBox.setSelected(tagOptions.isShouldDisplayPostInstallResults());
	        installActionsCheckBox.setSelected(tagOptions.isShouldDisplayInstallActionsResults());
	        preUninstallCheckBox.setSelected(tagOptions.isShouldDisplayPreUninstallResults());
	        postUninstallCheckBox.setSelected(tagOptions.isShouldDisplayPostUninstallResults());
	        uninstallActionsCheckBox.setSelected(tagOptions.isShouldDisplayUninstallActionsResults());
	        featuresCheckBox.setSelected(tagOptions.isShouldDisplayFeaturesResults());
	        componentsCheckBox.setSelected(tagOptions.isShouldDisplayComponentsResults());
	        tagComboBox.removeAllItems();
	        
	        // Elements go into the combo as they are; the tag search later casts the selected item
	        // to Tag.
	        Vector tags = inst.getTags();
	        if(tags != null){
	            for(Enumeration enm = tags.elements();enm != null && enm.hasMoreElements();){
	                tagComboBox.addItem(enm.nextElement());
	            }
	        }
        }
        /*
         * Tags end
         * 
         * variables
         */
        varPreInstallCheckBox.setSelected(variableOptions.isShouldDisplayPreInstallResults());
        varPostInstallCheckBox.setSelected(variableOptions.isShouldDisplayPostInstallResults());
        varInstallActionsCheckBox.setSelected(variableOptions.isShouldDisplayInstallActionsResults());
        varPreUninstallCheckBox.setSelected(variableOptions.isShouldDisplayPreUninstallResults());
        varPostUninstallCheckBox.setSelected(variableOptions.isShouldDisplayPostUninstallResults());
        varUninstallActionsCheckBox.setSelected(variableOptions.isShouldDisplayUninstallActionsResults());
        varFeaturesCheckBox.setSelected(variableOptions.isShouldDisplayFeaturesResults());
        varComponentsCheckBox.setSelected(variableOptions.isShouldDisplayComponentsResults());
        othersCheckBox.setSelected(variableOptions.isShouldDisplayOtherDesignerElementResults());
        varInstallSetCheckBox.setSelected(variableOptions.isShouldDisplayInstallSetResults());
        // Ignore case and partial search are set only here and by their own handlers; Select All
        // and Deselect All never touch them.
        ignoreCaseCheckBox.setSelected(variableOptions.isIgnoreCase());
        partialSearchCheckBox.setSelected(variableOptions.isPartialSearch());
        /*
         * variables End
         */
    }
    
    /**
     * Runs before any widget exists. It replaces the static variableOptions, so getOptions callers
     * and any dialog already open see this fresh object from now on.
     */
    private void initOptions(){
        tagOptions = new TagSearchResultOptions();
        variableOptions = new VariableSearchFilterOptions();
    }
    
    /**
     * Every check box and button that changes options or starts work gets this dialog as listener.
     * The combo box and text field get none, so their values are read only when a search or
     * Replace All fires. The tag widgets are registered even in modes where no tags tab is built.
     */
    private void addListeners(){
        preInstallCheckBox.addActionListener(this);
        postInstallCheckBox.addActionListener(this);
        installActionsCheckBox.addActionListener(this);
        preUninstallCheckBox.addActionListener(this);
        postUninstallCheckBox.addActionListener(this);
        uninstallActionsCheckBox.addActionListener(this);
        featuresCheckBox.addActionListener(this);
        componentsCheckBox.addActionListener(this);
        tagSearchButton.addActionListener(this);
        tagCloseButton.addActionListener(this);
        
        
        
        
        /*
         * Variables
         */
        varPreInstallCheckBox.addActionListener(this);
        varPostInstallCheckBox.addActionListener(this);
        varInstallActionsCheckBox.addActionListener(this); 
        varPreUninstallCheckBox.addActionListener(this);
        varPostUninstallCheckBox.addActionListener(this);
        varUninstallActionsCheckBox.addActionListener(this);
        varFeaturesCheckBox.addActionListener(this);
        varInstallSetCheckBox.addActionListener(this);
        varComponentsCheckBox.addActionListener(this);
        
        variableSearchButton.addActionListener(this) ;
        variableCloseButton.addActionListener(this);
        selectAllCheckBox.addActionListener(this); 
        deselectAllCheckBox.addActionListener(this); 
        ignoreCaseCheckBox.addActionListener(this);
        partialSearchCheckBox.addActionListener(this);
        othersCheckBox.addActionListener(this);
        replaceAllButton.addActionListener(this);
        /*
         * Variables end
         */
    }
    
    /**
     * The variables tab must be built before the tags tab so that buildTagsTab's removeTabAt(1)
     * hits the tags slot and never the variables tab.
     */
    private void initLayout(){
        buildVariablesTab();
        if(ProductModes.isMode(20) || ProductModes.isMode(25) )
        	buildTagsTab(inst);
        add(tabbedPane) ;
    }
    
    /**
     * Rebuilds the tags tab from whatever installer inst holds now, then reloads the check boxes
     * and the tag list. In other modes only updateSelections runs, which still refreshes the
     * variable boxes and clears the variable tree.
     */
    public void refreshTagsTab(){
    	if(ProductModes.isMode(20) || ProductModes.isMode(25) )
    		buildTagsTab(this.inst);
    	updateSelections();
    }
    
    /**
     * Only swaps the installer reference. Call refreshTagsTab afterwards to rebuild the tags tab
     * and tag list; searches pick up the new installer on their next click either way.
     */
    public void setInst(Installer inst){
    	this.inst = inst;
    }
    
    /**
     * Lays out the variables tab as a single column of rows. From the top these are the prompt,
     * the search field, the titled filter grid, the Replace All and Search row, and the result
     * tree that absorbs spare space. Close sits at the bottom right.
     */
    private void buildVariablesTab(){
        GridPanel varSearchPanel = new GridPanel();
        FormPanel varOptionsPanel = new FormPanel();
        
        // Weights of 1.0 spread the filter boxes evenly over the four columns of the grid.
        GridBagConstraints currentConstraints = new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0,0);
        
        // Rows 0 and 1 line up install and uninstall phases by column: pre in column 0, actions in
        // column 1, post in column 2, and features or components in column 3.
        varOptionsPanel.add(varPreInstallCheckBox, currentConstraints);
        currentConstraints.gridx = 1;
        currentConstraints.gridy = 0;
        varOptionsPanel.add(varInstallActionsCheckBox, currentConstraints);
        currentConstraints.gridx = 2;
        currentConstraints.gridy = 0;
        varOptionsPanel.add(varPostInstallCheckBox, currentConstraints);
        
        currentConstraints.gridx = 3;
        currentConstraints.gridy = 0;
        varOptionsPanel.add(varFeaturesCheckBox, currentConstraints);
        
        currentConstraints.gridx = 0;
        currentConstraints.gridy = 1;
        varOptionsPanel.add(varPreUninstallCheckBox, currentConstraints);
        currentConstraints.gridx = 1;
        currentConstraints.gridy = 1;
        varOptionsPanel.add(varUninstallActionsCheckBox, currentConstraints);
        currentConstraints.gridx = 2;
        currentConstraints.gridy = 1;
        varOptionsPanel.add(varPostUninstallCheckBox, currentConstraints);
        currentConstraints.gridx = 3;
        currentConstraints.gridy = 1;
        varOptionsPanel.add(varComponentsCheckBox, currentConstraints);

        // Row 2 holds the two element types with no install or uninstall counterpart, so it only
        // changes gridx for its second box.
        currentConstraints.gridx = 0;
        currentConstraints.gridy = 2;
        varOptionsPanel.add(varInstallSetCheckBox, currentConstraints);
        currentConstraints.gridx = 1;
        varOptionsPanel.add(othersCheckBox, currentConstraints);

        currentConstraints.gridx = 0;
        currentConstraints.gridy = 3;
        // REMAINDER makes the separator span the whole row. gridwidth is set back to 1 right
        // after, or every later box would also claim the rest of its row.
        currentConstraints.gridwidth = GridBagConstraints.REMAINDER;
        varOptionsPanel.add(new JSeparator(), currentConstraints);
                
        currentConstraints.gridx = 0;
        currentConstraints.gridy = 4;
        currentConstraints.gridwidth = 1;
        varOptionsPanel.add(selectAllCheckBox, currentConstraints);
        
        currentConstraints.gridx = 1;
        currentConstraints.gridy = 4;
        varOptionsPanel.add(deselectAllCheckBox, currentConstraints);
        
        currentConstraints.gridx = 2;
        currentConstraints.gridy = 4;
        varOptionsPanel.add(ignoreCaseCheckBox, currentConstraints);
        
        currentConstraints.gridx = 3;
        currentConstraints.gridy = 4;
        varOptionsPanel.add(partialSearchCheckBox, currentConstraints);
        
        // The border title reuses the filter label's resource string, padded with one space on
        // each side, in the shared title font.
        varOptionsPanel.setBorder(BorderFactory.createTitledBorder( new PanelBorder(), " " + IAResourceBundle.getValue("designer.vars.search.window.lbl.filterlbl") + " ", TitledBorder.LEFT, TitledBorder.TOP, DisplayFonts.titleFont ));
        
        // Fresh constraints with zero weight, so the label, field and filter rows keep their
        // preferred height; later rows change anchor, fill and weight one at a time on this same
        // object.
        currentConstraints = new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE, new Insets(5,5,5,5), 0,0);
        
        varSearchPanel.add(enterVariableLabel,currentConstraints) ;
        currentConstraints.gridx = 0;
        currentConstraints.gridy = 1;
        // fill BOTH stretches the search field and, below, the filter grid to the full width of
        // the column.
        currentConstraints.fill = GridBagConstraints.BOTH; 
        varSearchPanel.add(variableSearchField,currentConstraints);
        
        
        currentConstraints.gridx = 0;
        currentConstraints.gridy = 2;
        currentConstraints.fill = GridBagConstraints.BOTH; 
        varSearchPanel.add(varOptionsPanel,currentConstraints);
        
        // Search button.
        JPanel varButtonsPanel = new JPanel();
        // Replace All and Search share one grid cell through a flow panel, with Replace All on the
        // left.
        varButtonsPanel.setLayout(new FlowLayout()); 
        varButtonsPanel.add(replaceAllButton);
        varButtonsPanel.add(variableSearchButton);
        currentConstraints.gridx = 0;
        currentConstraints.gridy = 3;
        // EAST with no fill keeps the button row at its preferred size against the right edge.
        currentConstraints.anchor = GridBagConstraints.EAST;
        currentConstraints.fill = GridBagConstraints.NONE; 
        varSearchPanel.add(varButtonsPanel,currentConstraints);
        
        currentConstraints.gridx = 0;
        currentConstraints.gridy = 4;
        // The only row with weight 1.0 in both directions, so resizing the dialog grows the result
        // tree and nothing else.
        currentConstraints.weightx = 1.0;
        currentConstraints.weighty = 1.0;
        currentConstraints.anchor = GridBagConstraints.NORTHWEST;
        currentConstraints.fill = GridBagConstraints.BOTH; 
        varSearchPanel.add(variableResultsPanel,currentConstraints) ;
        
        currentConstraints.gridx = 0;
        currentConstraints.gridy = 5;
        // Weights return to zero so Close keeps its preferred size and stays in the bottom-right
        // corner.
        currentConstraints.weightx = 0.0;
        currentConstraints.weighty = 0.0;
        currentConstraints.fill = GridBagConstraints.NONE;
        currentConstraints.anchor = GridBagConstraints.SOUTHEAST;
        varSearchPanel.add(variableCloseButton,currentConstraints);
        
        tabbedPane.addTab(IAResourceBundle.getValue("designer.vars.search.tab.vars"),varSearchPanel) ;
    }
    
    /**
     * Places at index 1 either a message panel, when the installer has no tags, or the full tag
     * search form. The same check box, combo and button objects are added again on each call.
     * Swing removes a component from its old parent when it is added to a new one, so repeated
     * calls move the widgets rather than copying them. A null installer skips the empty-tags check
     * and builds the full form.
     */
    private void buildTagsTab(Installer inst){
    	// Check whether any tags are present in the installer
    	if(inst != null && inst.getTags().isEmpty()){
    		GridPanel tagsPanel = new GridPanel();
    		GridBagConstraints currentConstraints = new GridBagConstraints(0,0,1,1,1.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH, new Insets(20,10,20,10), 1,0);
    		tagsPanel.add(new TextLabel(IAResourceBundle.getValue("designer.tags.search.notags.present")), currentConstraints);
    		// Drops the previous tags tab if one exists before adding the new one, so repeated
    		// refreshes leave at most two tabs.
    		if(tabbedPane.getTabCount() >  1){
    			tabbedPane.removeTabAt(1);
    		}
    		tabbedPane.addTab(IAResourceBundle.getValue("designer.vars.search.tab.tags"), tagsPanel);
    		return;
    	}
    	
        GridPanel tagsSearchPanel = new GridPanel();
        FormPanel includeMatchesPanel = new FormPanel();
        
        // The tag filter is a three-column grid: install phases in column 0, uninstall phases in
        // column 1, and features over components in column 2.
        GridBagConstraints currentConstraints = new GridBagConstraints(0,0,1,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.HORIZONTAL, new Insets(0,0,0,0), 0,0);
        
        includeMatchesPanel.add(preInstallCheckBox, currentConstraints);
        currentConstraints.gridx = 0;
        currentConstraints.gridy = 1;
        includeMatchesPanel.add(installActionsCheckBox, currentConstraints);
        currentConstraints.gridx = 0;
        currentConstraints.gridy = 2;
        includeMatchesPanel.add(postInstallCheckBox, currentConstraints);
        
        currentConstraints.gridx = 1;
        currentConstraints.gridy = 0;
        includeMatchesPanel.add(preUninstallCheckBox, currentConstraints);
        currentConstraints.gridx = 1;
        currentConstraints.gridy = 1;
        includeMatchesPanel.add(uninstallActionsCheckBox, currentConstraints);
        currentConstraints.gridx = 1;
        currentConstraints.gridy = 2;
        includeMatchesPanel.add(postUninstallCheckBox, currentConstraints);
        
        currentConstraints.gridx = 2;
        currentConstraints.gridy = 0;
        includeMatchesPanel.add(featuresCheckBox, currentConstraints);
        currentConstraints.gridx = 2;
        currentConstraints.gridy = 1;
        includeMatchesPanel.add(componentsCheckBox, currentConstraints);
        
        // gridwidth 0 equals GridBagConstraints.REMAINDER, so the label and the filter grid each
        // take the full width of the wrapper panel.
        currentConstraints = new GridBagConstraints(0,0,0,1,1.0,1.0,GridBagConstraints.NORTHWEST,GridBagConstraints.BOTH, new Insets(5,5,5,5), 0,0);
        
        
        FormPanel wraperPanel = new FormPanel();
        wraperPanel.add(includeMatchesLabel, currentConstraints);
        currentConstraints.gridx = 0;
        currentConstraints.gridy = 1;
        wraperPanel.add(includeMatchesPanel, currentConstraints);
        
        // Zero-weight constraints for the upper rows, built the same way as on the variables tab.
        currentConstraints = new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.NORTHWEST,GridBagConstraints.NONE, new Insets(5,5,5,5), 0,0);
        
        tagsSearchPanel.add(tagsLabel,currentConstraints) ;
        currentConstraints.gridx = 0;
        currentConstraints.gridy = 1;
        currentConstraints.fill = GridBagConstraints.BOTH; 
        tagsSearchPanel.add(tagComboBox, currentConstraints);
        
        
        currentConstraints.gridx = 0;
        currentConstraints.gridy = 2;
        currentConstraints.fill = GridBagConstraints.BOTH; 
        tagsSearchPanel.add(wraperPanel,currentConstraints);
        
        // Search button.
        currentConstraints.gridx = 0;
        currentConstraints.gridy = 3;
        // SOUTHEAST pins Search to the right edge of its row. The tags tab has no Replace All.
        currentConstraints.anchor = GridBagConstraints.SOUTHEAST;
        currentConstraints.fill = GridBagConstraints.NONE; 
        tagsSearchPanel.add(tagSearchButton,currentConstraints);
        
        currentConstraints.gridx = 0;
        currentConstraints.gridy = 4;
        currentConstraints.weightx = 1.0;
        currentConstraints.weighty = 1.0;
        currentConstraints.anchor = GridBagConstraints.NORTHWEST;
        currentConstraints.fill = GridBagConstraints.BOTH; 
        // Unlike the variables tree, the tag tree is wrapped in its own scroll pane before it is
        // added.
        tagsSearchPanel.add(new JScrollPane(tagResultsPanel),currentConstraints) ;
        
        currentConstraints.gridx = 0;
        currentConstraints.gridy = 5;
        currentConstraints.weightx = 0.0;
        currentConstraints.weighty = 0.0;
        currentConstraints.fill = GridBagConstraints.NONE;
        currentConstraints.anchor = GridBagConstraints.SOUTHEAST;
        tagsSearchPanel.add(tagCloseButton,currentConstraints);
        
        
        // Same replacement rule as in the no-tags branch: remove index 1 if present, then append.
        if(tabbedPane.getTabCount() >  1){
            tabbedPane.removeTabAt(1);
        }
        tabbedPane.addTab(IAResourceBundle.getValue("designer.vars.search.tab.tags"),tagsSearchPanel) ;
    }
    
    
    /**
     * Creates every widget of both tabs up front, even in modes with no tags tab, because
     * addListeners registers on the tag widgets without checking the mode.
     */
    private void createComponents(){
        
        tagsLabel = new TextLabel(IAResourceBundle.getValue("designer.tags.search.window.lbl"));
        includeMatchesLabel = new TextLabel(IAResourceBundle.getValue("designer.tags.search.includeMatches.lbl"));
        tagComboBox = new ComboBox();
        preInstallCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.preinstall"));
        postInstallCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.postinstall"));
        installActionsCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.install"));
        preUninstallCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.preuninstall"));
        postUninstallCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.postuninstall"));
        uninstallActionsCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.uninstall"));
        featuresCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.features"));
        componentsCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.components"));
        
        tagSearchButton = new ActionButton(IAResourceBundle.getValue("designer.tags.search.window.btn.search"));
        // Both trees start with a null result, and updateSelections passes null again once layout
        // is done.
        tagResultsPanel =  new TagSearchResultTreePanel(null);
        variableResultsPanel = new VariableSearchResultTreePanel(null);
        tagCloseButton = new ActionButton(IAResourceBundle.getValue("designer.tags.search.window.btn.close"));
        lastSearchText = "";
        
        /*
         * Variables
         */
        enterVariableLabel = new TextLabel(IAResourceBundle.getValue("designer.vars.search.window.lbl.entervar"));
        variableSearchField = new TextField();
        filterLabel = new TextLabel(IAResourceBundle.getValue("designer.vars.search.window.lbl.filterlbl"));
        // The variable element boxes reuse the tag option labels, except Install Set, whose label
        // comes from a separate bundle key.
        varPreInstallCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.preinstall"));
        varPostInstallCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.postinstall"));
        varInstallActionsCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.install")); 
        varPreUninstallCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.preuninstall"));
        varPostUninstallCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.postuninstall"));
        varUninstallActionsCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.uninstall"));
        varFeaturesCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.features"));
        varInstallSetCheckBox = new OptionCheckBox(IAResourceBundle.getValue("Designer.Customizer.InstallSetCust.installSet"));
        varComponentsCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.components"));
        variableSearchButton = new ActionButton(IAResourceBundle.getValue("designer.tags.search.window.btn.search")) ;
        replaceAllButton = new ActionButton(IAResourceBundle.getValue("Designer.vars.replace.window.btn.replaceall"));
        replaceAllButton.setEnabled(false); // Will be enabled only if results has matches.
        variableCloseButton = new ActionButton(IAResourceBundle.getValue("designer.tags.search.window.btn.close"));
        selectAllCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.selectAll")); 
        deselectAllCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.deselectAll")); 
        ignoreCaseCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.ignoreCase"));
        partialSearchCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.partialSearch"));
        othersCheckBox = new OptionCheckBox(IAResourceBundle.getValue("designer.tags.search.window.options.others"));
        /*
         * Variables end
         */
    }
    
    /**
     * Matches the event source by identity, and each branch returns once handled. Tag check boxes
     * only copy their state into tagOptions. Variable element boxes also clear the opposite Select
     * All or Deselect All box. Both searches run on the calling thread and disable their Search
     * and Close buttons meanwhile.
     */
    public void actionPerformed(ActionEvent e){
        // Both Close buttons dispose the same dialog, whichever tab is showing.
        if(e.getSource() == tagCloseButton){
            this.dispose();
            return;
        }
        if(e.getSource() == variableCloseButton){
            this.dispose();
            return;
        }
        
        if(e.getSource() == preInstallCheckBox){
            if(preInstallCheckBox.isSelected())
                tagOptions.setShouldDisplayPreInstallResults(true);
            else
                tagOptions.setShouldDisplayPreInstallResults(false);
            return;
        }
        if(e.getSource() == postInstallCheckBox){
            if(postInstallCheckBox.isSelected())
                tagOptions.setShouldDisplayPostInstallResults(true);
            else
                tagOptions.setShouldDisplayPostInstallResults(false);
            return;
        }
        if(e.getSource() == preUninstallCheckBox){
            if(preUninstallCheckBox.isSelected())
                tagOptions.setShouldDisplayPreUninstallResults(true);
            else
                tagOptions.setShouldDisplayPreUninstallResults(false);
            return;
        }
        if(e.getSource() == postUninstallCheckBox){
            if(postUninstallCheckBox.isSelected())
                tagOptions.setShouldDisplayPostUninstallResults(true);
            else
                tagOptions.setShouldDisplayPostUninstallResults(false);
            return;
        }
        if(e.getSource() == featuresCheckBox){
            if(featuresCheckBox.isSelected())
                tagOptions.setShouldDisplayFeaturesResults(true);
            else
                tagOptions.setShouldDisplayFeaturesResults(false);
            return;
        }
        if(e.getSource() == componentsCheckBox){
            if(componentsCheckBox.isSelected())
                tagOptions.setShouldDisplayComponentsResults(true);
            else
                tagOptions.setShouldDisplayComponentsResults(false);
            return;
        }
        if(e.getSource() == installActionsCheckBox){
            if(installActionsCheckBox.isSelected())
                tagOptions.setShouldDisplayInstallActionsResults(true);
            else
                tagOptions.setShouldDisplayInstallActionsResults(false);
            return;
        }
        if(e.getSource() == uninstallActionsCheckBox){
            if(uninstallActionsCheckBox.isSelected())
                tagOptions.setShouldDisplayUninstallActionsResults(true);
            else
                tagOptions.setShouldDisplayUninstallActionsResults(false);
            return;
        }
        // Search and Close stay disabled for the whole SearchTags call and are enabled again once
        // the tree holds the new result.
        if(e.getSource() == tagSearchButton){
            tagSearchButton.setEnabled(false);
            tagCloseButton.setEnabled(false);
            SearchTags searcher = new SearchTags(inst);
            // With an empty combo box the selected item is null, and it reaches searchATag as
            // null.
            TagSearchResult result = searcher.searchATag((Tag)tagComboBox.getSelectedItem(),tagOptions);
            tagResultsPanel.setup(result);
            tagSearchButton.setEnabled(true);
            tagCloseButton.setEnabled(true);
            return;
        }
        
        /*
         * Variables
         */
        if(e.getSource() == varPreInstallCheckBox){
            if(varPreInstallCheckBox.isSelected()){
                variableOptions.setShouldDisplayPreInstallResults(true);
                deselectAllCheckBox.setSelected(false);
            }
            else{
                variableOptions.setShouldDisplayPreInstallResults(false);
                selectAllCheckBox.setSelected(false);
            }
            return;
        }
        if(e.getSource() == varPostInstallCheckBox){
            if(varPostInstallCheckBox.isSelected()){
                variableOptions.setShouldDisplayPostInstallResults(true);
                deselectAllCheckBox.setSelected(false);
            }
            else{
                variableOptions.setShouldDisplayPostInstallResults(false);
                selectAllCheckBox.setSelected(false);
            }
            return;
        }
        if(e.getSource() == varPreUninstallCheckBox){
            if(varPreUninstallCheckBox.isSelected()){
                variableOptions.setShouldDisplayPreUninstallResults(true);
                deselectAllCheckBox.setSelected(false);
            }
            else{
                variableOptions.setShouldDisplayPreUninstallResults(false);
                selectAllCheckBox.setSelected(false);
            }
            return;
        }
        if(e.getSource() == varPostUninstallCheckBox){
            if(varPostUninstallCheckBox.isSelected()){
                variableOptions.setShouldDisplayPostUninstallResults(true);
                deselectAllCheckBox.setSelected(false);
            }
            else{
                variableOptions.setShouldDisplayPostUninstallResults(false);
                selectAllCheckBox.setSelected(false);
            }
            return;
        }
        if(e.getSource() == varFeaturesCheckBox){
            if(varFeaturesCheckBox.isSelected()){
                variableOptions.setShouldDisplayFeaturesResults(true);
                deselectAllCheckBox.setSelected(false);
            }
            else{
                variableOptions.setShouldDisplayFeaturesResults(false);
                selectAllCheckBox.setSelected(false);
            }
            return;
        }
        if(e.getSource() == varInstallSetCheckBox){
            if(varInstallSetCheckBox.isSelected()){
                variableOptions.setShouldDisplayInstallSetResults(true);
                deselectAllCheckBox.setSelected(false);
            }
            else{
                variableOptions.setShouldDisplayInstallSetResults(false);
                selectAllCheckBox.setSelected(false);
            }
            return;
        }
        if(e.getSource() == varComponentsCheckBox){
            if(varComponentsCheckBox.isSelected()){
                variableOptions.setShouldDisplayComponentsResults(true);
                deselectAllCheckBox.setSelected(false);
            }
            else{
                variableOptions.setShouldDisplayComponentsResults(false);
                selectAllCheckBox.setSelected(false);
            }
            return;
        }
        if(e.getSource() == varInstallActionsCheckBox){
            if(varInstallActionsCheckBox.isSelected()){
                variableOptions.setShouldDisplayInstallActionsResults(true);
                deselectAllCheckBox.setSelected(false);
            }
            else{
                variableOptions.setShouldDisplayInstallActionsResults(false);
                selectAllCheckBox.setSelected(false);
            }
            return;
        }
        // The others box follows the same rule as the other element boxes, but writes the
        // other-designer-element flag.
        if(e.getSource() == othersCheckBox){
            if(othersCheckBox.isSelected()){
            	variableOptions.setShouldDisplayOtherDesignerElementResults(true);
                deselectAllCheckBox.setSelected(false);
            }
            else{
            	variableOptions.setShouldDisplayOtherDesignerElementResults(false);
                selectAllCheckBox.setSelected(false);
            }
            return;
        }
        if(e.getSource() == varUninstallActionsCheckBox){
            if(varUninstallActionsCheckBox.isSelected()){
                variableOptions.setShouldDisplayUninstallActionsResults(true);
                deselectAllCheckBox.setSelected(false);
            }
            else{
                variableOptions.setShouldDisplayUninstallActionsResults(false);
                selectAllCheckBox.setSelected(false);
            }
            return;
        }
        // Tracing input "$HOME$": it is not blank, and replacing each $ with a space then trimming
        // leaves "HOME", so the search runs. The tree is cleared, the thread sleeps 750 ms, one $
        // is stripped from each end, and "HOME" is searched.
        if(e.getSource() == variableSearchButton){
            variableSearchButton.setEnabled(false);
            variableCloseButton.setEnabled(false);
            // A searcher is built on each click so it uses the installer currently held in inst.
            SearchVariables searcher = new SearchVariables(inst);
            String text = variableSearchField.getText();
            boolean shouldSearch = true;
            
            if(text == null || text.trim().equals("")) //no text entered
            	shouldSearch = false;
            // Example: "$$" becomes two spaces, trims to empty, and no search runs. A name such as
            // "$A" keeps "A" and proceeds.
            String tmpText = ZGUtil.replaceAll(text, "$", " ").trim();
            if(tmpText.equals("")){
            	shouldSearch = false; //only $ signs entered
            }
            // When no search runs, the previous tree and the Replace All state stay as they were,
            // and only the buttons are re-enabled.
            if(shouldSearch){
            	// The old results are removed first; the sleep that follows blocks this thread for
            	// 750 ms with Search and Close still disabled.
            	variableResultsPanel.deleteAllNodes();
                // Short pause after clearing the result tree
                try{Thread.currentThread().sleep(750);}catch(InterruptedException ex){}
                // At most one $ is stripped from each end of the untrimmed text, so "$$HOME" is
                // searched as "$HOME", and " $HOME" keeps its $ because the space comes first.
                if(text.startsWith("$"))
	            	text = text.substring(1);
	            if(text.endsWith("$"))
	            	text = text.substring(0,text.length()-1);
	            // Reads the live variableOptions, so filter boxes changed since the last search,
	            // including ignore case and partial search, apply here.
	            VariableSearchResult result =searcher.searchOrReplaceAVariable(text, variableOptions,false,"");
	            
	            variableResultsPanel.setup(result);
	            // Replace All becomes available only when this search found at least one match.
	            // Example: a result with zero total matches disables it again.
	            if(result.getTotalMatches() > 0){
	            	replaceAllButton.setEnabled(true);
	            }
	            else{
	            	replaceAllButton.setEnabled(false);
	            }
            }
            variableSearchButton.setEnabled(true);
            variableCloseButton.setEnabled(true);
            return;
        }
        
        // Only the checked transition acts; unchecking Select All by hand leaves every element box
        // as it is. The ten boxes are set on screen and the ten matching option flags are written
        // separately below, so both agree. Ignore case and partial search are left alone.
        if(e.getSource() == selectAllCheckBox){
            if(selectAllCheckBox.isSelected()){
                deselectAllCheckBox.setSelected(false);
                varPreInstallCheckBox.setSelected(true);
                varPostInstallCheckBox.setSelected(true);
                varInstallActionsCheckBox.setSelected(true);
                varPreUninstallCheckBox.setSelected(true);
                varPostUninstallCheckBox.setSelected(true);
                varUninstallActionsCheckBox.setSelected(true);
                varFeaturesCheckBox.setSelected(true);
                varInstallSetCheckBox.setSelected(true);
                varComponentsCheckBox.setSelected(true);
                othersCheckBox.setSelected(true);
                
                variableOptions.setShouldDisplayPreInstallResults(true);
                variableOptions.setShouldDisplayComponentsResults(true);
                variableOptions.setShouldDisplayFeaturesResults(true);
                variableOptions.setShouldDisplayInstallSetResults(true);
                variableOptions.setShouldDisplayInstallActionsResults(true);
                variableOptions.setShouldDisplayPostInstallResults(true);
                variableOptions.setShouldDisplayPostUninstallResults(true);
                variableOptions.setShouldDisplayPreUninstallResults(true);
                variableOptions.setShouldDisplayUninstallActionsResults(true);
                variableOptions.setShouldDisplayOtherDesignerElementResults(true);
            }
            return;
        }
        // Mirror of Select All. It clears the ten boxes and their flags, and unchecking Deselect
        // All itself changes nothing.
        if(e.getSource() == deselectAllCheckBox){
            if(deselectAllCheckBox.isSelected()){
                selectAllCheckBox.setSelected(false);
                varPreInstallCheckBox.setSelected(false);
                varPostInstallCheckBox.setSelected(false);
                varInstallActionsCheckBox.setSelected(false);
                varPreUninstallCheckBox.setSelected(false);
                varPostUninstallCheckBox.setSelected(false);
                varUninstallActionsCheckBox.setSelected(false);
                varFeaturesCheckBox.setSelected(false);
                varInstallSetCheckBox.setSelected(false);
                varComponentsCheckBox.setSelected(false);
                othersCheckBox.setSelected(false);
                variableOptions.setShouldDisplayPreInstallResults(false);
                variableOptions.setShouldDisplayComponentsResults(false);
                variableOptions.setShouldDisplayFeaturesResults(false);
                variableOptions.setShouldDisplayInstallSetResults(false);
                variableOptions.setShouldDisplayInstallActionsResults(false);
                variableOptions.setShouldDisplayPostInstallResults(false);
                variableOptions.setShouldDisplayPostUninstallResults(false);
                variableOptions.setShouldDisplayPreUninstallResults(false);
                variableOptions.setShouldDisplayUninstallActionsResults(false);
                variableOptions.setShouldDisplayOtherDesignerElementResults(false);
            }
            return;
        }
        // Stored only in variableOptions; it takes effect at the next variable search.
        if(e.getSource()== ignoreCaseCheckBox){
            if(ignoreCaseCheckBox.isSelected()){
            	variableOptions.setIgnoreCase(true);
            }else{
            	variableOptions.setIgnoreCase(false);
            }
            return;
        }
        // Besides the next search, this flag also decides whether Replace All may open its dialog.
        if(e.getSource()== partialSearchCheckBox){
            if(partialSearchCheckBox.isSelected()){
            	variableOptions.setPartialSearch(true);
            }else{
            	variableOptions.setPartialSearch(false);
            }
            return;
        }
        
        // With partial search on, an error message box appears over the owner frame and nothing
        // else happens. Otherwise ReplaceVariableWindow opens with this dialog, the installer, the
        // search field's current text, the shared options and the result tree.
        if(e.getSource() == replaceAllButton){
        	if(variableOptions.isPartialSearch()){
        		JOptionPane.showMessageDialog(parent_m, IAResourceBundle.getValue("designer.replacevariables.cannotreplacePartialSearch"), IAResourceBundle.getValue("Designer.vars.replace.window.title"),JOptionPane.ERROR_MESSAGE);
        		return;
        	}
        	// Open the replace dialog for the searched variable
        	new ReplaceVariableWindow(parent_m, this, inst, variableSearchField.getText(), variableOptions, variableResultsPanel);
        	
        }
        
        /*
         * Variables end
         */
    }

	/**
	 * Static accessor for the shared variable filter. It returns the object created by the most
	 * recently constructed dialog, or null if none has been built yet.
	 */
	public static VariableSearchFilterOptions getOptions() {
		return variableOptions;
	}
	
	/**
	 * Hands out the Replace All button itself, so another object can change its enabled state;
	 * within this class it changes only after a search runs.
	 */
	public ActionButton getVar_replaceButton() {
		return replaceAllButton;
	}
}
