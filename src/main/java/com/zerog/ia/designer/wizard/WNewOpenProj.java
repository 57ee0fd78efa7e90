package com.zerog.ia.designer.wizard;

import com.zerog.ia.installer.util.MnemonicString;
import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.IAResourceBundle;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import unnamed.InfoDialog;
import unnamed.TemplateChooser;
import unnamed.PanelBorder;
import unnamed.ProjectTemplate;
import unnamed.WizardController;
import unnamed.WizardNavigation;
import unnamed.ProductInfo;
import unnamed.ThemeColors;
import unnamed.ThemeFonts;
import unnamed.ImageLoader;
import unnamed.WizardCardLayout;
import unnamed.WizardRadioButton;
import unnamed.WizardButton;
import unnamed.GridPanel;
import unnamed.WizardTextField;
import unnamed.FileNames;

/**
 * WNewOpenProj defines a wizard step that consists of two sub-panels, one of which is called
 * "New Project" and the other "Open Project".  The user can select one of these panels using the
 * "Create New Project" and "Open Existing Project" radio buttons found at the top of the panel
 * respectively.
 *
 * In the "New Project" sub-panel the user can select a template and choose a file name for the
 * new project.
 *
 * In the "Open Existing Project" sub-panel the user can select a project from the recently opened
 * project files.  Alternatively, the user can browse for other project files.
 */
public class WNewOpenProj extends IAWizardStep implements ActionListener, ItemListener, ListSelectionListener
{
	//Action buttons
	private WizardButton createProjectButton;
	private WizardButton helpButton;
	private final String saveAsHint = IAResourceBundle.getValue("Designer.Wizard.WNewOpenProj.clickSaveAs");

	//User interface components
	private ButtonGroup buttonGroup;
	private GridPanel newProjectPanel;
	private GridPanel openProjectPanel;
	private JLabel projectFileNameLabel;
	private JList recentProjectsList;
	private WizardRadioButton createNewRadio;
	private WizardRadioButton openExistingRadio;
	private JScrollPane recentScrollPane;
	private WizardTextField projectFileNameField;
	private WizardButton openOtherButton;
	private TemplateChooser templateChooser;
	private WizardButton saveAsButton;

	//Swing components
	private JPanel cardPanel;
	private DefaultListModel listModel;
	private InfoDialog infoDialog = null;

	private CardLayout cardLayout;

	//Constants for setting static UI values
	private final int MAX_RECENT_PROJECTS = 10;
	private String imageDirectory;
	private String newProjectImage = "wNewProj.png";
	private String openProjectImage = "wOpenProj.png";

	//Project file handling members
	public Preferences preferences;
	private WizardController wizardController;
	private boolean skipNextSelection = false;

	/**
	 * Constructs the new instance.
	 *
	 * @param wController   The wizard controller.
	 */
	public WNewOpenProj(WizardController wController)
	{
		super();

		wizardController = wController;
	}

	/**
	 * Initializes the screen widgets.
	 */
	@Override
	public void init()
	{
		super.init();

		//Load preferences
		preferences = Preferences.getPreferences();


		//Setup image
		imageDirectory = getWizardFrame().getImageDirectory();
		setImage(ImageLoader.loadImage(imageDirectory+newProjectImage, this));

		//Create the radio button group that is used to switch between the subpanels.
		buttonGroup = new ButtonGroup();
		createNewRadio = createRadioButton(IAResourceBundle.getValue(
				"Designer.Wizard.WNewOpenProj.createNewProject"), true);
		openExistingRadio = createRadioButton(IAResourceBundle.getValue(
				"Designer.Wizard.WNewOpenProj.openExistingProject"), false);

		//Get the references to the create project and help buttons
		createProjectButton = ((WizardNavigation) super.navigation).getCreateProjectButton();
		helpButton = super.navigation.getHelpButton();

		MnemonicString helpText = new MnemonicString(WizardNavigation.HELP_BUTTON_LABEL);
		helpButton.setText(helpText.toString());
		helpButton.setOpaque(false);
		helpButton.setMnemonic(helpText.getMnemonicChar());

		MnemonicString nextText = new MnemonicString(IAResourceBundle.getValue("Designer.Customizer.WizardNavigation.next"));
		super.navigation.getNextButton().setText(nextText.toString());
		super.navigation.getNextButton().setOpaque(false);
		super.navigation.getNextButton().setMnemonic(nextText.getMnemonicChar());

		//Add the radio button to the radio button group
		buttonGroup.add(createNewRadio);
		buttonGroup.add(openExistingRadio);

		//Build the sub-panels, then give the select file button, the templates chooser and the open button the same size.
		buildNewProjectPanel();
		buildOpenProjectPanel();
		// This has to run after both panels are built, because it reads sizes from buttons that
		// those builders create.
		matchButtonSizes();

		//Register the various ActionListeners, ItemListeners, etc.
		registerListeners();
		setupTooltips();

		//Disable the next and create buttons until a project is chosen
		setNextButtonEnabled(false);
		setCreateButtonEnabled(false);
	}

