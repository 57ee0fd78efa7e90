package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.util.IAResourceBundle;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;
import java.lang.reflect.Method;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;
import unnamed.BlankBorder;
import unnamed.BasePanel;
import unnamed.Button;
import unnamed.ButtonRow;
import unnamed.ColorPicker;
import unnamed.Features;
import unnamed.FormControl;
import unnamed.Fonts;
import unnamed.GradientChooser;
import unnamed.Label;
import unnamed.RadioButton;
import unnamed.TextField;
import unnamed.UiSettingsListener;

/**
 * Designer customizer for installer look-and-feel settings. The gap fields below are public and
 * can be set from outside.
 */
public class TPanelLF extends TaskCustomizer {
    private JTabbedPane tabbedPane;
    public GlobalSettingsCustomizer globalSettingsCustomizer;
    public PanelSettingsCustomizer panelSettingsCustomizer;
    public InstallProgressSettingsCustomizer installProgressSettingsCustomizer;
    public AMaintModeAction maintModeAction;
    public InstallerIcon installerIcon;
    private Font font = null;
    private Vector items;
    private int selectedIndex = -1;
    private boolean initialized;
    private boolean layoutDone;
    private boolean defaultImageUsed;

    private boolean modified;
    /**
     * The gap and padding values are copied into new Insets objects when majorLayout runs.
     * Changing them later does not move components that are already laid out.
     */
    public int horizontalGap = 10;
    public int verticalGap = 5;
    public int padding = 10;
    public int indent = 40;

    private static Method reflectedMethod;

    /**
     * Inner panel for global look-and-feel settings. Its layout reads horizontalGap and
     * verticalGap from the enclosing TPanelLF. In the add calls, the arguments after the component
     * are grid x, grid y, width, height, fill, insets, anchor, then the x and y weights.
     */
    class GlobalSettingsCustomizer extends BasePanel implements ActionListener, UiSettingsListener {
        private BasePanel allowableModesPanel = null;
        private BasePanel iaLogoPanel = null;
        private BasePanel bottomPanel = null;
        private Label backgroundNameField;
        private Button backgroundColorChooser;
        private FormControl backgroundImageButton;
        private FormControl backgroundClearButton;
        private Button browseBackgroundButton;
        private Button defaultBackgroundButton;
        private Button defaultLogoButton;
        private Button browseSplashButton;
        private Button previewSplashButton;
        private Label fillBackgroundCheckBox;
        private Label showProgressCheckBox;
        private Label roundedCornersCheckBox;
        private Label shadowCheckBox;
        private FormControl consoleModeCheck;
        private FormControl silentModeCheck;
        private Button consoleModeRadio;
        private Button disableButton;
        private TextField chooseLanguageTitleField;
        private TextField chooseLanguagePromptField;
        private Label chooseLanguageTitleLabel;
        private Label chooseLanguagePromptLabel;
        private Label allowableModesLabel;

        private Label iaLogoLabel;
        private Label installerPanelBorderLabel;
        private Label frameSizeLabel;
        private Label enabledCheckBox;
        private Label animateCheckBox;
        private Label framePixelsLabel;
        private TextField frameWidthField;
        private TextField frameHeightField;
        private RadioButton grayBeveledRadio;
        private RadioButton blackNonbeveledRadio;
        private RadioButton borderedPanelRadio;
        private RadioButton justifyRadio;
        private ColorPicker colorPicker;
        private GradientChooser gradientChooser;

        private FormControl boldCheckBox;
        private FormControl useBackgroundImageCheckBox;
        private Label backgroundImageFileLabel;
        private TextField backgroundImageField;
        private FormControl installerImageClearButton;

        private TextField splashImageField;
        private TextField splashTitleField;
        private TextField fontSizeField;
        private TextField splashConfirmField;

