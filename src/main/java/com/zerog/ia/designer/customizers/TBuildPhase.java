/*
 * Hosts a build phase panel that holds a build customizer and, when the appliance feature is
 * licensed, an appliance build customizer. Each child is shown as a card that its own tab button
 * selects. createUI creates both children and their tab buttons, then createMajorLayout wires the
 * buttons to one shared listener that switches cards and records the active tab label in
 * currentLabel. setup, setConfiguration, setObjectForBuildTab and dispose pass each call on to
 * whichever children exist and skip null ones. createUI must run before any of these, because it
 * sets the children and currentLabel.
 */
package com.zerog.ia.designer.customizers;

import com.zerog.ia.designer.Dashboard;
import com.zerog.ia.designer.DesignerHost;
import com.zerog.ia.designer.TaskCustomizer;
import com.zerog.ia.designer.build.ApplianceBuildConfiguration;
import com.zerog.ia.designer.build.BuildConfiguration;
import com.zerog.ia.designer.gui.zgbutton.ZGTaskButton;
import com.zerog.ia.designer.update.UpdateFacade;
import com.zerog.ia.installer.Installer;
import com.zerog.util.IAResourceBundle;
import com.zerog.util.ZGUtil;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.border.Border;

import unnamed.BuildSettings;
import unnamed.DesignerColors;
import unnamed.TabBar;
import unnamed.TabButtonStyle;
import unnamed.TabImageSet;
import unnamed.Features;
import unnamed.SwitchCardLayout;
import unnamed.BasicPanel;
import unnamed.GridBagPanel;

public class TBuildPhase extends TaskCustomizer implements ActionListener, ComponentListener
{
    /**
     * Created by class name in createUI. Its tab button label is also its card key in cardPanel.
     */
    private TaskCustomizer buildCustomizer;
    /**
     * Stays null unless the appliance feature is licensed, and is set back to null by dispose, so
     * every method that passes calls on checks it first.
     */
    private TaskCustomizer applianceCustomizer;
    private BasicPanel buttonPanel;
    private BasicPanel cardPanel;
    private SwitchCardLayout cardLayout;
    /**
     * Label of the tab whose card is showing. Card keys equal button labels, so this is also the
     * current card name.
     */
    private String currentLabel = null;

    public TBuildPhase( ZGTaskButton button )
    {
        super( button );
    }

    public TBuildPhase( ZGTaskButton button, DesignerHost host )
    {
        super( button, host );
    }

    @Override
    public void createUI()
    {
        // The active tab color also paints both child customizers' backgrounds. The panel color
        // fills inactive tabs and the card panel.
        Color color = DesignerColors.activeTabColor();
        Color color1 = DesignerColors.panelColor();

        setBackground( Dashboard.phaseBackground );

        cardPanel = new BasicPanel();
        cardLayout = new SwitchCardLayout();
        cardPanel.setLayout( cardLayout );
        Border border = BorderFactory.createEmptyBorder();
        cardPanel.setBorder( border );
        cardPanel.setBackground( color1 );

        buttonPanel = new TabBar();

        // All five tab images come from three files under the designer image directory, and two of
        // the files are used twice.
        TabImageSet tabImages = new TabImageSet( getImageDirectory() + "tabOverMid.png", getImageDirectory() + "tabDownMid.png", getImageDirectory() + "tabUpMid.png", getImageDirectory() + "tabDownMid.png", getImageDirectory() + "tabOverMid.png" );
        TabButtonStyle tabStyle = new TabButtonStyle();
        ZGTaskButton zgtaskbutton = new ZGTaskButton( IAResourceBundle.getValue( "Designer.Customizer.DesignerGUI.build" ), tabImages, tabStyle );

        zgtaskbutton.setActiveBackgroundColor( color );
        zgtaskbutton.setInactiveBackgroundColor( color1 );

        // The child is built by class name and shares this phase's host. Its createUI must run
        // before createMajorLayout adds it to the card panel.
        buildCustomizer = TaskCustomizer.create( "com.zerog.ia.designer.customizers.TBuild", zgtaskbutton, super.host );
        buildCustomizer.createUI();
        buildCustomizer.setBackground( color );
        // The build tab starts selected, so currentLabel starts as its label to match the card
        // shown first.
        buildCustomizer.getTaskBttn().setState( true );
        currentLabel = buildCustomizer.getTaskBttn().getLabel();

        // This licence check decides whether the appliance customizer exists at all.
        // createMajorLayout adds a second check before giving it a tab.
        if ( Features.isLicensed( Features.BUILD_APPLIANCE ) )
        {
            ZGTaskButton zgtaskbutton1 = new ZGTaskButton( IAResourceBundle.getValue( "Designer.Customizer.DesignerGUI.buildAppliance" ), tabImages, tabStyle );
            zgtaskbutton1.setActiveBackgroundColor( color );
            zgtaskbutton1.setInactiveBackgroundColor( color1 );

            applianceCustomizer = TaskCustomizer.create( "com.zerog.ia.designer.customizers.TBuildAppliance", zgtaskbutton1, super.host );
            applianceCustomizer.createUI();
            applianceCustomizer.setBackground( color );
        }

        // Layout the parts of the U.I.
        createMajorLayout();
    }