	/**
	 * Creates a JRadioButton with the specified label.
	 *
	 * @param label   The label to be shown on the radio button.
	 * @param checked True if the radio button is to be checked and selected after construction, false otherwise.
	 * @return The newly created button.
	 */
	private WizardRadioButton createRadioButton(String label, boolean checked)
	{
		MnemonicString mstrRadioButtonLabel = new MnemonicString(label);
		WizardRadioButton rButton = new WizardRadioButton(mstrRadioButtonLabel.toString(), checked);
		rButton.setForeground(ThemeColors.getLabelForeground());

		if (mstrRadioButtonLabel.isMnemonicSpecified())
		{
			rButton.setMnemonic(mstrRadioButtonLabel.getMnemonicChar());
		}

		return rButton;
	}

	/**
	 * Enforces the requirement that the Select File/Templates chooser/Open button should all be the same size.  Picks
	 * the correct size based on which widget is largest and sets all others accordingly.
	 */
	private void matchButtonSizes()
	{
		//Determine which is the largest widget
		int saveAsButtonWidth = saveAsButton.getMinimumSize().width;
		int templateChooserButtonWidth = templateChooser.getOtherTemplateButton().getMinimumSize().width;
		int openOtherButtonWidth = openOtherButton.getMinimumSize().width;

		Component largestWidget = null;
		// Ties go to later candidates. With widths 90, 90 and 80, the template button is picked,
		// because the save-as button's width must be strictly larger than both others to win.
		if (saveAsButtonWidth > templateChooserButtonWidth && saveAsButtonWidth > openOtherButtonWidth)
		{
			largestWidget = saveAsButton;
		}
		else if (templateChooserButtonWidth > openOtherButtonWidth)
		{
			largestWidget = templateChooser.getOtherTemplateButton();
		}
		else
		{
			largestWidget = openOtherButton;
		}

		//Now set all widgets to the largest size.
		saveAsButton.setMinimumSize(largestWidget.getMinimumSize());
		saveAsButton.setPreferredSize(largestWidget.getPreferredSize());

		templateChooser.getOtherTemplateButton().setMinimumSize(largestWidget.getMinimumSize());
		templateChooser.getOtherTemplateButton().setPreferredSize(largestWidget.getPreferredSize());

		openOtherButton.setMinimumSize(largestWidget.getMinimumSize());
		openOtherButton.setPreferredSize(largestWidget.getPreferredSize());
	}