        /**
         * Builds the sections and stacks them in one column, one section per row. The order is
         * allowed modes, splash screen, console language (console feature only), background image,
         * logo (feature 15 only), and a filler last.
         */
        public void majorLayout() {

            // Both fields are cleared first so that a panel not built in this pass stays null. The
            // null checks below then leave it out of the column.
            allowableModesPanel = null;
            iaLogoPanel = null;

            if (!Features.isDisabled(15)) {
                iaLogoPanel = new BasePanel();
                iaLogoPanel.setBackground(getBackground());
                iaLogoPanel.setBorder(BorderFactory.createTitledBorder(new BlankBorder(), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.iaLogoDisplay"),
                    javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP,
                    Fonts.TITLE_FONT));
                // Row counter inside iaLogoPanel. The color scheme, bottomPanel and resizePanel
                // sections take rows 0, 1 and 2.
                int i = 0;

                // Color picker and gradient chooser, one per row.
                BasePanel logoColorSchemePanel = new BasePanel();
                // A REMAINDER width puts the picker and the chooser on rows of their own. Fill
                // NONE keeps each at its preferred size.
                logoColorSchemePanel.add(colorPicker,
                    0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE,
                    new Insets(0, 10, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
                logoColorSchemePanel.add(gradientChooser,
                    0, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE,
                    new Insets(0, 10, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
                iaLogoPanel.add(logoColorSchemePanel,
                    0, i, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
                // getParent() only returns the logo panel after the add above, so this must follow
                // the add. Called earlier it returns null and the call fails.
                logoColorSchemePanel.setBackground(logoColorSchemePanel.getParent().getBackground());
                i++;

                bottomPanel = new BasePanel();
                bottomPanel.add(iaLogoLabel,
                    0, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 10, 5, 10), GridBagConstraints.WEST, 0.0, 0.0);
                bottomPanel.add(grayBeveledRadio,
                    1, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
                // This last cell takes weightx 1.0 and is anchored WEST with no fill. Extra width
                // becomes trailing space, and the radios stay packed to the left.
                bottomPanel.add(blackNonbeveledRadio,
                    2, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
                bottomPanel.add(installerPanelBorderLabel,
                    0, 1, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 10, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
                bottomPanel.add(borderedPanelRadio,
                    1, 1, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
                bottomPanel.add(justifyRadio,
                    2, 1, GridBagConstraints.REMAINDER, 1, GridBagConstraints.NONE,
                    new Insets(0, 5, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
                iaLogoPanel.add(bottomPanel,
                    0, i, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
                // Must follow the add into iaLogoPanel, for the same getParent() reason.
                bottomPanel.setBackground(bottomPanel.getParent().getBackground());
                i++;

                //---------------------------------------------------
                //  FRAME SIZE

                BasePanel resizePanel = new BasePanel();
                ButtonRow clearAndDefaultLogoButtons = new ButtonRow();
                // Gives two cells of equal width with 5 px between them.
                clearAndDefaultLogoButtons.setLayout(new GridLayout(1, 2, 5, 0));
                clearAndDefaultLogoButtons.add(this.defaultBackgroundButton);
                clearAndDefaultLogoButtons.add(this.disableButton);

                resizePanel.add(frameSizeLabel,
                    0, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 10, 5, 10), GridBagConstraints.WEST, 0.0, 0.0);
                resizePanel.add(enabledCheckBox,
                    1, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
                resizePanel.add(frameWidthField,
                    2, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 8, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
                resizePanel.add(animateCheckBox,
                    3, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
                resizePanel.add(frameHeightField,
                    4, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 8, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
                resizePanel.add(framePixelsLabel,
                    5, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 5, 5, 5), GridBagConstraints.WEST, 0.0, 0.0);
                // The trailing weightx 1.0 keeps the seven frame size cells, columns 0 to 6,
                // packed to the left.
                resizePanel.add(clearAndDefaultLogoButtons,
                    6, 0, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 8, 5, 5), GridBagConstraints.WEST, 1.0, 0.0);
                iaLogoPanel.add(resizePanel,
                    0, i, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);
                // Must follow the add into iaLogoPanel, for the same getParent() reason.
                resizePanel.setBackground(resizePanel.getParent().getBackground());
            }

            //-----------------------------------------------------
            //  ALLOWED MODES

            // Check boxes for the UI modes the installer allows.
            allowableModesPanel = new BasePanel();
            allowableModesPanel.setBackground(getBackground());
            allowableModesPanel.setBorder(BorderFactory.createTitledBorder(new BlankBorder(), IAResourceBundle.getValue("Designer.Customizer.TPanelLF.allowableUImodes"),
                javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP,
                Fonts.TITLE_FONT));
            ButtonRow modeRow = new ButtonRow();
            // With the row count fixed at 1, GridLayout ignores the column count and uses one
            // column per component. Without the console feature only boldCheckBox is added, so it
            // fills the row alone.
            modeRow.setLayout(new GridLayout(1, 3, 5, 0));
            modeRow.add(boldCheckBox);
            if (Features.isEnabled(Features.CONSOLE_FEATURE)) {
              modeRow.add(consoleModeCheck);
              modeRow.add(silentModeCheck);
            }
            // Spans two columns so it heads both the mode row in column 0 and the note in column
            // 1.
            allowableModesPanel.add(allowableModesLabel,
                0, 0, 2, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
            allowableModesPanel.add(modeRow,
                0, 1, 1, 1, GridBagConstraints.NONE,
                new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 0.0, 0.0);

            // Note on the default UI mode, shown next to the mode check boxes.
            if (Features.isEnabled(Features.CONSOLE_FEATURE)) {
              // Added only when the console and silent check boxes are present. It takes the spare
              // width through weightx 1.0, while modeRow keeps its preferred width.
              Label defaultUiModeNote = new Label("<html>" + IAResourceBundle.getValue("Designer.Customizer.TPanelLF.defaultUIModeNote") + "</html>");
              defaultUiModeNote.setFont(Fonts.NOTE_FONT);
              allowableModesPanel.add(defaultUiModeNote,
                1, 1, 1, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 0, 10), GridBagConstraints.WEST, 1.0, 0.0);
            }

            //---------------------------------------------------
            // SPLASH SCREEN

            BasePanel splashPanel = new BasePanel();
            splashPanel.setBackground(getBackground());
            splashPanel.setBorder(BorderFactory.createTitledBorder(new BlankBorder(),
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.startupSplashScreen"), javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP,
                Fonts.TITLE_FONT));

            // The text field for the splash image, followed by its buttons.
            BasePanel splashScreenImagePanel = new BasePanel();
            splashScreenImagePanel.setBackground(getBackground());
            // With weightx 1.0 and horizontal fill, the field takes all extra width and the
            // buttons keep their preferred size. verticalGap supplies the horizontal spacing here.
            // At the default 5, the field and the next button sit 10 px apart (5 + 5).
            splashScreenImagePanel.add(splashImageField,
                0, 0, 1, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, 0, 0, verticalGap), GridBagConstraints.CENTER, 1.0, 0.0);

            splashScreenImagePanel.add(browseSplashButton,
                1, 0, 1, 1, GridBagConstraints.NONE,
                new Insets(0, verticalGap, 0, 0), GridBagConstraints.CENTER, 0.0, 0.0);
            splashScreenImagePanel.add(consoleModeRadio,
                2, 0, 1, 1, GridBagConstraints.NONE,
                new Insets(0, verticalGap, 0, 0), GridBagConstraints.CENTER, 0.0, 0.0);
            splashScreenImagePanel.add(previewSplashButton,
                3, 0, 1, 1, GridBagConstraints.NONE,
                new Insets(0, verticalGap, 0, 0), GridBagConstraints.CENTER, 0.0, 0.0);

            // Further splash screen settings go in the rows below the image field.
            int fillRow = 0;
            splashPanel.add(fillBackgroundCheckBox,
                0, fillRow, 1, 1, GridBagConstraints.NONE,
                new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 0.0, 0.0);
            // Spans columns 1 to 3, so it lines up with the three value cells of the rows added
            // below.
            splashPanel.add(splashScreenImagePanel,
                1, fillRow, 3, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 4, 10), GridBagConstraints.CENTER, 1.0, 0.0);
            // fillRow stays 0 without the progress label feature. With it, two more rows are added
            // at rows 1 and 2.
            if(Features.isEnabled(Features.PROGRESS_LABEL_FEATURE)){
                fillRow=fillRow+1;
                splashPanel.add(showProgressCheckBox,
                    0, fillRow, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 0.0, 0.0);
                splashPanel.add(splashTitleField,
                    1, fillRow, 3, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 10, 4, 10), GridBagConstraints.CENTER, 1.0, 0.0);
                fillRow=fillRow+1;
                splashPanel.add(roundedCornersCheckBox,
                    0, fillRow, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 0.0, 0.0);
                // The two text fields in this row both have weightx 1.0, so they split the extra
                // width evenly between them.
                splashPanel.add(fontSizeField,
                    1, fillRow, 1, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 1.0, 0.0);
                splashPanel.add(shadowCheckBox,
                    2, fillRow, 1, 1, GridBagConstraints.NONE,
                    new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 0.0, 0.0);
                splashPanel.add(splashConfirmField,
                    3, fillRow, 1, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, 10, 4, 10), GridBagConstraints.WEST, 1.0, 0.0);
            }

            //---------------------------------------------------
            // Background Image Panel
            BasePanel backgroundImagePanel = new BasePanel();
            backgroundImagePanel.setBackground(getBackground());
            backgroundImagePanel.setBorder(BorderFactory.createTitledBorder(new BlankBorder(),
                IAResourceBundle.getValue("Designer.Customizer.TPanelLF.installerBackgroundImageSwing"), javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP,
                Fonts.TITLE_FONT));

            // Background image file buttons.
            ButtonRow backgroundImagePanelFileButtons = new ButtonRow();
            // Three equal-width buttons 5 px apart.
            backgroundImagePanelFileButtons.setLayout(new GridLayout(1, 3, 5, 0));
            backgroundImagePanelFileButtons.add(browseBackgroundButton);
            backgroundImagePanelFileButtons.add(defaultLogoButton);
            backgroundImagePanelFileButtons.add(backgroundColorChooser);

            // Background image name plus its two controls.
            BasePanel backgroundImagePanelNameBrowse = new BasePanel();
            backgroundImagePanelNameBrowse.setBackground(getBackground());
            backgroundImagePanelNameBrowse.add(backgroundNameField,
                0, 0, 1, 1, GridBagConstraints.NONE,
                new Insets(0, 0, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
            backgroundImagePanelNameBrowse.add(backgroundImageButton,
                1, 0, 1, 1, GridBagConstraints.NONE,
                new Insets(0, 10, 0, 0), GridBagConstraints.WEST, 0.0, 0.0);
            backgroundImagePanelNameBrowse.add(backgroundClearButton,
                2, 0, 1, 1, GridBagConstraints.NONE,
                new Insets(0, 10, 0, 0), GridBagConstraints.WEST, 1.0, 0.0);

            // Background image display.
            backgroundImagePanel.add(useBackgroundImageCheckBox,
                0, 0, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
                new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 0.0, 0.0);
            backgroundImagePanel.add(backgroundImageFileLabel,
                0, 1, 1, 1, GridBagConstraints.NONE,
                new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 0.0, 0.0);
            // Only the file field stretches in this row; the label and the button row keep their
            // preferred widths.
            backgroundImagePanel.add(backgroundImageField,
                1, 1, 1, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 1.0, 0.0);
            backgroundImagePanel.add(backgroundImagePanelFileButtons,
                2, 1, 1, 1, GridBagConstraints.NONE,
                new Insets(0, 10, 4, 10), GridBagConstraints.WEST, 0.0, 0.0);
            backgroundImagePanel.add(backgroundImagePanelNameBrowse,
                0, 2, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                new Insets(0, 10, 4, 10), GridBagConstraints.WEST, 1.0, 0.0);

            // Uses the same feature check as the logo panel, so this row 3 control shows only when
            // the logo panel is also built.
            if (!Features.isDisabled(15)) {
                backgroundImagePanel.add(installerImageClearButton,
                    0, 3, GridBagConstraints.REMAINDER, 1, GridBagConstraints.BOTH,
                    new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 0.0, 0.0);
            }

            //---------------------------------------------------
            //  CONFIGURE THIS PANEL
            //---------------------------------------------------

            int k = 0;

            // k is the next row in this panel's single column. Each section after this one is
            // placed at ++k, so the rows stay contiguous.
            if (allowableModesPanel != null) {
                add(allowableModesPanel,
                    0, k, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(0, horizontalGap, 0, horizontalGap), GridBagConstraints.NORTHWEST, 1.0, 0.0);
            } else {
                // Moves back one so the following ++k places the splash panel at row 0 and no
                // empty row is left.
                k--;
            }
            // Every section after the first gets a top inset of 2 to separate it from the one
            // above. The first gets 0.
            add(splashPanel,
                0, ++k, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                new Insets(2, horizontalGap, 0, horizontalGap), GridBagConstraints.NORTHWEST, 1.0, 0.0);

            // Language chooser settings for console mode.
            if (Features.isEnabled(Features.CONSOLE_FEATURE)) {
              BasePanel chooseLanguagePanel = new BasePanel();
              chooseLanguagePanel.setBackground(getBackground());
              chooseLanguagePanel.setBorder(BorderFactory.createTitledBorder(new BlankBorder(),
                  IAResourceBundle.getValue("Designer.Customizer.TPanelLF.chooseLanguageConsole"), javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.TOP, Fonts.TITLE_FONT));

              int languageRow = 0;
              chooseLanguagePanel.add(chooseLanguageTitleLabel,
                  0, languageRow, 1, 1, GridBagConstraints.NONE,
                  new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 0.0, 0.0);
              chooseLanguagePanel.add(chooseLanguageTitleField,
                  1, languageRow, 1, 1, GridBagConstraints.HORIZONTAL,
                  new Insets(0, 10, 4, 0), GridBagConstraints.CENTER, 1.0, 0.0);
              chooseLanguagePanel.add(chooseLanguagePromptLabel,
                  2, languageRow, 1, 1, GridBagConstraints.NONE,
                  new Insets(0, 10, 4, 0), GridBagConstraints.WEST, 0.0, 0.0);
              chooseLanguagePanel.add(chooseLanguagePromptField,
                  3, languageRow, 1, 1, GridBagConstraints.HORIZONTAL,
                  new Insets(0, 10, 4, 10), GridBagConstraints.CENTER, 1.0, 0.0);

              // Add this panel to the main panel.
              add(chooseLanguagePanel,
                  0, ++k, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                  new Insets(2, horizontalGap, 0, horizontalGap), GridBagConstraints.NORTHWEST, 1.0, 0.0);
            }

            // Row numbers depend on the features. With the console feature on and the logo panel
            // built, the rows are modes 0, splash 1, language 2, background 3, logo 4 and filler
            // 5. With neither, they are modes 0, splash 1, background 2 and filler 3.
            add(backgroundImagePanel,
                0, ++k, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                new Insets(2, horizontalGap, 0, horizontalGap), GridBagConstraints.NORTHWEST, 1.0, 0.0);

            if (iaLogoPanel != null) {
                add(iaLogoPanel,
                    0, ++k, GridBagConstraints.REMAINDER, 1, GridBagConstraints.HORIZONTAL,
                    new Insets(2, horizontalGap, 0, horizontalGap), GridBagConstraints.NORTHWEST, 1.0, 0.0);
            }
            // Empty label that takes up the remaining space.
            Label filler = new Label();
            // This is the only component here with a nonzero weighty. All extra height goes to it,
            // so the sections above stay packed at the top. It must stay the last row added.
            add(filler,
                0, ++k, GridBagConstraints.REMAINDER, GridBagConstraints.REMAINDER, GridBagConstraints.BOTH,
                new Insets(2, horizontalGap, 0, horizontalGap), GridBagConstraints.NORTHWEST, 1.0, 1.0);
        }

    }
}