    /**
     * Needs createUI to have set buildCustomizer. Both tab buttons share one listener, so
     * switching works the same for either tab.
     */
    public void createMajorLayout()
    {
        // Switches the visible customizer and logs the change when CEIP is
        // enabled
        ActionListener actionlistener = new ActionListener()
        {
            public void actionPerformed( ActionEvent event )
            {
                // Logs the customizer being left. getCurrentTaskCustomizer still resolves the old
                // currentLabel here, because the label is only updated after the card switch.
                if ( currentLabel != null )
                {
                    UpdateFacade.getInstance().logTransactionIfCEIP_enabled( "Task Customizer", "Set Visible", new Integer( 3 ), getCurrentTaskCustomizer().getClass().getName() );
                }
                // Relies on each button's action command matching the label it was added under in
                // cardPanel.
                cardLayout.show( cardPanel, event.getActionCommand() );
                getHost( TBuildPhase.this ).disableEditMenu();
                // From here on, getCurrentTaskCustomizer returns the newly shown customizer, so
                // the log below names the tab just opened.
                currentLabel = event.getActionCommand();
                if ( UpdateFacade.isLogFileCorrupt() )
                {
                    UpdateFacade.getInstance().logTransactionIfCEIP_enabled( "Task Customizer", "Set Visible", new Integer( 1 ), getCurrentTaskCustomizer().getClass().getName() );
                }
            }
        };

        // The card key is the button label, the same string the listener later receives as the
        // action command.
        cardPanel.add( buildCustomizer.getTaskBttn().getLabel(), buildCustomizer );
        buildCustomizer.getTaskBttn().addActionListener( actionlistener );
        buttonPanel.add( buildCustomizer.getTaskBttn() );

        // The appliance customizer gets a card and a tab only when this feature check passes as
        // well. Otherwise it exists but cannot be shown.
        if ( Features.isEnabled( 25 ) && applianceCustomizer != null )
        {
            cardPanel.add( applianceCustomizer.getTaskBttn().getLabel(), applianceCustomizer );
            applianceCustomizer.getTaskBttn().addActionListener( actionlistener );
            buttonPanel.add( applianceCustomizer.getTaskBttn() );
        }

        GridBagPanel panel1 = new GridBagPanel();

        panel1.setBorder( BorderFactory.createEmptyBorder() );

        panel1.setLayout( new GridBagLayout() );

        panel1.add( buttonPanel, 0, 0, 1, 1, 2, new Insets( 2, 2, 0, 2 ), 11, 0.0, 0.0 );

        // Empty label placed in the row below the tab bar as filler.
        JLabel label = new JLabel( "" );

        panel1.add( label, 0, 1, 1, 1, 3, new Insets( 2, 2, 0, 2 ), 15, 0.0, 1.0 );

        panel1.setBackground( DesignerColors.panelColor() );
        add( panel1, 0, 0, 1, 1, 3, new Insets( 2, 0, 8, 0 ), 11, 0.0, 1.0 );

        // The card panel sits in the column to the right of the tab strip and spans two rows.
        add( cardPanel, 1, 0, 1, 2, 1, new Insets( 2, 0, 8, 8 ), 10, 1.0, 1.0 );

        setBackground( DesignerColors.panelColor() );

        // The components were added after construction, so layout and painting are redone here.
        revalidate();
        repaint();
    }

    /**
     * Each existing child refreshes its own view. The layout is then revalidated in case the child
     * contents changed size.
     */
    @Override
    public void setup()
    {
        if ( buildCustomizer != null )
        {
            buildCustomizer.setup();
        }

        if ( applianceCustomizer != null )
        {
            applianceCustomizer.setup();
        }

        revalidate();
        repaint();
    }

    /**
     * Tab switching is handled by the anonymous listener from createMajorLayout, not by this
     * method.
     */
    public void actionPerformed( ActionEvent event )
    {
    }