	/**
	 * Lays out the panels within the Wizard.
	 */
	@Override
	public void layoutPanels()
	{
		//Init layout panel
		super.layoutPanels();

		//Init sub panels
		cardLayout = new WizardCardLayout();
		cardPanel = new JPanel();
		cardPanel.setLayout(cardLayout);

		// These card names must match the strings used in itemStateChanged.
		cardPanel.add("newProjP", newProjectPanel);
		cardPanel.add("openProjP", openProjectPanel);

		JPanel radioPanel = new JPanel();
		radioPanel.setLayout(new GridLayout(1, 2, 40, 0));
		radioPanel.add(createNewRadio);
		radioPanel.add(openExistingRadio);
		addToLayout(radioPanel, 0, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 0, 0);

		addToLayout(cardPanel, 0, 1, 1, 1, GridBagConstraints.BOTH, new Insets(5, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
		cardLayout.show(cardPanel, "newProjP");

		updateStatusMessage(newProjectPanel);
	}

	/**
	 * Builds the UI for the new project panel.
	 */
	private void buildNewProjectPanel()
	{
		//Create UI widgets
		newProjectPanel = new GridPanel();

		projectFileNameLabel = new JLabel(IAResourceBundle.getValue(
				"Designer.Wizard.WNewOpenProj.projectFileName"));
		projectFileNameField = new WizardTextField(saveAsHint);
		saveAsButton = new WizardButton(IAResourceBundle.getValue(
				"Designer.Wizard.WNewOpenProj.saveAs"));
        saveAsButton.setCompactStyle( true );

		templateChooser = new TemplateChooser();

		// The field only displays the chosen file; the name is set through the save-as button. Its
		// text equals saveAsHint until a file is chosen, and itemStateChanged relies on that.
		projectFileNameField.setEditable(false);

		//Build the title text.  A product check decides which resource key is used.
		String newKey = "Designer.Wizard.WNewOpenProj.newProject";
		// Unless the product check passes, the ".ent" variant of the title key is used.
		if (!ProductInfo.isProduct(15))
		{
			newKey += ".ent";
		}
		String newText = " " + IAResourceBundle.getValue(newKey) + " ";

		//Set the title on the panel
		newProjectPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), newText, TitledBorder.LEFT, TitledBorder.TOP, ThemeFonts.TITLE));

