/*
 * Builds the Swing task panel that configures and launches appliance builds for the current
 * installer project, with tabs for appliance settings, VM configuration, VM tiers and a build log,
 * and a row of build buttons beneath them. createUI makes the components and then lays them out
 * and wires the listeners. setup, the tab-change listener, the Observer callback and show all
 * route through setupThisApplianceBuildConfiguration, which pushes the installer and the current
 * ApplianceBuildConfiguration into every sub-customizer that exists. The three build buttons
 * gather a list of configurations and hand it to runBuild, which runs an ApplianceBuildHelper on
 * its own thread and, outside console mode, shows a progress dialog from a second thread.
 */
package com.zerog.ia.designer.customizers;

import com.mirebex.ia.vapp.build.ApplianceBuildHelper;
import com.mirebex.ia.vapp.gui.ApplianceBuildProgressBarDialog;
import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import unnamed.ProjectEvent;
import unnamed.SelectionModel;
import unnamed.DesignerFrame;
import unnamed.FeatureLicense;
import unnamed.DesignerFonts;
import unnamed.ComponentUtil;
import unnamed.FrameUtil;
import unnamed.DesignerButton;
import unnamed.GridBagPanel;
import unnamed.DesignerLabel;
import unnamed.DesignerTabbedPane;
import unnamed.DesignerTextField;

/**
 * Acts as its own ActionListener for all four buttons and as an Observer whose update reacts to
 * ProjectEvent notifications; currentApplianceConfiguration is the state that every path here
 * reads or replaces.
 */
public class TBuildAppliance extends TaskCustomizer implements ActionListener, Observer
{

	/**
	 * Index into the installer's configuration list that setup loads first, so the panel always
	 * opens on the first configuration.
	 */
	public static final int DEFAULT_BUILD_CONFIGURATION_ID = 0;

	private DesignerTabbedPane tabbedPane;

	public ApplianceConfigurationCustomizer applianceConfigCustomizer;

	public ApplianceLogCustomizer applianceLogCustomizer;

	public VMConfigurationCustomizer vmConfigCustomizer;

	public VMTierCustomizer vmTierCustomizer;

	//Tab 1 customizer components
	DesignerLabel outputLocationField;

	public DesignerTextField logArea;

	//	 	The Buttons themselves
	private DesignerButton buildApplianceButton;

	private DesignerButton buildSelectedButton;

	private DesignerButton buildAllButton;

	public DesignerButton openButton;

	private Font buttonFont = null;

	//	 	instance variables
	public ApplianceBuildConfiguration currentApplianceConfiguration;

	public Installer installer = null;

	private int hypervisorType = 0;

	public TBuildAppliance(ZGTaskButton zgtaskbutton, DesignerHost designerhost)
	{
		super(zgtaskbutton, designerhost);
	}