    @Override
    public void paintComponent( Graphics g )
    {
        Color color = getBackground();
        super.paintComponent( g );
        if ( ( !ZGUtil.MACOSX && !ZGUtil.MACOS ) || !DesignerColors.isShadedLook() )
        {
            color.darker();
            color.brighter();

        }
        else
        {
            color.darker().darker();
            if ( ZGUtil.MACOSX )
            {
                Color color1 = color;
            }
            else
            {
                color.brighter();
            }
        }
    }

    /**
     * Copies each existing child's current configuration into settings. When there is no appliance
     * customizer, the appliance setting is left as it was.
     */
    public void setConfiguration( BuildSettings settings )
    {
        if ( buildCustomizer != null )
        {
            settings.setBuildConfiguration( buildCustomizer.getCurrentBuildConfiguration() );
        }

        if ( applianceCustomizer != null )
        {
            settings.setApplianceConfiguration( applianceCustomizer.getCurrentApplianceConfiguration() );
        }
    }

    /**
     * Compares currentLabel with each tab label and returns the matching child, or null if neither
     * matches. Expects createUI to have set currentLabel and buildCustomizer.
     */
    public TaskCustomizer getCurrentTaskCustomizer()
    {
        if ( currentLabel.equals( buildCustomizer.getTaskBttn().getLabel() ) )
        {
            return buildCustomizer;
        }
        if ( currentLabel.equals( applianceCustomizer.getTaskBttn().getLabel() ) )
        {
            return applianceCustomizer;
        }
        return null;
    }

    /**
     * Each child gets setObject alone when its own configuration is null, and
     * setObjectWithConfigurations otherwise. For example, a build configuration with a null
     * appliance configuration gives the build child (installer, build, null) and the appliance
     * child setObject(installer).
     */
    public void setObjectForBuildTab( Installer installer, BuildConfiguration buildconfiguration, ApplianceBuildConfiguration appliancebuildconfiguration )
    {
        if ( buildCustomizer != null )
        {
            if ( buildconfiguration == null )
            {
                buildCustomizer.setObject( installer );
            }
            else if ( appliancebuildconfiguration != null )
            {
                buildCustomizer.setObjectWithConfigurations( installer, buildconfiguration, appliancebuildconfiguration );
            }
            else
            {
                buildCustomizer.setObjectWithConfigurations( installer, buildconfiguration, ( ApplianceBuildConfiguration ) null );
            }
        }
        if ( applianceCustomizer != null )
        {
            if ( appliancebuildconfiguration == null )
            {
                applianceCustomizer.setObject( installer );
            }
            else if ( buildconfiguration == null )
            {
                applianceCustomizer.setObjectWithConfigurations( installer, ( BuildConfiguration ) null, appliancebuildconfiguration );
            }
            else
            {
                applianceCustomizer.setObjectWithConfigurations( installer, buildconfiguration, appliancebuildconfiguration );
            }
        }
    }

    /**
     * Calls removeNotify on each child and then drops it. After this, setup, setConfiguration and
     * setObjectForBuildTab skip the dropped children.
     */
    public void dispose()
    {
        if ( buildCustomizer != null )
        {
            buildCustomizer.removeNotify();
            buildCustomizer = null;
        }
        if ( applianceCustomizer != null )
        {
            applianceCustomizer.removeNotify();
            applianceCustomizer = null;
        }
    }

    /**
     * The ComponentListener callbacks take no action.
     */
    public void componentResized( ComponentEvent componentevent )
    {
    }

    public void componentMoved( ComponentEvent componentevent )
    {
    }

    public void componentShown( ComponentEvent componentevent )
    {
    }

    public void componentHidden( ComponentEvent componentevent )
    {
    }

    /**
     * These static helpers read or write private state of the given instance.
     */
    public static String getCurrentLabel( TBuildPhase tbuildphase )
    {
        return tbuildphase.currentLabel;
    }

    public static BasicPanel getCardPanel( TBuildPhase tbuildphase )
    {
        return tbuildphase.cardPanel;
    }

    public static SwitchCardLayout getCardLayout( TBuildPhase tbuildphase )
    {
        return tbuildphase.cardLayout;
    }

    public static DesignerHost getHost( TBuildPhase tbuildphase )
    {
        return tbuildphase.host;
    }

    /**
     * Returns the assigned label so a call can be used inside an expression.
     */
    public static String setCurrentLabel( TBuildPhase tbuildphase, String s )
    {
        tbuildphase.currentLabel = s;
        return s;
    }
}