		//Lay out the panel
		templateChooser.add(projectFileNameLabel, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 0), GridBagConstraints.WEST, 0, 0);
		templateChooser.add(projectFileNameField, 1, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 1, 0);
		templateChooser.add(saveAsButton, 2, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, 0, 0);

		newProjectPanel.add(templateChooser, 0, 0, 0, 1, GridBagConstraints.BOTH, new Insets(0, 0, 0, 0), GridBagConstraints.CENTER, 1, 1);
	}

	/**
	 * Builds UI for the open project panel.
	 */
	private void buildOpenProjectPanel()
	{
		//Create UI widgets
		openProjectPanel = new GridPanel();

		listModel = new DefaultListModel();
		recentProjectsList = new JList(listModel);
		recentScrollPane = new JScrollPane(recentProjectsList, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        openOtherButton = new WizardButton( IAResourceBundle.getValue( "Designer.Wizard.WNewOpenProj.openOther" ) );
        openOtherButton.setCompactStyle( true );

		//Make the background of the list white, instead of the default grey
		recentProjectsList.setBackground(Color.white);

		//Build the UI
		String recentText = IAResourceBundle.getValue("Designer.Wizard.WNewOpenProj.openRecentProject");
		recentText = " " + recentText + " ";
		openProjectPanel.setBorder(BorderFactory.createTitledBorder(new PanelBorder(), recentText, TitledBorder.LEFT, TitledBorder.TOP, ThemeFonts.TITLE));
		populateRecentProjects();

		//Layout the panels
		openProjectPanel.add(recentScrollPane, 0, 0, 1, 1, GridBagConstraints.BOTH, new Insets(5, 5, 5, 0), GridBagConstraints.CENTER, 1.0, 1.0);
		openProjectPanel.add(openOtherButton, 1, 0, 1, 1, GridBagConstraints.NONE, new Insets(0, 5, 0, 5), GridBagConstraints.CENTER, 0, 0);
	}

	/**
	 * Sets up the help texts of the widgets and the buttons.
	 */
	public void setupTooltips()
	{
		// The client property "default" is stored so it can be reused as the help text for both
		// the button and the field.
		saveAsButton.putClientProperty("default", IAResourceBundle.getValue("Designer.Wizard.WNewOpenProj.specifyFileNameByClicking") + " " + "\"" + saveAsButton.getLabel() +
				"\".");

		setHelpText(createNewRadio, IAResourceBundle.getValue("Designer.Wizard.WNewOpenProj.selectToCreateNewProject"));
		setHelpText(openExistingRadio, IAResourceBundle.getValue("Designer.Wizard.WNewOpenProj.selectToOpenExisting"));
		setHelpText(saveAsButton, (String) saveAsButton.getClientProperty("default"));
		setHelpText(projectFileNameField, (String) saveAsButton.getClientProperty("default"));
		setHelpText(openOtherButton, IAResourceBundle.getValue("Designer.Wizard.WNewOpenProj.clickToOpenDifferent"));
		setHelpText(templateChooser, IAResourceBundle.getValue("Designer.Wizard.WNewOpenProj.chooseTemplate"));
		setHelpText(templateChooser.getOtherTemplateButton(), IAResourceBundle.getValue("Designer.Wizard.WNewOpenProj.unlistedTemplate"));
		super.navigation.getNextButton().putClientProperty("default", IAResourceBundle.getValue("Designer.Wizard.WNewOpenProj.clickToGoToSetInfo"));
		super.navigation.getNextButton().putClientProperty("alternate", IAResourceBundle.getValue("Designer.Wizard.WNewOpenProj.pleaseCreateNewProject"));
		// The create button takes the next button's "alternate" text, so both explain the same
		// thing while disabled.
		createProjectButton.putClientProperty("alternate", (String) super.navigation.getNextButton().getClientProperty("alternate"));
		setHelpText(super.navigation.getHelpButton(), IAResourceBundle.getValue("Designer.Wizard.WNewOpenProj.clickToFindOutMore"));
		setHelpText(super.navigation.getNextButton(), (String) super.navigation.getNextButton().getClientProperty("default"));
	}

	/**
	 * Populates the list of recent projects form the preferences.
	 */
	private void populateRecentProjects()
	{
		Vector preferenceProjectFiles = preferences.getProjectFiles();

		//Populate the list of preferences
		for (int i = 0; i < preferenceProjectFiles.size() && i < MAX_RECENT_PROJECTS; i++)
		{
			listModel.addElement(FileNames.getDisplayName((File) preferenceProjectFiles.elementAt(i)));
		}

		// The first stored file is preselected and handed to the controller straight away. The
		// next button still stays disabled until the open-existing radio is chosen, because init
		// disables it after this method runs.
		if (preferences.getProjectFiles().size() > 0)
		{
			//If preferences contain something then select the first one.
			int i = 0;
			recentProjectsList.setSelectedIndex(i);

			wizardController.setProjectFile(preferences.getProjectFileAtIndex(i));
			setHelpText(recentProjectsList, preferences.getProjectFileAtIndex(i).getAbsolutePath());
		}
		else
		{
			setHelpText(recentProjectsList, "Press " + openOtherButton.getLabel() + " to browse for older InstallAnywhere project files.");
		}
	}

	/**
	 * Updates the navigation component's status message with context sensitive help.
	 *
	 * @param focusedComponent The current focused component
	 */
	private void updateStatusMessage(Component focusedComponent)
	{
		if (focusedComponent == newProjectPanel)
		{
			setStatusMessage(IAResourceBundle.getValue("Designer.Wizard.WNewOpenProj.clickSaveAsAndSpecifyName"));
		}
		else
		{
			setStatusMessage(IAResourceBundle.getValue("Designer.Wizard.WNewOpenProj.selectProjectFromList"));
		}
	}

	/**
	 * Override of IAWizardStep.refresh().
	 */
	@Override
	public void refresh()
	{
		//Nop
	}

	/**
	 * Selects the open existing project option, shows the chosen project file and adds it to the recent projects.
	 */
	public void showOpenExistingProject()
	{
		openExistingRadio.setSelected(true);
		// This shows the file in the new-project field and moves it to the top of the recent list,
		// then lets the user continue.
		projectFileNameField.setText(FileNames.getDisplayName(getProjectContext().getProjectFile()));
		addToRecentProjects(getProjectContext().getProjectFile());

		setNextButtonEnabled(true);
		setCreateButtonEnabled(true);
		super.navigation.getNextButton().requestFocus();
	}

	/**
	 * Updates the help texts of the create and next buttons according to their enabled state.
	 */
	@Override
	public void activate()
	{
		super.activate();

		//Setup the alternate help texts
		setHelpText(createProjectButton, (String) createProjectButton.getClientProperty((createProjectButton.isEnabled()) ? "default" : "alternate"));
		setHelpText(super.navigation.getNextButton(), (String) super.navigation.getNextButton().getClientProperty((super.navigation.getNextButton().isEnabled()) ? "default" : "alternate"));
	}

	/**
	 * Enables or disables the create project button and updates its help text.
	 *
	 * @param enable True to enable the button, false to disable it.
	 */
	private void setCreateButtonEnabled(boolean enable)
	{

		createProjectButton.setEnabled(enable);
		setHelpText(createProjectButton, (String) createProjectButton.getClientProperty((enable) ? "default" : "alternate"));
	}

	/**
	 * Enables or disables the next button and updates its help text.
	 *
	 * @param enable True to enable the button, false to disable it.
	 */
	private void setNextButtonEnabled(boolean enable)
	{
		super.navigation.getNextButton().setEnabled(enable);
		setHelpText(super.navigation.getNextButton(), (String) super.navigation.getNextButton().getClientProperty((enable) ? "default" : "alternate"));
	}

	/**
	 * Registers the various listeners required within this class.
	 */
	private void registerListeners()
	{
		saveAsButton.addActionListener(this);
		openOtherButton.addActionListener(this);
		createProjectButton.addActionListener(this);
		helpButton.addActionListener(this);
		super.navigation.getNextButton().addActionListener(this);

		createNewRadio.addItemListener(this);
		openExistingRadio.addItemListener(this);

		recentProjectsList.addListSelectionListener(this);

		templateChooser.addTemplateSelectionListener(this);
	}

	/**
	 * Invoked when an action occurs.
	 *
	 * @param ae ActionEvent to determine which action occured
	 */
	public void actionPerformed(ActionEvent ae)
	{
		Component sourceComponent = (Component) ae.getSource();

		if (sourceComponent == saveAsButton)
		{
			wizardController.onNewProject(this);
		}
		else if (sourceComponent == openOtherButton)
		{
			wizardController.onOpenProject(this);
		}
		else if (sourceComponent == super.navigation.getNextButton() || sourceComponent == createProjectButton)
		{
			// Both next and create save the preferences, so the recent-projects order persists
			// before leaving the step.
			preferences.writeProperties();
		}
		else if (sourceComponent == helpButton)
		{
            // Only one help dialog is opened at a time. Pressing help again while it is open does
            // nothing.
            if( infoDialog == null || !infoDialog.isOpen() )
            {
                infoDialog = new InfoDialog( wizardController, false );
                infoDialog.getWindow().addWindowListener( new WindowAdapter()
                {
                    @Override
                    public void windowClosed( WindowEvent weiht )
                    {
                        // When the dialog closes, focus returns to the help button so keyboard
                        // users stay in the step.
                        getHelpButton( WNewOpenProj.this ).requestFocus();
                    }
                });

                infoDialog.setDialogVisible( true );
            }
		}
	}

	/**
	 * Invoked when the item state has changed.
	 *
	 * @param ie ItemEvent that contains the data
	 */
	public void itemStateChanged(ItemEvent ie)
	{
		Component sourceComponent = (Component) ie.getSource();

		if (sourceComponent == createNewRadio)
		{
			cardLayout.show(cardPanel, "newProjP");
			setImage(ImageLoader.loadImage(imageDirectory + newProjectImage, this));
			updateStatusMessage(newProjectPanel);

			// Returning to the new-project card with no file name chosen yet (the field still
			// shows the hint) disables the buttons again. Otherwise a selection made on the open
			// card would allow continuing without a new file.
			if (projectFileNameField.getText().equals(saveAsHint) && super.navigation.getNextButton().isEnabled())
			{
				setNextButtonEnabled(false);
				setCreateButtonEnabled(false);
			}
		}
		else if (sourceComponent == openExistingRadio)
		{
			cardLayout.show(cardPanel, "openProjP");
			setImage(ImageLoader.loadImage(imageDirectory + openProjectImage, this));
			updateStatusMessage(openProjectPanel);

			//If a project is selected in the list, enable the Next button
			if (!recentProjectsList.isSelectionEmpty() && !super.navigation.getNextButton().isEnabled())
			{
				setNextButtonEnabled(true);
				setCreateButtonEnabled(true);
			}
		}
	}

	/**
	 * Called when the user clicks on a different list item.
	 *
	 * @param le The list selection event.
	 */
	public void valueChanged(ListSelectionEvent le)
	{
		//Exit if the event is one of the intermediate selections.
		if (le.getValueIsAdjusting())
		{
			return;
		}

		// This flag is consumed exactly once. It is set only when addToRecentProjects removes an
		// existing row.
		if (skipNextSelection)
		{
			skipNextSelection = false;
			return;
		}

		//Handle selections from the template chooser
		if (le.getSource() == templateChooser)
		{
			//Update the help text seen on mouse over.
			ProjectTemplate newTemplate = templateChooser.getSelectedTemplate();
			if (newTemplate != null)
			{
				setHelpText(templateChooser, newTemplate.getDescription());
			}

			return;
		}

		//Enable the next and create buttons for the selected project
		if (recentProjectsList.getSelectedValue() != null)
		{
			setNextButtonEnabled(true);
			setCreateButtonEnabled(true);
			// The list row index is used directly as the preferences index. That only holds while
			// both keep the same order, which addToRecentProjects and removeFromRecentProjects
			// maintain.
			wizardController.setProjectFile(preferences.getProjectFileAtIndex(recentProjectsList.getSelectedIndex()));
			setHelpText(recentProjectsList, preferences.getProjectFileAtIndex(recentProjectsList.getSelectedIndex()).getAbsolutePath());
		}
		else
		{
			setHelpText(recentProjectsList, "Press " + openOtherButton.getLabel() + " to browse for older InstallAnywhere project files.");
		}
	}

	/**
	 * Shows the chosen project file and adds it to the recent projects.
	 */
	public void chooseExistingProject()
	{
		projectFileNameField.setText(FileNames.getDisplayName(getProjectContext().getProjectFile()));
		addToRecentProjects(getProjectContext().getProjectFile());

		setNextButtonEnabled(true);
		setCreateButtonEnabled(true);
		super.navigation.getNextButton().requestFocus();
	}

	/**
	 * Passes the chosen project file to the wizard controller and adds it to the recent projects.
	 */
	public void openExistingProject()
	{
		// The file is set on the controller first; the recent list is then updated from the
		// controller's value.
		wizardController.setProjectFile(getProjectContext().getProjectFile());
		addToRecentProjects(wizardController.getProjectFile2());

		setNextButtonEnabled(true);
		setCreateButtonEnabled(true);
		super.navigation.getNextButton().requestFocus();
	}

	/**
	 * Add a project file to the list of recent projects
	 *
	 * @param file A new project file to be added to the list of recent files
	 */
	private void addToRecentProjects(File file)
	{
		// preferences.append returns the file's previous position in the stored list, or a
		// negative value if it was not listed yet. The list model mirrors the preferences order,
		// so that same index identifies the stale row to remove.
		int appendIndex = preferences.append(file);

		//If the file was already listed, remove its old entry and ignore the selection event caused by the removal.
		if (appendIndex >= 0)
		{
			// Removing a row below the selection shifts or clears the selection and fires
			// valueChanged. This flag makes that handler drop the event, so it does not push an
			// index that is briefly out of step with the preferences to the controller.
			skipNextSelection = true;
			listModel.removeElementAt(appendIndex);
		}

		// The newest file always goes to the top and is selected. Selecting row 0 fires
		// valueChanged again, which enables the buttons and passes preferences entry 0 to the
		// controller. This relies on append having placed the file first as well.
		listModel.add(0, FileNames.getDisplayName(file));
		recentProjectsList.setSelectedIndex(0);
	}

	/**
	 * Removes the specified project from the list of recent projects.
	 *
	 * @param file The file to be removed.
	 */
	public void removeFromRecentProjects(File file)
	{
		// The returned value is not used.
		recentProjectsList.getSelectedIndex();
		// The row is found by the file's position in the preferences, which the list mirrors.
		int indexToRemove = preferences.getProjectFiles().indexOf(file);
		preferences.removeFileFromRecentProjects(file);
		if (indexToRemove >= 0 && indexToRemove < listModel.size())
		{
			listModel.remove(indexToRemove);
		}
	}

	/**
	 * Returns the radio button for opening existing projects.
	 *
	 * @return The open existing project radio button.
	 */
	public JRadioButton getOpenExistingRadio()
	{
		return openExistingRadio;
	}

	/**
	 * Returns the currently selected template object
	 *
	 * @return The currently selected template object
	 */
	public ProjectTemplate getSelectedTemplate()
	{
		return templateChooser.getSelectedTemplate();
	}

	/**
	 * Returns the help button of the given step.
	 *
	 * @param proj The step.
	 * @return The help button.
	 */
	public static WizardButton getHelpButton(WNewOpenProj proj)
	{
		return proj.helpButton;
	}

}