	@Override
	public void createUI()
	{
		this.setForeground(Color.black);
		this.setBackground(Dashboard.BACKGROUND_COLOR);
		this.setFont(DesignerFonts.DEFAULT_FONT);
		DesignerButton tempbutton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TBuild.temp"));
		// Derives the shared button font from a throwaway button's font minus
		// DesignerFonts.getSizeReduction(); for example a 12-point font with a reduction of 2
		// gives 10 points, with the same name and style.
		buttonFont = new Font(tempbutton.getFont().getName(), tempbutton.getFont().getStyle(), tempbutton.getFont().getSize() - DesignerFonts.getSizeReduction());

		FontMetrics fontmetrics = null;

		tabbedPane = new DesignerTabbedPane();
		tabbedPane.setFont(DesignerFonts.DEFAULT_FONT);
		// On Mac OS X the pane is made transparent instead of being given the panel's background
		// colour.
		if (ZGUtil.MACOSX)
		{
			tabbedPane.setOpaque(false);
		}
		else
		{
			tabbedPane.setBackground(this.getBackground());
		}

		// The sub-customizers are created only under this license and stay null otherwise.
		// setupThisApplianceBuildConfiguration and layoutContent null-check them before use.
		if (FeatureLicense.isEnabled(FeatureLicense.APPLIANCE_CONFIGURATION))
		{
			applianceConfigCustomizer = new ApplianceConfigurationCustomizer(this);
			applianceConfigCustomizer.setBackground(this.getBackground());
			applianceConfigCustomizer.createUI();

			vmConfigCustomizer = new VMConfigurationCustomizer(this);
			vmConfigCustomizer.setBackground(this.getBackground());
			vmConfigCustomizer.createUI();

			vmTierCustomizer = new VMTierCustomizer(this);
			vmTierCustomizer.setBackground(this.getBackground());
			vmTierCustomizer.createUI();

			applianceLogCustomizer = new ApplianceLogCustomizer(this);
			applianceLogCustomizer.setBackground(this.getBackground());
			applianceLogCustomizer.createUI();
		}

		outputLocationField = new DesignerLabel(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.outputLocation"));
		outputLocationField.setFont(DesignerFonts.LABEL_FONT);

		logArea = new DesignerTextField();
		logArea.setEditable(false);

		String[] buttonStrings = new String[]{
			IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.buildAppliance"),
			IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.buildSelected"),
			IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.buildAll")};
		buildApplianceButton =
			new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.buildAppliance"), buttonStrings);
		buildApplianceButton.setButtonFont(buttonFont);
		buildApplianceButton.setFixedSize(true);
		buildAllButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.buildAll"), buttonStrings);
		buildAllButton.setButtonFont(buttonFont);
		buildAllButton.setFixedSize(true);
		buildSelectedButton = new DesignerButton(IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.buildSelected"), buttonStrings);
		buildSelectedButton.setButtonFont(buttonFont);
		buildSelectedButton.setFixedSize(true);

		//make sure this is true
		buildSelectedButton.setEnabled(true);
		buildAllButton.setEnabled(true);

		// Picks the label for the open-folder button by platform; on Mac OS X the Finder wording
		// replaces the Explorer wording.
		String stringX = IAResourceBundle.getValue("Designer.Customizer.TBuild.openInExplorer");
		if (ZGUtil.MACOSX)
		{
			stringX = IAResourceBundle.getValue("Designer.Customizer.TBuild.openInFinder");
		}
		openButton = new DesignerButton(stringX);
		openButton.setButtonFont(buttonFont);
		// Layout must come after every component above exists, because layoutContent adds these
		// fields directly, and listeners are attached only after the buttons are built.
		setupLayout();
		addListeners();

		ComponentUtil.applyDefaults(this);
	}

	private void setupLayout()
	{
		int mainCenter = 0;
		int ht = 0, defHt = 5;
		int height = Toolkit.getDefaultToolkit().getScreenSize().height;
		if (height <= 600)
		{
			ht = defHt;
		}
		layoutContent();
		ComponentUtil.applyDefaults(this);
	}

	private void layoutContent()
	{

		Flexeraaus_placeholder:
		{
		}
		GridBagPanel build = new GridBagPanel();
		build.setBackground(this.getBackground());

		// GridBagPanel.add takes component, gridx, gridy, width, height, fill, insets, anchor,
		// weightx and weighty; a width of 0 equals GridBagConstraints.REMAINDER, so the label
		// spans the rest of its row.
		build.add(
				this.outputLocationField,
				0,
				0,
				0,
				1,
				GridBagConstraints.HORIZONTAL,
				new Insets(3, 10, 0, 10),
				GridBagConstraints.WEST,
				1.0,
				0.0);

		// Only on Mac OS X and Windows does the log field share its row with the open button,
		// which takes the remaining width; elsewhere the log field takes the whole row and the
		// open button is never placed on screen.
		if (ZGUtil.MACOSX || ZGUtil.WIN32)
		{
			build.add(logArea, 0, 1, 1, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 10, 5), GridBagConstraints.WEST, 1.0, 0.0);
			build.add(openButton, 1, 1, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 5, 10, 10), GridBagConstraints.WEST, 0.0, 0.0);
		}
		else
		{
			build.add(logArea, 0, 1, 0, 1, GridBagConstraints.HORIZONTAL, new Insets(5, 10, 10, 10), GridBagConstraints.WEST, 1.0, 0.0);
		}

		// Panels for appliance configuration view
		GridBagPanel applianceConfigMainView = new GridBagPanel();
		applianceConfigMainView.setBackground(this.getBackground());

		int y = 0;
		if (applianceConfigCustomizer != null)
		{
			applianceConfigMainView.add(
				applianceConfigCustomizer,
				0,
				y,
				1,
				1,
				GridBagConstraints.HORIZONTAL,
				new Insets(20, 0, 5, 30),
				GridBagConstraints.NORTHWEST,
				0.5,
				1.0);
		}
		// y is advanced even when the appliance customizer is absent, so the build panel always
		// sits in row 1 and the spacer in row 2.
		y = y + 1;

		applianceConfigMainView.add(
				build,
				0,
				y,
				GridBagConstraints.RELATIVE,
				1,
				GridBagConstraints.HORIZONTAL,
				new Insets(20, 0, 5, 30),
				GridBagConstraints.NORTHWEST,
				0.5,
				0.0);
		y = y + 1;

		JLabel spacerLabel = new JLabel();
		// Width and height 0 are REMAINDER and fill 1 is GridBagConstraints.BOTH, so this empty
		// label fills the rest of the grid below the build panel.
		applianceConfigMainView.add(spacerLabel, 0, y, 0, 0, 1, new Insets(5, 5, 5, 5), GridBagConstraints.WEST, .5, 0);

		tabbedPane.add(applianceConfigMainView, IAResourceBundle.getValue("Designer.Customizer.ApplianceBuildConfiguration.buildView.ApplianceBuildConfigTab.title"));

		// Panels for VM configuration view
		if (FeatureLicense.isEnabled(FeatureLicense.APPLIANCE_CONFIGURATION))
		{
			// When the license allows, tabs are added in this order after the first: VM
			// configuration at index 1, VM tiers at index 2 and the build log at index 3;
			// setupThisApplianceBuildConfiguration relies on the tier tab being index 2.
			tabbedPane.add(vmConfigCustomizer, "    " + IAResourceBundle.getValue("Designer.Customizer.TBuild.vmConfig") + "     ");

			tabbedPane.add(vmTierCustomizer, "    " + IAResourceBundle.getValue("Designer.Customizer.TBuild.vmTierCustomizer") + "     ");
		}

		// Panels for appliance build log view
		if (FeatureLicense.isEnabled(FeatureLicense.APPLIANCE_CONFIGURATION))
		{
			tabbedPane.add(applianceLogCustomizer, "    " + IAResourceBundle.getValue("Designer.Customizer.TBuild.buildLog") + "     ");
		}

		// Each tab switch logs the selected component's class name through UpdateFacade and then
		// reloads the current configuration, so the newly shown tab reflects edits made on another
		// tab.
		tabbedPane.addChangeListener(new ChangeListener()
		{
			public void stateChanged(ChangeEvent changeevent)
			{
				UpdateFacade.getInstance().logTransactionIfCEIP_enabled(
					"Task Customizer",
					"Tab Changed",
					new Integer(1),
					getTabbedPane(TBuildAppliance.this).getSelectedComponent().getClass().getName());
				setupThisApplianceBuildConfiguration(currentApplianceConfiguration);
			}
		});

		int x = 0;
		this.add(tabbedPane, 0, x, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH, new Insets(0, 10, 2, 10), GridBagConstraints.NORTHWEST, 1, 1);

		x = x + 1;
		// GridBagConstraints.NONE is 0, so passing it as the last argument gives every button a
		// weighty of 0.
		int fontCheck = GridBagConstraints.NONE;

		GridBagPanel buildButtonPanel = new GridBagPanel();
		buildButtonPanel.setBackground(this.getBackground());

		buildButtonPanel.add(buildApplianceButton, 0, x, 1, 1,
			GridBagConstraints.NONE, new Insets(0, 10, 0, 10),
			GridBagConstraints.NORTHWEST, 0, fontCheck);

		buildButtonPanel.add(buildSelectedButton, 1, x, 1, 1,
			GridBagConstraints.NONE, new Insets(0, 10, 0, 10),
			GridBagConstraints.NORTHWEST, 0, fontCheck);

		buildButtonPanel.add(buildAllButton, 2, x, 1, 1,
			GridBagConstraints.NONE, new Insets(0, 10, 0, 10),
			GridBagConstraints.NORTHWEST, 0, fontCheck);

		DesignerLabel spaceLabel = new DesignerLabel("");
		// Column 4 with weightx 1 absorbs the spare width, which keeps the three build buttons
		// packed at the left.
		buildButtonPanel.add(spaceLabel, 4, x, 1, 1,
			GridBagConstraints.NONE, new Insets(0, 5, 0, 5),
			GridBagConstraints.NORTHWEST, 1, fontCheck);

		// The button row goes below the tabbed pane in row 1 and spans the rest of the grid
		// horizontally.
		this.add(buildButtonPanel, 0, x, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.HORIZONTAL, new Insets(10, 10, 5, 10), GridBagConstraints.NORTHWEST, 1, 0);

	}

	public void addListeners()
	{
		buildApplianceButton.addActionListener(this);
		buildSelectedButton.addActionListener(this);
		buildAllButton.addActionListener(this);
		openButton.addActionListener(this);
	}

	@Override
	public void setObject(Object obj)
	{
		super.setObject(obj);
	}

	@Override
	public void setupThisApplianceBuildConfiguration(ApplianceBuildConfiguration currentApplianceBuildConfiguration)
	{
		// Refreshes the cached installer before the sub-customizers are set up, so each gets the
		// installer that is current now; every sub-customizer is null-checked because it exists
		// only under the appliance license.
		installer = getInstaller();
		this.currentApplianceConfiguration = currentApplianceBuildConfiguration;
		if (applianceLogCustomizer != null)
		{
			applianceLogCustomizer.setup();
		}
		if (applianceConfigCustomizer != null)
		{
			applianceConfigCustomizer.setup(installer, currentApplianceBuildConfiguration);
		}
		if (vmConfigCustomizer != null)
		{
			vmConfigCustomizer.setup(installer, currentApplianceBuildConfiguration);
		}
		if (vmTierCustomizer != null)
		{
			vmTierCustomizer.setup(installer, currentApplianceBuildConfiguration);
		}

		if (currentApplianceConfiguration != null)
		{
			// When the configuration's hypervisor type value is 0, the tab at index 2 and the tier
			// customizer are enabled; any other value disables both.
			if (currentApplianceConfiguration.getSupportedHypervisorType().getHypervisorType() == 0)
			{
				tabbedPane.setEnabledAt(2, true);
				vmTierCustomizer.setEnabled(true);
			}
			else
			{
				tabbedPane.setEnabledAt(2, false);
				vmTierCustomizer.setEnabled(false);
			}
		}
	}

	@Override
	public void setup()
	{
		Installer installer = getInstaller();

		// With a null or empty configuration list, currentApplianceConfiguration and the
		// sub-customizers are left as they were.
		if (installer.getApplianceBuildConfigurations() != null && installer.getApplianceBuildConfigurations().size() > 0)
		{
			currentApplianceConfiguration = (ApplianceBuildConfiguration)installer.getApplianceBuildConfigurations().get(DEFAULT_BUILD_CONFIGURATION_ID);
			setupThisApplianceBuildConfiguration(currentApplianceConfiguration);
		}
	}

	public void actionPerformed(ActionEvent actionevent)
	{

		Component component = (Component)actionevent.getSource();

		Installer installer = this.getInstaller();

		// Build Appliance builds only the configuration being edited, wrapped in a one-element
		// list, and does nothing if no configuration or installer is available.
		if (component == buildApplianceButton)
		{
			if (currentApplianceConfiguration != null && installer != null)
			{
				List applianceConfigurations = new ArrayList();
				applianceConfigurations.add(currentApplianceConfiguration);
				runBuild(installer, applianceConfigurations);
			}
		}
		else if (component == buildSelectedButton)
		{
			if (installer != null)
			{
				List buildableApplianceConfigurations = new ArrayList();
				// Build Selected keeps only the ApplianceBuildConfiguration entries flagged with
				// isAddToProjectBuild; when none are flagged it reports that nothing was chosen
				// instead of starting a build.
				Iterator itr = installer.getApplianceBuildConfigurations().iterator();
				while (itr.hasNext())
				{
					Object obj = itr.next();
					if (obj instanceof ApplianceBuildConfiguration)
					{
						ApplianceBuildConfiguration abc = (ApplianceBuildConfiguration)obj;
						if (abc.isAddToProjectBuild())
						{
							buildableApplianceConfigurations.add(abc);
						}
					}
				}
				int numConfigsToBuild = buildableApplianceConfigurations.size();
				if (numConfigsToBuild <= 0)
				{
					reportNoConfigurations(true);
				}
				else
				{
					runBuild(installer, buildableApplianceConfigurations);
				}
			}
		}
		else if (component == buildAllButton)
		{
			if (installer != null)
			{
				List buildableApplianceConfigurations = new ArrayList();
				// Build All takes every ApplianceBuildConfiguration entry in the list and skips
				// other object types; an empty result is reported in the same way as for Build
				// Selected.
				Iterator itr = installer.getApplianceBuildConfigurations().iterator();
				while (itr.hasNext())
				{
					Object obj = itr.next();
					if (obj instanceof ApplianceBuildConfiguration)
					{
						buildableApplianceConfigurations.add((ApplianceBuildConfiguration)obj);
					}
				}
				int numConfigsToBuild = buildableApplianceConfigurations.size();
				if (numConfigsToBuild <= 0)
				{
					reportNoConfigurations(true);
				}
				else
				{
					runBuild(installer, buildableApplianceConfigurations);
				}
			}
		}
		else if (component == openButton)
		{
			// Opens the output folder of the configuration selected in the appliance customizer,
			// using the command "explorer.exe" or, on Mac OS X, "open", followed by the absolute
			// path in quotes so that paths with spaces stay one argument.
			String cmd = "explorer.exe ";

			if (ZGUtil.MACOSX)
			{
				cmd = "open ";
			}

			File tempFile = new File(this.applianceConfigCustomizer.getCurrentlySelectedApplianceConfiguration().getBuildOutputLocation());
			ZGUtil.execCommandLine(cmd + "\"" + tempFile.getAbsolutePath() + "\"", false, "", false);
		}
	}

	private void runBuild(Installer anInstaller, List<ApplianceBuildConfiguration> applianceBuildConfigurations)
	{
		// Without the build license, the message is printed to standard error and also shown in a
		// dialog when a GUI is present, and no build starts.
		if (!FeatureLicense.isEnabled(FeatureLicense.APPLIANCE_BUILD))
		{
			String message = IAResourceBundle.getValue("Designer.VirtualApp.Build.NotPermitted");
			if (!ZGUtil.isDesignerConsoleMode())
			{
				JOptionPane.showMessageDialog(FrameUtil.getFrame(this), 
					message);
			}
			System.err.println(message);
			return;
		}

		// Create the appliance build object
		ApplianceBuildHelper builder =
					new ApplianceBuildHelper(this, applianceBuildConfigurations, anInstaller.getProjectFile(), anInstaller, true);

		// The ApplianceBuildHelper is the Runnable for the build thread; numBuilds sets the size
		// of the progress dialog.
		final Thread r = new Thread(builder);
		int numBuilds = applianceBuildConfigurations.size();

		Thread progress = null;

		// The dialog exists only outside console mode; it is registered as both a build listener
		// and a step listener so that the builder can report progress to it.
		if (!ZGUtil.isDesignerConsoleMode())
		{
			// Create the progress bar dialog and register the progress listener
			final ApplianceBuildProgressBarDialog  progressDialog;

			progressDialog = new ApplianceBuildProgressBarDialog(
				FrameUtil.getFrame(this), IAResourceBundle.getValue("Designer.Build.BuildInstaller.building"), true, numBuilds, builder);

			builder.registerAsBuildListener(progressDialog);
			builder.registerAsGeneralStepListener(progressDialog);
			// The dialog is shown and repainted from its own thread, so the calling thread is not
			// held up while it is visible.
			progress = new Thread()
			{
				@Override
				public void run()
				{
					progressDialog.setVisible(true);
					progressDialog.invalidate();
					progressDialog.validate();
					progressDialog.repaint();
				}
			};

			progress.setPriority(Thread.MAX_PRIORITY);
		}

		// The build thread starts before the progress thread, and runBuild returns without waiting
		// for either one.
		r.start();
		if (!ZGUtil.isDesignerConsoleMode())
		{
			if (progress != null)
			{
				progress.start();
			}
		}
	}

	private void reportNoConfigurations(boolean showModal)
	{
		String message = IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.console.noConfigurations.choosen");
		String title = IAResourceBundle.getValue("Designer.Customizer.TBuildAppliance.console.build.cancelled");
		// A dialog is shown only when showModal is true; the title and message are always written
		// to standard error, so a console user sees them too.
		if (showModal)
		{
			JOptionPane.showMessageDialog(this, message, title, JOptionPane.ERROR_MESSAGE);
		}

		System.err.println("\n" + title);
		System.err.println(message + "\n");
	}

	@Override
	public void show()
	{
		super.show();
		// A project with unsaved changes is reloaded through setup each time the panel is shown,
		// which resets the current configuration to the first one in the list.
		if (this.getInstaller().getSaveDirty())
		{
			setup();
		}
	}

	public void update(Observable observable, Object obj)
	{
		boolean objSelExists = false;
		// Any notification resets the frame cursor to the default; only a ProjectEvent goes on to
		// clear the installer's selection, refresh the designer view and reload the current
		// configuration into the tabs.
		FrameUtil.getFrame(this).setCursor(new Cursor(Cursor.DEFAULT_CURSOR));

		if (obj instanceof ProjectEvent)
		{
			ProjectEvent pe = (ProjectEvent) obj;

			// objSelExists is set only when the event type value is 1.
			if(pe.getType() == 1)
			{
				objSelExists = true;
			}
			((SelectionModel)SelectionModel.forInstaller(getInstaller())).clearSelection(this);

			Frame frame = FrameUtil.getFrame(this);
			if (frame instanceof DesignerFrame)
			{
				 ((DesignerFrame)frame).refreshView();
			}

			setupThisApplianceBuildConfiguration(currentApplianceConfiguration);
		}

	}

	public ApplianceBuildConfiguration getApplianceBuildConfiguration()
	{
		return currentApplianceConfiguration;
	}

	public void setHypervisorType(int type)
	{
		hypervisorType = type;
	}

	public VMConfigurationCustomizer getVmConfigCustomizer()
	{
		return vmConfigCustomizer;
	}

	public ApplianceConfigurationCustomizer getApplianceConfigCustomizer()
	{
		return applianceConfigCustomizer;
	}

	public VMTierCustomizer getVMTierCustomizer()
	{
		return vmTierCustomizer;
	}

	/**
	 * @return the currentApplianceConfiguration
	 */
	@Override
	public ApplianceBuildConfiguration getCurrentApplianceConfiguration()
	{
		return currentApplianceConfiguration;
	}

	/**
	 * @param currentApplianceConfiguration the currentApplianceConfiguration to set
	 */
	@Override
	public void setCurrentApplianceConfiguration(ApplianceBuildConfiguration currentApplianceConfiguration)
	{
		this.currentApplianceConfiguration = currentApplianceConfiguration;
	}

	/**
	 * @return the tabbedPane
	 */
	public static DesignerTabbedPane getTabbedPane(TBuildAppliance tbuildAppliance)
	{
		// Static accessor that returns the given instance's private tabbed pane; the tab-change
		// listener uses it to find the selected component.
		return tbuildAppliance.tabbedPane;
	}

}
