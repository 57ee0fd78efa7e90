/*
 * Offers a choice between a lighter and a darker theme as two exclusive radio buttons. The
 * constructor selects the button for the stored theme before registering listeners, so the initial
 * selection triggers no handler. A click stores the theme number (1 lighter, 2 darker) in both the
 * field and the static ThemeColors.currentTheme. The restart notice is then coloured as a warning
 * when that number differs from the stored preference, and otherwise painted in the background
 * colour to hide it. Nothing in this class writes the theme back to Preferences; callers read the
 * choice through getCurrentTheme.
 */
package unnamed;

import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.IAResourceBundle;

import java.awt.Component;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.GregorianCalendar;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.border.TitledBorder;

public class ThemePreferencesPanel extends GridBagPanel implements ActionListener {

    public DesignerLabel restartNotice;

    public DesignerRadioButton darkerThemeButton, lighterThemeButton;

    public DesignerMultiLineLabel headingLabel;

    public Preferences preferences = Preferences.getPreferences();

    /**
     * Starts from the stored preference, falling back to the static ThemeColors value, and is
     * overwritten on every click through applyTheme.
     */
    public int currentTheme = preferences.getIntegerProperty("designer.color.currentTheme", ThemeColors.currentTheme);

    public ThemePreferencesPanel() {
        initComponents();
        layoutComponents();
        selectCurrentTheme();
        registerListeners();
    }

    public void initComponents() {
        GregorianCalendar cal = new GregorianCalendar();
        // Stays three spaces unless DesignerEnvironment is initialized, in which case the
        // localized restart message is used.
        String restartNoticeContent = "   ";

        if (DesignerEnvironment.isInitialized()) {
            restartNoticeContent = IAResourceBundle.getValue("Designer.Preferences.AccessPathPanel.changesEnabledOnRestart");
        }

        restartNotice = new DesignerLabel(restartNoticeContent);
        lighterThemeButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Preferences.AccessPathPanel.lighterTheme"));

        darkerThemeButton = new DesignerRadioButton(IAResourceBundle.getValue("Designer.Preferences.AccessPathPanel.darkerTheme"));

        headingLabel = new DesignerMultiLineLabel(IAResourceBundle.getValue("Designer.Preferences.AccessPathPanel.headreTitle"));
        headingLabel.setFont(DesignerFonts.labelFont);
        lighterThemeButton.setFont(DesignerFonts.labelFont);
        darkerThemeButton.setFont(DesignerFonts.labelFont);

        // The group keeps the two buttons mutually exclusive; lighter is preselected until
        // selectCurrentTheme runs.
        ButtonGroup group = new ButtonGroup();
        group.add(lighterThemeButton);
        group.add(darkerThemeButton);
        lighterThemeButton.setSelected(true);
    }

    public void layoutComponents() {
        int y = 0;

        //Create colors panel
        GridBagPanel colorsPanel = new GridBagPanel();
        TitledBorder defaultPaths = BorderFactory.createTitledBorder(new GroupBorder(), " " + IAResourceBundle.getValue("Designer.Preferences.AccessPathPanel.BoarderTitle") + " ", TitledBorder.LEFT, TitledBorder.TOP, DesignerFonts.borderTitleFont);
        colorsPanel.setBorder(defaultPaths);
        int yy = 0;
        // The heading takes row 0, and the two buttons share row 1 in columns 0 and 1.
        colorsPanel.add(headingLabel, 0, yy, 0, 1, 2, new Insets(0, 10, 0, 10), GridBagDefaults.constraints.WEST, 1.0d, 0);
        colorsPanel.add(lighterThemeButton, 0, ++yy, 1, 1, 0, new Insets(3, 10, 7, 0), GridBagDefaults.constraints.WEST, 0.0d, 0);
        colorsPanel.add(darkerThemeButton, 1, yy, 0, 1, 0, new Insets(3, 5, 7, 10), GridBagDefaults.constraints.WEST, 0.0d, 0);

        //Add colors panel
        add(colorsPanel, 0, y, 0, 1, 2, new Insets(5, 10, 0, 10), GridBagDefaults.constraints.WEST, 1.0d, 0);

        y++;
        add(restartNotice, 0, y, 1, 1, 0, new Insets(0, 30, 0, 0), GridBagDefaults.constraints.WEST, 0.0d, 0.1);

        y++;
        add(new SpacerPanel(), 0, y, 0, -1, 1, new Insets(10, 0, 0, 0), GridBagDefaults.constraints.WEST, 1.0d, 0.9);
    }

    public void registerListeners() {
        lighterThemeButton.addActionListener(this);
        darkerThemeButton.addActionListener(this);
    }

    public void actionPerformed(ActionEvent event) {
        // Old and new values are both null, so Component's equality check does not suppress the
        // event and listeners are always told of a click.
        this.firePropertyChange("", null, null);
        Component source = (Component) event.getSource();

        if (source == lighterThemeButton) {
            // 1 and 2 match the cases that selectCurrentTheme reads from the preference.
            applyTheme(1);
        } else if (source == darkerThemeButton) {
            applyTheme(2);
        }

        // For example, with 1 stored, choosing darker gives 2, which differs, so the warning
        // colour shows; choosing lighter again hides the notice.
        if (currentTheme != preferences.getIntegerProperty("designer.color.currentTheme", 1)) {
            restartNotice.setForeground(ThemeColors.getWarningColor());
        } else {
            restartNotice.setForeground(getBackground());
        }
    }

    public void selectCurrentTheme() {
        // This local shadows the field, so the field is not changed here.
        int currentTheme = preferences.getIntegerProperty("designer.color.currentTheme", ThemeColors.currentTheme);
        switch (currentTheme) {
            case 1: {
                lighterThemeButton.setSelected(true);
                break;
            }
            case 2: {
                darkerThemeButton.setSelected(true);
                break;
            }
            // Any stored value other than 1 or 2 shows the lighter theme as selected.
            default: {
                lighterThemeButton.setSelected(true);
            }
        }
        // The notice starts hidden by matching the panel background.
        restartNotice.setForeground(getBackground());
    }

    public void applyTheme(int theme) {
        currentTheme = theme;
        // Changes the global static immediately, so other readers of ThemeColors.currentTheme see
        // the new theme before any restart.
        ThemeColors.currentTheme = theme;
    }

    public int getCurrentTheme() {
        // Reads the static value rather than the field; after applyTheme the two are equal.
        return ThemeColors.currentTheme;
    }
}
