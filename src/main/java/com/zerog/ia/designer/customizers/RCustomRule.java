/*
 * Builds the designer panel for a custom rule that names a class inside a code archive. It shows a
 * read-only archive path, an editable fully qualified class name, and buttons to choose or clear
 * the archive, open the bundled javadocs and edit dependencies in a separate dialog. Edits reach
 * the rule through propertyChange under the names resourcePath, resourceName, clientClassFullName,
 * dependencies and archivesSigned. setup() refills every field from the rule, and the choose and
 * clear actions call it afterwards so the display reflects what the rule now stores.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.installer.rules.CustomRule;
import com.zerog.ia.installer.util.ClassInfoManager;
import com.zerog.ia.installer.util.IAStatement;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import edu.stanford.cs.ejalbert.BrowserLauncher;

import java.awt.Component;
import java.awt.FileDialog;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.File;
import java.io.IOException;

import unnamed.DependenciesPanel;
import unnamed.DependenciesListener;
import unnamed.FileChooser;
import unnamed.ThemeColors;
import unnamed.ComponentStyler;
import unnamed.TextActionListener;
import unnamed.TextActionEvent;
import unnamed.WindowUtil;
import unnamed.PushButton;
import unnamed.ModalDialog;
import unnamed.PlainGridPanel;
import unnamed.GridBagPanel;
import unnamed.TextLabel;
import unnamed.ErrorDialog;
import unnamed.InputField;
import unnamed.NoteLabel;

public class RCustomRule extends RuleDashboard implements ActionListener, TextActionListener {
								
	private PropertyChangeSupport changeSupport = null;
									
	// The GUI components
	private InputField
		archivePathField,
		clientClassField;
	
	private PushButton
		chooseArchiveButton;
		
	private PushButton	
		clearArchiveButton;
			
	private PushButton	
		javadocsButton;
		
	private PushButton
		dependenciesButton;
	
	/**
	 * Created once and reused: every dependencies dialog embeds this same panel, so its listener
	 * and contents persist between openings.
	 */
	private DependenciesPanel
		dependenciesPanel;

	private TextLabel
		codeResourcesLabel,
		pathLabel,
		classLabel;
		
	private NoteLabel
		noteLabel;
		
	public RCustomRule() {
		super(ClassInfoManager.getClassDisplayName(CustomRule.class));
		initComponents();
		layoutComponents();
		addListeners();
	}
	
	private void initComponents() {
		codeResourcesLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.codeAndResources"));
		pathLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.path"));
		classLabel = new TextLabel(IAResourceBundle.getValue("Designer.Customizer.class"));
		noteLabel = new NoteLabel(IAResourceBundle.getValue("Designer.Customizer.RCustomRule.fullyQualifiedClassName")); 
		chooseArchiveButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.chooseJARorZIP"));
		// The surrounding spaces widen the Clear button beyond its bare label.
		clearArchiveButton = new PushButton("   " + IAResourceBundle.getValue("Designer.Customizer.clear") + "  ");
		javadocsButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.openJavadocs"));
		dependenciesButton = new PushButton(IAResourceBundle.getValue("Designer.Customizer.RCustomRule.configDependancies"));
		
		// Not editable, so the path normally changes only through the choose and clear buttons;
		// its text action is still handled in textActionPerformed.
		archivePathField = new InputField(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.noFileSelected"));
		archivePathField.setEditable(false);
		
		clientClassField = new InputField(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.noClassSpecified"));
		clientClassField.setEditable(true);
		
		dependenciesPanel = new DependenciesPanel();
	}
	
	/**
	 * Grid layout: row 0 is the heading, row 1 the path label, path field, choose and clear
	 * buttons, row 2 the class label and field, row 3 the note, and row 4 the south panel.
	 */
	private void layoutComponents() {
		PlainGridPanel southPanel = new PlainGridPanel();
		southPanel.add(
			dependenciesButton,
			0,0,
			1,1,
			GridBagConstraints.NONE,
			new Insets(0,0,0,0),
			GridBagConstraints.WEST,
			0.0,
			0.0);					
						
		southPanel.add(
			javadocsButton,
			1,0,
			GridBagConstraints.REMAINDER,1,
			GridBagConstraints.NONE,
			new Insets(0, 10, 0,0),
			GridBagConstraints.EAST,
			1.0,
			0.0);
			
		
		int y=0;		
		displaySpace.add(
			codeResourcesLabel,
			0,y,
			GridBagConstraints.REMAINDER,1,
			GridBagConstraints.NONE,
			new Insets(1,10,0,10),
			GridBagConstraints.WEST,
			1.0,
			0.0);

		y++;
		
		displaySpace.add (
			pathLabel,
			0,y,
			1,1,
			GridBagConstraints.NONE,
			new Insets (
				2, 30, 0,0),
			GridBagConstraints.WEST,
			0.0,
			0.0);
			
		displaySpace.add(
			archivePathField,
			1,y,
			1,1,
			GridBagConstraints.HORIZONTAL,
			new Insets(2, 5, 0,0),
			GridBagConstraints.WEST,
			1.0,
			0.0);
		
		displaySpace.add(
			chooseArchiveButton,
			2,y,
			1,1,
			GridBagConstraints.NONE,
			new Insets(2, 5, 0,0),
			GridBagConstraints.WEST,
			0.0,
			0.0);
		
		displaySpace.add(
			clearArchiveButton,
			3,y,
			GridBagConstraints.REMAINDER,1,
			GridBagConstraints.NONE,
			new Insets(2, 5, 0,10),
			GridBagConstraints.EAST,
			0.0,
			0.0);
			
		y++;
		
		
		displaySpace.add (
			classLabel,
			0,y,
			1,1,
			GridBagConstraints.NONE,
			new Insets (
				2, 30, 0,0),
			GridBagConstraints.WEST,
			0.0,
			0.0);
			
		displaySpace.add(
			clientClassField,
			1,y,
			GridBagConstraints.REMAINDER,1,
			GridBagConstraints.HORIZONTAL,
			new Insets(2, 5, 0,10),
			GridBagConstraints.WEST,
			1.0,
			0.0);
		
		y++;
		
		// The top inset of -1 pulls the note slightly up under the class field.
		displaySpace.add(
			noteLabel,
			1,y,
			GridBagConstraints.REMAINDER,1,
			GridBagConstraints.HORIZONTAL,
			new Insets(-1,5,0,10),
			GridBagConstraints.WEST,
			1.0,
			0.0);
			
		y++;
		// A width and height of 0 equal GridBagConstraints.REMAINDER, and weighty 1.0 gives this
		// row all spare height, with the button strip anchored at the bottom left.
		displaySpace.add(
			southPanel,
			0,y,
			0,0,
			GridBagConstraints.HORIZONTAL,
			new Insets(0,10,5,10),
			GridBagConstraints.SOUTHWEST,
			1.0,
			1.0);
													

		ComponentStyler.applyStyle(displaySpace);
		
	}
		
	private void addListeners() {
		chooseArchiveButton.addActionListener(this);
		clearArchiveButton.addActionListener(this);
		javadocsButton.addActionListener(this);
		dependenciesButton.addActionListener(this);
		clientClassField.addTextActionListener(this);
		archivePathField.addTextActionListener(this);
		// The check on source limits updates to this panel's own dependency edits.
		dependenciesPanel.addDependenciesListener(new DependenciesListener() {
			public void dependenciesChanged(DependenciesPanel source) {
				if (source == dependenciesPanel) {
					updateDependencies();
				}
			}
		});
	}
	
	/**
	 * The path text is split with java.io.File: "/opt/lib/rules.jar" is stored as resourcePath
	 * "/opt/lib" and resourceName "rules.jar". A class name change is stored as typed, then the
	 * component two levels up the hierarchy is repainted.
	 */
	public void textActionPerformed(TextActionEvent e) {
		Component source = (Component)e.getSource();
		CustomRule rule = (CustomRule)getRuleObject();
		if (source == archivePathField) {
			File archive = new File(archivePathField.getText());
			propertyChange(rule, "resourcePath", null, archive.getParent());
			propertyChange(rule, "resourceName", null, archive.getName());
		} else if (source == clientClassField) {
			propertyChange(rule, "clientClassFullName", null, clientClassField.getText() );
			clientClassField.setForeground(ThemeColors.getTextColor());
			getParent().getParent().repaint();
		}
	}
	
	public void actionPerformed(ActionEvent evt) {
		Component source = (Component)evt.getSource();
		CustomRule rule = (CustomRule)getRuleObject();
		
		// The directory and file name are read after showDialog returns. A null file name leaves
		// the rule untouched, and a name is stored only if rule.verifyCodeArchive accepts it. The
		// chooser is disposed and setup refreshes the fields either way.
		if (source == chooseArchiveButton) {
			FileChooser chooser = new FileChooser(
				IAResourceBundle.getValue("Designer.Customizer.RCustomRule.chooseCodeArchive"),
				FileDialog.LOAD);
			
			chooser.setArchiveMode (true);
			
			
			chooser.showDialog(WindowUtil.getParentFrame(this));	
			String archiveDir = chooser.getDirectory();
			String archiveName = chooser.getFile();
			if(archiveName != null) {
				if (rule.verifyCodeArchive(archiveName)) {
					propertyChange(rule, "resourcePath", null, archiveDir);
					propertyChange(rule, "resourceName", null, archiveName);
				}
			}
			chooser.dispose();
			setup();
		} else if (source == clearArchiveButton) {
			// Empty strings make setup show the hint text for the path.
			propertyChange(rule, "resourcePath", null, "");
			propertyChange(rule, "resourceName", null, "");
			setup();
		} else if (source == javadocsButton) {
			openJavadocs();
		} else if (source == dependenciesButton)
			showDependencies();
		// Runs after any of the four buttons, storing the result of isArchivesSigned for the rule
		// as a Boolean.
		propertyChange(rule, "archivesSigned", null, new Boolean(isArchivesSigned(rule)));
	}
	
	private void openJavadocs() {
		String jarLoc = ZGUtil.getResourceDirectory().getParent();
		String urlString = "file://"
					 + jarLoc
					 + File.separator
					 + "javadoc"
					 + File.separator
					 + "index.html";
		
		try {
			BrowserLauncher.openURL(urlString);
		} catch (IOException e) {
			System.err.println(e);
			IAStatement statement = new IAStatement(IAResourceBundle.getValue("Designer.Customizer.unableToOpenJavaDocsSt"));
			statement.setVariable("#URL@", urlString);
			new ErrorDialog(
				WindowUtil.getParentFrame(this),
				IAResourceBundle.getValue("Designer.Customizer.RCustomRule.iaAnywhereAdvancedDesigner"),
				IAResourceBundle.getValue("Designer.Customizer.RCustomRule.errorOpeningIAjavadocs"),
				statement.toString()).show();
		}
	}
	
	private void showDependencies() {
		// Each call builds a new dialog around the shared dependenciesPanel, and OK both hides and
		// disposes it.
		final ModalDialog dialog = new ModalDialog(WindowUtil.getParentFrame(this), IAResourceBundle.getValue("Designer.Customizer.RCustomRule.customRuleDependancies"));
		GridBagPanel panel = new GridBagPanel();
		PushButton ok_ = new PushButton(IAResourceBundle.getValue("Designer.Customizer.ok"));
		ok_.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent ae) {
				dialog.setVisible(false);
				dialog.dispose();
			}
		});
		dialog.getContentPane().add(panel);
		panel.add(dependenciesPanel, 0, 0, GridBagConstraints.REMAINDER, 1,1,new Insets(10,10,0,10), GridBagConstraints.NORTH, 1,1);
		panel.add(ok_, 0, 1, 1, 1, GridBagConstraints.NONE, new Insets(10,10,10,10), GridBagConstraints.EAST, 0,0);
		dialog.setSize(600, 250);
		dialog.show();
	}
	
	/**
	 * Called whenever the dependencies panel reports a change. It stores the new list first, then
	 * recomputes archivesSigned with verifyArchivesSigned, so the signed state is checked against
	 * the updated dependencies.
	 */
	private void updateDependencies() {
		propertyChange(getRuleObject(), "dependencies", null, dependenciesPanel.getDependencies());
		propertyChange(getRuleObject(), "archivesSigned", null, new Boolean(verifyArchivesSigned(getRuleObject())));
	}
		
	@Override
	public void setup() {
		CustomRule rule = (CustomRule)getRuleObject();
		String path = rule.getResourcePath();
		String archiveName = rule.getResourceName();
		String clientClass = rule.getClientClassFullName();
		// With a non-blank path, the path, a separator and the archive name are joined, and the
		// result passes through ZGUtil.removeDoubleSlashes before display. A path such as
		// "/opt/lib/" would otherwise give a doubled separator. A blank path shows the hint text
		// whatever the name holds.
		if (path != null && !path.trim().equals("")) {
			StringBuffer pathBuff = new StringBuffer(path);
			pathBuff.append(File.separator);
			pathBuff.append(archiveName);
			archivePathField.setText(ZGUtil.removeDoubleSlashes(pathBuff.toString()));
			archivePathField.setForeground(ThemeColors.getTextColor());
		} else {
			archivePathField.setText(IAResourceBundle.getValue("Designer.Customizer.ACustomActionBase.noCustomCodeArchiveSelected"));
			archivePathField.setForeground(ThemeColors.getHintColor());
		}
		if (clientClass != null && !clientClass.trim().equals("")) {
			clientClassField.setText(clientClass);
			clientClassField.setForeground(ThemeColors.getTextColor());
		} else {
			// A blank class name is shown as CustomRule.NONE_YET in the hint color.
			clientClassField.setText(CustomRule.NONE_YET);
			clientClassField.setForeground(ThemeColors.getHintColor());
		}
		// The dependencies panel is reloaded from the rule on every setup, so the dialog always
		// opens with the stored list.
		dependenciesPanel.setDependencies(rule.getDependencies());
	}
	
	@Override
	public void addPropertyChangeListener(PropertyChangeListener l) {
		if (changeSupport != null)
			changeSupport.addPropertyChangeListener(l);
	}
	
	@Override
	public void removePropertyChangeListener(PropertyChangeListener l) {
		if (changeSupport != null)
			changeSupport.removePropertyChangeListener(l);
	}

	public void propertyChange(PropertyChangeEvent evt) {
	}
}
