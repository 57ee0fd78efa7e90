package com.zerog.ia.designer.update;

import com.zerog.ia.installer.util.Preferences;
import com.zerog.util.IAResourceBundle;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import unnamed.MessageDialog;

/**
 * Asks the user to opt into the customer experience program. Each answer records the opt-in
 * choice, whether to ask again and the time of the nag in the preferences.
 */
public class InstrumentationNagDialog extends MessageDialog {
	private static final String title = IAResourceBundle.getValue( "Designer.Update.InstrumentationNagDialog.title" );
	private static final String label = IAResourceBundle.getValue( "Designer.Update.InstrumentationNagDialog.label" );
	private static final String message = IAResourceBundle.getValue( "Designer.Update.Instrumentation.ceipText" ) + "\n\n" +
		IAResourceBundle.getValue( "Designer.Update.InstrumentationNagDialog.optOutText" );
	private static final String yesLabel = IAResourceBundle.getValue("Designer.Customizer.yes");
	private static final String noLabel = IAResourceBundle.getValue("Designer.Customizer.no");
	private static final String dontAskAgainLabel = IAResourceBundle.getValue( "Designer.Update.InstrumentationNagDialog.dontAskAgain" );

	public InstrumentationNagDialog( Frame parent ){
		super( parent, title, label, message, 1, false );

		final Preferences preferences = Preferences.getPreferences();
		setAlertLevel( 3 );
		setDefaultButtonLabel( yesLabel );

		setCancelButtonVisible( true );
		setCancelButtonLabel( noLabel );

		setCheckboxLabel( dontAskAgainLabel );
		setDetailsButtonVisible( false );

		setCheckboxVisible( true );
		setCheckboxSelected( false );
		addActionListener( new ActionListener(){
			public void actionPerformed( ActionEvent event ){
				// The checkbox is "don't ask again", so it is inverted to get the stored show
				// flag.
				boolean showAgain = !isCheckboxSelected();
				hide();
				preferences.setBooleanProperty( "designer.show.instrumentation.nag", showAgain );
				// The nag time is stored for every answer, so the two-week wait in isNagDue
				// restarts from this dialog.
				preferences.setStringProperty( "designer.last.instrumentation.nag", String.valueOf( System.currentTimeMillis() ) );
				// Button 1 counts as yes and button 2 as no. Any other value leaves the opt-in
				// preference unchanged.
				if( getLastButtonPressed() == 1 ){
					preferences.setBooleanProperty( "designer.update.ceipoptin", true );
				} else if( getLastButtonPressed() == 2 ){
					preferences.setBooleanProperty( "designer.update.ceipoptin", false );
				}
				// All properties are set first and then written together.
				preferences.writeProperties();
			}
		} );
	}

	private static boolean isNagDue(){
		final Preferences preferences = Preferences.getPreferences();

		String lastNagMillisStr = preferences.getStringProperty( "designer.last.instrumentation.nag", null );
		if( lastNagMillisStr != null ){
			// A stored value that is not a number makes this throw NumberFormatException.
			long lastNagMillis = Long.parseLong( lastNagMillisStr );
			long now = System.currentTimeMillis();

			boolean nagDue;
			if( now <= lastNagMillis ){
				//special case:  If clock was changed backwards such that it becomes
				//               earlier than the last time we nagged, then no nag
				//               is due.
				nagDue = false;
			} else {
				//nag is due if at least two weeks have elapsed since last nag
				int millisPerSecond = 1000;
				int secondsPerMinute = 60;
				int minutesPerHour = 60;
				int hoursPerDay = 24;
				int daysPerWeek = 7;
				int weeksPerTwoWeekPeriod = 2;
				// This is int arithmetic widened only afterwards: 1000*60*60*24*7*2 =
				// 1,209,600,000, which is below Integer.MAX_VALUE. A period of four weeks or more
				// would overflow before the widening.
				long twoWeeks = millisPerSecond * secondsPerMinute * minutesPerHour  * hoursPerDay * daysPerWeek * weeksPerTwoWeekPeriod;
				nagDue = (now - lastNagMillis >= twoWeeks);
			}
			return nagDue;
		} else {
			//special case:  Nag has not been stored yet such that the last nag time
			//               cannot be found.  If not all the other conditions are met,
			//               then we would never store the last nag time.  Thus, store
			//               it now and do not show the nag just this once.
			preferences.setStringProperty( "designer.last.instrumentation.nag", String.valueOf( System.currentTimeMillis() ) );
			preferences.writeProperties();
			return false;
		}
	}

	public static boolean shouldShowDialog(){
		final Preferences preferences = Preferences.getPreferences();

		final boolean showNagEnabled = preferences.getBooleanProperty( "designer.show.instrumentation.nag", true );
		boolean ceipEnabled = preferences.getBooleanProperty( "designer.update.ceipoptin", false );
		// isNagDue is evaluated before the && and not inside it, so the first call always stores a
		// nag time, even when the other conditions fail.
		boolean nagIsDue = isNagDue();
		return showNagEnabled && !ceipEnabled && nagIsDue;
	}

}
